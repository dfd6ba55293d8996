/*
 * Formats and parses dates with SimpleDateFormat in the default locale, measures how many days a
 * date lies before today, and counts Monday-to-Friday working days. startOfDay drops the time by
 * printing a date as yyyy-MM-dd and parsing it back, so comparisons with today work on whole days.
 * Empty or unparseable text becomes null in getDay, and the public methods turn that null into an
 * empty string, the current time or false.
 */
package com.sylatia.revenue.utils;

import com.sylatia.haoxilib.utils.StringUtils;
import com.sylatia.revenue.AppContext;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期工具：格式化、解析、天数差与工作日（周一至周五）计算
 */
public class CalendarUtils {
    private static final String DAY = "yyyy-MM-dd";

    public static Calendar getInstance() {
        return Calendar.getInstance();
    }

    /**
     * A null date leaves the calendar at the current time.
     */
    public static Calendar getInstance(Date date) {
        Calendar calendar = Calendar.getInstance();
        if (date != null) calendar.setTime(date);
        return calendar;
    }

    public static String getTime() {
        return getTime("yyyy-MM-dd HH:mm:ss");
    }

    public static String getTime(String format) {
        return getDayStr(new Date(), format);
    }

    /**
     * Rewrites a date from one format to another; text that does not parse is returned as given.
     */
    public static String getTime(String date, String fromFormat, String toFormat) {
        Date day = getDay(date, fromFormat);
        return day == null ? date : getDayStr(day, toFormat);
    }

    public static String getCurrentDate() {
        return getTime(DAY);
    }

    public static String getCurrentDateAsString() {
        return getTime("yyyyMMdd");
    }

    /**
     * Null when the text is empty or does not start with a yyyy-MM-dd date.
     */
    public static Date getDay(String date) {
        return getDay(date, DAY);
    }

    public static Date getDay(String date, String format) {
        if (StringUtils.isEmpty(date)) return null;
        try {
            // A new formatter for each call means no formatter instance is shared between threads.
            return new SimpleDateFormat(format, Locale.getDefault()).parse(date);
        } catch (ParseException e) {
            return null;
        }
    }

    public static String getDayStr(Date date) {
        return getDayStr(date, DAY);
    }

    public static String getDayStr(Date date, String format) {
        if (date == null) return "";
        return new SimpleDateFormat(format, Locale.getDefault()).format(date);
    }

    public static int getYear(Calendar calendar) {
        return calendar.get(Calendar.YEAR);
    }

    /**
     * Zero-based, as Calendar.MONTH.
     */
    public static int getMonth(Calendar calendar) {
        return calendar.get(Calendar.MONTH);
    }

    /**
     * The year of the login user's cash time, or this year when none is set.
     */
    public static int getBeginYear() {
        Date cashDate = getDay(AppContext.getInstance().getLoginUser().getCashTime());
        return getYear(cashDate == null ? getInstance() : getInstance(cashDate));
    }

    public static Date getSystemMinDate() {
        Calendar calendar = getInstance();
        // Only year to second are set, so the millisecond field keeps the current instant's value.
        calendar.set(DateSelectPicker.MIN_YEAR, Calendar.JANUARY, 1, 0, 0, 0);
        return calendar.getTime();
    }

    public static Date getCompanyDefaultRegisterDate(String date) {
        Date day = getDay(date);
        return day == null ? new Date() : day;
    }

    /**
     * True while the date is today or later, i.e. still inside its period.
     */
    public static boolean checkDateAtExpiration(String date) {
        Date day = getDay(date);
        // Compared with today's midnight, so a date of today still counts and yesterday does not.
        return day != null && !day.before(startOfDay(new Date()));
    }

    public static String getOutOfDate(String date) {
        Date day = getDay(date);
        if (day == null) return "";
        // Whole days between the two midnights at 86400000 ms each: a date three days ago gives
        // 逾期3天, and today or a later date gives an empty string.
        long days = (startOfDay(new Date()).getTime() - startOfDay(day).getTime()) / 86400000L;
        return days > 0 ? "逾期" + days + "天" : "";
    }

    public static boolean isBiggerThanToday(Date date) {
        // Strictly after: a later time today gives false, and any time tomorrow gives true.
        return date != null && startOfDay(date).after(startOfDay(new Date()));
    }

    /**
     * Working days from start to end: positive when end is later, negative when earlier.
     */
    public static int getDayDiff(Calendar start, Calendar end) {
        // Walks forward from the earlier day to the later one and counts each day stepped onto
        // that is a weekday, so the start day is never counted and the end day is. From a Friday
        // to the next Monday it steps Saturday, Sunday, Monday and gives 1; reversed it gives -1;
        // the same day gives 0.
        Date a = startOfDay(start.getTime());
        Date b = startOfDay(end.getTime());
        boolean back = b.before(a);
        Calendar from = getInstance(back ? b : a);
        Date to = back ? a : b;
        int count = 0;
        while (from.getTime().before(to)) {
            from.add(Calendar.DATE, 1);
            if (isWorkDay(from)) count++;
        }
        return back ? -count : count;
    }

    public static int getDayDiffWorkDay(Calendar start, Calendar end) {
        return getDayDiff(start, end);
    }

    public static int getDayDiffWork(Calendar start, Calendar end) {
        return Math.abs(getDayDiff(start, end));
    }

    /**
     * The date that lies the given number of working days after the calendar's date.
     */
    public static Date addDateByWorkDay(Calendar calendar, int workDays) {
        // Works on a copy, leaving the caller's calendar unchanged, and keeps the time of day.
        // From a Friday, one working day gives the next Monday; zero or a negative count gives the
        // same instant.
        Calendar day = getInstance(calendar.getTime());
        while (workDays > 0) {
            day.add(Calendar.DATE, 1);
            if (isWorkDay(day)) workDays--;
        }
        return day.getTime();
    }

    private static boolean isWorkDay(Calendar calendar) {
        int week = calendar.get(Calendar.DAY_OF_WEEK);
        // Only Saturday and Sunday are excluded; no holiday list is consulted.
        return week != Calendar.SATURDAY && week != Calendar.SUNDAY;
    }

    private static Date startOfDay(Date date) {
        // A null date becomes an empty string and so comes back as null.
        return getDay(getDayStr(date));
    }
}
