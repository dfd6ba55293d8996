/*
 * Recycler adapter that builds every row as a FactPayListViewHoder from the parent and ignores
 * viewType.
 */
package com.sylatia.revenue.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public class PayOrderListAdapter extends BaseRecyclerAdapter {

    public PayOrderListAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FactPayListViewHoder(parent);
    }

}
