// Stand-in for com.jn.chart's XAxis: where the x labels go and how many are skipped between two drawn ones.
package com.jn.chart.components;

public class XAxis extends AxisBase {
    private XAxisPosition position = XAxisPosition.TOP;
    private int labelsToSkip = -1;
    private boolean avoidFirstLastClipping;

    public enum XAxisPosition {
        TOP, BOTTOM
    }

    public XAxisPosition getPosition() {
        return position;
    }

    public void setPosition(XAxisPosition position) {
        this.position = position;
    }

    /** The labels skipped after each drawn one, or -1 to skip just enough that they do not overlap. */
    public int getLabelsToSkip() {
        return labelsToSkip;
    }

    public void setLabelsToSkip(int count) {
        labelsToSkip = Math.max(0, count);
    }

    public void resetLabelsToSkip() {
        labelsToSkip = -1;
    }

    /** Whether the first and last labels are moved inwards rather than cut at the chart's edge. */
    public boolean isAvoidFirstLastClippingEnabled() {
        return avoidFirstLastClipping;
    }

    public void setAvoidFirstLastClipping(boolean enabled) {
        avoidFirstLastClipping = enabled;
    }
}
