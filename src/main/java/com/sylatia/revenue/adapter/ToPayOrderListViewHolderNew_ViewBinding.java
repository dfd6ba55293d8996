/*
 * Fills each @BindView field of a ToPayOrderListViewHolderNew from the given item view and clears
 * them again on unbind. The constructor resolves each id with ButterKnife's
 * Utils.findRequiredViewAsType, which fails when a view is missing or of the wrong type. The
 * description string passed with each lookup names the field in that failure. unbind nulls every
 * field it assigned and may be called only once.
 */
package com.sylatia.revenue.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sylatia.revenue.R;

public class ToPayOrderListViewHolderNew_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; a null here marks the bindings as already cleared.
     */
    private ToPayOrderListViewHolderNew target;

    public ToPayOrderListViewHolderNew_ViewBinding(ToPayOrderListViewHolderNew target, View source) {
        this.target = target;

        // The order of these assignments does not matter, since each lookup is independent of the
        // others; the third argument only labels the field in a lookup failure.
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.tv_customername = Utils.findRequiredViewAsType(source, R.id.tv_customername, "field 'tv_customername'", TextView.class);
        target.tv_category_name = Utils.findRequiredViewAsType(source, R.id.tv_category_name, "field 'tv_category_name'", TextView.class);
        target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
        target.tv_has_get = Utils.findRequiredViewAsType(source, R.id.tv_has_get, "field 'tv_has_get'", TextView.class);
        target.tv_to_get = Utils.findRequiredViewAsType(source, R.id.tv_to_get, "field 'tv_to_get'", TextView.class);
        target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
        target.tv_serial_num = Utils.findRequiredViewAsType(source, R.id.tv_serial_num, "field 'tv_serial_num'", TextView.class);
        target.btn_record = Utils.findRequiredViewAsType(source, R.id.btn_record, "field 'btn_record'", Button.class);
        target.ivbtn_modify = Utils.findRequiredViewAsType(source, R.id.ivbtn_modify, "field 'ivbtn_modify'", Button.class);
        target.btn_plan = Utils.findRequiredViewAsType(source, R.id.btn_plan, "field 'btn_plan'", Button.class);
        target.btn_add_toreceived = Utils.findRequiredViewAsType(source, R.id.btn_add_toreceived, "field 'btn_add_toreceived'", Button.class);
        target.tv_remark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tv_remark'", TextView.class);
        target.iv_over = Utils.findRequiredViewAsType(source, R.id.iv_over, "field 'iv_over'", ImageView.class);
        target.tv_finish_time = Utils.findRequiredViewAsType(source, R.id.tv_finish_time, "field 'tv_finish_time'", TextView.class);
        target.tv_creator = Utils.findRequiredViewAsType(source, R.id.tv_creator, "field 'tv_creator'", TextView.class);
    }

    @Override
    public void unbind() {
        // The field is copied to a local and cleared before the views are nulled, so a second
        // unbind call hits the null check and throws instead of repeating the work.
        ToPayOrderListViewHolderNew target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_title = null;
        target.tv_customername = null;
        target.tv_category_name = null;
        target.tv_date = null;
        target.tv_has_get = null;
        target.tv_to_get = null;
        target.tv_money = null;
        target.tv_serial_num = null;
        target.btn_record = null;
        target.ivbtn_modify = null;
        target.btn_plan = null;
        target.btn_add_toreceived = null;
        target.tv_remark = null;
        target.iv_over = null;
        target.tv_finish_time = null;
        target.tv_creator = null;
    }
}
