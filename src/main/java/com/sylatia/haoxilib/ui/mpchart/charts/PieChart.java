/*
 * Self-drawn pie chart. Each draw first lays out the circle from the view size, the dp offsets,
 * the legend band and the value position, then paints slices, hole, values and legend in that
 * order. Slices follow the entries in order, each sweeping its share of the data set's total,
 * starting at rotationAngle and going clockwise since canvas y grows down. getIndexAt walks the
 * same angles to map a point back to a slice. Touch handling turns the pie on drag and toggles the
 * selected slice on a tap.
 */
package com.sylatia.haoxilib.ui.mpchart.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.sylatia.haoxilib.ui.mpchart.components.ComponentBase;
import com.sylatia.haoxilib.ui.mpchart.components.Legend;
import com.sylatia.haoxilib.ui.mpchart.data.PieData;
import com.sylatia.haoxilib.ui.mpchart.data.PieDataSet;
import com.sylatia.haoxilib.ui.mpchart.data.PieEntry;

import java.util.List;
import java.util.Locale;

/**
 * Draws the slices of a PieData clockwise from rotationAngle (0 is three o'clock), with an
 * optional hole, value texts inside the slices or outside on lines, and a legend. A tap selects a
 * slice and moves it out; a drag turns the pie when rotation is enabled.
 */
public class PieChart extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final ComponentBase description = new ComponentBase();
    private final Legend legend = new Legend();
    private final float density;
    private PieData data;
    /**
     * left, top, right, bottom in dp; multiplied by density wherever they are used.
     */
    private float[] extraOffsets = new float[4];
    /**
     * 270 degrees starts the first slice at twelve o'clock.
     */
    private float rotationAngle = 270f;
    private boolean rotationEnabled = true;
    private boolean usePercentValues;
    private boolean drawHole = true;
    private int holeColor = Color.WHITE;
    private int transparentCircleColor = Color.WHITE;
    /**
     * Both radii are in percent of the pie's radius, e.g. 50 gives a hole half as wide as the pie.
     */
    private float holeRadius = 50f;
    private float transparentCircleRadius = 55f;
    /**
     * Index of the selected slice, -1 for none.
     */
    private int highlighted = -1;
    /**
     * Recomputed by layoutCircle on every draw and hit test, never cached between size changes.
     */
    private final RectF circle = new RectF();
    /**
     * Angle of the last touch point, in degrees from atan2, used to turn the pie by the
     * difference.
     */
    private float lastTouchAngle;
    /**
     * Set once a drag turns the pie by more than 2 degrees in one move, so the lift does not count
     * as a tap.
     */
    private boolean dragged;

    public PieChart(Context context) {
        this(context, null);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
    }

    /**
     * Space kept free on each side, in dp.
     */
    public void setExtraOffsets(float left, float top, float right, float bottom) {
        extraOffsets = new float[]{left, top, right, bottom};
    }

    public void setRotationAngle(float angle) {
        rotationAngle = angle;
    }

    public void setRotationEnabled(boolean enabled) {
        rotationEnabled = enabled;
    }

    public void setUsePercentValues(boolean usePercentValues) {
        this.usePercentValues = usePercentValues;
    }

    public ComponentBase getDescription() {
        return description;
    }

    public Legend getLegend() {
        return legend;
    }

    public void setDrawHoleEnabled(boolean enabled) {
        drawHole = enabled;
    }

    public void setHoleColor(int color) {
        holeColor = color;
    }

    public void setTransparentCircleColor(int color) {
        transparentCircleColor = color;
    }

    /**
     * In percent of the pie's radius.
     */
    public void setHoleRadius(float percent) {
        holeRadius = percent;
    }

    public void setTransparentCircleRadius(float percent) {
        transparentCircleRadius = percent;
    }

    public void setData(PieData data) {
        this.data = data;
        // The selection is reset because old indexes may not match the new entries.
        highlighted = -1;
        invalidate();
    }

    /**
     * Selects the slices at these indexes (only the first is kept); null clears the selection.
     */
    public void highlightValues(int[] indexes) {
        highlighted = indexes == null || indexes.length == 0 ? -1 : indexes[0];
        invalidate();
    }

    private boolean isEmpty() {
        // A total of zero or less counts as empty, which also keeps the sweeps below from dividing
        // by zero.
        return data == null || data.getDataSet().getEntries().isEmpty() || data.getDataSet().getTotal() <= 0;
    }

    private float legendHeight() {
        // 24dp is reserved under the pie only when the legend is shown and drawn outside.
        return legend.isEnabled() && !legend.isDrawInside() && !isEmpty() ? 24 * density : 0;
    }

    /**
     * E.g. a 400x300 px view at density 1 with no offsets and a legend: bottom is 276, the radius
     * is min(400, 276) / 2 = 138 and the centre is (200, 138).
     */
    private void layoutCircle() {
        float left = extraOffsets[0] * density;
        float top = extraOffsets[1] * density;
        float right = getWidth() - extraOffsets[2] * density;
        float bottom = getHeight() - extraOffsets[3] * density - legendHeight();
        float radius = Math.max(0, Math.min(right - left, bottom - top) / 2);
        if (data != null && data.getDataSet().getYValuePosition() == PieDataSet.ValuePosition.OUTSIDE_SLICE
                && data.getDataSet().isDrawValuesEnabled()) {
            // Outside values need room for their lines and text, so the pie shrinks to 70%, e.g.
            // 138 becomes 96.6.
            radius *= 0.7f;
        }
        float cx = (left + right) / 2;
        float cy = (top + bottom) / 2;
        circle.set(cx - radius, cy - radius, cx + radius, cy + radius);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        layoutCircle();
        if (isEmpty()) {
            paint.setColor(Color.GRAY);
            paint.setTextAlign(Paint.Align.CENTER);
            paint.setTextSize(14 * density);
            canvas.drawText("暂无数据", getWidth() / 2f, getHeight() / 2f, paint);
            return;
        }
        PieDataSet set = data.getDataSet();
        List<PieEntry> entries = set.getEntries();
        float total = set.getTotal();
        float radius = circle.width() / 2;
        // The slice space in dp becomes an angle as arc length over radius, e.g. 2dp at radius 100
        // px and density 1 is 0.02 rad, about 1.15 degrees; Math.max keeps a zero radius from
        // dividing by zero.
        float gapAngle = (float) Math.toDegrees(set.getSliceSpace() * density / Math.max(radius, 1));
        float angle = rotationAngle;
        paint.setStyle(Paint.Style.FILL);
        for (int i = 0; i < entries.size(); i++) {
            // E.g. values 30 and 70 with a total of 100 sweep 108 and 252 degrees.
            float sweep = Math.abs(entries.get(i).getValue()) / total * 360f;
            RectF oval = new RectF(circle);
            if (i == highlighted) {
                double mid = Math.toRadians(angle + sweep / 2);
                float shift = set.getSelectionShift() * density;
                // The selected slice moves out along its middle angle by the selection shift in
                // dp.
                oval.offset((float) Math.cos(mid) * shift, (float) Math.sin(mid) * shift);
            }
            paint.setColor(set.getColor(i));
            // Half the gap is taken from each side; Math.max keeps a slice narrower than the gap
            // from getting a negative sweep.
            canvas.drawArc(oval, angle + gapAngle / 2, Math.max(0, sweep - gapAngle), true, paint);
            angle += sweep;
        }
        if (drawHole) {
            paint.setColor(transparentCircleColor);
            // The translucent ring is drawn first, at alpha 100, and the hole on top of it.
            paint.setAlpha(100);
            canvas.drawCircle(circle.centerX(), circle.centerY(), radius * transparentCircleRadius / 100, paint);
            // setColor replaces the alpha, so the hole uses holeColor's own alpha rather than 100.
            paint.setColor(holeColor);
            canvas.drawCircle(circle.centerX(), circle.centerY(), radius * holeRadius / 100, paint);
        }
        if (set.isDrawValuesEnabled()) {
            drawValues(canvas, set, total, radius);
        }
        if (legend.isEnabled()) {
            drawLegend(canvas, set);
        }
    }

    private String text(PieEntry entry, float total) {
        // A formatter, when set, overrides both built-in formats.
        if (data.getValueFormatter() != null) {
            return data.getValueFormatter().getFormattedValue(entry.getValue(), entry);
        }
        // E.g. 30 out of 120 gives "25.0 %" in percent mode and "30.00" otherwise.
        return usePercentValues ? String.format(Locale.US, "%.1f %%", entry.getValue() / total * 100)
                : String.format(Locale.US, "%.2f", entry.getValue());
    }

    private void drawValues(Canvas canvas, PieDataSet set, float total, float radius) {
        boolean outside = set.getYValuePosition() == PieDataSet.ValuePosition.OUTSIDE_SLICE;
        // The value text size is in sp, hence scaledDensity.
        paint.setTextSize(data.getValueTextSize() * getResources().getDisplayMetrics().scaledDensity);
        float lineHeight = paint.getFontSpacing();
        float angle = rotationAngle;
        for (int i = 0; i < set.getEntries().size(); i++) {
            PieEntry entry = set.getEntries().get(i);
            float sweep = Math.abs(entry.getValue()) / total * 360f;
            double mid = Math.toRadians(angle + sweep / 2);
            // The angle walk matches onDraw, so each label sits at the middle of its own slice.
            angle += sweep;
            float cos = (float) Math.cos(mid);
            float sin = (float) Math.sin(mid);
            String[] lines = text(entry, total).split("\n");
            float x;
            float y;
            if (outside) {
                // The first segment runs from r1 (a percent of the radius) outward by part1Length
                // times the radius; the second runs sideways by part2Length times 10dp toward the
                // side the slice faces.
                float r1 = radius * set.getValueLinePart1OffsetPercentage() / 100;
                float r2 = r1 + radius * set.getValueLinePart1Length();
                float x1 = circle.centerX() + cos * r1;
                float y1 = circle.centerY() + sin * r1;
                float x2 = circle.centerX() + cos * r2;
                y = circle.centerY() + sin * r2;
                x = x2 + (cos >= 0 ? 1 : -1) * set.getValueLinePart2Length() * 10 * density;
                paint.setColor(set.getColor(i));
                paint.setStrokeWidth(density);
                canvas.drawLine(x1, y1, x2, y, paint);
                canvas.drawLine(x2, y, x, y, paint);
                // Text on the right half starts at the line's end and text on the left half ends
                // there, so it never overlaps the pie.
                paint.setTextAlign(cos >= 0 ? Paint.Align.LEFT : Paint.Align.RIGHT);
                x += (cos >= 0 ? 1 : -1) * 2 * density;
                // The block of lines is centred vertically on the line's end.
                y -= lineHeight * (lines.length - 1) / 2;
            } else {
                // With a hole, values sit midway between hole edge and rim, e.g. radius 100 and
                // hole 50 give 75; without one, at 60% of the radius.
                float r = drawHole ? radius * (1 + holeRadius / 100) / 2 : radius * 0.6f;
                x = circle.centerX() + cos * r;
                y = circle.centerY() + sin * r - lineHeight * (lines.length - 1) / 2;
                paint.setTextAlign(Paint.Align.CENTER);
            }
            // Lines use the slice colour, text the value text colour.
            paint.setColor(data.getValueTextColor());
            for (String line : lines) {
                // Moving the baseline down by a third of the line height puts the text roughly
                // centred on the point.
                canvas.drawText(line, x, y + lineHeight / 3, paint);
                y += lineHeight;
            }
        }
    }

    /**
     * One row from the left offset, with no wrapping; an entry with a null label gets only its
     * colour square.
     */
    private void drawLegend(Canvas canvas, PieDataSet set) {
        float size = 10 * density;
        paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
        paint.setTextAlign(Paint.Align.LEFT);
        float x = extraOffsets[0] * density;
        // The baseline sits 7dp above the bottom edge, or above the bottom offset when the legend
        // is drawn inside.
        float y = getHeight() - (legend.isDrawInside() ? extraOffsets[3] * density : 0) - 7 * density;
        for (int i = 0; i < set.getEntries().size(); i++) {
            String label = set.getEntries().get(i).getLabel();
            paint.setColor(set.getColor(i));
            canvas.drawRect(x, y - size, x + size, y, paint);
            x += size + 4 * density;
            paint.setColor(Color.DKGRAY);
            if (label != null) {
                canvas.drawText(label, x, y, paint);
                x += paint.measureText(label) + 10 * density;
            }
        }
    }

    private float touchAngle(float x, float y) {
        // atan2 with screen y gives degrees from -180 to 180, measured clockwise like the canvas
        // arcs.
        return (float) Math.toDegrees(Math.atan2(y - circle.centerY(), x - circle.centerX()));
    }

    /**
     * The index of the slice at this point, -1 outside the pie or inside the hole.
     */
    public int getIndexAt(float x, float y) {
        if (isEmpty()) return -1;
        // The circle is laid out again so the hit test matches the current size even before a
        // draw.
        layoutCircle();
        float dist = (float) Math.hypot(x - circle.centerX(), y - circle.centerY());
        float radius = circle.width() / 2;
        if (dist > radius || (drawHole && dist < radius * holeRadius / 100)) return -1;
        // Java's % keeps the sign, hence +360 and a second %; e.g. a tap straight above at
        // rotation 270 gives (-90 - 270) = -360, which becomes 0, the start of the first slice.
        float a = ((touchAngle(x, y) - rotationAngle) % 360 + 360) % 360;
        PieDataSet set = data.getDataSet();
        for (int i = 0; i < set.getEntries().size(); i++) {
            // Full sweeps are subtracted with no gaps, so a tap in a gap belongs to the slice on
            // its clockwise side.
            a -= Math.abs(set.getEntries().get(i).getValue()) / set.getTotal() * 360f;
            if (a < 0) return i;
        }
        // Reached only if rounding leaves a small remainder after the last slice.
        return -1;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchAngle = touchAngle(event.getX(), event.getY());
                dragged = false;
                // Returning true on down keeps the rest of the gesture coming to this view.
                return true;
            case MotionEvent.ACTION_MOVE:
                if (rotationEnabled) {
                    float a = touchAngle(event.getX(), event.getY());
                    // Only a step of more than 2 degrees marks a drag; smaller moves still turn
                    // the pie but a tap can follow.
                    if (Math.abs(a - lastTouchAngle) > 2) dragged = true;
                    rotationAngle += a - lastTouchAngle;
                    lastTouchAngle = a;
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (!dragged) {
                    int index = getIndexAt(event.getX(), event.getY());
                    // A tap on the selected slice, outside the pie or in the hole clears the
                    // selection.
                    highlightValues(index < 0 || index == highlighted ? null : new int[]{index});
                    // Lets click listeners and accessibility see the tap.
                    performClick();
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
