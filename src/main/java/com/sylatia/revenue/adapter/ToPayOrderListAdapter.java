package com.sylatia.revenue.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.sylatia.revenue.entity.ToPayEntity;

public class ToPayOrderListAdapter extends BaseRecyclerAdapter {
    public ToPayOrderListAdapter(Context context) {
        super(context);
    }
    /**
     * The entity type becomes the view type, but onCreateViewHolder ignores it and always builds
     * FactPayListViewHoder.
     */
    @Override
    public int getItemViewType(int position) {
        ToPayEntity toPayEntity = (ToPayEntity) mData.get(position);
        return toPayEntity.getType();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new  FactPayListViewHoder(parent);
    }

}
