/*
 * Draws a dashed line in a fixed colour, vertical when the view is taller than wide and horizontal
 * otherwise, with all sizes scaled by screen density.
 */
package com.sylatia.revenue.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A dashed line through the middle of the view, along its longer side.
 */
public class DashedLineView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public DashedLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(density);
        paint.setColor(Color.parseColor("#CCCCCC"));
        // Dashes of 4 dp with 3 dp gaps on a 1 dp stroke: at density 2 that is 8 px on, 6 px off,
        // 2 px wide.
        paint.setPathEffect(new DashPathEffect(new float[]{4 * density, 3 * density}, 0));
        // A software layer makes the dash effect render on the software canvas.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }

    public void setmColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth(), h = getHeight();
        // A square view takes the horizontal branch.
        if (h > w) {
            canvas.drawLine(w / 2, 0, w / 2, h, paint);
        } else {
            canvas.drawLine(0, h / 2, w, h / 2, paint);
        }
    }
}
