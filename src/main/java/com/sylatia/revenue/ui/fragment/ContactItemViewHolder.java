package com.sylatia.revenue.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A contact row of CustomerManageAdapter, as ContactFragment binds it.
 */
public class ContactItemViewHolder extends RecyclerView.ViewHolder {

    public ContactItemViewHolder(View itemView) {
        super(itemView);
    }
}
