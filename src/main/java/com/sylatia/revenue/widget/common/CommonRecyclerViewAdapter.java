/*
 * Binds a list of items to RecyclerView rows that all inflate one layout. onCreateViewHolder
 * inflates layoutId into a CommonRecyclerViewHolder. onBindViewHolder sends taps on the row to the
 * optional click listener and then passes the item at that position to the subclass's bindData.
 * The adapter keeps a reference to the list it is given rather than a copy.
 */
package com.sylatia.revenue.widget.common;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Rows of one layout over a list; subclasses fill each row in bindData.
 */
public abstract class CommonRecyclerViewAdapter<T> extends RecyclerView.Adapter<CommonRecyclerViewHolder> {
    protected Context mContext;
    protected List<T> mDatas;
    private final int layoutId;
    /**
     * Optional. While it is null, taps on a row do nothing.
     */
    private OnItemClickListener onItemClickListener;

    public CommonRecyclerViewAdapter(Context context, List<T> datas, int layoutId) {
        mContext = context;
        mDatas = datas;
        this.layoutId = layoutId;
    }

    public abstract void bindData(CommonRecyclerViewHolder holder, int position, T item);

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public CommonRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CommonRecyclerViewHolder(LayoutInflater.from(mContext).inflate(layoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(CommonRecyclerViewHolder holder, int position) {
        // The listener and the position are both read when the tap happens. A listener set after
        // binding therefore still receives taps. getBindingAdapterPosition also stays correct
        // after items move without a rebind, and it returns RecyclerView.NO_POSITION for a row
        // that has been removed.
        holder.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(v, holder.getBindingAdapterPosition());
            }
        });
        bindData(holder, position, mDatas.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter shows no rows instead of failing.
        return mDatas == null ? 0 : mDatas.size();
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
