/*
 * Supplies BridgeDataSelectViewHolder rows to BaseRecyclerAdapter, creating the same holder for
 * every view type it is asked for.
 */
package com.sylatia.revenue.adapter;

import android.content.Context;
import android.view.ViewGroup;

public class BridgeDataSelectAdapter extends BaseRecyclerAdapter {

    public BridgeDataSelectAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BridgeDataSelectViewHolder(parent);
    }
}
