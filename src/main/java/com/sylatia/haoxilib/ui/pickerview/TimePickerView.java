/*
 * Works out a date range and a starting date from the builder, then hands three NumberPicker
 * wheels from addWheel to WheelTime. Unset start and end fall back to fixed bounds in the years
 * 1900 and 2100, and previousDate can move the start later. The initial date is clamped into the
 * resulting range before WheelTime.setPicker receives it. The title view goes to WheelTime
 * together with the optional date-change listener. On confirm, returnData passes WheelTime's
 * getDate result to the listener.
 */
package com.sylatia.haoxilib.ui.pickerview;

import android.content.Context;
import android.text.SpannableString;
import android.view.View;

import com.sylatia.haoxilib.ui.pickerview.view.WheelTime;

import java.util.Calendar;
import java.util.Date;

/**
 * Date picker over year, month and day wheels. Confirm passes the chosen date, at midnight, to
 * the OnTimeSelectListener.
 */
public class TimePickerView extends BasePickerView {

    public enum Type {
        YEAR_MONTH_DAY, YEAR_MONTH, YEAR
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    public static class Builder {
        private final Context context;
        private final OnTimeSelectListener listener;
        private Type type = Type.YEAR_MONTH_DAY;
        private Calendar date;
        private Calendar startDate;
        private Calendar endDate;
        private Date previousDate;
        private int dividerColor = 0xFFC9C9C9;
        private float lineSpacingMultiplier = 1.6f;
        private String[] labels = {"年", "月", "日", "时", "分", "秒"};
        private CharSequence title;
        private WheelTime.OnDateChangedListener onDateChangedListener;

        public Builder(Context context, OnTimeSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setType(Type type) {
            this.type = type;
            return this;
        }

        public Builder setDate(Calendar date) {
            this.date = date;
            return this;
        }

        public Builder setRangDate(Calendar startDate, Calendar endDate) {
            this.startDate = startDate;
            this.endDate = endDate;
            return this;
        }

        /**
         * No date before this one can be chosen.
         */
        public Builder setPreviousDate(Date previousDate) {
            this.previousDate = previousDate;
            return this;
        }

        public Builder setDividerColor(int dividerColor) {
            this.dividerColor = dividerColor;
            return this;
        }

        public Builder setLineSpacingMultiplier(float lineSpacingMultiplier) {
            this.lineSpacingMultiplier = lineSpacingMultiplier;
            return this;
        }

        public Builder setLabel(String year, String month, String day, String hours, String mins, String seconds) {
            labels = new String[]{year, month, day, hours, mins, seconds};
            return this;
        }

        public Builder setTitleText(String title) {
            this.title = title;
            return this;
        }

        public Builder setStr_Title_spann(SpannableString title) {
            this.title = title;
            return this;
        }

        public Builder setOnDateChangedListener(WheelTime.OnDateChangedListener listener) {
            this.onDateChangedListener = listener;
            return this;
        }

        public TimePickerView build() {
            return new TimePickerView(this);
        }
    }

    private final OnTimeSelectListener listener;
    private final WheelTime wheelTime;

    private TimePickerView(Builder b) {
        super(b.context);
        listener = b.listener;
        tvTitle.setText(b.title);
        divider.setBackgroundColor(b.dividerColor);
        // copy builds a new Calendar either way, so later changes to the caller's calendars do not
        // move the range. Months are 0-based, so 0 and 11 mean January and December.
        Calendar start = copy(b.startDate, 1900, 0, 1);
        Calendar end = copy(b.endDate, 2100, 11, 31);
        // Only a previousDate later than start narrows the range; an earlier one is ignored.
        if (b.previousDate != null && b.previousDate.getTime() > start.getTimeInMillis()) {
            start.setTime(b.previousDate);
        }
        // An end before the start collapses the range to the start instant, so from here end is
        // never before start.
        if (end.before(start)) end = (Calendar) start.clone();
        // Cloned so the picker works on its own Calendar; with no date the current time is used.
        Calendar date = b.date == null ? Calendar.getInstance() : (Calendar) b.date.clone();
        if (date.before(start)) date = (Calendar) start.clone();
        // Example: a requested date before start becomes start, and one after end becomes end.
        if (date.after(end)) date = (Calendar) end.clone();
        // Three wheels are added for every Type, each with the same spacing multiplier, so they
        // share the row's width equally.
        wheelTime = new WheelTime(addWheel(b.lineSpacingMultiplier), addWheel(b.lineSpacingMultiplier),
                addWheel(b.lineSpacingMultiplier), b.type, start, end, b.labels);
        wheelTime.setPicker(date);
        wheelTime.setOnDateChangedListener(tvTitle, b.onDateChangedListener);
    }

    private static Calendar copy(Calendar c, int year, int month, int day) {
        Calendar copy = Calendar.getInstance();
        if (c != null) {
            // setTime copies the source's instant into a Calendar from getInstance, which uses the
            // default time zone.
            copy.setTime(c.getTime());
        } else {
            // Only year, month and day are set, so the time of day stays as it was when
            // getInstance ran.
            copy.set(year, month, day);
        }
        return copy;
    }

    @Override
    protected void returnData(View v) {
        // Without a listener, confirm only closes the sheet.
        if (listener != null) {
            listener.onTimeSelect(wheelTime.getDate(), v);
        }
    }
}
