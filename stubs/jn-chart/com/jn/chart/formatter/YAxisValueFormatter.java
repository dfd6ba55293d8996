// Stand-in for com.jn.chart's YAxisValueFormatter: turns a y label value into its text.
package com.jn.chart.formatter;

import com.jn.chart.components.YAxis;

public interface YAxisValueFormatter {
    String getFormattedValue(float value, YAxis yAxis);
}
