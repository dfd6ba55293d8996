/*
 * A clickable text span that draws its text in a fixed colour without an underline; subclasses
 * supply the click handling.
 */
package com.sylatia.revenue.utils;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;

/**
 * 可点击的蓝色文字
 */
public abstract class CustomClickableSpan extends ClickableSpan {
    private final String text;

    public CustomClickableSpan(String text) {
        this.text = text;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(Color.parseColor("#448EF3"));
        ds.setUnderlineText(false);
    }

    @Override
    public String toString() {
        // toString gives back the constructor text instead of the default object description.
        return text;
    }
}
