// Stand-in for com.jn.chart's BarEntry: the value of one bar.
package com.jn.chart.data;

public class BarEntry extends Entry {
    public BarEntry(float val, int xIndex) {
        super(val, xIndex);
    }
}
