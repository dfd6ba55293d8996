// Stand-in for com.jn.chart's YAxis: the value range of the chart and its labels, placed at rounded steps.
package com.jn.chart.components;

import com.jn.chart.formatter.YAxisValueFormatter;

import java.text.DecimalFormat;

public class YAxis extends AxisBase {
    private float axisMinimum;
    private float axisMaximum = 1f;
    private int labelCount = 6;
    private boolean forceLabels;
    private boolean drawZeroLine;
    private YAxisLabelPosition position = YAxisLabelPosition.OUTSIDE_CHART;
    private float insideOffsetX;
    private float maxWidth = Float.MAX_VALUE;
    private YAxisValueFormatter valueFormatter;
    private float[] entries = new float[0];

    public enum AxisDependency {
        LEFT
    }

    public enum YAxisLabelPosition {
        OUTSIDE_CHART, INSIDE_CHART
    }

    public float getAxisMinimum() {
        return axisMinimum;
    }

    public void setAxisMinValue(float min) {
        axisMinimum = min;
    }

    public float getAxisMaximum() {
        return axisMaximum;
    }

    public void setAxisMaxValue(float max) {
        axisMaximum = max;
    }

    /** With force, exactly count labels evenly spread; else about count labels at rounded steps. */
    public void setLabelCount(int count, boolean force) {
        labelCount = Math.max(2, count);
        forceLabels = force;
    }

    public boolean isDrawZeroLineEnabled() {
        return drawZeroLine;
    }

    public void setDrawZeroLine(boolean drawZeroLine) {
        this.drawZeroLine = drawZeroLine;
    }

    public YAxisLabelPosition getLabelPosition() {
        return position;
    }

    public void setPosition(YAxisLabelPosition position) {
        this.position = position;
    }

    /** With labels inside the chart: how far (px) right of the chart's left edge they end. */
    public float getInsideOffsetX() {
        return insideOffsetX;
    }

    public void setInsideOffsetX(float insideOffsetX) {
        this.insideOffsetX = insideOffsetX;
    }

    /** With labels outside the chart: the most room (dp) they take. */
    public float getMaxWidth() {
        return maxWidth;
    }

    public void setMaxWidth(float maxWidth) {
        this.maxWidth = maxWidth;
    }

    public void setValueFormatter(YAxisValueFormatter valueFormatter) {
        this.valueFormatter = valueFormatter;
    }

    public String getFormattedLabel(float value) {
        return valueFormatter != null ? valueFormatter.getFormattedValue(value, this) : new DecimalFormat("0.##").format(value);
    }

    /** The label values of the last calculate. */
    public float[] getEntries() {
        return entries;
    }

    /** Sets the range to min..max and places the labels in it. */
    public void calculate(float min, float max) {
        axisMinimum = min;
        axisMaximum = max;
        float range = max - min;
        if (range <= 0) {
            entries = new float[]{min};
            return;
        }
        float step = range / (labelCount - 1);
        float first = min;
        if (!forceLabels) {
            double magnitude = Math.pow(10, Math.floor(Math.log10(step)));
            double digit = Math.ceil(step / magnitude);
            step = (float) ((digit > 5 ? 10 : digit) * magnitude);
            first = (float) Math.ceil(min / step) * step + 0f;
        }
        int count = (int) Math.floor((max - first) / step + 1e-3) + 1;
        entries = new float[count];
        for (int i = 0; i < count; i++) {
            entries[i] = first + i * step;
        }
    }
}
