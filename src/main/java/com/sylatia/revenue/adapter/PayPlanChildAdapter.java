/*
 * Extends the raw BaseRecyclerAdapter type, so items are unchecked. Every row is a
 * PayPlanChildViewHolder built from the parent, and data handling and clicks come from the base
 * class.
 */
package com.sylatia.revenue.adapter;

import android.content.Context;
import android.view.ViewGroup;

/**
 * The payments recorded against one payment plan.
 */
public class PayPlanChildAdapter extends BaseRecyclerAdapter {

    public PayPlanChildAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PayPlanChildViewHolder(parent);
    }
}
