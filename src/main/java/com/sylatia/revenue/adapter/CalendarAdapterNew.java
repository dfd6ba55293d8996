/*
 * Draws one month grid of CalendarBean cells, marking today, the selected day and a colored dot
 * for the type of the first record falling on each day. The cells come from setData, the selection
 * from setSelectedBean and the records from setBlueDatas; the last two refresh the grid
 * themselves, while setData does not. Only cells whose mothFlag is 0 get a day number and marks;
 * the others stay blank.
 */
package com.sylatia.revenue.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sylatia.revenue.R;
import com.sylatia.revenue.entity.RecordEntity;
import com.sylatia.revenue.entity.enumerate.CalendarRecordEnum;
import com.sylatia.revenue.utils.CalendarUtils;
import com.sylatia.revenue.widget.calendarview.CalendarBean;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class CalendarAdapterNew extends BaseAdapter {

    private Context context;
    private LayoutInflater mInflater;
    private List<CalendarBean> data = new ArrayList<CalendarBean>();
    /**
     * Reassigned in each getView call, so today is read fresh for every cell.
     */
    private Calendar calendarToday;
    private CalendarBean selectedBean;
    /**
     * Single Calendar reused by recordTypeOfDay for each record lookup instead of creating one per
     * call.
     */
    private Calendar calendarTemp;
    private List<RecordEntity> blueDatas;

    public CalendarAdapterNew(Context context) {
        this.context = context;
        mInflater = LayoutInflater.from(context);
        selectedBean = null;
        calendarTemp = Calendar.getInstance();
    }

    /**
     * Returns the first cell with mothFlag 0, whose year and month identify the shown month; null
     * when the grid is empty or has no such cell.
     */
    public CalendarBean getYearAndMonth() {
        if (data.size() > 0) {
            for (int i = 0; i < data.size(); i++) {
                if (data.get(i).mothFlag == 0) {
                    return data.get(i);
                }
            }
        }
        return null;
    }

    /**
     * Copies into the adapter's own list, so later changes to the argument don't reach the grid;
     * no refresh is triggered here.
     */
    public void setData(List<CalendarBean> data) {
        this.data.clear();
        this.data.addAll(data);
    }

    public List<CalendarBean> getData() {
        return data;
    }

    public void setSelectedBean(CalendarBean selectedBean) {
        this.selectedBean = selectedBean;
        notifyDataSetChanged();
    }

    public void setBlueDatas(List<RecordEntity> blueDatas) {
        this.blueDatas = blueDatas;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_calendar, parent, false);
            holder = new ViewHolder();
            holder.tv_day = (TextView) convertView.findViewById(R.id.tv_day);
            holder.tv_point = (TextView) convertView.findViewById(R.id.tv_point);
            holder.tv_bg = (TextView) convertView.findViewById(R.id.tv_bg);
            holder.rl_item = (RelativeLayout) convertView.findViewById(R.id.rl_item);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        CalendarBean bean = (CalendarBean) getItem(position);
        // These resets undo whatever a reused cell showed for an earlier position before this
        // bean's marks are applied.
        holder.tv_day.setText("");
        holder.rl_item.setSelected(false);
        holder.tv_point.setVisibility(View.INVISIBLE);
        holder.tv_day.setTextColor(context.getColor(com.sylatia.haoxilib.R.color.text_normal));
        holder.rl_item.setBackgroundResource(R.drawable.trans_bg);
        if (bean.mothFlag == 0) {
            int day = bean.day;
            // A day of 0 shows as blank text.
            holder.tv_day.setText(day == 0 ? "" : day + "");
            calendarToday = Calendar.getInstance();
            int yearCurrent = calendarToday.get(Calendar.YEAR);
            // Calendar.MONTH counts from 0, so 1 is added to compare against bean.moth as a
            // 1-based month; March gives 2 + 1 = 3.
            int monthCurrent = calendarToday.get(Calendar.MONTH) + 1;
            int dayCurrent = calendarToday.get(Calendar.DATE);
            //    今天
            if (bean.year == yearCurrent && bean.moth == monthCurrent && bean.day == dayCurrent) {
                holder.tv_day.setTextColor(Color.parseColor("#448ef3"));
                holder.rl_item.setBackgroundResource(R.drawable.bg_blue_oval);
            }
            //  被选中判断
            if (selectedBean != null) {
                // Checked after the today test, so a selected today gets the selected background
                // but keeps today's text color.
                if (bean.year == selectedBean.year && bean.moth == selectedBean.moth && bean.day == selectedBean.day) {
                    holder.rl_item.setBackgroundResource(R.drawable.bg_blue_circle);
                }
            }
            //  回款计划
            int type = recordTypeOfDay(day);
            if (type == CalendarRecordEnum.TYPE_RECEIVER_PLAN.getValue()) {
                holder.tv_point.setVisibility(View.VISIBLE);
                holder.tv_point.setBackgroundResource(R.drawable.bg_huikuan_circle);
            }
            //  到账
            if (type == CalendarRecordEnum.TYPE_RECEIVER.getValue()) {
                holder.tv_point.setVisibility(View.VISIBLE);
                holder.tv_point.setBackgroundResource(R.drawable.bg_yellow_circle);
            }
            //  合同
            if (type == CalendarRecordEnum.TYPE_CONTRACT.getValue()) {
                holder.tv_point.setVisibility(View.VISIBLE);
                holder.tv_point.setBackgroundResource(R.drawable.blue_point);
            }
            //  支出
            if (type == CalendarRecordEnum.TYPE_EXPEND.getValue()) {
                holder.tv_point.setVisibility(View.VISIBLE);
                holder.tv_point.setBackgroundResource(R.drawable.bg_yellow_circle);
            }
            //  支出计划
            if (type == CalendarRecordEnum.TYPE_EXPEND_PLAN.getValue()) {
                holder.tv_point.setVisibility(View.VISIBLE);
                holder.tv_point.setBackgroundResource(R.drawable.blue_point);
            }
        }
        return convertView;
    }

    /**
     * 返回当月该日第一条记录的类型，没有记录时返回0
     */
    private int recordTypeOfDay(int day) {
        if (blueDatas != null && blueDatas.size() > 0) {
            for (RecordEntity entity : blueDatas) {
                Date date = CalendarUtils.getDay(entity.getMtime());
                if (date != null) {
                    calendarTemp.setTime(date);
                    if (calendarTemp.get(Calendar.DATE) == day) {
                        return entity.getType();
                    }
                }
            }
        }
        return 0;
    }

    static class ViewHolder {
        RelativeLayout rl_item;
        TextView tv_day;
        TextView tv_point;
        TextView tv_bg;
    }
}
