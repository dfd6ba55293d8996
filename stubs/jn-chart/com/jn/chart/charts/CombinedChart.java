// Stand-in for com.jn.chart's CombinedChart (chart library absent from the tree): draws bar and line data, scrolls, reports selection and gestures.
package com.jn.chart.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;

import com.jn.chart.animation.Easing;
import com.jn.chart.components.ComponentBase;
import com.jn.chart.components.MarkerView;
import com.jn.chart.components.XAxis;
import com.jn.chart.components.YAxis;
import com.jn.chart.data.BarData;
import com.jn.chart.data.BarDataSet;
import com.jn.chart.data.BarEntry;
import com.jn.chart.data.CombinedData;
import com.jn.chart.data.DataSet;
import com.jn.chart.data.Entry;
import com.jn.chart.data.LineData;
import com.jn.chart.data.LineDataSet;
import com.jn.chart.highlight.Highlight;
import com.jn.chart.listener.ChartTouchListener.ChartGesture;
import com.jn.chart.listener.OnChartGestureListener;
import com.jn.chart.listener.OnChartValueSelectedListener;
import com.jn.chart.utils.Transformer;
import com.jn.chart.utils.Utils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * A tap selects a value and a drag or fling scrolls. Unlike the library's CombinedChart, a double
 * tap only reports to the gesture listener and never zooms.
 */
public class CombinedChart extends View {
    private static final int TEXT_GRAY = 0xFF898F97;
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final ComponentBase legend = new ComponentBase();
    private final Transformer transformer = new Transformer();
    private final RectF content = new RectF();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final DashPathEffect barDash = new DashPathEffect(new float[]{10f, 6f}, 0);
    private final DecimalFormat valueFormat = new DecimalFormat("0.##");
    private final GestureDetector gestureDetector;
    private CombinedData data;
    private MarkerView markerView;
    private Highlight highlight;
    private OnChartValueSelectedListener valueSelectedListener;
    private OnChartGestureListener gestureListener;
    private ChartGesture lastGesture = ChartGesture.NONE;
    private String description = "";
    private String noDataText = "";
    private String noDataTextDescription = "";
    private boolean touchEnabled = true;
    private boolean dragDecelerationEnabled = true;
    private float dragDecelerationFrictionCoef = 0.9f;
    private float visibleXRangeMinimum;
    private float visibleXRangeMaximum = Float.MAX_VALUE;
    /** The x value at the left edge of the content; x slot i spans i - 0.5 .. i + 0.5. */
    private float lowestVisibleX = -0.5f;
    private float phaseX = 1f;
    private float phaseY = 1f;
    private float flingVelocityX;
    private float flingVelocityY;
    private float decelerationVelocity;
    private long decelerationLastTime;

    public CombinedChart(Context context) {
        this(context, null);
    }

    public CombinedChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                lastGesture = ChartGesture.SINGLE_TAP;
                if (gestureListener != null) {
                    gestureListener.onChartSingleTapped(e);
                }
                // Tapping the value that is already selected keeps it selected and reports it
                // again. The library instead clears the highlight and calls onNothingSelected.
                selectAt(e.getX(), e.getY());
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                lastGesture = ChartGesture.DOUBLE_TAP;
                if (gestureListener != null) {
                    gestureListener.onChartDoubleTapped(e);
                }
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                lastGesture = ChartGesture.LONG_PRESS;
                if (gestureListener != null) {
                    gestureListener.onChartLongPressed(e);
                }
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                lastGesture = ChartGesture.DRAG;
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                translate(distanceX);
                if (gestureListener != null) {
                    gestureListener.onChartTranslate(e2, -distanceX, -distanceY);
                }
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                flingVelocityX = velocityX;
                flingVelocityY = velocityY;
                if (gestureListener != null) {
                    gestureListener.onChartFling(e1, e2, velocityX, velocityY);
                }
                if (dragDecelerationEnabled) {
                    decelerationVelocity = velocityX;
                    decelerationLastTime = AnimationUtils.currentAnimationTimeMillis();
                    postInvalidateOnAnimation();
                }
                return true;
            }
        });
    }

    public void setData(CombinedData data) {
        this.data = data;
        highlight = null;
        notifyDataSetChanged();
    }

    public CombinedData getData() {
        return data;
    }

    public BarData getBarData() {
        return data == null ? null : data.getBarData();
    }

    public LineData getLineData() {
        return data == null ? null : data.getLineData();
    }

    /**
     * Here this also redraws. The library's notifyDataSetChanged does not redraw, so its callers
     * call invalidate themselves.
     */
    public void notifyDataSetChanged() {
        calculateOffsets();
        invalidate();
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    /** Only the left axis is drawn: no data set can depend on the right one. */
    public YAxis getAxisRight() {
        return axisRight;
    }

    /** This chart draws no legend; the component only lets callers switch it off. */
    public ComponentBase getLegend() {
        return legend;
    }

    public void setMarkerView(MarkerView markerView) {
        this.markerView = markerView;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        valueSelectedListener = listener;
    }

    public void setOnChartGestureListener(OnChartGestureListener listener) {
        gestureListener = listener;
    }

    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    /** No pinch zoom is offered: the visible x range is set by setVisibleXRange*, the y range by the left axis. */
    public void setScaleEnabled(boolean enabled) {
    }

    public void setDragDecelerationEnabled(boolean enabled) {
        dragDecelerationEnabled = enabled;
    }

    /** How much of a fling's speed is kept each frame, 0 (stops at once) to 0.999. */
    public void setDragDecelerationFrictionCoef(float coef) {
        dragDecelerationFrictionCoef = Math.max(0f, Math.min(0.999f, coef));
    }

    public void setNoDataText(String text) {
        noDataText = text;
    }

    public void setNoDataTextDescription(String text) {
        noDataTextDescription = text;
    }

    /** Text in the bottom right corner. */
    public void setDescription(String text) {
        description = text;
    }

    public void setVisibleXRangeMaximum(float range) {
        visibleXRangeMaximum = range;
        notifyDataSetChanged();
    }

    public void setVisibleXRangeMinimum(float range) {
        visibleXRangeMinimum = range;
        notifyDataSetChanged();
    }

    /** No extra offsets are set around this chart's content. */
    public float getExtraLeftOffset() {
        return 0f;
    }

    public float getExtraTopOffset() {
        return 0f;
    }

    /**
     * The axis argument is ignored: both axes share one transformer built on the left axis's
     * range. The library keeps one transformer per axis.
     */
    public Transformer getTransformer(YAxis.AxisDependency axis) {
        calculateOffsets();
        return transformer;
    }

    /** Scrolls so that xIndex is in the middle; the y range is fixed by the axis, so yValue moves nothing. */
    public void centerViewTo(float xIndex, float yValue, YAxis.AxisDependency axis) {
        lowestVisibleX = xIndex - visibleRange() / 2;
        notifyDataSetChanged();
    }

    public void animateX(int durationMillis, Easing.EasingOption easing) {
        animatePhase(durationMillis, true);
    }

    public void animateY(int durationMillis, Easing.EasingOption easing) {
        animatePhase(durationMillis, false);
    }

    private void animatePhase(int durationMillis, final boolean x) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(durationMillis);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(a -> {
            if (x) {
                phaseX = (float) a.getAnimatedValue();
            } else {
                phaseY = (float) a.getAnimatedValue();
            }
            invalidate();
        });
        animator.start();
    }

    private int xCount() {
        return data == null || data.getXVals() == null ? 0 : data.getXVals().size();
    }

    private float visibleRange() {
        return Math.max(visibleXRangeMinimum, Math.min(visibleXRangeMaximum, Math.max(1, xCount())));
    }

    private static float dp(float dp) {
        return Utils.convertDpToPixel(dp);
    }

    /** Works out the content rectangle (the room left by the labels) and the visible values in it. */
    public void calculateOffsets() {
        paint.setTextSize(dp(xAxis.getTextSize()));
        float xLabels = xAxis.isEnabled() ? paint.getFontSpacing() + dp(4) : 0;
        paint.setTextSize(dp(axisLeft.getTextSize()));
        float halfLine = paint.getFontSpacing() / 2;
        float left = getPaddingLeft();
        if (axisLeft.isEnabled() && axisLeft.getLabelPosition() == YAxis.YAxisLabelPosition.OUTSIDE_CHART) {
            float widest = 0;
            for (float v : axisLeft.getEntries()) {
                widest = Math.max(widest, paint.measureText(axisLeft.getFormattedLabel(v)));
            }
            left += Math.min(widest, dp(axisLeft.getMaxWidth())) + dp(4);
        }
        boolean bottom = xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM;
        content.set(left, getPaddingTop() + halfLine + (bottom ? 0 : xLabels), getWidth() - getPaddingRight(),
                getHeight() - getPaddingBottom() - (bottom ? xLabels : halfLine));
        float range = visibleRange();
        lowestVisibleX = Math.max(-0.5f, Math.min(lowestVisibleX, xCount() - 0.5f - range));
        transformer.set(content, lowestVisibleX, range, axisLeft.getAxisMinimum(),
                axisLeft.getAxisMaximum() - axisLeft.getAxisMinimum());
    }

    private void translate(float distancePx) {
        lowestVisibleX += distancePx / Math.max(1, content.width()) * visibleRange();
        notifyDataSetChanged();
    }

    @Override
    public void computeScroll() {
        if (decelerationVelocity == 0) {
            return;
        }
        long now = AnimationUtils.currentAnimationTimeMillis();
        decelerationVelocity *= dragDecelerationFrictionCoef;
        translate(-decelerationVelocity * (now - decelerationLastTime) / 1000f);
        decelerationLastTime = now;
        if (Math.abs(decelerationVelocity) < 1) {
            decelerationVelocity = 0;
        } else {
            postInvalidateOnAnimation();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchEnabled || xCount() == 0) {
            return super.onTouchEvent(event);
        }
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            decelerationVelocity = 0;
            flingVelocityX = 0;
            flingVelocityY = 0;
            if (gestureListener != null) {
                gestureListener.onChartGestureStart(event, lastGesture);
            }
            lastGesture = ChartGesture.NONE;
        }
        gestureDetector.onTouchEvent(event);
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && gestureListener != null) {
            gestureListener.onChartGestureEnd(event, lastGesture, flingVelocityX, flingVelocityY);
        }
        return true;
    }

    /** Bar sets, then line sets: a Highlight's data set index counts in this order. */
    private List<DataSet<?>> dataSets() {
        List<DataSet<?>> sets = new ArrayList<>();
        if (getBarData() != null) {
            for (Object s : getBarData().getDataSets()) {
                sets.add((DataSet<?>) s);
            }
        }
        if (getLineData() != null) {
            for (Object s : getLineData().getDataSets()) {
                sets.add((DataSet<?>) s);
            }
        }
        return sets;
    }

    /** Selects the value of the first highlightable data set at the tapped x slot, or nothing. */
    private void selectAt(float px, float py) {
        // Among the sets with an entry at the tapped slot, this takes the first in dataSets order.
        // The library picks the set whose value is nearest the touch in y.
        Highlight h = null;
        Entry hit = null;
        if (content.contains(px, py)) {
            float[] pt = {px, py};
            transformer.pixelsToValue(pt);
            int index = Math.round(pt[0]);
            List<DataSet<?>> sets = dataSets();
            for (int s = 0; s < sets.size() && hit == null; s++) {
                if (sets.get(s).isHighlightEnabled()) {
                    hit = entryAt(sets.get(s), index);
                    h = hit == null ? null : new Highlight(index, s);
                }
            }
        }
        highlight = h;
        invalidate();
        if (valueSelectedListener != null) {
            if (hit != null) {
                valueSelectedListener.onValueSelected(hit, h.getDataSetIndex(), h);
            } else {
                valueSelectedListener.onNothingSelected();
            }
        }
    }

    private static Entry entryAt(DataSet<?> set, int xIndex) {
        for (Entry e : set.getEntries()) {
            if (e.getXIndex() == xIndex) {
                return e;
            }
        }
        return null;
    }

    private boolean shown(Entry e) {
        return e.getXIndex() <= phaseX * (xCount() - 1) + 0.001f;
    }

    private boolean highlighted(int dataSetIndex, Entry e) {
        return highlight != null && highlight.getDataSetIndex() == dataSetIndex && highlight.getXIndex() == e.getXIndex();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        calculateOffsets();
        paint.setPathEffect(null);
        if (xCount() == 0) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(TEXT_GRAY);
            paint.setTextAlign(Paint.Align.CENTER);
            paint.setTextSize(dp(12));
            canvas.drawText(noDataText, getWidth() / 2f, getHeight() / 2f, paint);
            canvas.drawText(noDataTextDescription, getWidth() / 2f, getHeight() / 2f + paint.getFontSpacing(), paint);
            return;
        }
        drawGrid(canvas);
        canvas.save();
        canvas.clipRect(content);
        int setIndex = 0;
        if (getBarData() != null) {
            for (Object s : getBarData().getDataSets()) {
                drawBars(canvas, (BarDataSet) s, setIndex++);
            }
        }
        if (getLineData() != null) {
            for (Object s : getLineData().getDataSets()) {
                drawLine(canvas, (LineDataSet) s);
            }
        }
        canvas.restore();
        drawLabels(canvas);
        if (highlight != null && markerView != null) {
            List<DataSet<?>> sets = dataSets();
            Entry e = highlight.getDataSetIndex() < sets.size() ? entryAt(sets.get(highlight.getDataSetIndex()), highlight.getXIndex()) : null;
            if (e != null && shown(e)) {
                markerView.refreshContent(e, highlight);
                markerView.draw(canvas, transformer.xPixel(e.getXIndex()), transformer.yPixel(e.getVal() * phaseY));
            }
        }
        if (!description.isEmpty()) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(TEXT_GRAY);
            paint.setTextAlign(Paint.Align.RIGHT);
            paint.setTextSize(dp(9));
            canvas.drawText(description, getWidth() - getPaddingRight() - dp(4), getHeight() - getPaddingBottom() - dp(4), paint);
        }
    }

    private void drawGrid(Canvas canvas) {
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(1f);
        paint.setColor(0xFFE6E6E6);
        if (axisLeft.isEnabled() && axisLeft.isDrawGridLinesEnabled()) {
            for (float v : axisLeft.getEntries()) {
                float y = transformer.yPixel(v);
                canvas.drawLine(content.left, y, content.right, y, paint);
            }
        }
        if (xAxis.isEnabled() && xAxis.isDrawGridLinesEnabled()) {
            for (int i = 0; i < xCount(); i++) {
                float x = transformer.xPixel(i);
                if (x >= content.left && x <= content.right) {
                    canvas.drawLine(x, content.top, x, content.bottom, paint);
                }
            }
        }
        paint.setColor(0xFF9E9E9E);
        if (axisLeft.isEnabled() && axisLeft.isDrawZeroLineEnabled()) {
            float y = transformer.yPixel(0);
            if (y >= content.top && y <= content.bottom) {
                canvas.drawLine(content.left, y, content.right, y, paint);
            }
        }
        if (axisLeft.isEnabled() && axisLeft.isDrawAxisLineEnabled()) {
            canvas.drawLine(content.left, content.top, content.left, content.bottom, paint);
        }
        if (xAxis.isEnabled() && xAxis.isDrawAxisLineEnabled()) {
            float y = xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM ? content.bottom : content.top;
            canvas.drawLine(content.left, y, content.right, y, paint);
        }
    }

    private void drawBars(Canvas canvas, BarDataSet set, int setIndex) {
        float half = content.width() / visibleRange() * (1 - set.getBarSpacePercent() / 100f) / 2;
        List<BarEntry> entries = set.getEntries();
        for (int j = 0; j < entries.size(); j++) {
            BarEntry e = entries.get(j);
            if (!shown(e)) {
                continue;
            }
            float x = transformer.xPixel(e.getXIndex());
            float v = e.getVal() * phaseY;
            RectF bar = new RectF(x - half, transformer.yPixel(Math.max(v, 0)), x + half, transformer.yPixel(Math.min(v, 0)));
            boolean dashed = set.isDashed(j);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(set.getColor());
            if (dashed) {
                paint.setAlpha(64);
            }
            canvas.drawRect(bar, paint);
            if (set.getBarBorderWidth() > 0) {
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(dp(set.getBarBorderWidth()));
                paint.setColor(set.getBarBorderColor());
                paint.setPathEffect(dashed ? barDash : null);
                canvas.drawRect(bar, paint);
                paint.setPathEffect(null);
            }
            if (highlighted(setIndex, e)) {
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(0x33000000);
                canvas.drawRect(bar, paint);
            }
            if (set.isDrawValuesEnabled()) {
                drawValue(canvas, set, getBarData().getValueTextSize(), e, x, bar.top);
            }
        }
    }

    private void drawLine(Canvas canvas, LineDataSet set) {
        List<Entry> entries = set.getEntries();
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(dp(set.getLineWidth()));
        paint.setColor(set.getColor());
        for (int j = 1; j < entries.size(); j++) {
            Entry a = entries.get(j - 1);
            Entry b = entries.get(j);
            if (shown(b)) {
                paint.setPathEffect(b.isDrawDashLine() ? set.getDashPathEffect() : null);
                canvas.drawLine(transformer.xPixel(a.getXIndex()), transformer.yPixel(a.getVal() * phaseY),
                        transformer.xPixel(b.getXIndex()), transformer.yPixel(b.getVal() * phaseY), paint);
            }
        }
        paint.setPathEffect(null);
        paint.setStyle(Paint.Style.FILL);
        float radius = dp(set.getCircleRadius());
        for (Entry e : entries) {
            if (!shown(e)) {
                continue;
            }
            float x = transformer.xPixel(e.getXIndex());
            float y = transformer.yPixel(e.getVal() * phaseY);
            paint.setColor(set.getCircleColor());
            canvas.drawCircle(x, y, radius, paint);
            if (set.isDrawCircleHoleEnabled()) {
                paint.setColor(0xFFFFFFFF);
                canvas.drawCircle(x, y, radius / 2, paint);
            }
            if (set.isDrawValuesEnabled()) {
                drawValue(canvas, set, getLineData().getValueTextSize(), e, x, y - radius);
            }
        }
    }

    private void drawValue(Canvas canvas, DataSet<?> set, float textSizeDp, Entry e, float x, float y) {
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(set.getValueTextColor());
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(dp(textSizeDp));
        // Every value is shown with the fixed pattern 0.##. The library formats values through the
        // data set's value formatter.
        canvas.drawText(valueFormat.format(e.getVal()), x, y - dp(3), paint);
    }

    private void drawLabels(Canvas canvas) {
        paint.setStyle(Paint.Style.FILL);
        if (axisLeft.isEnabled()) {
            paint.setColor(axisLeft.getTextColor());
            paint.setTextSize(dp(axisLeft.getTextSize()));
            paint.setTextAlign(Paint.Align.RIGHT);
            boolean inside = axisLeft.getLabelPosition() == YAxis.YAxisLabelPosition.INSIDE_CHART;
            for (float v : axisLeft.getEntries()) {
                String label = axisLeft.getFormattedLabel(v);
                float y = transformer.yPixel(v);
                if (inside) {
                    canvas.drawText(label, content.left + Math.max(axisLeft.getInsideOffsetX(), paint.measureText(label) + dp(2)), y - dp(2), paint);
                } else {
                    canvas.drawText(label, content.left - dp(4), y + paint.getTextSize() / 3, paint);
                }
            }
        }
        if (!xAxis.isEnabled()) {
            return;
        }
        List<String> labels = data.getXVals();
        paint.setColor(xAxis.getTextColor());
        paint.setTextSize(dp(xAxis.getTextSize()));
        paint.setTextAlign(Paint.Align.CENTER);
        int skip = xAxis.getLabelsToSkip();
        if (skip < 0) {
            float widest = 0;
            for (String label : labels) {
                widest = Math.max(widest, paint.measureText(label));
            }
            skip = (int) Math.max(0, Math.ceil(widest * 1.1f / (content.width() / visibleRange())) - 1);
        }
        float y = xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM
                ? content.bottom + dp(4) + paint.getTextSize() : content.top - dp(4);
        for (int i = 0; i < labels.size(); i += skip + 1) {
            float x = transformer.xPixel(i);
            if (x < content.left || x > content.right) {
                continue;
            }
            String label = labels.get(i);
            // Every drawn label is clamped to lie within the view's width. The library moves only
            // the first and last labels.
            if (xAxis.isAvoidFirstLastClippingEnabled()) {
                float halfWidth = paint.measureText(label) / 2;
                x = Math.max(halfWidth, Math.min(getWidth() - halfWidth, x));
            }
            canvas.drawText(label, x, y, paint);
        }
    }
}
