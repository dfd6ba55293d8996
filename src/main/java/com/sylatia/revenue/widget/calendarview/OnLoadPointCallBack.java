/*
 * Receives a page's selected day string and month bean once its point data loads.
 */
package com.sylatia.revenue.widget.calendarview;

public interface OnLoadPointCallBack {
    void loadCallBack(String selectDate, CalendarBean bean);
}
