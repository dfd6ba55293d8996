/*
 * Wraps a title-less Dialog that shows a view supplied by the caller; initViews sets both the
 * content view and the window width.
 */
package com.sylatia.revenue.widget;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.sylatia.haoxilib.ui.pickerview.listener.OnDismissListener;

/**
 * Shows a given view as a centred alert over the activity.
 */
public class MAlertView {
    private final Dialog dialog;

    public MAlertView(Activity activity) {
        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    public void initViews(View view) {
        dialog.setContentView(view);
        // The width is 85% of the screen, so a 1080 px screen gives 918 px, and the height follows
        // the content.
        dialog.getWindow().setLayout((int) (view.getResources().getDisplayMetrics().widthPixels * 0.85f), WindowManager.LayoutParams.WRAP_CONTENT);
    }

    public void setOutSideCancelable(boolean cancelable) {
        // One flag covers both the back key and touches outside.
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(cancelable);
    }

    public void setOnDismissListener(OnDismissListener listener) {
        // Adapts the dialog callback to the picker library's listener, passing this MAlertView.
        dialog.setOnDismissListener(d -> listener.onDismiss(this));
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
