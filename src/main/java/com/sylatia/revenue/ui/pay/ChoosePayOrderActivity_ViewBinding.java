/*
 * Finds et_input and btn_add in the given root view, which by default is the activity window's
 * decor view, and stores them in the activity's fields. findRequiredViewAsType fails when either
 * view is missing or has another type. unbind clears both fields and may be called only once.
 */
package com.sylatia.revenue.ui.pay;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sylatia.revenue.R;

public class ChoosePayOrderActivity_ViewBinding implements Unbinder {
    private ChoosePayOrderActivity target;

    public ChoosePayOrderActivity_ViewBinding(ChoosePayOrderActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ChoosePayOrderActivity_ViewBinding(ChoosePayOrderActivity target, View source) {
        this.target = target;

        target.et_input = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'et_input'", EditText.class);
        target.btn_add = Utils.findRequiredViewAsType(source, R.id.btn_add, "field 'btn_add'", Button.class);
    }

    @Override
    public void unbind() {
        // Local copy because this.target is cleared before the fields are nulled.
        ChoosePayOrderActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        target.et_input = null;
        target.btn_add = null;
    }
}
