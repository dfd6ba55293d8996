/*
 * Lets a caller build or reuse the cell view for one calendar date.
 */
package com.sylatia.revenue.widget.calendarview;

import android.view.View;
import android.view.ViewGroup;

public interface CaledarAdapter {
    public View getView(View view, ViewGroup parent, CalendarBean date);
}
