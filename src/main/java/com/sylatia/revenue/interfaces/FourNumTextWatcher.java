/*
 * Reformats a text field into space-separated groups of four on every change, and shows or hides a
 * hint view by whether the field is empty. afterTextChanged strips the spaces, regroups the rest,
 * writes the result back into the same Editable and moves the cursor to the end. The formatting
 * flag keeps that write from re-entering the watcher.
 */
package com.sylatia.revenue.interfaces;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

/**
 * Groups the input in fours separated by spaces, e.g. 6222020200112233 becomes
 * 6222 0202 0011 2233; the optional hint view shows only while the input is empty.
 */
public class FourNumTextWatcher implements TextWatcher {
    private final TextView editText;
    private TextView hintView;
    /**
     * True only while afterTextChanged is replacing the text, since that replace fires the watcher
     * again.
     */
    private boolean formatting;

    public FourNumTextWatcher(TextView editText) {
        this.editText = editText;
    }

    public FourNumTextWatcher(EditText editText, TextView hintView) {
        this.editText = editText;
        this.hintView = hintView;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (hintView != null) {
            hintView.setVisibility(s.length() == 0 ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (formatting) return;
        // Only spaces are removed; any other character stays and is grouped like a digit.
        String digits = s.toString().replace(" ", "");
        StringBuilder grouped = new StringBuilder();
        for (int i = 0; i < digits.length(); i++) {
            // For 12345 this yields 1234 5, since a space goes before indexes 4, 8, 12 and so on.
            if (i > 0 && i % 4 == 0) grouped.append(' ');
            grouped.append(digits.charAt(i));
        }
        if (grouped.toString().equals(s.toString())) return;
        formatting = true;
        s.replace(0, s.length(), grouped);
        formatting = false;
        if (editText instanceof EditText) {
            ((EditText) editText).setSelection(s.length());
        }
    }
}
