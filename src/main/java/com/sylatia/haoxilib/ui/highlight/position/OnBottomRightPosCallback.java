package com.sylatia.haoxilib.ui.highlight.position;

import android.graphics.RectF;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.sylatia.haoxilib.ui.highlight.interfaces.HighLightInterface;

/**
 * The tip hangs below the view, its right edge offsetX inside the view's right edge and its top
 * offsetY below the view.
 */
public class OnBottomRightPosCallback implements HighLightInterface.OnPosCallback {

    private final float offsetX;
    private final float offsetY;

    public OnBottomRightPosCallback(float offsetX, float offsetY) {
        this.offsetX = offsetX;
        this.offsetY = offsetY;
    }

    @Override
    public void getPos(RectF target, FrameLayout.LayoutParams lp, int parentWidth, int parentHeight) {
        lp.gravity = Gravity.TOP | Gravity.RIGHT;
        lp.rightMargin = (int) (parentWidth - target.right + offsetX);
        lp.topMargin = (int) (target.bottom + offsetY);
    }
}
