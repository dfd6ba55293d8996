/*
 * Builds a number pad as a dialog at the bottom of the window that edits the text of the
 * SecretEditText that KeyboardManager reports as current. showDialog rebuilds the rows only when
 * the pad type changes, then shows the pad. Every key goes through press. The 完成 key calls the
 * listener and closes the pad; every other key edits the target's selection. The window takes no
 * focus and does not capture touches outside itself, so the edit field keeps focus.
 */
package com.sylatia.revenue.widget.keyboard;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;

/**
 * The number pad at the bottom of the screen that types into KeyboardManager's current
 * SecretEditText. Type 1 (money) also has a decimal point; "完成" calls the click listener and
 * closes the pad.
 */
public class SoftInputDialog extends Dialog {
    private static final String DELETE = "⌫";
    private final LinearLayout contentView;
    private View.OnClickListener onClickListener;
    /**
     * -1 matches no pad type, so the first showDialog always builds the rows.
     */
    private int type = -1;

    public SoftInputDialog(Context context, int themeResId) {
        super(context, themeResId);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        contentView = new LinearLayout(context);
        contentView.setOrientation(LinearLayout.VERTICAL);
        contentView.setBackgroundColor(Color.parseColor("#EEEEEE"));
        setContentView(contentView);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The screen behind the pad is not dimmed.
        window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        // FLAG_NOT_FOCUSABLE stops the pad from taking focus from the edit field.
        // FLAG_NOT_TOUCH_MODAL passes touches outside the pad to the window below.
        window.addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
    }

    public View getContentView() {
        return contentView;
    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public void showDialog(int type) {
        if (this.type != type) {
            this.type = type;
            contentView.removeAllViews();
            addRow("", "", "完成");
            addRow("1", "2", "3");
            addRow("4", "5", "6");
            addRow("7", "8", "9");
            // Only type 1 gets a decimal point. Other types get a disabled blank key in that cell.
            addRow(type == 1 ? "." : "", "0", DELETE);
        }
        show();
    }

    private void addRow(String... keys) {
        LinearLayout row = new LinearLayout(getContext());
        for (String key : keys) {
            Button button = new Button(getContext());
            button.setText(key);
            // An empty label becomes a disabled placeholder that keeps the three-column grid
            // aligned.
            button.setEnabled(!key.isEmpty());
            button.setOnClickListener(v -> press(key, v));
            // Zero width with weight 1 splits each row equally among its buttons.
            row.addView(button, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        contentView.addView(row);
    }

    private void press(String key, View v) {
        if (key.equals("完成")) {
            if (onClickListener != null) onClickListener.onClick(v);
            dismiss();
            return;
        }
        SecretEditText editText = KeyboardManager.getInstance().getCurrentInputView();
        // With no current field, the key press is ignored.
        if (editText == null) return;
        Editable text = editText.getText();
        // A negative selection (no cursor) is treated as position 0.
        int start = Math.max(editText.getSelectionStart(), 0);
        int end = Math.max(editText.getSelectionEnd(), 0);
        if (key.equals(DELETE)) {
            // Delete removes the selection if there is one, otherwise the character before the
            // cursor. At position 0 it does nothing.
            if (start != end) {
                text.delete(Math.min(start, end), Math.max(start, end));
            } else if (start > 0) {
                text.delete(start - 1, start);
            }
        } else {
            // Min and max put the ends in order, because the selection start can come after the
            // end when text is selected backwards. For example, a selection from 5 back to 2 with
            // key 7 replaces characters 2 to 5 with "7".
            text.replace(Math.min(start, end), Math.max(start, end), key);
        }
    }
}
