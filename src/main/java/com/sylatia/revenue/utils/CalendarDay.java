/*
 * An immutable year, zero-based month and day, built from numbers or from a Date and turned back
 * into a Date at midnight.
 */
package com.sylatia.revenue.utils;

import java.util.Calendar;
import java.util.Date;

/**
 * 一个日期（年、从0开始的月、日）
 */
public class CalendarDay {
    private final int year;
    private final int month;
    private final int day;

    private CalendarDay(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    public static CalendarDay from(int year, int month, int day) {
        return new CalendarDay(year, month, day);
    }

    /**
     * A null date gives today, because CalendarUtils.getInstance keeps the current time for null.
     */
    public static CalendarDay from(Date date) {
        Calendar c = CalendarUtils.getInstance(date);
        return from(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
    }

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }

    public Date getDate() {
        Calendar c = Calendar.getInstance();
        // clear() zeroes the time fields, so the result is midnight in the default time zone.
        c.clear();
        c.set(year, month, day);
        return c.getTime();
    }
}
