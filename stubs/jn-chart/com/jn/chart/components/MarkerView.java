// Stand-in for com.jn.chart's MarkerView: a view from a layout, drawn by the chart beside the selected value.
package com.jn.chart.components;

import android.content.Context;
import android.graphics.Canvas;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.jn.chart.data.Entry;
import com.jn.chart.highlight.Highlight;

public abstract class MarkerView extends RelativeLayout {
    private View chartView;

    public MarkerView(Context context, int layoutResource) {
        super(context);
        LayoutInflater.from(context).inflate(layoutResource, this);
    }

    /** The chart it is shown in; it is kept within the chart's width. */
    public void setChartView(View chartView) {
        this.chartView = chartView;
    }

    /** Subclasses fill in the entry's content first, then call this to size the marker to it. */
    public void refreshContent(Entry e, Highlight highlight) {
        measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        layout(0, 0, getMeasuredWidth(), getMeasuredHeight());
    }

    public abstract int getXOffset(float xpos);

    public abstract int getYOffset(float ypos);

    /** Draws the marker with its offsets applied to the point (posX, posY). */
    public void draw(Canvas canvas, float posX, float posY) {
        float x = posX + getXOffset(posX);
        if (chartView != null) {
            x = Math.max(0, Math.min(x, chartView.getWidth() - getWidth()));
        }
        canvas.save();
        canvas.translate(x, posY + getYOffset(posY));
        draw(canvas);
        canvas.restore();
    }
}
