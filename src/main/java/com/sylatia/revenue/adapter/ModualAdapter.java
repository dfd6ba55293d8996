/*
 * Recycler adapter that builds a ModualViewHolder for every row, ignoring the view type.
 */
package com.sylatia.revenue.adapter;

import android.content.Context;
import android.view.ViewGroup;

public class ModualAdapter extends BaseRecyclerAdapter {
    public ModualAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ModualViewHolder(parent);
    }
}
