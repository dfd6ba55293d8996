/*
 * Supplies CapitalFlowRecordViewHolder rows to BaseRecyclerAdapter, building one for every view
 * type, so the list has a single row layout.
 */
package com.sylatia.revenue.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public class CapitalFlowRecordAdapter extends BaseRecyclerAdapter {

    public CapitalFlowRecordAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CapitalFlowRecordViewHolder(parent);
    }

}
