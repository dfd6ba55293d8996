/*
 * Connects a RecordExpendActivity to the views in its layout. The constructor looks up each
 * required view under the given root and stores it in the matching activity field. For clickable
 * views it also installs a debouncing listener that calls the activity's handler method. Eight of
 * those clickable views are kept in this object's own fields, because unbind needs every one of
 * them to detach its listener, and three of them have no activity field at all. unbind may run
 * only once; afterwards the activity fields and these references are all null.
 */
package com.sylatia.revenue.ui.newpay;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylatia.revenue.R;
import com.sylatia.revenue.widget.keyboard.SecretEditText;

public class RecordExpendActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields are filled in; unbind sets it to null, which is how a second
     * unbind call is detected.
     */
    private RecordExpendActivity target;

    /**
     * Each view that got a click listener is held here only so unbind can remove that listener
     * again.
     */
    private View view7f0800ad;
    private View view7f0800cf;
    private View view7f08024f;
    private View view7f08029c;
    private View view7f0802e4;
    private View view7f0803dc;
    private View view7f0802e3;
    private View view7f0802c1;

    /**
     * Uses the window's decor view as the search root, so the layout must already be in the
     * window, or the required lookups below throw.
     */
    public RecordExpendActivity_ViewBinding(RecordExpendActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Every lookup is required: if an id is absent from source or the view is not of the requested
     * class, the helper throws, and the descriptive string names the field or method in the
     * message. A layout that drops one of these ids therefore fails at bind time instead of
     * leaving a null field.
     */
    public RecordExpendActivity_ViewBinding(final RecordExpendActivity target, View source) {
        this.target = target;

        // Reused for each view that needs both a field and a listener: it is fetched once as a
        // plain View, cast to the field's type, and then given the listener.
        View view;
        target.tv_fee = Utils.findRequiredViewAsType(source, R.id.tv_fee, "field 'tv_fee'", TextView.class);
        target.et_fee = Utils.findRequiredViewAsType(source, R.id.et_fee, "field 'et_fee'", SecretEditText.class);
        view = Utils.findRequiredView(source, R.id.btn_choose_order, "field 'btn_choose_order' and method 'doSelectPayOrder'");
        target.btn_choose_order = Utils.castView(view, R.id.btn_choose_order, "field 'btn_choose_order'", ImageButton.class);
        view7f0800ad = view;
        // The debouncing listener collapses taps that arrive in quick succession into a single
        // doClick call, so a fast double tap runs the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.doSelectPayOrder();
            }
        });
        target.tv_total = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tv_total'", TextView.class);
        target.tv_topay = Utils.findRequiredViewAsType(source, R.id.tv_topay, "field 'tv_topay'", TextView.class);
        target.rl_info = Utils.findRequiredViewAsType(source, R.id.rl_info, "field 'rl_info'", RelativeLayout.class);
        target.tv_customername = Utils.findRequiredViewAsType(source, R.id.tv_customername, "field 'tv_customername'", TextView.class);
        target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
        target.tv_dealtime = Utils.findRequiredViewAsType(source, R.id.tv_dealtime, "field 'tv_dealtime'", TextView.class);
        target.tv_pay_method = Utils.findRequiredViewAsType(source, R.id.tv_pay_method, "field 'tv_pay_method'", TextView.class);
        target.tv_remark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tv_remark'", TextView.class);
        target.et_remark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'et_remark'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btn_submit' and method 'submitClick'");
        target.btn_submit = Utils.castView(view, R.id.btn_submit, "field 'btn_submit'", Button.class);
        view7f0800cf = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.submitClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.ivbtn_remove_empty, "field 'btnRemove' and method 'onViewClicked'");
        target.btnRemove = Utils.castView(view, R.id.ivbtn_remove_empty, "field 'btnRemove'", ImageButton.class);
        view7f08024f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.btnRight = Utils.findRequiredViewAsType(source, R.id.btn_right, "field 'btnRight'", Button.class);
        view = Utils.findRequiredView(source, R.id.ll_customername, "field 'llCustomerName' and method 'doSelectCustomer'");
        target.llCustomerName = Utils.castView(view, R.id.ll_customername, "field 'llCustomerName'", LinearLayout.class);
        view7f08029c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.doSelectCustomer();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_type, "field 'llType' and method 'doSelectPayType'");
        target.llType = Utils.castView(view, R.id.ll_type, "field 'llType'", LinearLayout.class);
        view7f0802e4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.doSelectPayType();
            }
        });
        target.iv_photo = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'iv_photo'", ImageView.class);
        target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.mProgressBar, "field 'mProgressBar'", ProgressBar.class);
        // rl_add, ll_topay_date and ll_pay_method are bound only for their click handlers, so the
        // reference kept here is the only one unbind can use to detach them.
        view = Utils.findRequiredView(source, R.id.rl_add, "method 'doAddPhoto'");
        view7f0803dc = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.doAddPhoto();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_topay_date, "method 'doTimeSelect'");
        view7f0802e3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.doTimeSelect();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_pay_method, "method 'doMethodSelect'");
        view7f0802c1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.doMethodSelect();
            }
        });
    }

    @Override
    public void unbind() {
        RecordExpendActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The binding is marked cleared before anything else, so a repeated call throws above
        // instead of calling setOnClickListener on listener fields that are already null.
        this.target = null;

        target.tv_fee = null;
        target.et_fee = null;
        target.btn_choose_order = null;
        target.tv_total = null;
        target.tv_topay = null;
        target.rl_info = null;
        target.tv_customername = null;
        target.tv_type = null;
        target.tv_dealtime = null;
        target.tv_pay_method = null;
        target.tv_remark = null;
        target.et_remark = null;
        target.btn_submit = null;
        target.btnRemove = null;
        target.btnRight = null;
        target.llCustomerName = null;
        target.llType = null;
        target.iv_photo = null;
        target.mProgressBar = null;

        // Removing each listener drops the anonymous listener objects, which capture target, so
        // the views no longer reach the activity through them.
        view7f0800ad.setOnClickListener(null);
        view7f0800ad = null;
        view7f0800cf.setOnClickListener(null);
        view7f0800cf = null;
        view7f08024f.setOnClickListener(null);
        view7f08024f = null;
        view7f08029c.setOnClickListener(null);
        view7f08029c = null;
        view7f0802e4.setOnClickListener(null);
        view7f0802e4 = null;
        view7f0803dc.setOnClickListener(null);
        view7f0803dc = null;
        view7f0802e3.setOnClickListener(null);
        view7f0802e3 = null;
        view7f0802c1.setOnClickListener(null);
        view7f0802c1 = null;
    }
}
