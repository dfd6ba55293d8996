/*
 * Holds a maxFee value next to BaseRecyclerAdapter's rows and hands itself to each
 * CashFlowViewHolder, giving holders access to it.
 */
package com.sylatia.revenue.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public class CashFlowUnitAdapter extends BaseRecyclerAdapter {

    private double maxFee;

    public CashFlowUnitAdapter(Context context) {
        super(context);
    }

    public double getMaxFee() {
        return maxFee;
    }

    /**
     * Setting it rebinds all rows; until set it is 0.
     */
    public void setMaxFee(double maxFee) {
        this.maxFee = maxFee;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CashFlowViewHolder(parent, this);
    }

}
