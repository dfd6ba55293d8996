// Stand-in for the CircleProgressView library: a ring whose arc shows progress out of a maximum, with the percentage in its centre if asked.
package com.bolex.circleprogresslibrary;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class CircleProgressView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private float progress;
    private int maxProgressValue = 100;
    private boolean startupText = true;

    public CircleProgressView(Context context) {
        this(context, null);
    }

    public CircleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setProgress(float progress) {
        this.progress = progress;
        invalidate();
    }

    public void setmMaxProgressValue(int maxProgressValue) {
        this.maxProgressValue = maxProgressValue;
        invalidate();
    }

    /** Whether the percentage is drawn in the centre. */
    public void setmStartupText(boolean startupText) {
        this.startupText = startupText;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float stroke = Math.min(getWidth(), getHeight()) / 10f;
        float half = stroke / 2;
        oval.set(half, half, getWidth() - half, getHeight() - half);
        float fraction = maxProgressValue > 0 ? Math.max(0, Math.min(1, progress / maxProgressValue)) : 0;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        paint.setColor(Color.parseColor("#E5E5E5"));
        canvas.drawArc(oval, 0, 360, false, paint);
        paint.setColor(Color.parseColor("#2C84F2"));
        canvas.drawArc(oval, -90, 360 * fraction, false, paint);
        if (startupText) {
            paint.setStyle(Paint.Style.FILL);
            paint.setTextSize(getHeight() / 5f);
            canvas.drawText(Math.round(fraction * 100) + "%", getWidth() / 2f, (getHeight() + paint.getTextSize() / 2) / 2f, paint);
        }
    }
}
