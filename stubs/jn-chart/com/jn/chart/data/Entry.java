// Stand-in for com.jn.chart's Entry: a value at an x index; flagged entries are drawn dashed (planned, not actual, figures).
package com.jn.chart.data;

public class Entry {
    private float val;
    private int xIndex;
    private boolean drawDashLine;

    public Entry(float val, int xIndex) {
        this.val = val;
        this.xIndex = xIndex;
    }

    public float getVal() {
        return val;
    }

    public int getXIndex() {
        return xIndex;
    }

    public void setXIndex(int xIndex) {
        this.xIndex = xIndex;
    }

    public boolean isDrawDashLine() {
        return drawDashLine;
    }

    public void setDrawDashLine(boolean drawDashLine) {
        this.drawDashLine = drawDashLine;
    }
}
