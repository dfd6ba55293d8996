/*
 * Pager showing one MyGridDataView per calendar month from minDate to maxDate, indexed by month
 * offset from minDay, the first of minDate's month. indexOf and getItem convert between a month
 * and its index. Pages the pager removes are queued and reused, and each instantiated page gets a
 * fresh adapter and loads its month. Selecting a page, or calling refreshData, reloads that page
 * and reports its month string. setMinDate and setMaxDate must come before init, and init must
 * come before initData or refreshData.
 */
package com.sylatia.revenue.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.collection.SparseArrayCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.sylatia.revenue.adapter.BaseGridDataAdapter;
import com.sylatia.revenue.utils.CalendarDay;
import com.sylatia.revenue.utils.CalendarUtils;
import com.sylatia.revenue.widget.calendarview.CalendarDataView;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;

public class MyGridViewPager extends ViewPager {

    /**
     * This memo maps an index to the first day of its month; init clears it because indexes depend
     * on minDay.
     */
    private SparseArrayCompat<CalendarDay> dayCache = new SparseArrayCompat<>();
    private CalendarDataView.OnItemClickListener onItemClickListener;
    private OnPageChangedListener onPageChangedListener;
    private Calendar minDate;
    private Calendar maxDate;
    private CalendarDay minDay;
    private CalendarDay maxDay;

    /**
     * This holds the pages currently attached, keyed by position; loadBluePoint can only act on
     * pages found here.
     */
    private HashMap<Integer, MyGridDataView> views = new HashMap<>();

    /**
     * This queue holds detached pages waiting to be reused by instantiateItem.
     */
    private LinkedList<MyGridDataView> cache = new LinkedList<>();

    /**
     * init replaces this with the real month count, which the adapter returns as its page count.
     */
    private int MAX_COUNT = 5;

    public MyGridViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnPageChangedListener(OnPageChangedListener onPageChangedListener) {
        this.onPageChangedListener = onPageChangedListener;
    }

    public void setOnItemClickListener(CalendarDataView.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setMinDate(Calendar minDate) {
        this.minDate = minDate;
    }

    public void setMaxDate(Calendar maxDate) {
        this.maxDate = maxDate;
    }

    /**
     * 计算总量
     *
     * @param minDate
     * @param maxDate
     * @return
     */
    public int generateCount(Calendar minDate, Calendar maxDate) {
        // Both bounds are moved to the first of their month, so the day within a month does not
        // affect the count.
        minDay = CalendarDay.from(minDate.get(Calendar.YEAR), minDate.get(Calendar.MONTH), 1);
        maxDay = CalendarDay.from(maxDate.get(Calendar.YEAR), maxDate.get(Calendar.MONTH), 1);
        // For example, minDate in month 10 of year Y and maxDate in month 3 of Y+1 give indexOf =
        // 12 + (3 - 10) = 5, so six pages. This call also sets minDay, which indexOf and getItem
        // rely on.
        return indexOf(maxDay) + 1;
    }

    /**
     * 获取CussentDate的索引
     *
     * @param actual
     * @return
     */
    public int indexOf(final CalendarDay actual) {
        // The index is not clamped here: a month before minDay gives a negative value, and one
        // after maxDay gives a value past the last page.
        return (actual.getYear() - minDay.getYear()) * 12 + (actual.getMonth() - minDay.getMonth());
    }

    /**
     * 根据索引获取当前日期
     *
     * @param i
     * @return
     */
    public CalendarDay getItem(final int i) {
        CalendarDay cachedDay = dayCache.get(i);
        if (cachedDay != null) {
            return cachedDay;
        }
        // For example, with minDay in month 10, i=3 gives 10+3=13, which wraps to month 1 of the
        // next year.
        int yearOffset = i / 12;
        int monthOffset = i % 12;
        int calculatedYear = minDay.getYear() + yearOffset;
        int calculatedMonth = minDay.getMonth() + monthOffset;
        if (calculatedMonth >= 12) {
            calculatedMonth -= 12;
            calculatedYear += 1;
        }
        CalendarDay day = CalendarDay.from(calculatedYear, calculatedMonth, 1);
        dayCache.put(i, day);
        return day;
    }

    public void init() {
        dayCache.clear();
        views.clear();
        cache.clear();
        // The count is computed before the adapter is set, because getCount reads it.
        MAX_COUNT = generateCount(minDate, maxDate);
        this.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return MAX_COUNT;
            }

            @Override
            public boolean isViewFromObject(View view, Object o) {
                return view == o;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {

                //get MyGridDataView from cache
                MyGridDataView calendarDataView;
                if (!cache.isEmpty()) {
                    //cache is not empty -> reuse view
                    calendarDataView = cache.removeFirst();
                } else {
                    //cache is empty -> creat new view
                    calendarDataView = new MyGridDataView(container.getContext());
                }
                // A new adapter is created for every instantiation, so a reused page does not
                // carry the previous month's tiles.
                BaseGridDataAdapter dataAdapter = new BaseGridDataAdapter(MyGridViewPager.this.getContext());
                //set currentmonth data to MyGridDataView
                calendarDataView.setDataAdapter(dataAdapter);
                CalendarDay day = MyGridViewPager.this.getItem(position);
                // This starts the background load for the page's month.
                calendarDataView.refreshData(day.getDate());
                container.addView(calendarDataView);
                //put view to views
                views.put(position, calendarDataView);
                return calendarDataView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // The container is this pager, so the view is removed from it directly.
                MyGridViewPager.this.removeView((View) object);
                cache.addLast((MyGridDataView) object);
                views.remove(position);
            }

        });
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Selecting a page reloads it and reports its month through loadBluePoint.
                loadBluePoint(position);
            }
        });
    }

    public void initData() {
        //move to currentmonth and add bluepoint
        setCurrentItem(indexOf(CalendarDay.from(new Date())), false);
    }


    /**
     * move to current month
     */
    public void moveToCurrentMonth() {
        refreshData(new Date());
    }

    public void refreshData(Date date) {
        // A null date reloads the page that is already shown.
        if (date == null) {
            loadBluePoint(getCurrentItem());
        } else {
            Calendar cdate = Calendar.getInstance();
            cdate.setTime(date);
            int position = indexOf(CalendarDay.from(date));
            MyGridViewPager.this.setCurrentItem(position, false);
            loadBluePoint(position);
        }
    }

    /**
     * 加载蓝色底色
     */
    private void loadBluePoint(int position) {
        //get currentItem MyGridView
        try {
            // Nothing happens when the page at this position has not been instantiated yet.
            if (this.views == null || this.views.size() == 0)
                return;
            if (!this.views.containsKey(position))
                return;
            MyGridDataView dataView = this.views.get(position);
            // The page is not reloaded at all unless an OnPageChangedListener is set.
            if (dataView != null && this.onPageChangedListener != null) {
                // The page reloads using its own stored day string, parsed back to a Date.
                dataView.refreshData(CalendarUtils.getDay(dataView.getCurrentMonthDay()));
                this.onPageChangedListener.onPageChanged(dataView.getCurrentMonthDay());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public interface OnPageChangedListener {
        void onPageChanged(String currentMonthDay);
    }
}
