package com.sylatia.revenue.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

/**
 * A row inflated from a layout; BaseRecyclerAdapter sets realPosition and calls setData on bind.
 */
public class BaseViewHolder<T> extends RecyclerView.ViewHolder {
    /**
     * Index of the bound item in the adapter's data.
     */
    protected int realPosition;

    public BaseViewHolder(ViewGroup parent, int layoutRes) {
        super(LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false));
        ButterKnife.bind(this, itemView);
    }

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    @SuppressWarnings("unchecked")
    protected <V extends View> V $(int id) {
        return (V) itemView.findViewById(id);
    }

    public Context getContext() {
        return itemView.getContext();
    }

    public void setData(T data) {
    }

    protected void initOperationButtons(int createrId) {
    }
}
