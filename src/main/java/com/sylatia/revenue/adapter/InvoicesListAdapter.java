/*
 * Recycler adapter whose rows are all InvoicesListViewHolder instances, whatever the view type.
 */
package com.sylatia.revenue.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public class InvoicesListAdapter extends BaseRecyclerAdapter {
    public InvoicesListAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each created holder inflates item_invoices_list.
        return new InvoicesListViewHolder(parent);
    }
}
