/*
 * Recycler adapter for cycle-order installments whose settings go to each PayOrderChildViewHolder
 * when that holder is built. rowNum and showLabel must be set before rows are created, because
 * existing holders keep the values they were built with.
 */
package com.sylatia.revenue.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.sylatia.revenue.utils.Storage;

public class PayOrderChildAdapter extends BaseRecyclerAdapter {

    private boolean showLabel;

    private int rowNum;

    public PayOrderChildAdapter(Context context) {
        super(context);

        // Resets the shared "lastmrealposition" key to -2 before any row binds; holders later
        // overwrite it with the position of finished rows.
        Storage.saveInt("lastmrealposition", -2);
    }

    public void setShowLabel(boolean showLabel) {
        this.showLabel = showLabel;
    }


    public void setRowNum(int rowNum) {
        this.rowNum = rowNum;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PayOrderChildViewHolder(parent, rowNum, showLabel);
    }


}
