/*
 * Supplies GridImage entries to a grid or list view. Each cell is built in code as an icon above
 * its title, and a recycled cell is reused by filling its two children again. Item ids are simply
 * positions.
 */
package com.sylatia.revenue.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sylatia.revenue.entity.GridImage;
import com.sylatia.revenue.utils.ScreenUtil;

import java.util.List;

/**
 * Share targets of ShareView: an icon with its name.
 */
public class ShareAdapter extends BaseAdapter {
    private final Context context;
    private final List<GridImage> datas;

    public ShareAdapter(Context context, List<GridImage> datas) {
        this.context = context;
        this.datas = datas;
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public Object getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled cell is assumed to be one built here, with the icon at child index 0 and the
        // title at index 1.
        LinearLayout cell = (LinearLayout) convertView;
        if (cell == null) {
            cell = new LinearLayout(context);
            cell.setOrientation(LinearLayout.VERTICAL);
            cell.setGravity(Gravity.CENTER);
            int pad = ScreenUtil.dp2px(context, 8);
            cell.setPadding(pad, pad, pad, pad);
            // The icon is a fixed 44dp square inside the cell's 8dp padding.
            int size = ScreenUtil.dp2px(context, 44);
            cell.addView(new ImageView(context), new LinearLayout.LayoutParams(size, size));
            cell.addView(new TextView(context));
        }
        // Both children are set on every call, so a reused cell never shows the previous entry.
        GridImage item = datas.get(position);
        ((ImageView) cell.getChildAt(0)).setImageResource(item.getResourceId());
        ((TextView) cell.getChildAt(1)).setText(item.getTitle());
        return cell;
    }
}
