/*
 * Adapter for a project's linked items. The item type given to the constructor is passed to every
 * ProjectSubItemViewHolder it creates, so one adapter shows one kind of item.
 */
package com.sylatia.revenue.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.sylatia.revenue.utils.Logger;

public class ProjectSubItemAdapter extends BaseRecyclerAdapter {

    private int mItemType;

    public ProjectSubItemAdapter(Context context, int itemType) {
        super(context);
        Logger.d("Enter...");
        this.mItemType = itemType;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Logger.d(("Enter..."));
        return new ProjectSubItemViewHolder(parent, mItemType);
    }

    /**
     * Only forwards to the base implementation.
     */
    @Override
    public void setOnItemClickListener(BaseRecyclerAdapter.OnItemClickListener onItemClickListener) {
        super.setOnItemClickListener(onItemClickListener);
    }
}
