/*
 * Edit field that stops the system input method and uses KeyboardManager's SoftInputDialog
 * instead, showing it with this field's type and reporting show, hide and finish to an optional
 * listener. Gaining focus, a click while focused and attaching while focused all hide the system
 * keyboard and open the dialog. Losing focus, detaching and Back close it through the manager, and
 * the dialog's dismiss callback reports onHide. The manager's owner check means only the field
 * that opened the dialog can close it.
 */
package com.sylatia.revenue.widget.keyboard;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.widget.AppCompatEditText;

import com.sylatia.revenue.R;

public class SecretEditText extends AppCompatEditText {
    /**
     * Passed to SoftInputDialog.showDialog; comes from the first styleable attribute (default 1)
     * or from setType.
     */
    private int type;
    OnSoftKeyboardListener onSoftKeyboardListener;

    public void setOnSoftKeyboardListener(OnSoftKeyboardListener softboardListener) {
        onSoftKeyboardListener = softboardListener;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    /**
     * This constructor skips init, so type stays 0 and the system keyboard is not suppressed on
     * focus.
     */
    public SecretEditText(Context context) {
        super(context);
    }


    public SecretEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public SecretEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SecretEditText);
        // Index 0 of the SecretEditText styleable; 1 when the attribute is absent.
        type = typedArray.getInt(0, 1);
        //禁止弹出软键盘,光标显示
        setClickable(true);
        // Focus no longer opens the system input method, but the cursor still shows.
        setShowSoftInputOnFocus(false);
        // Recycled once the attribute is read, as TypedArray requires.
        typedArray.recycle();
    }

    private void showSoftKeyboard() {
        // Null when the field is detached from a window; no listeners are set and nothing is
        // shown.
        SoftInputDialog softInputDialog = KeyboardManager.getInstance().showSoftInput(this);
        if (softInputDialog == null) {
            return;
        }
        // Whatever closes the dialog, this reports onHide to the listener.
        softInputDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                hideSoftKeyboard();
            }
        });
        // The dialog's click callback becomes the listener's onFinish.
        softInputDialog.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onSoftKeyboardListener != null) {
                    onSoftKeyboardListener.onFinish();
                }
            }
        });
        softInputDialog.showDialog(getType());
        View contentView = softInputDialog.getContentView();
        if (onSoftKeyboardListener != null) {
            // Both measure specs are 0, meaning UNSPECIFIED, so the reported height is the
            // content's natural height rather than one limited by a parent.
            contentView.measure(0, 0);
            int measuredHeight = contentView.getMeasuredHeight();
            onSoftKeyboardListener.onShow(measuredHeight);
        }
    }

    private void hideSoftKeyboard() {
        if (onSoftKeyboardListener != null) {
            onSoftKeyboardListener.onHide();
        }
    }

    @Override
    public boolean performClick() {
        // Only while focused; a tap that first gives focus is handled by onFocusChanged.
        if (isFocused()) {
            hideSystemSoftKeyboard();
            showSoftKeyboard();
        }
        return super.performClick();
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        if (focused) {
            hideSystemSoftKeyboard();
            showSoftKeyboard();
        } else {
            // Returns without effect when another field has since taken the keyboard.
            KeyboardManager.getInstance().hideSoftInput(this);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (isFocused()) {
            hideSystemSoftKeyboard();
            showSoftKeyboard();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (isFocused()) {
            KeyboardManager.getInstance().hideSoftInput(this);
            // onHide is reported directly as well, so the listener hears it even when the manager
            // finds no dialog to dismiss.
            hideSoftKeyboard();
        }
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        if (hasWindowFocus && hasFocus()) {
            // Posted so the hide runs after the current window-focus handling has finished.
            post(new Runnable() {
                @Override
                public void run() {
                    hideSystemSoftKeyboard();
                }
            });
        }
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        // Back is consumed only when a showing dialog for this field was dismissed; otherwise
        // normal handling continues.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (KeyboardManager.getInstance().hideSoftInput(this)) {
                return true;
            }
        }
        return super.onKeyPreIme(keyCode, event);
    }

    /**
     * 隐藏系统键盘
     */
    public void hideSystemSoftKeyboard() {
        InputMethodManager inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(getWindowToken(), 0);
    }

    /**
     * onShow receives the dialog content's measured height in pixels.
     */
    public interface OnSoftKeyboardListener {
        public void onShow(int height);

        public void onHide();

        public void onFinish();

    }
}
