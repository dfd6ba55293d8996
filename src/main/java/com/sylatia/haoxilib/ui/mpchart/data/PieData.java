/*
 * Bundles one PieDataSet with the settings for the value texts drawn on its slices: a
 * ValueFormatter, a text size that starts at 13 and a colour that starts as black. The data set is
 * fixed at construction, while the text settings can be changed at any time through their setters.
 */
package com.sylatia.haoxilib.ui.mpchart.data;

import android.graphics.Color;

import com.sylatia.haoxilib.ui.mpchart.formatter.ValueFormatter;

/**
 * A data set with the formatter, size (sp) and colour of its value texts.
 */
public class PieData {

    private final PieDataSet dataSet;
    /**
     * Null until setValueFormatter is called, so readers of getValueFormatter must handle null.
     */
    private ValueFormatter valueFormatter;
    private float valueTextSize = 13f;
    private int valueTextColor = Color.BLACK;

    public PieData(PieDataSet dataSet) {
        this.dataSet = dataSet;
    }

    public PieDataSet getDataSet() {
        return dataSet;
    }

    public void setValueFormatter(ValueFormatter valueFormatter) {
        this.valueFormatter = valueFormatter;
    }

    public ValueFormatter getValueFormatter() {
        return valueFormatter;
    }

    public void setValueTextSize(float valueTextSize) {
        this.valueTextSize = valueTextSize;
    }

    public float getValueTextSize() {
        return valueTextSize;
    }

    public void setValueTextColor(int valueTextColor) {
        this.valueTextColor = valueTextColor;
    }

    public int getValueTextColor() {
        return valueTextColor;
    }
}
