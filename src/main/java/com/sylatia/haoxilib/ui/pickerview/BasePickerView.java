/*
 * Builds a bottom-anchored Dialog in code: a white vertical column holding a header row, a
 * one-pixel divider and a row into which subclasses add NumberPicker wheels through addWheel and
 * load them through fill. The confirm button calls the subclass's returnData before dismiss, so
 * the subclass reads the wheels while the sheet is still open. If returnData throws, the dialog
 * stays up. Cancel only dismisses unless a subclass replaces its listener. Subclasses add their
 * wheels only after this constructor has created wheels.
 */
package com.sylatia.haoxilib.ui.pickerview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.sylatia.haoxilib.utils.DisplayUtil;

/**
 * Bottom sheet with a cancel button, a title and a confirm button above a row of wheels.
 * Confirm hands the selection to returnData and closes the sheet.
 */
public abstract class BasePickerView {

    protected final Context context;
    protected final Dialog dialog;
    protected final TextView tvTitle;
    protected final Button btnCancel;
    protected final Button btnSubmit;
    protected final View divider;
    protected final LinearLayout wheels;

    protected BasePickerView(Context context) {
        this.context = context;
        dialog = new Dialog(context);
        // Must come before setContentView, as the framework rejects window features requested
        // after content has been added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout header = new LinearLayout(context);
        header.setGravity(Gravity.CENTER_VERTICAL);
        btnCancel = new Button(context);
        btnCancel.setText("取消");
        btnCancel.setBackgroundColor(Color.TRANSPARENT);
        btnCancel.setTextColor(0xFF999999);
        btnCancel.setOnClickListener(v -> dismiss());
        tvTitle = new TextView(context);
        tvTitle.setGravity(Gravity.CENTER);
        tvTitle.setTextColor(0xFF333333);
        btnSubmit = new Button(context);
        btnSubmit.setText("确定");
        btnSubmit.setBackgroundColor(Color.TRANSPARENT);
        btnSubmit.setTextColor(0xFF3F8EF7);
        btnSubmit.setOnClickListener(v -> {
            returnData(v);
            dismiss();
        });
        header.addView(btnCancel);
        // Width 0 with weight 1 gives the title all the width left between the two buttons and
        // centres it there.
        header.addView(tvTitle, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        header.addView(btnSubmit);
        root.addView(header);

        divider = new View(context);
        divider.setBackgroundColor(0xFFC9C9C9);
        // The divider height of 1 is in pixels, not dp.
        root.addView(divider, ViewGroup.LayoutParams.MATCH_PARENT, 1);

        wheels = new LinearLayout(context);
        wheels.setGravity(Gravity.CENTER);
        root.addView(wheels);

        dialog.setContentView(root);
        Window window = dialog.getWindow();
        if (window != null) {
            // A transparent window background drops the dialog frame's own background. Bottom
            // gravity with full width then makes the sheet span the bottom edge of the screen.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    protected abstract void returnData(View v);

    protected NumberPicker addWheel(float lineSpacingMultiplier) {
        NumberPicker wheel = new NumberPicker(context);
        // Keeps focus from the NumberPicker's inner text field, so a tap does not open it for
        // typing.
        wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        wheel.setWrapSelectorWheel(false);
        // Height scales with the multiplier relative to 1.6: at 1.6 it is 150dp, at 3.2 it is
        // 300dp, and anything below 1 counts as 1, giving about 94dp. Zero width with weight 1
        // splits the row's width equally among all wheels.
        int height = (int) (DisplayUtil.dip2px(context, 150) * Math.max(lineSpacingMultiplier, 1f) / 1.6f);
        wheels.addView(wheel, new LinearLayout.LayoutParams(0, height, 1));
        return wheel;
    }

    /**
     * Shows the values on the wheel and selects index, kept inside the list.
     */
    protected static void fill(NumberPicker wheel, String[] values, int index) {
        // NumberPicker needs at least one value, so an empty array shows a single blank entry.
        if (values.length == 0) values = new String[]{""};
        // Clearing the old displayed values before changing the range keeps NumberPicker from
        // indexing a shorter old array against a larger new maximum. The new array is set only
        // once min and max match its length.
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(values.length - 1);
        wheel.setDisplayedValues(values);
        // Example: index 7 on 3 values selects 2; index -1 selects 0.
        wheel.setValue(Math.max(0, Math.min(index, values.length - 1)));
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        // A second call, or a call before show, does nothing.
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public void dismissImmediately() {
        dismiss();
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }
}
