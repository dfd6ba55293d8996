package com.sylatia.haoxilib.ui.highlight.shape;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.sylatia.haoxilib.ui.highlight.interfaces.HighLightInterface;

/**
 * An oval over the view, moved by dx and dy and widened by padX and padY on each side.
 */
public class OvelLightShape implements HighLightInterface.LightShape {

    private final float dx;
    private final float dy;
    private final float padX;
    private final float padY;

    public OvelLightShape() {
        this(0, 0, 0, 0);
    }

    public OvelLightShape(float dx, float dy, float padX, float padY) {
        this.dx = dx;
        this.dy = dy;
        this.padX = padX;
        this.padY = padY;
    }

    @Override
    public void shape(Canvas canvas, RectF target, Paint clearPaint) {
        RectF oval = new RectF(target);
        oval.offset(dx, dy);
        oval.inset(-padX, -padY);
        canvas.drawOval(oval, clearPaint);
    }
}
