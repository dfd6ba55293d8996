package com.sylatia.revenue.widget.calendarview;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Builds the grid of a month in whole weeks from Sunday to Saturday, padded with the days of the
 * months around it.
 */
public class CalendarFactory {

    public static List<CalendarBean> getMonthOfDayList(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, 1);
        int leading = calendar.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
        int days = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        int cells = (leading + days + 6) / 7 * 7;
        calendar.add(Calendar.DATE, -leading);
        List<CalendarBean> list = new ArrayList<>();
        for (int i = 0; i < cells; i++) {
            CalendarBean bean = new CalendarBean(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
            bean.mothFlag = i < leading ? -1 : i < leading + days ? 0 : 1;
            list.add(bean);
            calendar.add(Calendar.DATE, 1);
        }
        return list;
    }
}
