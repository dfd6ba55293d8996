// Stand-in for com.jn.chart's ChartTouchListener: names the gestures a chart reports.
package com.jn.chart.listener;

public abstract class ChartTouchListener {
    public enum ChartGesture {
        NONE, DRAG, SINGLE_TAP, DOUBLE_TAP, LONG_PRESS
    }
}
