/*
 * Tracks, for the whole process, which SecretEditText currently owns the custom keyboard and a
 * weakly held SoftInputDialog to show it in. showSoftInput records the field and returns a dialog:
 * the cached one when it belongs to the caller's window, otherwise a new one. hideSoftInput acts
 * only for the field that last called showSoftInput; it clears that record and dismisses the
 * dialog. The confuse flag is only stored here for other code to read.
 */
package com.sylatia.revenue.widget.keyboard;

import android.content.Context;

import com.sylatia.revenue.R;

import java.lang.ref.WeakReference;

/**
 * 键盘管理类
 */
public class KeyboardManager {
    private static KeyboardManager keyboardManager;
    /**
     * Held weakly so the dialog can be garbage collected once nothing else references it;
     * getDialog then sees null and a new dialog gets built.
     */
    private WeakReference<SoftInputDialog> dialogWeakReference;
    /**
     * The field that last opened the keyboard; hideSoftInput sets it back to null.
     */
    private SecretEditText editText;
    private boolean confuse = false;

    private KeyboardManager() {
    }

    /**
     * 获取单例
     */
    public static KeyboardManager getInstance() {
        if (keyboardManager == null) {
            synchronized (KeyboardManager.class) {
                // The second check inside the lock stops a thread that waited on the lock from
                // creating another instance.
                if (keyboardManager == null) {
                    keyboardManager = new KeyboardManager();
                }
            }
        }
        return keyboardManager;
    }

    public boolean isConfuse() {
        return confuse;
    }

    public void setConfuse(boolean confuse) {
        this.confuse = confuse;
    }

    /**
     * 获取 dialog，所属窗口不同时丢弃旧的 dialog
     */
    private SoftInputDialog getDialog(Context context) {
        if (dialogWeakReference != null) {
            SoftInputDialog dialog = dialogWeakReference.get();
            if (dialog == null) {
                // The dialog was collected; the empty reference stays set and the caller creates a
                // replacement.
                return null;
            }

            // The dialog is reused only when its context returns the same window manager object as
            // the caller's context; for a different window the reference is cleared, so
            // showSoftInput builds a new dialog.
            Object wm1 = dialog.getContext().getSystemService(Context.WINDOW_SERVICE);
            Object wm2 = context.getSystemService(Context.WINDOW_SERVICE);
            if (wm1 != wm2) {
                dialogWeakReference.clear();
                return null;
            }
            return dialog;
        }
        return null;
    }

    /**
     * 验证 EditText 是否可用
     */
    private boolean validEditText(SecretEditText editText) {
        return editText.isAttachedToWindow();
    }


    public SoftInputDialog showSoftInput(SecretEditText editText) {
        // A detached field gets null, and callers must then skip showing.
        if (!validEditText(editText)) {
            return null;
        }
        this.editText = editText;
        Context context = editText.getContext();
        SoftInputDialog dialog = getDialog(context);
        if (dialog == null) {
            // The dialog is only created here; the caller shows it.
            dialog = new SoftInputDialog(context,R.style.keyboardDialog);
            dialogWeakReference = new WeakReference<>(dialog);
        }
        return dialog;
    }

    /**
     * 隐藏软键盘
     */
    public boolean hideSoftInput(SecretEditText editText) {
        // Identity check: a field that has already lost the keyboard to another field cannot close
        // that field's dialog.
        if (this.editText != editText) {
            return false;
        }
        // Cleared before the dialog lookup, so the owner record is released even when no dialog is
        // found.
        clearInputView();
        SoftInputDialog dialog = getDialog(editText.getContext());
        if (dialog == null) {
            return false;
        }
        try {
            if (dialog.isShowing()) {
                dialog.dismiss();
                return true;
            }
        } catch (Exception e) {
            // If isShowing or dismiss throws, the reference is dropped so the next show builds a
            // fresh dialog; the method still returns false.
            dialogWeakReference.clear();
        }
        return false;
    }

    /**
     * 清空输入框对象
     */
    private void clearInputView() {
        this.editText = null;
    }


    public SecretEditText getCurrentInputView() {
        return editText;
    }

    /**
     * 校验键盘是否有效
     */
    private boolean checkKeys(SecretEditText editText) {
        return true;
    }

}
