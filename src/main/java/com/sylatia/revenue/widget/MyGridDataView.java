/*
 * Two-column grid of one month's statistics tiles, measured to its full content height so it can
 * sit inside a scrolling or paging parent. refreshData stores the month, attaches the adapter
 * given to setDataAdapter, rebinds the tile click handler and starts a background task. That task
 * picks current, future or past data by comparing the month with today, and only the newest task's
 * result reaches the adapter. Clicking a tile opens its target activity with a bundle describing
 * the tile, then notifies the optional OnItemClickListener.
 */
package com.sylatia.revenue.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.sylatia.haoxilib.utils.DisplayUtil;
import com.sylatia.haoxilib.utils.UIHelper;
import com.sylatia.revenue.adapter.BaseGridDataAdapter;
import com.sylatia.revenue.data.local.MainDataSource;
import com.sylatia.revenue.entity.GridData;
import com.sylatia.revenue.utils.CalendarUtils;

import java.lang.ref.WeakReference;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 按月份展示统计数据的网格控件，高度随内容完全展开
 */
public class MyGridDataView extends GridView {

    private static final String TAG = MyGridDataView.class.getSimpleName();
    private int column = 2;
    /**
     * This holds the height from the last measure pass, exposed through getViewHeight.
     */
    private int viewHeight;
    private BaseGridDataAdapter adapter;
    private OnItemClickListener onItemClickListener;
    /**
     * This is the shown month as a yyyy-MM-dd day string; the background task reads it when it
     * runs, and the pager reads it back to reload and report the page.
     */
    private String currentMonthDay;
    private Context mContext;
    /**
     * This holds the newest task started by refreshData; onPostExecute discards results from any
     * other task.
     */
    private GridDataAsyncTask latestTask;

    public MyGridDataView(Context context) {
        super(context);
        mContext = context;
        this.setNumColumns(column);
        // Tiles are separated by 1dp gaps in both directions.
        this.setVerticalSpacing(DisplayUtil.dip2px(context, 1));
        this.setHorizontalSpacing(DisplayUtil.dip2px(context, 1));
        // 透明的点击背景
        setSelector(new ColorDrawable(0));
    }

    public int getViewHeight() {
        return viewHeight;
    }

    public void setCurrentMonthDay(String currentMonthDay) {
        this.currentMonthDay = currentMonthDay;
    }

    public String getCurrentMonthDay() {
        return currentMonthDay;
    }

    public void setOnItemViewClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * This returns the stored field rather than the grid's attached adapter; the field is attached
     * only when refreshData calls setAdapter.
     */
    @Override
    public BaseGridDataAdapter getAdapter() {
        return adapter;
    }

    /**
     * This only stores the adapter, which takes effect at the next refreshData, so call this
     * first.
     */
    public void setDataAdapter(BaseGridDataAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        //按内容测量全部高度，不受父布局高度限制
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
        viewHeight = this.getMeasuredHeight();
    }

    /**
     * 添加事件
     */
    private void addEvent(final Date selectedDate) {
        // Each refreshData replaces this listener, so clicks always use the date of the latest
        // refresh.
        this.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                GridData item = (GridData) getAdapter().getItem(position);
                // Tiles without a target class open nothing and do not reach the external listener
                // either.
                if (item.getTargetClass() == null)
                    return;

                Bundle bundle = new Bundle();
                String action = "";
                GridData.GridDataEnum dataEnum = item.getGridDataEnum();
                bundle.putString("title", dataEnum.getName());
                bundle.putString("DATE_DAY", CalendarUtils.getDayStr(selectedDate, "yyyy-MM-dd"));
                // A zero or negative fee leaves DATE_FEE out of the bundle.
                if (item.getFee() > 0) {
                    bundle.putDouble("DATE_FEE", item.getFee());
                }

                // Enum values not listed keep action as an empty string, but the target activity
                // is still started.
                switch (dataEnum) {
                    case HOME_CURRENT_MONTH_RECEIVED:
                        action = "ACTION_MINE";
                        bundle.putString("ACTION_DO", "STATISTICS_ACTION_CURRENTMONTH_RECEIVED_FACT");
                        break;
                    case HOME_CURRENT_MONTH_PAID:
                        action = "ACTION_TO_RECEIVE";
                        break;
                    // Out-of-month and overdue tiles share the same action.
                    case HOME_CURRENT_MONTH_OUT_MONTH:
                    case HOME_CURRENT_MONTH_OVERDUE:
                        action = "ACTION_TO_OUT";
                        break;
                    case HOME_CURRENT_MONTH_NEW:
                        action = "ACTION_RECORD_RECEIVABLE";
                        bundle.putString("ACTION_DO", "STATISTICS_ACTION_CURRENTMONTH_ADDED");
                        break;
                    case HOME_CURRENT_MONTH_EXPIRE_CONTRACT:
                        action = "ACTION_RECORD_RECEIVABLE";
                        bundle.putString("ACTION_DO", "STATISTICS_ACTION_CURRENTMONTH_OUT_DATE_CONTRACT");
                        break;
                    // This case sends the same ACTION_DO as expiring contracts.
                    case HOME_WILL_MONTH_OUTDATE_CONTRACT:
                        action = "ACTION_RECORD_RECEIVABLE";
                        bundle.putString("ACTION_DO", "STATISTICS_ACTION_CURRENTMONTH_OUT_DATE_CONTRACT");
                        break;
                }

                //启动响应的Activity
                UIHelper.startActivity(getContext(), item.getTargetClass(), action, bundle);

                // The external listener runs only after the activity start has been requested.
                if (MyGridDataView.this.onItemClickListener != null) {
                    MyGridDataView.this.onItemClickListener.onItemClick(v, position, item);
                }
            }
        });
    }


    public interface OnItemClickListener {
        void onItemClick(View view, int position, GridData item);
    }

    /**
     * 根据DateTime生成Adapter数据
     *
     * @param date DateTime
     */
    public void refreshData(Date date) {
        currentMonthDay = CalendarUtils.getDayStr(date, "yyyy-MM-dd");
        // The same adapter is set again on every refresh, so the grid rebinds to it each time.
        setAdapter(adapter);
        addEvent(date);
        GridDataAsyncTask gridDataAsyncTask = new GridDataAsyncTask(date);
        latestTask = gridDataAsyncTask;
        // Each refresh gets its own single-thread executor, and shutdown still lets the submitted
        // task run before the thread ends. Tasks from quick successive refreshes can therefore
        // overlap, which latestTask accounts for.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        gridDataAsyncTask.executeOnExecutor(executor);
        executor.shutdown();
    }

    /**
     * 异步生成统计数据
     */
    private class GridDataAsyncTask extends AsyncTask<Void, Void, List<GridData>> {

        private Date selectedDate;
        /**
         * The context is held weakly, so a pending task does not keep the view's context alive.
         */
        private WeakReference<Context> contextRef;

        public GridDataAsyncTask(Date date) {
            selectedDate = date;
            contextRef = new WeakReference<>(MyGridDataView.this.getContext());
        }

        @Override
        protected List<GridData> doInBackground(Void... params) {
            try {
                Calendar cal = Calendar.getInstance();
                // currentMonthDay is read when the task runs, so a later refreshData changes what
                // this task loads; onPostExecute then drops its result for the latest task's.
                cal.setTime(CalendarUtils.getDay(currentMonthDay));
                Calendar nowCal = Calendar.getInstance();
                // If today is in month M of year Y, a shown day in month M of Y loads
                // current-month data. A later month of Y, or any later year, goes to the Will
                // methods, and anything earlier goes to the Pre methods.
                if (cal.get(Calendar.YEAR) == nowCal.get(Calendar.YEAR) && cal.get(Calendar.MONTH) == nowCal.get(Calendar.MONTH)) {
                    return GridData.generateHomeGridData(MainDataSource.getInstance(contextRef.get()).getGridDataCurrentMonth(currentMonthDay));
                } else if ((cal.get(Calendar.YEAR) == nowCal.get(Calendar.YEAR) && cal.get(Calendar.MONTH) > nowCal.get(Calendar.MONTH))
                        || cal.get(Calendar.YEAR) > nowCal.get(Calendar.YEAR)) {
                    return GridData.generateHomeGridDataWill(MainDataSource.getInstance(contextRef.get()).getGridDataCurrentWill(currentMonthDay));
                } else {
                    return GridData.generateHomeGridDataPre(MainDataSource.getInstance(contextRef.get()).getGridDataCurrentPre(currentMonthDay));
                }

            } catch (Exception e) {
                // Any failure, including a day string that cannot be parsed, makes the task return
                // null.
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(List<GridData> gridDataList) {
            super.onPostExecute(gridDataList);
            // Results from superseded tasks are dropped, so an earlier month's data cannot
            // overwrite the latest one.
            if (latestTask != this)
                return;
            adapter.addDatas(gridDataList);
            adapter.notifyDataSetChanged();
        }
    }
}
