/*
 * The adapter keeps its rows in one list that it clears and refills in place, so getData returns
 * the live list. Subclasses create holders that extend BaseViewHolder. The generic bind casts each
 * holder, wires a click listener that looks up the position at tap time, and hands the holder its
 * item.
 */
package com.sylatia.revenue.adapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter over mData: each row is a BaseViewHolder bound to the item at its position, and a
 * tap on a row reports that position to the OnItemClickListener unless the holder sets its own.
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    protected Context mContext;
    /**
     * This class never reassigns the list; it only clears and refills it, so a reference taken
     * from getData stays the adapter's own list.
     */
    protected List<T> mData = new ArrayList<>();
    private OnItemClickListener onItemClickListener;

    public BaseRecyclerAdapter(Context context) {
        mContext = context;
    }

    public List<T> getData() {
        return mData;
    }

    public void setData(List<T> data) {
        mData.clear();
        // A null list leaves the adapter empty instead of failing.
        if (data != null) mData.addAll(data);
        notifyDataSetChanged();
    }

    public void addDataToEnd(List<T> data) {
        int start = mData.size();
        mData.addAll(data);
        // Only the new range is announced: with 3 rows, adding 2 inserts at positions 3 and 4.
        notifyItemRangeInserted(start, data.size());
    }

    public void clear() {
        mData.clear();
        notifyDataSetChanged();
    }

    public void remove(int position) {
        mData.remove(position);
        notifyItemRemoved(position);
        // The rows after the removed one shift down, so they are rebound too. Removing position 2
        // of 5 rows leaves 4, and positions 2 and 3 are refreshed.
        notifyItemRangeChanged(position, mData.size() - position);
    }

    public void update(T item, int position) {
        mData.set(position, item);
        notifyItemChanged(position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Every holder this adapter creates must be a BaseViewHolder, or this cast fails.
        onBindViewHolder((BaseViewHolder) holder, position);
    }

    @SuppressWarnings("unchecked")
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        holder.realPosition = position;
        holder.itemView.setOnClickListener(v -> {
            // The position is read when the row is tapped, not when it was bound, so clicks stay
            // correct after inserts or removals that did not rebind this row. A row no longer tied
            // to an item gives NO_POSITION and is ignored.
            int index = holder.getBindingAdapterPosition();
            if (onItemClickListener != null && index != RecyclerView.NO_POSITION) {
                onItemClickListener.onItemClick(v, index);
            }
        });
        holder.setData(mData.get(position));
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
