/*
 * Adapter that creates a ProjectListViewHolder for every view type, logging on construction and on
 * each holder creation.
 */
package com.sylatia.revenue.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.sylatia.revenue.utils.Logger;

public class ProjectListAdapter extends BaseRecyclerAdapter {

    public ProjectListAdapter(Context context) {
        super(context);
        Logger.d("Enter...");
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Logger.d("Enter...");
        return new ProjectListViewHolder(parent);
    }


}
