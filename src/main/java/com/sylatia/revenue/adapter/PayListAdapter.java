/*
 * Recycler adapter whose rows are all PayListViewHoder instances built with showMark false, so
 * their mark label stays hidden.
 */
package com.sylatia.revenue.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public class PayListAdapter extends BaseRecyclerAdapter {

    public PayListAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PayListViewHoder(parent, false);
    }

}
