/*
 * Adapter that ignores the view type and creates a ReceiversViewHolder for every row.
 */
package com.sylatia.revenue.adapter;

import android.content.Context;
import android.view.ViewGroup;

public class ReceiversAdapter extends BaseRecyclerAdapter{
    public ReceiversAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ReceiversViewHolder(parent);
    }
}
