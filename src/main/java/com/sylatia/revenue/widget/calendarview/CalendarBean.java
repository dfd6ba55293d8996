package com.sylatia.revenue.widget.calendarview;

import java.util.Calendar;

/**
 * One cell of a month grid: year, 1-based month (moth), day, and mothFlag -1/0/1 for a day of the
 * previous, shown or next month.
 */
public class CalendarBean {
    private static final String[] WEEKS = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};
    public int year;
    public int moth;
    public int day;
    public int mothFlag;

    public CalendarBean(int year, int moth, int day) {
        this.year = year;
        this.moth = moth;
        this.day = day;
    }

    public String getDisplayWeek() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(year, moth - 1, day);
        return WEEKS[calendar.get(Calendar.DAY_OF_WEEK) - 1];
    }

    @Override
    public String toString() {
        return String.format("%d-%02d-%02d", year, moth, day);
    }
}
