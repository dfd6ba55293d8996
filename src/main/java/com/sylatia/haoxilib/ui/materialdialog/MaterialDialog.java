/*
 * Builds a white rounded card dialog in code, with a hidden title, a hidden message, a frame for
 * custom content and two hidden buttons. Setters return this for chaining and reveal each part
 * only when it is given content. show skips a finishing activity and records the dialog in a
 * static field; dismiss clears that field only if this dialog is the one recorded. getCurrent
 * exposes the last shown dialog while it stays on screen. Button listeners must dismiss the dialog
 * themselves.
 */
package com.sylatia.haoxilib.ui.materialdialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sylatia.haoxilib.utils.AppManager;
import com.sylatia.haoxilib.utils.DisplayUtil;

/**
 * A card dialog with a title, a message or a custom view, and up to two buttons. The buttons only
 * call their listeners; closing the dialog is left to them.
 */
public class MaterialDialog {

    /**
     * The dialog last shown; static, so it outlives any one screen until dismiss or clear.
     */
    private static MaterialDialog current;

    private final Context context;
    private final Dialog dialog;
    private final TextView tvTitle;
    private final TextView tvMessage;
    private final FrameLayout contentFrame;
    private final Button btnNegative;
    private final Button btnPositive;

    public MaterialDialog(Context context) {
        Activity top = AppManager.getInstance().peekActivity();
        // A non-activity context is swapped for the top activity when one exists, because a Dialog
        // needs an activity window to show.
        this.context = !(context instanceof Activity) && top != null ? top : context;
        // The 20dp padding also sets the bottom padding (half), the corner radius (a quarter, 5dp)
        // and the side margins of the window.
        int pad = DisplayUtil.dip2px(this.context, 20);
        dialog = new Dialog(this.context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        LinearLayout root = new LinearLayout(this.context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad / 2);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(pad / 4f);
        root.setBackground(bg);

        tvTitle = new TextView(this.context);
        tvTitle.setTextSize(18);
        tvTitle.setTextColor(0xFF333333);
        tvTitle.setPadding(0, 0, 0, pad / 2);
        // Hidden until setTitle gives non-empty text.
        tvTitle.setVisibility(View.GONE);
        root.addView(tvTitle);

        tvMessage = new TextView(this.context);
        tvMessage.setTextSize(15);
        tvMessage.setTextColor(0xFF666666);
        tvMessage.setVisibility(View.GONE);
        root.addView(tvMessage);

        contentFrame = new FrameLayout(this.context);
        root.addView(contentFrame);

        LinearLayout buttons = new LinearLayout(this.context);
        buttons.setGravity(Gravity.END);
        buttons.setPadding(0, pad / 2, 0, 0);
        // The negative button is added first, so it sits left of the positive one at the end of
        // the row.
        btnNegative = addButton(buttons, 0xFF999999);
        btnPositive = addButton(buttons, 0xFF3F8EF7);
        root.addView(buttons);

        dialog.setContentView(root);
        Window window = dialog.getWindow();
        if (window != null) {
            // The transparent window background lets the rounded card's corners show.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Screen width minus 20dp on each side, e.g. 1080 px at density 3 gives 1080 - 120 =
            // 960 px.
            int width = this.context.getResources().getDisplayMetrics().widthPixels - 2 * pad;
            window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    private Button addButton(LinearLayout parent, int color) {
        Button button = new Button(context);
        button.setBackgroundColor(Color.TRANSPARENT);
        button.setTextColor(color);
        // Each button stays gone until setButton gives it text and a listener.
        button.setVisibility(View.GONE);
        parent.addView(button);
        return button;
    }

    public Context getContext() {
        return context;
    }

    public MaterialDialog setTitle(CharSequence title) {
        tvTitle.setText(title);
        // Null or empty text hides the title again, so setTitle can also remove it.
        tvTitle.setVisibility(title == null || title.length() == 0 ? View.GONE : View.VISIBLE);
        return this;
    }

    public MaterialDialog setTitleColor(int color) {
        tvTitle.setTextColor(color);
        return this;
    }

    public MaterialDialog setMessage(CharSequence message) {
        tvMessage.setText(message);
        tvMessage.setVisibility(message == null || message.length() == 0 ? View.GONE : View.VISIBLE);
        return this;
    }

    public MaterialDialog setMessageGravity(int gravity) {
        tvMessage.setGravity(gravity);
        return this;
    }

    public MaterialDialog setContentView(View view) {
        // Any earlier content view is replaced, not stacked.
        contentFrame.removeAllViews();
        // addView throws IllegalStateException for a view that already has a parent, so it is
        // detached first.
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        contentFrame.addView(view);
        return this;
    }

    public MaterialDialog setPositiveButton(String text, View.OnClickListener listener) {
        return setButton(btnPositive, text, listener);
    }

    public MaterialDialog setPositiveButton(View.OnClickListener listener) {
        return setPositiveButton("确定", listener);
    }

    public MaterialDialog setNegativeButton(String text, View.OnClickListener listener) {
        return setButton(btnNegative, text, listener);
    }

    public MaterialDialog setNegativeButton(View.OnClickListener listener) {
        return setNegativeButton("取消", listener);
    }

    private MaterialDialog setButton(Button button, String text, View.OnClickListener listener) {
        button.setText(text);
        // The listener only runs; it does not close the dialog.
        button.setOnClickListener(listener);
        button.setVisibility(View.VISIBLE);
        return this;
    }

    public MaterialDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    public MaterialDialog setOnDismissListener(DialogInterface.OnDismissListener listener) {
        dialog.setOnDismissListener(listener);
        return this;
    }

    /**
     * Lifts the dialog by the given pixels, e.g. above the soft keyboard.
     */
    public void setMarginBottom(int px) {
        Window window = dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            // The y offset is set to minus the given pixels.
            lp.y = -px;
            window.setAttributes(lp);
        }
    }

    public void show() {
        // Showing on a finishing activity would fail, so the call does nothing then.
        if (context instanceof Activity && ((Activity) context).isFinishing()) return;
        dialog.show();
        current = this;
    }

    public void dismiss() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
        // Dismissing an older dialog does not forget a newer one still recorded.
        if (current == this) {
            current = null;
        }
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    /**
     * The dialog shown last, while it is still on screen.
     */
    public static MaterialDialog getCurrent() {
        // A dialog closed without dismiss, such as by back or an outside touch, stays recorded but
        // is filtered out here.
        return current != null && current.isShowing() ? current : null;
    }

    public static void clear() {
        // Forgets the recorded dialog without dismissing it.
        current = null;
    }
}
