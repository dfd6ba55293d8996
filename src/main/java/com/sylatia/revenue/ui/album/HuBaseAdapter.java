/*
 * Base adapter for list views with a single row layout. getView obtains a recycled or new
 * ViewHolder for layoutId, lets the subclass fill it through convert, and returns the holder's
 * root view.
 */
package com.sylatia.revenue.ui.album;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * List adapter of one row layout; subclasses fill each row in convert.
 */
public abstract class HuBaseAdapter<T> extends BaseAdapter {
    protected Context mContext;
    /**
     * Held by reference, not copied. After changing it, callers must call notifyDataSetChanged. It
     * must not be null, since getCount reads its size.
     */
    protected List<T> mDatas;
    private final int layoutId;

    public HuBaseAdapter(Context context, List<T> datas, int layoutId) {
        mContext = context;
        mDatas = datas;
        this.layoutId = layoutId;
    }

    public abstract void convert(ViewHolder holder, T item, int position);

    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public T getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = ViewHolder.get(mContext, convertView, layoutId, position);
        convert(holder, getItem(position), position);
        return holder.getmConvertView();
    }
}
