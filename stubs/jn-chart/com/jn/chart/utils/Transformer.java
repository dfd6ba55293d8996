// Stand-in for com.jn.chart's Transformer: maps chart values to pixels and back for the visible part of a chart.
package com.jn.chart.utils;

import android.graphics.RectF;

public class Transformer {
    private final RectF content = new RectF();
    private float xMin, xRange = 1, yMin, yRange = 1;

    /** The content rectangle shows x values xMin..xMin+xRange and y values yMin..yMin+yRange. */
    public void set(RectF content, float xMin, float xRange, float yMin, float yRange) {
        this.content.set(content);
        this.xMin = xMin;
        this.xRange = xRange > 0 ? xRange : 1;
        this.yMin = yMin;
        this.yRange = yRange > 0 ? yRange : 1;
    }

    public float xPixel(float x) {
        return content.left + (x - xMin) / xRange * content.width();
    }

    public float yPixel(float y) {
        return content.bottom - (y - yMin) / yRange * content.height();
    }

    /** Turns (x, y) pixel pairs into values, in place. */
    public void pixelsToValue(float[] pts) {
        for (int i = 0; i + 1 < pts.length; i += 2) {
            pts[i] = xMin + (pts[i] - content.left) / Math.max(1, content.width()) * xRange;
            pts[i + 1] = yMin + (content.bottom - pts[i + 1]) / Math.max(1, content.height()) * yRange;
        }
    }
}
