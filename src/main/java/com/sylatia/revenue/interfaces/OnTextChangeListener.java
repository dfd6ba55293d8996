/*
 * Pairs EditTexts with placeholder TextViews by index. Each placeholder shows while its field is
 * empty and hides otherwise; this is set once at call time and again on every text change. The
 * three-argument form also passes every change to an optional callback.
 */
package com.sylatia.revenue.interfaces;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

/**
 * Pairs each EditText with the TextView at the same index, which shows only while the EditText is
 * empty.
 */
public class OnTextChangeListener {

    public static void addTextChangedListener(EditText[] editTexts, TextView[] textViews) {
        addTextChangedListener(editTexts, textViews, null);
    }

    public static void addTextChangedListener(EditText[] editTexts, TextView[] textViews, OnTextChangeCallBack callBack) {
        // textViews must have at least as many entries as editTexts, or indexing throws; extra
        // TextViews are ignored.
        for (int i = 0; i < editTexts.length; i++) {
            TextView textView = textViews[i];
            textView.setVisibility(editTexts[i].length() == 0 ? View.VISIBLE : View.GONE);
            editTexts[i].addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    textView.setVisibility(s.length() == 0 ? View.VISIBLE : View.GONE);
                    // Runs after the visibility update, for any field in the set, with that
                    // field's new text.
                    if (callBack != null) callBack.onTextChange(s);
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });
        }
    }

    public interface OnTextChangeCallBack {
        void onTextChange(CharSequence sequence);
    }
}
