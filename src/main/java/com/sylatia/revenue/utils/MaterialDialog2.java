/*
 * Builds a dialog in code: a title, a frame for any content view, and a right-aligned row holding
 * the negative button and then the positive one. Setters return this, so calls can be chained
 * before show(). The title and buttons hide whenever their text is empty. Each button click either
 * runs the given listener or, when there is none, closes the dialog.
 */
package com.sylatia.revenue.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 标题、自定义内容与确定/取消按钮的对话框；按钮文字为空时不显示该按钮
 */
public class MaterialDialog2 {
    private final Dialog dialog;
    private final TextView title;
    private final FrameLayout content;
    private final Button negative;
    private final Button positive;

    public MaterialDialog2(Context context) {
        dialog = new Dialog(context);
        dialog.requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        // 16 dp of padding, which is 32 px at density 2.
        int pad = ScreenUtil.dp2px(context, 16);
        root.setPadding(pad, pad, pad, pad);
        title = new TextView(context);
        title.setTextSize(18);
        title.setTextColor(Color.BLACK);
        root.addView(title);
        content = new FrameLayout(context);
        root.addView(content);
        LinearLayout buttons = new LinearLayout(context);
        buttons.setGravity(android.view.Gravity.END);
        negative = new Button(context);
        positive = new Button(context);
        buttons.addView(negative);
        buttons.addView(positive);
        root.addView(buttons);
        dialog.setContentView(root);
        // Starts with the title and both buttons hidden until text is given.
        setTitle(null).setPositiveButton(null).setNegativeButton(null);
    }

    public MaterialDialog2 setTitle(CharSequence text) {
        title.setText(text);
        // TextUtils.isEmpty treats null and an empty string alike, so setTitle(null) hides the
        // title.
        title.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        return this;
    }

    public MaterialDialog2 setContentView(View view) {
        // Any earlier content view is removed, so through this method the frame holds a single
        // view.
        content.removeAllViews();
        content.addView(view);
        return this;
    }

    public MaterialDialog2 setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    public MaterialDialog2 setPositiveButton(String text) {
        return setPositiveButton(text, null);
    }

    public MaterialDialog2 setPositiveButton(String text, View.OnClickListener listener) {
        setButton(positive, text, listener);
        return this;
    }

    public MaterialDialog2 setNegativeButton(String text) {
        setButton(negative, text, null);
        return this;
    }

    public MaterialDialog2 setOnDismissListener(DialogInterface.OnDismissListener listener) {
        dialog.setOnDismissListener(listener);
        return this;
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    private void setButton(Button button, String text, View.OnClickListener listener) {
        button.setText(text);
        button.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        // A supplied listener replaces the default dismissal, so it has to close the dialog itself
        // when that is wanted; setNegativeButton always passes null and so always dismisses.
        button.setOnClickListener(listener != null ? listener : v -> dismiss());
    }
}
