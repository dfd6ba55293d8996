/*
 * Drives three NumberPickers as year, month and day wheels kept between the start and end
 * calendars. setPicker must run first: it sets the year range, seeds month and day with their full
 * ranges, then narrows them quietly through update(true). Each later scroll on any wheel calls
 * update(false). That call rebuilds the month range from the year, then the day range from the
 * year and month. It relabels every wheel with the suffixes in labels and reports the new
 * yyyy-MM-dd text to the listener with the stored title view.
 */
package com.sylatia.haoxilib.ui.pickerview.view;

import android.widget.NumberPicker;
import android.widget.TextView;

import com.sylatia.haoxilib.ui.pickerview.TimePickerView;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Year, month and day wheels kept inside a date range. A wheel the type leaves out is not shown
 * and counts as its first value.
 */
public class WheelTime {

    public interface OnDateChangedListener {
        /**
         * date is the wheels' date as yyyy-MM-dd; textView is the picker's title.
         */
        void onDateChangeListener(TextView textView, String date);
    }

    private final NumberPicker year;
    private final NumberPicker month;
    private final NumberPicker day;
    /**
     * Suffixes added to wheel texts: index 0 for years, 1 for months, 2 for days, so the array
     * needs at least three entries.
     */
    private final String[] labels;
    private final Calendar start;
    private final Calendar end;
    /**
     * Only held so it can be handed back to the listener on each change.
     */
    private TextView titleView;
    private OnDateChangedListener onDateChangedListener;

    public WheelTime(NumberPicker year, NumberPicker month, NumberPicker day, TimePickerView.Type type,
                     Calendar start, Calendar end, String[] labels) {
        this.year = year;
        this.month = month;
        this.day = day;
        this.start = start;
        this.end = end;
        this.labels = labels;
        // Month is hidden only for YEAR and day is shown only for YEAR_MONTH_DAY. selected() later
        // reads this visibility to choose between a wheel's value and its minimum.
        month.setVisibility(type == TimePickerView.Type.YEAR ? NumberPicker.GONE : NumberPicker.VISIBLE);
        day.setVisibility(type == TimePickerView.Type.YEAR_MONTH_DAY ? NumberPicker.VISIBLE : NumberPicker.GONE);
        // All three wheels share one handler, so any scroll re-derives the month and day ranges
        // and notifies the listener.
        year.setOnValueChangedListener((p, o, n) -> update(false));
        month.setOnValueChangedListener((p, o, n) -> update(false));
        day.setOnValueChangedListener((p, o, n) -> update(false));
    }

    public void setOnDateChangedListener(TextView titleView, OnDateChangedListener listener) {
        this.titleView = titleView;
        this.onDateChangedListener = listener;
    }

    public void setPicker(Calendar date) {
        // Displayed values are cleared before min and max change, because NumberPicker rejects a
        // range longer than the current displayed-values array.
        year.setDisplayedValues(null);
        year.setMinValue(start.get(Calendar.YEAR));
        // The max collapses the range to the start year if the end year lies before it.
        year.setMaxValue(Math.max(end.get(Calendar.YEAR), start.get(Calendar.YEAR)));
        year.setValue(date.get(Calendar.YEAR));
        // Month and day first get their full 1..12 and 1..31 ranges, so the date's own values
        // survive until update() narrows them.
        fill(month, 1, 12, date.get(Calendar.MONTH) + 1, labels[1]);
        fill(day, 1, 31, date.get(Calendar.DAY_OF_MONTH), labels[2]);
        // Quiet, so seeding the picker does not fire the change listener.
        update(true);
    }

    /**
     * Narrows month and day to the range and the month's length, keeping the chosen values where
     * they still fit.
     */
    private void update(boolean quiet) {
        int y = year.getValue();
        // Months are limited below only in the start year and above only in the end year. For
        // example, a start of 2020-03-15 gives months 3..12 while 2020 is chosen.
        int minMonth = y == start.get(Calendar.YEAR) ? start.get(Calendar.MONTH) + 1 : 1;
        int maxMonth = y == end.get(Calendar.YEAR) ? end.get(Calendar.MONTH) + 1 : 12;
        // The max keeps the range non-empty if the bounds cross. fill() clamps the current month
        // into the new range before the day range is read from it.
        fill(month, minMonth, Math.max(minMonth, maxMonth), month.getValue(), labels[1]);
        int m = month.getValue();
        Calendar c = Calendar.getInstance();
        // clear() drops the current time of day, so only the year, month and day set below count.
        c.clear();
        c.set(y, m - 1, 1);
        int minDay = y == start.get(Calendar.YEAR) && m == start.get(Calendar.MONTH) + 1 ? start.get(Calendar.DAY_OF_MONTH) : 1;
        // Real length of the chosen month, e.g. 29 for February 2024 and 28 for February 2023.
        int maxDay = c.getActualMaximum(Calendar.DAY_OF_MONTH);
        // In the end year and month the last day is capped by the end date, so an end of
        // 2024-02-10 leaves days 1..10.
        if (y == end.get(Calendar.YEAR) && m == end.get(Calendar.MONTH) + 1) {
            maxDay = Math.min(maxDay, end.get(Calendar.DAY_OF_MONTH));
        }
        fill(day, minDay, Math.max(minDay, maxDay), day.getValue(), labels[2]);
        String[] yearTexts = new String[year.getMaxValue() - year.getMinValue() + 1];
        for (int i = 0; i < yearTexts.length; i++) {
            yearTexts[i] = (year.getMinValue() + i) + labels[0];
        }
        year.setDisplayedValues(yearTexts);
        if (!quiet && onDateChangedListener != null) {
            onDateChangedListener.onDateChangeListener(titleView, getTime());
        }
    }

    /**
     * Resets the wheel to min..max with two-digit labels, then clamps value into the range. For
     * example, min 3 and max 12 give ten texts, from "03" to "12", each followed by the label.
     */
    private static void fill(NumberPicker wheel, int min, int max, int value, String label) {
        String[] texts = new String[max - min + 1];
        for (int i = 0; i < texts.length; i++) {
            texts[i] = String.format(Locale.US, "%02d", min + i) + label;
        }
        wheel.setDisplayedValues(null);
        wheel.setMinValue(min);
        wheel.setMaxValue(max);
        wheel.setDisplayedValues(texts);
        // Clamping moves a day of 31 to 30 when the month shrinks to 30 days, instead of leaving
        // it out of range.
        wheel.setValue(Math.max(min, Math.min(value, max)));
    }

    public String getTime() {
        // Zero-padded fields joined by hyphens, e.g. 2024-02-09.
        return String.format(Locale.US, "%04d-%02d-%02d", year.getValue(), selected(month), selected(day));
    }

    public Date getDate() {
        Calendar c = Calendar.getInstance();
        c.clear();
        // Calendar months are zero-based, hence the minus one. The time stays at midnight after
        // clear().
        c.set(year.getValue(), selected(month) - 1, selected(day));
        return c.getTime();
    }

    /**
     * A hidden wheel reports its minimum, so a YEAR picker yields the lowest month and day the
     * range allows.
     */
    private static int selected(NumberPicker wheel) {
        return wheel.getVisibility() == NumberPicker.VISIBLE ? wheel.getValue() : wheel.getMinValue();
    }
}
