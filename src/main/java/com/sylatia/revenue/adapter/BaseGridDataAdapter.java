/*
 * Fills grid cells, each showing a GridData's title, icon and fee, from one list that addDatas
 * replaces wholesale. getView picks the fee text by the item's GridDataEnum: the two
 * contract-count kinds show a whole count with a suffix, the sentinel fee shows "--", and all
 * others go through StringUtils.toDecimal2String, in a second color when negative for two profit
 * kinds. Cell views are reused through a ViewHolder kept in each view's tag.
 */
package com.sylatia.revenue.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.sylatia.haoxilib.utils.StringUtils;
import com.sylatia.revenue.R;
import com.sylatia.revenue.entity.GridData;

import java.util.ArrayList;
import java.util.List;

public class BaseGridDataAdapter extends BaseAdapter {

    private LayoutInflater mInflater;
    private Context mContext;
    /**
     * Starts empty so getCount works before any data arrives; the second constructor replaces it
     * with the caller's list, which addDatas then clears and refills in place.
     */
    private List<GridData> mDatas = new ArrayList<>();

    public BaseGridDataAdapter(Context mContext) {
        this.mContext = mContext;
        this.mInflater = LayoutInflater.from(mContext);
    }

    public BaseGridDataAdapter(Context mContext, List<GridData> mDatas) {
        this.mContext = mContext;
        this.mDatas = mDatas;
        this.mInflater = LayoutInflater.from(mContext);
    }

    /**
     * A null argument keeps the current rows; any other list, even an empty one, replaces them all
     * and refreshes the grid.
     */
    public void addDatas(List<GridData> datas) {
        if (datas == null) {
            return;
        }
        mDatas.clear();
        mDatas.addAll(datas);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public Object getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_grid_data, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Resets the default color first, since a reused cell may still carry the negative-value
        // color set below.
        holder.tv_fee.setTextColor(Color.parseColor("#3d3d50"));
        GridData item = mDatas.get(position);
        holder.tv_title.setText(item.getTitle());
        holder.iv_icon.setImageResource(item.getImgRes());
        if (item.getGridDataEnum() == GridData.GridDataEnum.RECEIVE_CURRENT_MONTH_WILL_OVER_CONTRACT || item.getGridDataEnum() == GridData.GridDataEnum.HOME_WILL_MONTH_OUTDATE_CONTRACT) {
            // The cast drops the fraction, so a fee of 3.7 shows as 3 followed by the suffix.
            holder.tv_fee.setText((int) (item.getFee()) + "（份）");
        } else {
            // sentinel fee value meaning "no data"
            if (item.getFee() == -9.9999999912345E08) {
                holder.tv_fee.setText("--");
            } else {
                if (item.getGridDataEnum() == GridData.GridDataEnum.HOME_WILL_MONTH_YINGKUI ||
                        item.getGridDataEnum() == GridData.GridDataEnum.HOME_CURRENT_MONTH_EXPECT_PROFIT) {
                    if (item.getFee() < 0) {
                        holder.tv_fee.setTextColor(Color.parseColor("#fc6d62"));
                    }
                }
                holder.tv_fee.setText(StringUtils.toDecimal2String(item.getFee()));
            }
        }

        return convertView;
    }

    private class ViewHolder {
        TextView tv_title;
        TextView tv_fee;
        ImageView iv_icon;

        public ViewHolder(View view) {
            tv_title = view.findViewById(R.id.tv_title);
            tv_fee = view.findViewById(R.id.tv_fee);
            iv_icon = view.findViewById(R.id.iv_icon);
        }
    }
}
