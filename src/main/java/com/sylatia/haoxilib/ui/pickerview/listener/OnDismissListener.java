/*
 * Single-method callback for a dismiss event, handed an untyped object.
 */
package com.sylatia.haoxilib.ui.pickerview.listener;

public interface OnDismissListener {
    void onDismiss(Object o);
}
