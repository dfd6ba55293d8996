// Stand-in for the EasyPopup library: a PopupWindow from a layout, shown at a location or beside an anchor, telling a listener when shown.
package com.zyyoona7.lib;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

public class EasyPopup {
    private final Context context;
    private final PopupWindow popupWindow = new PopupWindow();
    private View contentView;
    private OnAttachedWindowListener onAttachedWindowListener;

    public interface OnAttachedWindowListener {
        void onAttachedWindow(int width, int height, EasyPopup popup);
    }

    public EasyPopup(Context context) {
        this.context = context;
    }

    public EasyPopup setContentView(int layoutId) {
        contentView = LayoutInflater.from(context).inflate(layoutId, null);
        return this;
    }

    public EasyPopup setAnimationStyle(int animationStyle) {
        popupWindow.setAnimationStyle(animationStyle);
        return this;
    }

    /** Whether the popup takes focus and closes on a touch outside it. */
    public EasyPopup setFocusAndOutsideEnable(boolean enable) {
        popupWindow.setFocusable(enable);
        popupWindow.setOutsideTouchable(enable);
        return this;
    }

    public EasyPopup createPopup() {
        popupWindow.setContentView(contentView);
        popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return this;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        return (T) contentView.findViewById(viewId);
    }

    public PopupWindow getPopupWindow() {
        return popupWindow;
    }

    public void setOnAttachedWindowListener(OnAttachedWindowListener listener) {
        onAttachedWindowListener = listener;
    }

    public void setOnDismissListener(PopupWindow.OnDismissListener listener) {
        popupWindow.setOnDismissListener(listener);
    }

    public void showAtLocation(View parent, int gravity, int x, int y) {
        popupWindow.showAtLocation(parent, gravity, x, y);
        attached();
    }

    /**
     * Shows the popup beside the anchor. vertGravity: 1 above it, 2 below it, else level with its top;
     * horizGravity: 1 to its left, 2 to its right, else aligned with its left edge. x and y shift it further.
     */
    public void showAtAnchorView(View anchor, int vertGravity, int horizGravity, int x, int y) {
        contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int w = contentView.getMeasuredWidth(), h = contentView.getMeasuredHeight();
        int dx = horizGravity == 1 ? -w : horizGravity == 2 ? anchor.getWidth() : 0;
        int dy = vertGravity == 1 ? -anchor.getHeight() - h : vertGravity == 2 ? 0 : -anchor.getHeight();
        popupWindow.showAsDropDown(anchor, dx + x, dy + y);
        attached();
    }

    private void attached() {
        if (onAttachedWindowListener != null) {
            contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            onAttachedWindowListener.onAttachedWindow(contentView.getMeasuredWidth(), contentView.getMeasuredHeight(), this);
        }
    }

    public void dismiss() {
        popupWindow.dismiss();
    }
}
