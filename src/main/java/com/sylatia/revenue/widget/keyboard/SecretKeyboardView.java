/*
 * Draws a keyboard in two passes: KeyboardView's own onDraw first, then draw(key, canvas) for each
 * key, so subclasses paint over the standard keys. Subclasses call drawKeyBackground and drawText
 * from draw. Both shift key coordinates by the view's padding, because key.x and key.y do not
 * include it. drawText relies on the centre alignment that both constructors set on the shared
 * paint.
 */
package com.sylatia.revenue.widget.keyboard;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.util.AttributeSet;

/**
 * A keyboard view whose subclasses paint each key themselves in draw(key, canvas), from a
 * background drawable and the key's label.
 */
public class SecretKeyboardView extends KeyboardView {
    /**
     * One paint is reused for every key. drawText resets its size and colour on each call.
     */
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SecretKeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public SecretKeyboardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing is painted until a keyboard has been attached.
        if (getKeyboard() == null) return;
        for (Keyboard.Key key : getKeyboard().getKeys()) {
            draw(key, canvas);
        }
    }

    /**
     * Empty here, so a plain instance draws like an ordinary KeyboardView.
     */
    protected void draw(Keyboard.Key key, Canvas canvas) {
    }

    protected void drawKeyBackground(int drawableId, Canvas canvas, Keyboard.Key key) {
        Drawable drawable = getContext().getDrawable(drawableId);
        if (drawable == null) return;
        // Matches the drawable to the key's pressed or checked state, so a state-list drawable
        // shows the right image.
        drawable.setState(key.getCurrentDrawableState());
        drawable.setBounds(key.x + getPaddingLeft(), key.y + getPaddingTop(),
                key.x + getPaddingLeft() + key.width, key.y + getPaddingTop() + key.height);
        drawable.draw(canvas);
    }

    protected void drawText(Canvas canvas, Keyboard.Key key) {
        if (key.label == null) return;
        String label = key.label.toString();
        // The text is 40% of the key height; for example, a 100 px key gets 40 px text.
        paint.setTextSize(key.height * 0.4f);
        paint.setColor(0xFF333333);
        Rect bounds = new Rect();
        paint.getTextBounds(label, 0, label.length(), bounds);
        // The y value is the baseline. Placing it at (height + text bounds height) / 2 centres the
        // glyphs vertically. For example, a key 100 high with text bounds 30 high puts the
        // baseline 65 below the key's top.
        canvas.drawText(label, key.x + getPaddingLeft() + key.width / 2f,
                key.y + getPaddingTop() + (key.height + bounds.height()) / 2f, paint);
    }
}
