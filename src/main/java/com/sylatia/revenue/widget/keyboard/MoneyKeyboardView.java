/*
 * Keyboard view that draws each money-keyboard key by picking a background drawable from the key's
 * first code, then drawing the inherited label on top.
 */
package com.sylatia.revenue.widget.keyboard;

import android.content.Context;
import android.graphics.Canvas;
import android.inputmethodservice.Keyboard;
import android.util.AttributeSet;

import com.sylatia.revenue.R;

/**
 * 键盘自定义控件
 */

public class MoneyKeyboardView extends SecretKeyboardView {

    public MoneyKeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MoneyKeyboardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void draw(Keyboard.Key key, Canvas canvas) {


        // Any code not matched below keeps this normal background; only codes[0] is consulted, so
        // a key's other codes do not affect the drawing.
        int id = R.drawable.btn_keyboard_num_normal;
        switch (key.codes[0]) {
            case Keyboard.KEYCODE_DELETE:
                id = R.drawable.btn_keyboard_key_num_delete_money;
                break;
            case -7:
                id = R.drawable.btn_keyboard_key_num_change;
                break;
            case -6:
                id = R.drawable.btn_keyboard_key_num_finish_money;
                break;
            case Keyboard.KEYCODE_DONE:
                id = R.drawable.btn_keyboard_num_normal_money_sure;
                break;
        }

        // The background is drawn before the text so the label ends up on top of it.
        drawKeyBackground(id, canvas, key);
        drawText(canvas, key);
    }

}
