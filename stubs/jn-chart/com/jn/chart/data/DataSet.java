// Stand-in for com.jn.chart's DataSet: a labelled series of entries (kept by reference) and how it is drawn.
package com.jn.chart.data;

import com.jn.chart.components.YAxis;

import java.util.List;

/**
 * Unlike the chart library's DataSet, which works out the entries' y minimum and maximum when
 * built and on each added entry, this stub derives nothing from its entries.
 */
public abstract class DataSet<T extends Entry> {
    private final List<T> entries;
    private final String label;
    private int color = 0xFF8CEAFF;
    private int valueTextColor = 0xFF000000;
    private boolean drawValues = true;
    private boolean highlightEnabled = true;

    public DataSet(List<T> entries, String label) {
        this.entries = entries;
        this.label = label;
    }

    public List<T> getEntries() {
        return entries;
    }

    public String getLabel() {
        return label;
    }

    public void addEntry(T e) {
        entries.add(e);
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public int getValueTextColor() {
        return valueTextColor;
    }

    public void setValueTextColor(int valueTextColor) {
        this.valueTextColor = valueTextColor;
    }

    public boolean isDrawValuesEnabled() {
        return drawValues;
    }

    public void setDrawValues(boolean drawValues) {
        this.drawValues = drawValues;
    }

    public boolean isHighlightEnabled() {
        return highlightEnabled;
    }

    public void setHighlightEnabled(boolean highlightEnabled) {
        this.highlightEnabled = highlightEnabled;
    }

    /** Only the left axis exists, so every set is drawn against it. */
    public void setAxisDependency(YAxis.AxisDependency axisDependency) {
    }
}
