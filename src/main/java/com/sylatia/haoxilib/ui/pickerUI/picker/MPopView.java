/*
 * Subclass of com.sylatia.haoxilib.ui.MPopView that adds nothing and passes all four constructor
 * arguments straight to it.
 */
package com.sylatia.haoxilib.ui.pickerUI.picker;

import android.view.View;

/**
 * The picker's name for com.sylatia.haoxilib.ui.MPopView.
 */
public class MPopView extends com.sylatia.haoxilib.ui.MPopView {

    public MPopView(View contentView, int width, int height, boolean focusable) {
        super(contentView, width, height, focusable);
    }
}
