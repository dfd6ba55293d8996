// Stand-in for com.jn.chart's BarData: the bar series of a chart.
package com.jn.chart.data;

import com.jn.chart.interfaces.datasets.IBarDataSet;

import java.util.List;

public class BarData extends ChartData<IBarDataSet> {
    public BarData(List<String> xVals, List<IBarDataSet> dataSets) {
        super(xVals, dataSets);
    }

    public void addEntry(BarEntry e, int dataSetIndex) {
        ((BarDataSet) getDataSetByIndex(dataSetIndex)).addEntry(e);
    }
}
