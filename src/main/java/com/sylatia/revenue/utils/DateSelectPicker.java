/*
 * Builds and shows date pickers with day, month or year wheels, limited to a range. The lower
 * bound is a static calendar that setMinDate rebuilds from the logged-in user's cash time, or sets
 * to Jan 1 of MIN_YEAR when that is empty. The default upper bound is December 31 of the year ten
 * years after class loading. Each instance keeps the calendar that sets the wheel's starting date,
 * changed by setSelectedDate and otherwise left at the creation time. It also keeps its own min
 * and max calendars, filled by each show call.
 */
package com.sylatia.revenue.utils;

import android.app.Activity;
import android.graphics.Color;
import android.text.SpannableString;
import android.view.View;

import com.sylatia.haoxilib.ui.pickerview.TimePickerView;
import com.sylatia.haoxilib.ui.pickerview.view.WheelTime;
import com.sylatia.haoxilib.utils.StringUtils;
import com.sylatia.revenue.AppContext;

import java.util.Calendar;
import java.util.Date;

public class DateSelectPicker {
    /**
     * This calendar is shared by every instance and handed out by getMinDate, so changing it moves
     * the default lower bound for all pickers until setMinDate runs again.
     */
    private final static Calendar calendarMinDefault = Calendar.getInstance();
    private final static Calendar calendarMaxDefault;
    public final static int MIN_YEAR = 1990;
    public static int MAX_YEAR;
    private Date selectedDate;
    private Calendar calendar;
    private Calendar calendarMin;
    private Calendar calendarMax;
    private TimePickerView pickerView;
    private Activity activity;

    static {
        // The static block runs setMinDate, so the user's cash time is read from AppContext as
        // soon as the class loads, and MAX_YEAR is fixed from that moment on.
        setMinDate();

        calendarMaxDefault = Calendar.getInstance();
        Date date = new Date();
        calendarMaxDefault.setTime(date);
        calendarMaxDefault.add(Calendar.YEAR, 10);
        // Month index 11 is December; the time of day stays the current one.
        calendarMaxDefault.set(Calendar.MONTH, 11);
        int maxDays = calendarMaxDefault.getActualMaximum(Calendar.DAY_OF_MONTH);
        calendarMaxDefault.set(Calendar.DAY_OF_MONTH, maxDays);
        MAX_YEAR = calendarMaxDefault.get(Calendar.YEAR);
    }

    private static void setMinDate() {
        String cashDate = AppContext.getInstance().getLoginUser().getCashTime();
        //创建日期不存在，则取默认值
        if (StringUtils.isEmpty(cashDate)) {
            // Only year, month and day are set. The time of day stays whatever the calendar held
            // before, which at first is the class-load time.
            calendarMinDefault.set(Calendar.YEAR, MIN_YEAR);
            calendarMinDefault.set(Calendar.MONTH, 0);
            calendarMinDefault.set(Calendar.DAY_OF_MONTH, 1);
        } else {
            Date minDate = CalendarUtils.getDay(cashDate);
            calendarMinDefault.setTime(minDate);
        }
    }
    /**
     * Returns a new calendar on Jan 1 of MIN_YEAR at the current time of day, independent of the
     * user's cash time.
     */
    public static Calendar getBusinessDate(){
        Calendar calendarA = Calendar.getInstance();
        calendarA.set(Calendar.YEAR, MIN_YEAR);
        calendarA.set(Calendar.MONTH, 0);
        calendarA.set(Calendar.DAY_OF_MONTH, 1);
        return calendarA;
    }

    public DateSelectPicker(Activity activity) {
        this.activity = activity;
        // calendar starts at the creation time, so without setSelectedDate every picker from this
        // instance opens on that date.
        calendar = Calendar.getInstance();
        calendarMin = Calendar.getInstance();
        calendarMax = Calendar.getInstance();
    }

    public void setSelectedDate(Date date) {
        this.selectedDate = date;
        if (this.selectedDate == null) {
            this.selectedDate = new Date();
        }
        calendar.setTime(selectedDate);
    }

    public Calendar getMinDate() {
        setMinDate();
        return calendarMinDefault;
    }

    public Calendar getMaxDate() {
        return calendarMaxDefault;
    }

    /**
     * Compares years only: the result is true exactly when the date falls in the same calendar
     * year as the default maximum.
     */
    public boolean isOutLimitMaxDate(Date selectedDate) {
        Calendar selectedCal = Calendar.getInstance();
        selectedCal.setTime(selectedDate);
        if (selectedCal.get(Calendar.YEAR) == calendarMaxDefault.get(Calendar.YEAR)) {
            return true;
        }
        return false;
    }

    /**
     * Also compares years only: the result is true when selectedDate and minDate share a calendar
     * year.
     */
    public boolean isOutLimitMinDate(Date selectedDate, Date minDate) {
        Calendar selectedCal = Calendar.getInstance();
        Calendar minDateCal = Calendar.getInstance();
        minDateCal.setTime(minDate);
        selectedCal.setTime(selectedDate);
        if (selectedCal.get(Calendar.YEAR) == minDateCal.get(Calendar.YEAR)) {
            return true;
        }
        return false;
    }

    public void show(TimePickerView.OnTimeSelectListener timeSelectListener, Date minDate, Date maxDate, String title) {
        // Without maxDate, the upper bound is now plus ten years, not the static December 31
        // default.
        if (maxDate == null) {
            calendarMax.setTime(new Date());
            calendarMax.add(Calendar.YEAR, 10);
            if (minDate == null) {
                setMinDate();
                // calendarMin now refers to the shared static calendar. A later call on this
                // instance that passes a minDate therefore writes that date into the default lower
                // bound.
                calendarMin = calendarMinDefault;
            } else {
                calendarMin.setTime(minDate);
            }
        } else {
            calendarMax.setTime(maxDate);
            if (minDate == null) {
                setMinDate();
                calendarMin = calendarMinDefault;
            } else {
                calendarMin.setTime(minDate);
            }
        }


        new TimePickerView.Builder(activity, timeSelectListener)
                .setType(TimePickerView.Type.YEAR_MONTH_DAY).setDate(calendar)
                .setDividerColor(Color.parseColor("#c9c9c9"))
                .setLineSpacingMultiplier(1.6f).setLabel("", "", "", "", "", "")
                .setTitleText(title)
                .setRangDate(calendarMin, calendarMax).build().show();
    }

    /**
     * Uses the same range rules as the titled show; the spannable title, previous date and
     * date-change listener are passed on to the builder.
     */
    public void showWithTitle(TimePickerView.OnTimeSelectListener timeSelectListener,
                              Date minDate,
                              Date maxDate,
                              SpannableString spannableString,
                              Date previousDate,
                              WheelTime.OnDateChangedListener onDateChangedListener) {
        if (maxDate == null) {
            calendarMax.setTime(new Date());
            calendarMax.add(Calendar.YEAR, 10);
            if (minDate == null) {
                setMinDate();
                calendarMin = calendarMinDefault;
            } else {
                calendarMin.setTime(minDate);
            }
        } else {
            calendarMax.setTime(maxDate);
            if (minDate == null) {
                setMinDate();
                calendarMin = calendarMinDefault;
            } else {
                calendarMin.setTime(minDate);
            }
        }


        new TimePickerView.Builder(activity, timeSelectListener)
                .setType(TimePickerView.Type.YEAR_MONTH_DAY).setDate(calendar)
                .setDividerColor(Color.parseColor("#c9c9c9"))
                .setLineSpacingMultiplier(1.6f).setLabel("", "", "", "", "", "")
                .setRangDate(calendarMin, calendarMax)
                .setStr_Title_spann(spannableString)
                .setPreviousDate(previousDate)
                .setOnDateChangedListener(onDateChangedListener)
                .build().show();
    }

    public void show(TimePickerView.OnTimeSelectListener timeSelectListener) {
        // Always uses now plus ten years and the user's lower bound, ignoring any bounds passed to
        // this instance earlier.
        calendarMax.setTime(new Date());
        calendarMax.add(Calendar.YEAR, 10);
        setMinDate();
        calendarMin = calendarMinDefault;

        TimePickerView timePickerView = new TimePickerView.Builder(activity, timeSelectListener)
                .setType(TimePickerView.Type.YEAR_MONTH_DAY).setDate(calendar)
                .setDividerColor(Color.parseColor("#c9c9c9"))
                .setLineSpacingMultiplier(1.6f).setLabel("", "", "", "", "", "")
                .setRangDate(calendarMin, calendarMax).build();
        timePickerView.show();
    }

    public void show(Date minDate, Date maxDate, String title, TimePickerView.OnTimeSelectListener timeSelectListener) {
        // maxDate must not be null here. A null minDate becomes Jan 1 of MIN_YEAR, not the user's
        // cash time.
        calendarMax.setTime(maxDate);
        if (minDate == null) {
            Calendar cc = Calendar.getInstance();
            cc.set(Calendar.YEAR, MIN_YEAR);
            cc.set(Calendar.MONTH, 0);
            cc.set(Calendar.DAY_OF_MONTH, 1);
            minDate = cc.getTime();
        }
        calendarMin.setTime(minDate);
        // Only this overload keeps its picker, dismissing the previous one so repeated calls on
        // one instance show a single dialog.
        if (pickerView != null) {
            pickerView.dismiss();
        }
        pickerView = new TimePickerView.Builder(activity, timeSelectListener)
                .setType(TimePickerView.Type.YEAR_MONTH_DAY).setDate(calendar)
                .setDividerColor(Color.parseColor("#c9c9c9"))
                .setLineSpacingMultiplier(1.6f).setLabel("", "", "", "", "", "")
                .setTitleText(title)
                .setRangDate(calendarMin, calendarMax).build();
        pickerView.show();
    }

    public void showPicker(View parent, TimePickerView.OnTimeSelectListener timeSelectListener) {
        // Uses the same range as show(listener).
        calendarMax.setTime(new Date());
        calendarMax.add(Calendar.YEAR, 10);
        setMinDate();
        calendarMin = calendarMinDefault;
        TimePickerView timePickerView = new TimePickerView.Builder(activity, timeSelectListener)
                .setType(TimePickerView.Type.YEAR_MONTH_DAY).setDate(calendar)
                .setDividerColor(Color.parseColor("#c9c9c9"))
                .setLineSpacingMultiplier(1.6f).setLabel("", "", "", "", "", "")
                .setRangDate(calendarMin, calendarMax).build();
        timePickerView.show();
    }
    public void showMonth(String title,TimePickerView.OnTimeSelectListener timeSelectListener) {
        // Uses the static defaults directly after refreshing the lower bound, so earlier
        // per-instance bounds play no part.
        setMinDate();
        TimePickerView timePickerView = new TimePickerView.Builder(activity, timeSelectListener)
                .setType(TimePickerView.Type.YEAR_MONTH).setDate(calendar)
                .setDividerColor(Color.parseColor("#c9c9c9"))
                .setLineSpacingMultiplier(1.6f).setLabel("", "", "", "", "", "")
                .setRangDate(calendarMinDefault, calendarMaxDefault)
                .setTitleText(title)
                .build();
        timePickerView.show();
    }
    public void showYear(String title,Date minD,Date maxD,TimePickerView.OnTimeSelectListener timeSelectListener) {
        // minD becomes the wheel's starting year and replaces the selected date, while the lower
        // bound is still the default from setMinDate. Neither argument may be null.
        calendarMax.setTime(maxD);
        calendar.setTime(minD);
        setMinDate();
        TimePickerView timePickerView = new TimePickerView.Builder(activity, timeSelectListener)
                .setType(TimePickerView.Type.YEAR).setDate(calendar)
                .setDividerColor(Color.parseColor("#c9c9c9"))
                .setLineSpacingMultiplier(1.6f).setLabel("", "", "", "", "", "")
                .setRangDate(calendarMinDefault, calendarMax)
                .setTitleText(title)
                .build();
        timePickerView.show();
    }
    public void showMonth(String title,TimePickerView.OnTimeSelectListener timeSelectListener,Date minD,Date maxD) {
        // Each bound is copied into the instance calendar with setTime, and a null argument takes
        // the static default's time.
        if (maxD != null){
            calendarMax.setTime(maxD);
        }else {
            calendarMax.setTime(calendarMaxDefault.getTime());
        }

        if (minD==null){
            setMinDate();
            calendarMin.setTime(calendarMinDefault.getTime());
        }else {
            calendarMin.setTime(minD);
        }

        TimePickerView timePickerView = new TimePickerView.Builder(activity, timeSelectListener)
                .setType(TimePickerView.Type.YEAR_MONTH).setDate(calendar)
                .setDividerColor(Color.parseColor("#c9c9c9"))
                .setLineSpacingMultiplier(1.6f).setLabel("", "", "", "", "", "")
                .setTitleText(title)
                .setRangDate(calendarMin,calendarMax)
                .build();
        timePickerView.show();
    }
}
