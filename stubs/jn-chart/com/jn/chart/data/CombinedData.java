// Stand-in for com.jn.chart's CombinedData: bar and line data over the same x labels.
package com.jn.chart.data;

import java.util.List;

public class CombinedData extends ChartData<Object> {
    private BarData barData;
    private LineData lineData;

    public CombinedData(List<String> xVals) {
        super(xVals, null);
    }

    public void setData(BarData barData) {
        this.barData = barData;
    }

    public void setData(LineData lineData) {
        this.lineData = lineData;
    }

    public BarData getBarData() {
        return barData;
    }

    public LineData getLineData() {
        return lineData;
    }
}
