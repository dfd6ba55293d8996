/*
 * Binds seven views of EditPayHuikuanPlanActivity's layout into its fields: totals text, a content
 * container, an add label, a save button and a skip label. No click listeners are attached, so
 * unbind only has to null those fields. A missing id or wrong view class makes construction throw.
 */
package com.sylatia.revenue.ui.newpay;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sylatia.revenue.R;

public class EditPayHuikuanPlanActivity_ViewBinding implements Unbinder {

    private EditPayHuikuanPlanActivity target;

    /**
     * Relies on the window's decor view, so the content view must be set before this runs.
     */
    public EditPayHuikuanPlanActivity_ViewBinding(EditPayHuikuanPlanActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public EditPayHuikuanPlanActivity_ViewBinding(EditPayHuikuanPlanActivity target, View source) {
        this.target = target;

        target.tv_contract_totalfee = Utils.findRequiredViewAsType(source, R.id.tv_contract_totalfee, "field 'tv_contract_totalfee'", TextView.class);
        target.tv_to_receive_fee = Utils.findRequiredViewAsType(source, R.id.tv_to_receive_fee, "field 'tv_to_receive_fee'", TextView.class);
        target.ll_content = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'll_content'", LinearLayout.class);
        target.tv_huikuan_total = Utils.findRequiredViewAsType(source, R.id.tv_huikuan_total, "field 'tv_huikuan_total'", TextView.class);
        target.tv_add_huikuan = Utils.findRequiredViewAsType(source, R.id.tv_add_huikuan, "field 'tv_add_huikuan'", TextView.class);
        target.btn_save = Utils.findRequiredViewAsType(source, R.id.btn_save, "field 'btn_save'", Button.class);
        target.tv_skip = Utils.findRequiredViewAsType(source, R.id.tv_skip, "field 'tv_skip'", TextView.class);
    }

    @Override
    public void unbind() {
        EditPayHuikuanPlanActivity target = this.target;
        // Clearing the target before nulling fields makes a second unbind throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_contract_totalfee = null;
        target.tv_to_receive_fee = null;
        target.ll_content = null;
        target.tv_huikuan_total = null;
        target.tv_add_huikuan = null;
        target.btn_save = null;
        target.tv_skip = null;
    }
}
