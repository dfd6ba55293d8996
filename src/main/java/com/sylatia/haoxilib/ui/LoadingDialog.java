/*
 * Dialog fragment showing a spinner over a translucent black rounded box with a title line. The
 * title is kept in the arguments bundle, so a view rebuilt after recreation shows the latest text.
 * updateTitle changes both the bundle and the live TextView if one exists.
 */
package com.sylatia.haoxilib.ui;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.sylatia.haoxilib.utils.DisplayUtil;

/**
 * A spinner with a line of text under it, shown as a dialog fragment.
 */
public class LoadingDialog extends DialogFragment {

    /**
     * The arguments key holding the title.
     */
    private static final String KEY_TITLE = "title";
    private TextView tvTitle;

    public static LoadingDialog newInstance(String title) {
        LoadingDialog dialog = new LoadingDialog();
        Bundle args = new Bundle();
        args.putString(KEY_TITLE, title);
        dialog.setArguments(args);
        return dialog;
    }

    public void updateTitle(String title) {
        // Writing to the bundle as well as the view makes the new title survive view recreation.
        if (getArguments() != null) {
            getArguments().putString(KEY_TITLE, title);
        }
        if (tvTitle != null) {
            tvTitle.setText(title);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The padding is 20dp; the corner radius below is half of it (10dp) and the title's top
        // gap is also half.
        int pad = DisplayUtil.dip2px(inflater.getContext(), 20);
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        root.setPadding(pad, pad, pad, pad);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(0xCC000000);
        bg.setCornerRadius(pad / 2f);
        root.setBackground(bg);
        root.addView(new ProgressBar(inflater.getContext()));
        tvTitle = new TextView(inflater.getContext());
        tvTitle.setTextColor(Color.WHITE);
        tvTitle.setPadding(0, pad / 2, 0, 0);
        String title = getArguments() == null ? null : getArguments().getString(KEY_TITLE);
        // A missing title shows the default loading text.
        tvTitle.setText(title == null ? "加载中..." : title);
        root.addView(tvTitle);
        return root;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null && getDialog().getWindow() != null) {
            // The transparent window background lets only the rounded dark box show, not the
            // dialog's default frame.
            getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
    }

    @Override
    public void onDestroyView() {
        // The reference is cleared so updateTitle after the view is gone only changes the
        // arguments and does not touch a detached view.
        tvTitle = null;
        super.onDestroyView();
    }
}
