/*
 * Recycler adapter that creates a HuiKuanViewHolder for each row and passes it the overdue flag
 * set through setOutofDate.
 */
package com.sylatia.revenue.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public class HuiKuanAdapter extends BaseRecyclerAdapter {
    private boolean isOutofDate; //是否是逾期回款

    public HuiKuanAdapter(Context context) {
        super(context);
    }

    /**
     * Holders receive the flag when they are built, so holders created before this call keep their
     * old value.
     */
    public void setOutofDate(boolean outofDate) {
        isOutofDate = outofDate;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new HuiKuanViewHolder(parent, isOutofDate);
    }

}
