package com.sylatia.haoxilib.ui.highlight.position;

import android.graphics.RectF;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.sylatia.haoxilib.ui.highlight.interfaces.HighLightInterface;

/**
 * The tip stands above the view, its left edge offsetX inside the view's left edge and its bottom
 * offsetY above the view.
 */
public class OnTopLeftPosCallback implements HighLightInterface.OnPosCallback {

    private final float offsetX;
    private final float offsetY;

    public OnTopLeftPosCallback(float offsetX, float offsetY) {
        this.offsetX = offsetX;
        this.offsetY = offsetY;
    }

    @Override
    public void getPos(RectF target, FrameLayout.LayoutParams lp, int parentWidth, int parentHeight) {
        lp.gravity = Gravity.BOTTOM | Gravity.LEFT;
        lp.leftMargin = (int) (target.left + offsetX);
        lp.bottomMargin = (int) (parentHeight - target.top + offsetY);
    }
}
