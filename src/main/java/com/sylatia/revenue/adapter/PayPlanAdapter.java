/*
 * Recycler adapter that builds every row as a PayPlanViewHolder from the parent and ignores
 * viewType.
 */
package com.sylatia.revenue.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public class PayPlanAdapter extends BaseRecyclerAdapter {

    public PayPlanAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PayPlanViewHolder(parent);
    }

}
