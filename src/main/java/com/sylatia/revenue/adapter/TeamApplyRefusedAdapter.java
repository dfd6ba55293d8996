package com.sylatia.revenue.adapter;

import android.content.Context;
import android.view.ViewGroup;

public class TeamApplyRefusedAdapter extends BaseRecyclerAdapter {
    public TeamApplyRefusedAdapter(Context context) {
        super(context);
    }

    /**
     * viewType is ignored. Every row uses the refused holder.
     */
    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TeamApplyRefusedViewHolder(parent);
    }
}
