// Stand-in for com.jn.chart's BarDataSet: a series drawn as bars; bars flagged in drawDashLines get a dashed border and a pale fill.
package com.jn.chart.data;

import com.jn.chart.interfaces.datasets.IBarDataSet;

import java.util.ArrayList;
import java.util.List;

public class BarDataSet extends DataSet<BarEntry> implements IBarDataSet {
    private float barBorderWidth;
    private int barBorderColor = 0xFF000000;
    private float barSpacePercent = 15f;
    private final List<Boolean> drawDashLines = new ArrayList<>();

    public BarDataSet(List<BarEntry> entries, String label) {
        super(entries, label);
    }

    /** In dp; 0 draws no border. */
    public float getBarBorderWidth() {
        return barBorderWidth;
    }

    public void setBarBorderWidth(float barBorderWidth) {
        this.barBorderWidth = barBorderWidth;
    }

    public int getBarBorderColor() {
        return barBorderColor;
    }

    public void setBarBorderColor(int barBorderColor) {
        this.barBorderColor = barBorderColor;
    }

    /** The share of each x slot, in percent, left free beside its bar. */
    public float getBarSpacePercent() {
        return barSpacePercent;
    }

    public void setBarSpacePercent(float barSpacePercent) {
        this.barSpacePercent = barSpacePercent;
    }

    /** One flag per entry, in entry order. */
    public void setDrawDashLine(List<Boolean> flags) {
        drawDashLines.clear();
        drawDashLines.addAll(flags);
    }

    public void addDrawDashLines(List<Boolean> flags) {
        drawDashLines.addAll(flags);
    }

    public boolean isDashed(int entryPosition) {
        return entryPosition < drawDashLines.size() && drawDashLines.get(entryPosition);
    }
}
