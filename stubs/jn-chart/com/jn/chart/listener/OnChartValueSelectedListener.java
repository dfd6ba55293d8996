// Stand-in for com.jn.chart's OnChartValueSelectedListener: told when a tap selects a value, or selects none.
package com.jn.chart.listener;

import com.jn.chart.data.Entry;
import com.jn.chart.highlight.Highlight;

public interface OnChartValueSelectedListener {
    void onValueSelected(Entry e, int dataSetIndex, Highlight h);

    void onNothingSelected();
}
