package com.sylatia.haoxilib.ui.mpchart.charts;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The library's name for the app's combined bar and line chart, com.jn.chart.charts.CombinedChart.
 */
public class CombinedChart extends com.jn.chart.charts.CombinedChart {

    public CombinedChart(Context context) {
        super(context);
    }

    public CombinedChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CombinedChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs);
    }
}
