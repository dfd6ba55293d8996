package com.sylatia.haoxilib.ui.highlight.interfaces;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.widget.FrameLayout;

public interface HighLightInterface {

    interface OnClickCallback {
        void onClick();
    }

    /**
     * Places a tip relative to the highlighted view's rectangle in a parent of the given size.
     */
    interface OnPosCallback {
        void getPos(RectF target, FrameLayout.LayoutParams lp, int parentWidth, int parentHeight);
    }

    /**
     * Cuts the light around the highlighted view's rectangle out of the dimmed layer.
     */
    interface LightShape {
        void shape(Canvas canvas, RectF target, Paint clearPaint);
    }
}
