package com.sylatia.revenue.adapter;

import android.content.Context;
import android.view.ViewGroup;

public class ToPayOrderListAdapterNew extends BaseRecyclerAdapter {
    public ToPayOrderListAdapterNew(Context context) {
        super(context);
    }
    /**
     * A single holder type is used for every row, whatever the view type.
     */
    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new  ToPayOrderListViewHolderNew(parent);
    }
}
