/*
 * Fills ToPayOrderListActivity's search box and clear button fields from its layout, and nulls
 * them on unbind. Both lookups throw if an id is missing or the view has another type. A second
 * unbind throws because target is already cleared.
 */
package com.sylatia.revenue.ui.newpay;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sylatia.revenue.R;

public class ToPayOrderListActivity_ViewBinding implements Unbinder {
    private ToPayOrderListActivity target;

    public ToPayOrderListActivity_ViewBinding(ToPayOrderListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ToPayOrderListActivity_ViewBinding(ToPayOrderListActivity target, View source) {
        this.target = target;

        target.et_input = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'et_input'", EditText.class);
        target.btn_cancle = Utils.findRequiredViewAsType(source, R.id.btn_cancle, "field 'btn_cancle'", Button.class);
    }

    @Override
    public void unbind() {
        ToPayOrderListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.et_input = null;
        target.btn_cancle = null;
    }
}
