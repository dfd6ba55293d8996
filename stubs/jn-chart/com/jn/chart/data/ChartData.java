// Stand-in for com.jn.chart's ChartData: the x labels (kept by reference) and the data sets drawn over them.
package com.jn.chart.data;

import java.util.ArrayList;
import java.util.List;

public class ChartData<D> {
    private final List<String> xVals;
    private final List<D> dataSets;
    private float valueTextSize = 10f;

    public ChartData(List<String> xVals, List<D> dataSets) {
        this.xVals = xVals;
        this.dataSets = dataSets == null ? new ArrayList<>() : dataSets;
    }

    public List<String> getXVals() {
        return xVals;
    }

    public void addXValue(String xVal) {
        xVals.add(xVal);
    }

    public List<D> getDataSets() {
        return dataSets;
    }

    public D getDataSetByIndex(int index) {
        return dataSets.get(index);
    }

    /** Nothing is derived from the entries ahead of drawing, so there is nothing to recompute. */
    public void notifyDataChanged() {
    }

    /** In dp. */
    public float getValueTextSize() {
        return valueTextSize;
    }

    public void setValueTextSize(float valueTextSize) {
        this.valueTextSize = valueTextSize;
    }
}
