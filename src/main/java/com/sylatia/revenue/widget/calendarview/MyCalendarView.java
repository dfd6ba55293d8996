/*
 * A month-by-month calendar pager that keeps a bound ListView in step with the day chosen on the
 * current page. Each page is one month between minDate and maxDate. Pages are recycled through
 * cache and tracked by position in views. The call order matters: set minDate and maxDate, then
 * call init(type), then setListView and setOnItemClickListener, and only then call initData or
 * refreshData. Selecting a page or calling refreshData runs loadBluePoint, which highlights a day
 * and asks the page to load its point data. The page's callback then calls requestListData, whose
 * AsyncTask refills listRecord, the list shared with homeRecordAdapter.
 */
package com.sylatia.revenue.widget.calendarview;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.collection.SparseArrayCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.sylatia.haoxilib.utils.StringUtils;
import com.sylatia.revenue.adapter.CalendarAdapterNew;
import com.sylatia.revenue.adapter.CalendarRecordAdapter;
import com.sylatia.revenue.data.local.ContractDataSource;
import com.sylatia.revenue.data.local.HuiKuanPaysPlanDataSource;
import com.sylatia.revenue.data.local.ReceiverDataSource;
import com.sylatia.revenue.data.local.ReceiverPaysDataSource;
import com.sylatia.revenue.data.local.ReceiverPlanDataSource;
import com.sylatia.revenue.entity.Contract;
import com.sylatia.revenue.entity.ContractStatus;
import com.sylatia.revenue.entity.Expend;
import com.sylatia.revenue.entity.ExpendPlan;
import com.sylatia.revenue.entity.Receiver;
import com.sylatia.revenue.entity.ReceiverPlanBean;
import com.sylatia.revenue.entity.RecordData;
import com.sylatia.revenue.entity.enumerate.CalendarRecordEnum;
import com.sylatia.revenue.ui.contracts.ContractDetailActivity;
import com.sylatia.revenue.ui.newpay.PaysDetailActivity;
import com.sylatia.revenue.ui.payable.detail.PactDetailActivity;
import com.sylatia.revenue.utils.CalendarDay;
import com.sylatia.revenue.utils.CalendarUtils;
import com.sylatia.revenue.utils.Logger;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class MyCalendarView extends ViewPager{

    /**
     * Notified when a day is clicked in a page. It is also notified after each page load with the
     * effective day, where view is null and position is -1. The load callback calls it without a
     * null check.
     */
    private CalendarDataView.OnItemClickListener onItemClickListener;
    private OnPageChangedListener onPageChangedListener;
    /**
     * Only the year and month of these dates are used. They must be set before init, because
     * generateCount reads them.
     */
    private Calendar minDate;
    private Calendar maxDate;

    /**
     * Both are the first day of their month. minDay is page 0, and every index computed by indexOf
     * and getItem counts from it.
     */
    private CalendarDay minDay;
    private CalendarDay maxDay;

    /**
     * Maps a page position to the first day of that month. getItem fills it lazily.
     */
    private SparseArrayCompat<CalendarDay> dayCache = new SparseArrayCompat<>();

    /**
     * Holds only the positions the adapter currently has instantiated. loadBluePoint does nothing
     * for a position that is missing here.
     */
    private HashMap<Integer, CalendarDataView> views = new HashMap<>();

    /**
     * Pages detached by destroyItem wait here until instantiateItem reuses them.
     */
    private LinkedList<CalendarDataView> cache = new LinkedList<>();

    /**
     * The page count. It is 5 until init replaces it with the inclusive month span.
     */
    private int MAX_COUNT = 5;

    /**
     * The same list object backs homeRecordAdapter. It is cleared and refilled only from
     * main-thread callbacks.
     */
    private LinkedList<RecordData> listRecord = new LinkedList<>();

    public MyCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    public void setOnPageChangedListener(OnPageChangedListener onPageChangedListener) {
        this.onPageChangedListener = onPageChangedListener;
    }

    public void setOnItemClickListener(CalendarDataView.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    private CalendarRecordAdapter homeRecordAdapter;
    private ListView listView;

    /**
     * Creates the adapter over listRecord. A row tap looks up listRecord at the same position and
     * opens a detail screen, with a GUID or contract id in the DATA_ID extra. Contracts, receivers
     * (through their contract) and receiver plans open ContractDetailActivity. Expend plans open
     * PactDetailActivity, and expends open PaysDetailActivity.
     */
    public void setListView(ListView listview) {
        this.listView = listview;
        homeRecordAdapter = new CalendarRecordAdapter(listRecord, this.getContext());
        this.listView.setAdapter(homeRecordAdapter);
        this.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (listRecord != null && listRecord.size() > 0) {
                    Intent intent = null;
                    RecordData record = listRecord.get(position);
                    // Placeholder rows from generateEmptyData and records with a negative id open
                    // nothing.
                    if (!record.isEmptyData()) {
                        if (record.getId() >= 0) {
                            if (record.getDataType() == CalendarRecordEnum.TYPE_CONTRACT.getValue()) {
                                if (record.getContract() != null) {
                                    intent = new Intent(getContext(), ContractDetailActivity.class);
                                    intent.putExtra("DATA_ID", record.getContract().getGuid());
                                }

                            } else if (record.getDataType() == CalendarRecordEnum.TYPE_RECEIVER.getValue()) {
                                if (record.getReceiver() != null) {
                                    if (record.getReceiver().getContract() != null){
                                        intent = new Intent(getContext(), ContractDetailActivity.class);
                                        intent.putExtra("DATA_ID", record.getReceiver().getContract().getGuid());
                                    }
                                }

                            } else if (record.getDataType() == CalendarRecordEnum.TYPE_RECEIVER_PLAN.getValue()) {
                                if (record.getReceiverPlanBean() != null) {
                                    intent = new Intent(getContext(), ContractDetailActivity.class);
                                    intent.putExtra("DATA_ID", record.getReceiverPlanBean().getContractId());
                                }

                            } else if (record.getDataType() == CalendarRecordEnum.TYPE_EXPEND_PLAN.getValue()) {
                                if (record.getExpendPlan() != null) {
                                    intent = new Intent(getContext(), PactDetailActivity.class);
                                    intent.putExtra("DATA_ID", record.getExpendPlan().getContractId());
                                }

                            } else if (record.getDataType() == CalendarRecordEnum.TYPE_EXPEND.getValue()) {
                                if (record.getExpend() != null) {
                                    intent = new Intent(getContext(), PaysDetailActivity.class);
                                    intent.putExtra("DATA_ID", record.getExpend().getGuid());
                                }

                            }
                        }
                        // An unknown data type, or a missing entity, leaves intent null and the
                        // tap is ignored.
                        if (intent == null) {
                            return;
                        }
                        getContext().startActivity(intent);
                    }
                }
            }
        });

    }

    public void setMinDate(Calendar minDate) {
        this.minDate = minDate;
    }

    public void setMaxDate(Calendar maxDate) {
        this.maxDate = maxDate;
    }

    /**
     * Both bounds are cut back to the first of their month, and the count covers both months.
     * Example: min March 2020 (month 2) and max February 2021 (month 1) give indexOf = 1*12 +
     * (1-2) = 11, so 12 pages.
     */
    public int generateCount(Calendar minDate, Calendar maxDate) {

        CalendarDay minDay = CalendarDay.from(minDate.get(Calendar.YEAR), minDate.get(Calendar.MONTH), 1);
        CalendarDay maxDay = CalendarDay.from(maxDate.get(Calendar.YEAR), maxDate.get(Calendar.MONTH), 1);
        this.minDay = minDay;
        this.maxDay = maxDay;
        return indexOf(maxDay) + 1;
    }

    /**
     * Counts months from minDay using zero-based months. A day before minDay gives a negative
     * index, and one after maxDay gives an index past the page count.
     */
    public int indexOf(CalendarDay day) {
        return (day.getYear() - minDay.getYear()) * 12 + (day.getMonth() - minDay.getMonth());
    }

    /**
     * The inverse of indexOf. Example: minDay October 2020 (month 9) and position 5 give month 9+5
     * = 14, which carries to March 2021 (month 2). At most one carry can be needed, because both
     * addends are below 12.
     */
    public CalendarDay getItem(int position) {
        CalendarDay day = dayCache.get(position);
        if (day != null) {
            return day;
        }
        int year = position / 12;
        int month = position % 12;
        year += minDay.getYear();
        month += minDay.getMonth();
        if (month >= 12) {
            year += 1;
            month -= 12;
        }
        CalendarDay firstDay = CalendarDay.from(year, month, 1);
        dayCache.put(position, firstDay);
        return firstDay;

    }

    /**
     * Passed to init, these select which record task requestListData runs. Any other value loads
     * no list.
     */
    public static final int TYPE_RECEIVE = 1;
    public static final int TYPE_PAY = 2;

    private int mType;
    /**
     * Must come after setMinDate and setMaxDate, because generateCount dereferences both. It
     * stores type for requestListData, and the page listener passes the same type on to
     * loadBluePoint.
     */
    public void init(final int type) {
        this.setBackgroundColor(Color.TRANSPARENT);
        this.mType = type;
        MAX_COUNT = generateCount(minDate, maxDate);
        this.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return MAX_COUNT;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                CalendarDataView view;
                // A recycled page keeps its old state. The listener, adapter and data are
                // therefore set again below.
                if (!cache.isEmpty()) {
                    view = cache.removeFirst();
                } else {
                    view = new CalendarDataView(container.getContext());
                }
                view.setOnItemViewClickListener(new CalendarDataView.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position, CalendarBean bean) {
                        if (bean != null) {
                            // Builds the year-month-day string from the clicked bean and loads
                            // that day's records straight away, without going through
                            // loadBluePoint.
                            String selectDate = bean.year + "-" + StringUtils.getDisPlayNumber(bean.moth) + "-" + StringUtils.getDisPlayNumber(bean.day);
                            requestListData(selectDate);
                            if (onItemClickListener != null) {
                                onItemClickListener.onItemClick(view, position, bean);
                            }
                        }
                    }
                });
                view.setDataAdapter(new CalendarAdapterNew(getContext()));
                CalendarDay day = getItem(position);
                // CalendarDay holds a zero-based month, so it is converted to one-based for
                // CalendarFactory.
                view.setData(CalendarFactory.getMonthOfDayList(day.getYear(), day.getMonth() + 1));
                container.addView(view);
                // This registration is what lets loadBluePoint find the page later by position.
                views.put(position, view);
                return view;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Detaches the page, queues it for reuse and drops its position, so a later load
                // for that position is skipped.
                removeView((View) object);
                cache.addLast((CalendarDataView) object);
                views.remove(position);
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }
        });

        this.addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // A swipe discards the previous selection. loadBluePoint then picks today only
                // when the new page is the current month.
                mClickedDate = null;
                loadBluePoint(type, position, null);
            }
        });
    }

    /**
     * Jumps to today's month without animation. There is no range check, so today must fall
     * between minDate and maxDate.
     */
    public void initData() {
        this.setCurrentItem(indexOf(CalendarDay.from(new Date())), false);
    }

    public void moveToCurrentMonth(int type) {
        // Today becomes the explicit selection, and refreshData moves to its month.
        mClickedDate = new Date();
        refreshData(type, mClickedDate);
    }

    /**
     * The day to highlight and list. Null means no explicit choice, and the page's own selection
     * is used instead.
     */
    private Date mClickedDate;

    /**
     * A null date reloads the current page and keeps the existing selection. Otherwise it jumps to
     * the date's month and loads that page with the date selected.
     */
    public void refreshData(int type, Date date) {
        if (date == null) {
            Logger.v("date为null,刷新数据");
            loadBluePoint(type, getCurrentItem(), null);
        } else {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            CalendarDay day = CalendarDay.from(date);
            int index = indexOf(day);
            setCurrentItem(index, false);
            Logger.v("date不为null,刷新数据");
            loadBluePoint(type, index, date);
        }
    }

    /**
     * Clears the list at once, then does the work in a runnable posted 50 ms later on a Handler
     * for the calling thread's looper. views is checked only when that runnable runs, so a page
     * added within the delay is still found. Nothing loads unless both the page and
     * onPageChangedListener exist, and exceptions thrown directly in the runnable are only
     * printed.
     */
    private void loadBluePoint(int type, int position, Date date) {
        listRecord.clear();
        if (homeRecordAdapter != null) {
            homeRecordAdapter.clear();
        }
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    if (views == null || views.size() == 0) {
                        return;
                    }
                    if (!views.containsKey(position)) {
                        return;
                    }
                    CalendarDataView viewPg = views.get(position);
                    if (viewPg != null && onPageChangedListener != null) {
                        // A date passed by refreshData replaces any earlier selection. A null date
                        // keeps it.
                        if (date != null) {
                            mClickedDate = date;
                        }
                        CalendarBean calendarBean = viewPg.getAdapter().getYearAndMonth();
                        Calendar calendarNow = Calendar.getInstance();
                        int yearNow = calendarNow.get(Calendar.YEAR);
                        int monthNow = calendarNow.get(Calendar.MONTH)+1;

                        // CalendarBean months are one-based, so Calendar.MONTH is shifted by one
                        // before the comparison. Only the current month defaults the selection to
                        // today.
                        if (yearNow == calendarBean.year && monthNow == calendarBean.moth) {
                            if (mClickedDate == null) {
                                mClickedDate = CalendarUtils.getDay(CalendarUtils.getTime());
                            }
                        }
                        Logger.v("设置选中日期");
                        viewPg.setClickedDate(mClickedDate);

                        // The listener gets the page's month, its view height and the selected
                        // date, which can be null on months other than the current one.
                        onPageChangedListener.onPageChanged(viewPg.getAdapter().getYearAndMonth(), viewPg.getViewHeight(), mClickedDate);
                        viewPg.loadPointInfoData(type, new OnLoadPointCallBack() {
                            @Override
                            public void loadCallBack(String selectDate, CalendarBean bean) {
                                //加载数据完成后再加载列表数据
                                Logger.v("加载小圆点");
                                listRecord.clear();
                                if (homeRecordAdapter != null) {
                                    homeRecordAdapter.clear();
                                }
                                String date = selectDate;
                                // An empty selection loads no records. It shows only placeholders
                                // and notifies onItemClickListener with the page's bean.
                                if (StringUtils.isEmpty(date)) {
                                    listRecord.addAll(new RecordData().generateEmptyData(listRecord));
                                    homeRecordAdapter.setList(listRecord);
                                    if (StringUtils.isNotEmpty(bean.toString())) {
                                        onItemClickListener.onItemClick(null, -1, bean);
                                    }
                                    return;
                                }
                                // An explicit selection wins when it falls in the loaded month.
                                // Example: mClickedDate 2021-03-15 on a March 2021 page gives date
                                // "2021-03-15". On an April 2021 page, date becomes "", so
                                // requestListData loads nothing.
                                if (mClickedDate != null) {
                                    Calendar c = Calendar.getInstance();
                                    c.setTime(mClickedDate);
                                    CalendarBean clickedBean = new CalendarBean(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH));
                                    if (clickedBean.year == bean.year && clickedBean.moth == bean.moth) {
                                        date = CalendarUtils.getDayStr(mClickedDate, "yyyy-MM-dd");
                                        bean = clickedBean;
                                    } else {
                                        date = "";
                                    }
                                }
                                onItemClickListener.onItemClick(null, -1, bean);
                                Logger.d("刷新列表数据");
                                requestListData(date);
                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, 50);

    }

    /**
     * The argument is a single day as yyyy-MM-dd, and empty loads no records. Each call gets its
     * own single-thread executor and cancels the previous call's task. mType selects receipts or
     * payments, and any other type loads nothing.
     */
    private AsyncTask<Void, Void, List<RecordData>> mListTask;

    /**
     * The cancel uses cancel(false), so a running query is not interrupted. AsyncTask skips
     * onPostExecute for a cancelled task, however, so an older result cannot overwrite listRecord.
     * Calling shutdown right after submitting lets the task finish and then ends the executor's
     * thread.
     */
    private void requestListData(String dateOfFirstDay) {
        if (mListTask != null) {
            mListTask.cancel(false);
        }
        ExecutorService executor = Executors.newSingleThreadExecutor();
        if (mType == TYPE_RECEIVE) {
            mListTask = new RecordDataAsyncTask(getContext(), dateOfFirstDay).executeOnExecutor(executor);
        } else if (mType == TYPE_PAY) {
            mListTask = new PayRecordDataAsyncTask(getContext(), dateOfFirstDay).executeOnExecutor(executor);
        }
        executor.shutdown();
    }

    //加载日收款数据
    private class RecordDataAsyncTask extends AsyncTask<Void, Void, List<RecordData>> {
        private Context mContext;
        private String dateOfFirstDay;

        public RecordDataAsyncTask(Context mContext, String dateOfFirstDay) {
            this.mContext = mContext;
            this.dateOfFirstDay = dateOfFirstDay;
        }

        @Override
        protected List<RecordData> doInBackground(Void... params) {
            List<RecordData> listRecordData = new ArrayList<>();
            try {
                if (StringUtils.isNotEmpty(dateOfFirstDay)) {
                    List<Contract> listContract = ContractDataSource.getInstance(mContext).queryByDate(dateOfFirstDay);
                    List<Receiver> listReceiver = ReceiverDataSource.getInstance(mContext).queryByDay(dateOfFirstDay);
                    List<ReceiverPlanBean> listReceiverPlan = ReceiverPlanDataSource.getInstance(mContext).queryAllIncludeContractAndCustomer(dateOfFirstDay);
                    for (Contract contract : listContract) {
                        RecordData recordData = new RecordData();
                        recordData.setDataType(CalendarRecordEnum.TYPE_CONTRACT.getValue());
                        recordData.setContract(contract);
                        listRecordData.add(recordData);
                    }
                    for (Receiver receiver : listReceiver) {
                        RecordData recordData = new RecordData();
                        recordData.setDataType(CalendarRecordEnum.TYPE_RECEIVER.getValue());
                        recordData.setReceiver(receiver);
                        listRecordData.add(recordData);
                        // The icon starts hidden. It is shown only when the receiver's contract
                        // has finished and this receiver's GUID equals the one findLatest returns
                        // for that contract.
                        receiver.setShowIcon(false);
                        if (receiver.getContract() != null && receiver.getContract().getStatus() == ContractStatus.HASFINISHED.getValue()) {
                            String theOneID = ReceiverDataSource.getInstance(mContext).findLatest(receiver.getContract().getGuid());
                            if (StringUtils.isNotEmpty(theOneID) && StringUtils.isNotEmpty(receiver.getGuid())) {
                                if (theOneID.equals(receiver.getGuid())) {
                                    receiver.setShowIcon(true);
                                } else {
                                    receiver.setShowIcon(false);
                                }
                            } else {
                                receiver.setShowIcon(false);
                            }
                        }

                    }
                    for (ReceiverPlanBean receiverPlan : listReceiverPlan) {
                        RecordData recordData = new RecordData();
                        recordData.setDataType(CalendarRecordEnum.TYPE_RECEIVER_PLAN.getValue());
                        recordData.setReceiverPlanBean(receiverPlan);
                        listRecordData.add(recordData);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return listRecordData;
        }

        @Override
        protected void onPostExecute(List<RecordData> recordData) {
            super.onPostExecute(recordData);
            listRecord.clear();
            if (homeRecordAdapter != null) {
                homeRecordAdapter.clear();
            }
            if (recordData != null && recordData.size() > 0) {
                listRecord.addAll(recordData);

            }
            listRecord.addAll(new RecordData().generateEmptyData(listRecord));
            homeRecordAdapter.setList(listRecord);
        }
    }

    /**
     * The payment counterpart of the receipt task. It lists expend plans first, then expends, and
     * it tolerates null query results.
     */
    private class PayRecordDataAsyncTask extends AsyncTask<Void, Void, List<RecordData>> {
        private Context mContext;
        private String dateOfFirstDay;

        public PayRecordDataAsyncTask(Context mContext, String dateOfFirstDay) {
            this.mContext = mContext;
            this.dateOfFirstDay = dateOfFirstDay;
        }

        @Override
        protected List<RecordData> doInBackground(Void... params) {
            List<RecordData> listRecordData = new ArrayList<>();
            try {
                if (StringUtils.isNotEmpty(dateOfFirstDay)) {
                    List<ExpendPlan> listPayPlan = HuiKuanPaysPlanDataSource.getInstance(mContext).queryToPayByDay("", dateOfFirstDay);
                    List<Expend> listExpend = ReceiverPaysDataSource.getInstance(mContext).queryByDay(dateOfFirstDay);

                    if (listPayPlan != null && listPayPlan.size() > 0) {
                        for (int i = 0; i < listPayPlan.size(); i++) {
                            ExpendPlan payPlan = listPayPlan.get(i);
                            RecordData recordData = new RecordData();
                            recordData.setDataType(CalendarRecordEnum.TYPE_EXPEND_PLAN.getValue());
                            recordData.setExpendPlan(payPlan);
                            listRecordData.add(recordData);
                        }
                    }
                    if (listExpend != null && listExpend.size() > 0) {
                        for (int i = 0; i < listExpend.size(); i++) {
                            Expend expend = listExpend.get(i);
                            RecordData recordData = new RecordData();
                            recordData.setDataType(CalendarRecordEnum.TYPE_EXPEND.getValue());
                            recordData.setExpend(expend);
                            listRecordData.add(recordData);
                        }
                    }

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return listRecordData;
        }

        @Override
        protected void onPostExecute(List<RecordData> recordData) {
            super.onPostExecute(recordData);
            listRecord.clear();
            if (homeRecordAdapter != null) {
                homeRecordAdapter.clear();
            }
            if (recordData != null && recordData.size() > 0) {
                listRecord.addAll(recordData);

            }
            listRecord.addAll(new RecordData().generateEmptyData(listRecord));
            homeRecordAdapter.setList(listRecord);
        }
    }

    /**
     * loadBluePoint calls this each time a page loads. The clicked date is null when no day is
     * selected.
     */
    public interface OnPageChangedListener {
        void onPageChanged(CalendarBean calendarBean, int viewHeight, Date clickDate);
    }
}
