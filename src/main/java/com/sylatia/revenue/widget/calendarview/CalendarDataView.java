/*
 * Lays out one month as a seven-column grid of CalendarBean cells supplied through a
 * CalendarAdapterNew, and works out which days carry a marker and which day starts selected.
 * setDataAdapter must come before setData, which hands the cells to the adapter and installs the
 * click handler. loadPointInfoData queries the month's records on a background thread and keeps
 * one record per day by a type priority. It then passes those records to the adapter as marker
 * data and picks the selected day, reporting it through OnLoadPointCallBack. onMeasure stretches
 * the grid to its full content height.
 */
package com.sylatia.revenue.widget.calendarview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.sylatia.haoxilib.utils.StringUtils;
import com.sylatia.revenue.adapter.CalendarAdapterNew;
import com.sylatia.revenue.data.local.PayDataSource;
import com.sylatia.revenue.data.local.ReceiverDataSource;
import com.sylatia.revenue.entity.RecordEntity;
import com.sylatia.revenue.entity.enumerate.CalendarRecordEnum;
import com.sylatia.revenue.utils.CalendarUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class CalendarDataView extends GridView {
    private static final String TAG = "CalendarDataView";
    //列数
    private int column = 7;
    private int viewHeight;

    private CalendarAdapterNew adapter;
    /**
     * When set, this date overrides the selection chosen after loading, but only if it falls in
     * the adapter's month.
     */
    private Date clickedDate;//已点击过得ｔｉｍｅ
    private Context mContext;
    public interface OnItemClickListener {
        void onItemClick(View view, int position, CalendarBean bean);
    }

    private OnItemClickListener onItemClickListener;
    private OnLoadPointCallBack onLoadPointCallBack;

    public CalendarDataView(Context context) {
        super(context);
        this.mContext = context;
        setNumColumns(column);
        setVerticalSpacing(0);
        // The transparent selector removes the grid's default press highlight.
        setSelector(new ColorDrawable(Color.TRANSPARENT));
    }

    public int getViewHeight() {
        return viewHeight;
    }

    public CalendarAdapterNew getAdapter() {
        return adapter;
    }

    public void setClickedDate(Date clickedDate) {
        this.clickedDate = clickedDate;
    }

    public void setOnItemViewClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setDataAdapter(CalendarAdapterNew adapter) {
        this.adapter = adapter;
    }

    /**
     * 将数据添加到视图
     *
     * @param datas 数据
     */
    public void setData(List<CalendarBean> datas) {
        // The adapter must already be set through setDataAdapter, or this call fails.
        adapter.setData(datas);
        setAdapter(adapter);
        addEvent();
    }

    /**
     * 设置监听
     */
    private void addEvent() {
        this.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // With no listener registered, taps change nothing, not even the selection.
                if (onItemClickListener != null) {
                    CalendarBean bean = adapter.getData().get(position);
                    // Cells with a non-zero mothFlag are ignored and never selected.
                    if (bean.mothFlag != 0)
                        return;

                    adapter.setSelectedBean(bean);
                    onItemClickListener.onItemClick(view, position, bean);
                }
            }
        });
    }

    /**
     * 开启异步任务，加载蓝点数据 ，以及默认选中设置
     *
     * @param type 类型<br>
     *             1：收款记录<br>
     *             2：支出记录
     */
    public void loadPointInfoData(int type, OnLoadPointCallBack onLoadPointCallBack) {
        this.onLoadPointCallBack = onLoadPointCallBack;
        // A fresh single-thread executor runs the task on each call; shutdown still lets the
        // queued task finish, then the thread ends.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        new BluePointAsyncTask(type).executeOnExecutor(executor);
        executor.shutdown();
    }

    /**
     * 加载蓝点数据的异步任务
     */
    private class BluePointAsyncTask extends AsyncTask<Void, Void, List<RecordEntity>> {

        private int type = 1;

        public BluePointAsyncTask(int type) {
            super();
            this.type = type;
        }

        @Override
        protected List<RecordEntity> doInBackground(Void... params) {
            List<RecordEntity> list = new ArrayList<>();
            // Any type other than 1 or 2 leaves the list empty. A failed query is logged and also
            // returns empty, which onPostExecute treats as a month with no records.
            try {
                String yearAndMonth = adapter.getYearAndMonth().toString();
                if (type == 1)
                    list = ReceiverDataSource.getInstance(mContext).queryEventsByMonth(yearAndMonth);
                else if (type == 2) {
                    list = PayDataSource.getInstance(mContext).queryPayRecordList(yearAndMonth);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return list;
        }

        @Override
        protected void onPostExecute(List<RecordEntity> list) {
            super.onPostExecute(list);
            // Record times are compared as text to today's date in yyyy-MM-dd form, so mtime must
            // use the same format to match today.
            String nowTime = CalendarUtils.getTime("yyyy-MM-dd");
            String clickedTime = "";
            List<RecordEntity> beanList = new ArrayList<>();

            if (list != null && list.size() > 0) {
                // Keeps one record per mtime day. For payments (type 2), the first plan-type
                // record of a day wins, otherwise the first record. For receipts, the priority is
                // contract, then receipt, then receipt plan, then first seen. For example, a day
                // listed as plan, receipt, contract first stores plan, replaces it with receipt,
                // then with contract.
                Map<String, RecordEntity> map = new HashMap<>();
                for (RecordEntity entity : list) {
                    String time = entity.getMtime();
                    if (type == 2) {
                        if (map.containsKey(time)) {
                            if (map.get(time).getType() == CalendarRecordEnum.TYPE_EXPEND_PLAN.getValue()) {
                                continue;
                            } else if (map.get(time).getType() != CalendarRecordEnum.TYPE_EXPEND_PLAN.getValue()
                                    && entity.getType() == CalendarRecordEnum.TYPE_EXPEND_PLAN.getValue()) {
                                map.put(time, entity);
                            }
                        } else {
                            map.put(time, entity);
                        }
                    } else {
                        if (map.containsKey(time)) {
                            //如果存在 先判断合同类型,有合同类型,直接跳过
                            if (map.get(time).getType() == CalendarRecordEnum.TYPE_CONTRACT.getValue()) {
                                continue;
                            } else if (map.get(time).getType() != CalendarRecordEnum.TYPE_CONTRACT.getValue()
                                    && entity.getType() == CalendarRecordEnum.TYPE_CONTRACT.getValue()) {
                                map.put(time, entity);
                                continue;
                            }
                            //如果已有的不是真实收款,当前是真实收款,直接覆盖
                            if (map.get(time).getType() != CalendarRecordEnum.TYPE_RECEIVER.getValue() &&
                                    entity.getType() == CalendarRecordEnum.TYPE_RECEIVER.getValue()) {
                                map.put(time, entity);
                                continue;
                            }
                            //如果已有的是收款,继续
                            if (map.get(time).getType() == CalendarRecordEnum.TYPE_RECEIVER.getValue())
                                continue;
                            //收款计划
                            if ((map.get(time).getType() != CalendarRecordEnum.TYPE_RECEIVER_PLAN.getValue()) &&
                                    entity.getType() == CalendarRecordEnum.TYPE_RECEIVER_PLAN.getValue()) {
                                map.put(time, entity);
                            }
                        } else map.put(time, entity);

                    }
                    //如果当前时间为今天,那么默认选中今天
                    if (nowTime.equals(time)) clickedTime = nowTime;
                }

                // beanList is filled from a HashMap, so its order is unspecified.
                for (Map.Entry<String, RecordEntity> entry : map.entrySet()) {
                    beanList.add(entry.getValue());
                }
                //如果当前时间有数据,那么将时间作为默认选中时间
                //若无,则将第一条数据时间作为默认时间
                if (StringUtils.isEmpty(clickedTime))
                    clickedTime = list.get(0).getMtime();
                // clickedTime is today if any record fell on today, otherwise the first record's
                // time in query order. CalendarBean months are 1-based, hence the +1 on
                // Calendar.MONTH.
                Date date = CalendarUtils.getDay(clickedTime);
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);
                CalendarBean selectedBean = new CalendarBean(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
                adapter.setSelectedBean(selectedBean);
                if (onLoadPointCallBack != null) {
                    onLoadPointCallBack.loadCallBack(clickedTime, selectedBean);
                }
            } else {
                // With no records, the selection is set only when a callback is registered. It is
                // today if the adapter shows the current month, else day 1 of that month, and it
                // is reported with an empty time string.
                if (onLoadPointCallBack != null) {
                    Calendar calendar = Calendar.getInstance();
                    CalendarBean nowTimeCalendarBean = new CalendarBean(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
                    CalendarBean currentAdapterTime = adapter.getYearAndMonth();
                    //如果当前时间与当前月份相等,则默认选中当前时间
                    if (currentAdapterTime.year == nowTimeCalendarBean.year && currentAdapterTime.moth == nowTimeCalendarBean.moth) {
                        currentAdapterTime = nowTimeCalendarBean;
                        adapter.setSelectedBean(nowTimeCalendarBean);
                    } else {//进入默认选中月份第一天
                        currentAdapterTime.day = 1;
                        adapter.setSelectedBean(currentAdapterTime);
                    }
                    onLoadPointCallBack.loadCallBack("", currentAdapterTime);
                }
            }
            //如果当前的时间已经点击过,那么就使用指定的时间
            if (clickedDate != null) {
                // A remembered clickedDate in the shown month overrides the selection made above
                // and fires the callback a second time; outside that month it is ignored.
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(clickedDate);
                CalendarBean click = new CalendarBean(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
                CalendarBean currentAdapterTime = adapter.getYearAndMonth();
                if (currentAdapterTime.year == click.year && currentAdapterTime.moth == click.moth) {
                    adapter.setSelectedBean(click);
                    if (onLoadPointCallBack != null) {
                        onLoadPointCallBack.loadCallBack("", click);
                    }
                }
            }
            // Marker data is handed to the adapter last, after any selection change.
            adapter.setBlueDatas(beanList);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measuring with AT_MOST and a huge height (Integer.MAX_VALUE >> 2 still fits the spec's
        // size bits) makes the grid measure every row instead of scrolling, so viewHeight is the
        // full content height.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(
                Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
        viewHeight = getMeasuredHeight();
    }


}
