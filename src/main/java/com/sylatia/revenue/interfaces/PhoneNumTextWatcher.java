/*
 * Reformats an edit field's text as a phone number in 3-4-4 digit groups joined by '-', and
 * optionally shows a hint view only while the text is empty. beforeTextChanged records the old
 * length and dash count, onTextChanged decides whether to reformat, and afterTextChanged rebuilds
 * the text and moves the cursor past any dashes it added. Calling setText re-enters this watcher;
 * the length check stops that loop once the text keeps the same length.
 */
package com.sylatia.revenue.interfaces;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.sylatia.haoxilib.utils.StringUtils;

/**
 * Formats the input as a phone number in 3-4-4 groups separated by '-'.
 */
public class PhoneNumTextWatcher implements TextWatcher {
    private TextView textView;
    private int oldLength = 0;
    private boolean isChange = true;
    private int curLength = 0;
    /**
     * Dash count before the edit; compared with emptyNumA to shift the cursor.
     */
    private int emptyNumB = 0;
    private int emptyNumA = 0;
    private TextView editText;

    public PhoneNumTextWatcher(EditText editText, TextView textView) {
        this.editText = editText;
        this.textView = textView;
    }

    /**
     * No hint view here, so the visibility toggle in onTextChanged is skipped.
     */
    public PhoneNumTextWatcher(TextView textView) {
        editText = textView;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        oldLength = s.length();
        emptyNumB = 0;
        for (int i = 0; i < s.toString().length(); i++) {
            if (s.charAt(i) == '-') {
                emptyNumB++;
            }
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (textView != null) {
            if (StringUtils.isEmpty(s)) {
                textView.setVisibility(View.VISIBLE);
            } else {
                textView.setVisibility(View.GONE);
            }
        }
        curLength = s.length();
        // Reformats only when the length changed and exceeds 3, since shorter input needs no dash.
        if (curLength != oldLength && curLength > 3) {
            isChange = true;
        } else {
            isChange = false;
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (isChange) {
            int index = editText.getSelectionEnd();
            // Strips every dash first, so re-formatting already formatted text gives the same
            // result.
            String digits = s.toString().replaceAll("-", "");
            StringBuffer str = new StringBuffer(digits);
            int index1 = 1;
            emptyNumA = 0;
            int space = 3;

            // Dashes go after digit counts 3, 7 and 11: for "12345678901", space goes 3, 7, 11 and
            // index1 offsets for dashes already inserted, giving "123-4567-8901-" before the
            // trailing dash is cut.
            for (int index2 = 0; index2 < digits.length(); index2++) {
                if (index1 == 1) {
                    if ((index2 + 1) % space == 0) {
                        str.insert(index2 + index1, "-");
                        index1++;
                        space += 4;
                        emptyNumA++;
                    }
                } else {
                    if ((index2 + 1) % space == 0) {
                        str.insert(index2 + index1, "-");
                        index1++;
                        space += 4;
                        emptyNumA++;
                    }
                }
            }
            String result = str.toString();
            if (result.endsWith("-")) {
                result = result.substring(0, result.length() - 1);
            }
            editText.setText(result);

            // Typing the fourth digit: "123" had 0 dashes, "123-4" has 1, so the cursor moves from
            // 4 to 5.
            if (emptyNumA > emptyNumB) {
                index += emptyNumA - emptyNumB;
            }
            // A cursor one short of the end, or past it, is moved to the end.
            if (index > result.length() || index + 1 == result.length()) {
                index = result.length();
            } else if (index < 0) {
                index = 0;
            }
            // Selection exists only on EditText, so a plain TextView passed to the one-argument
            // constructor keeps no cursor.
            if (editText instanceof EditText)
                ((EditText) editText).setSelection(index);
            isChange = false;
        }
    }

}
