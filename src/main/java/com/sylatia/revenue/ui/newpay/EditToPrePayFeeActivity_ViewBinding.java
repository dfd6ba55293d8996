/*
 * Connects the activity's annotated fields to views found by id in the given root, casting each
 * one to its field's type. It also routes clicks on the invoice link and the business-date label
 * to toAddInvoices and doHappenTimeClick. unbind reverses this: it nulls every bound field and
 * detaches both click listeners, and a second unbind call throws.
 */
package com.sylatia.revenue.ui.newpay;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylatia.revenue.R;
import com.sylatia.revenue.widget.keyboard.SecretEditText;

public class EditToPrePayFeeActivity_ViewBinding implements Unbinder {
  /**
   * Cleared on unbind; null means the bindings are already gone.
   */
  private EditToPrePayFeeActivity target;

  /**
   * The two clickable views are kept so unbind can remove their listeners.
   */
  private View tvInvoiceView;

  private View tvHappenTimeView;

  public EditToPrePayFeeActivity_ViewBinding(EditToPrePayFeeActivity target) {
    // Without a given root, lookups start from the window's decor view, which holds the whole
    // content layout.
    this(target, target.getWindow().getDecorView());
  }

  public EditToPrePayFeeActivity_ViewBinding(final EditToPrePayFeeActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws an exception naming the field when the id is missing or the view
    // has another type, so the layout and the fields must stay in step.
    target.tv_fee = Utils.findRequiredViewAsType(source, R.id.tv_fee, "field 'tv_fee'", TextView.class);
    target.et_fee = Utils.findRequiredViewAsType(source, R.id.et_fee, "field 'et_fee'", SecretEditText.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_remark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tv_remark'", TextView.class);
    target.et_remark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'et_remark'", EditText.class);
    // Views with a click handler are found first and then cast, so the listener goes on the same
    // instance that the field holds.
    view = Utils.findRequiredView(source, R.id.tv_invoice, "field 'tv_invoice' and method 'toAddInvoices'");
    target.tv_invoice = Utils.castView(view, R.id.tv_invoice, "field 'tv_invoice'", TextView.class);
    tvInvoiceView = view;
    // The debouncing listener ignores further taps that arrive before the first one has been
    // handled, so rapid taps open one editor or picker.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toAddInvoices();
      }
    });
    target.ll_invoice = Utils.findRequiredViewAsType(source, R.id.ll_invoice, "field 'll_invoice'", LinearLayout.class);
    target.rl_item = Utils.findRequiredViewAsType(source, R.id.rl_item, "field 'rl_item'", RelativeLayout.class);
    target.btn_edit = Utils.findRequiredViewAsType(source, R.id.btn_edit, "field 'btn_edit'", Button.class);
    target.tv_invoice_num = Utils.findRequiredViewAsType(source, R.id.tv_invoice_num, "field 'tv_invoice_num'", TextView.class);
    target.tv_invoice_date = Utils.findRequiredViewAsType(source, R.id.tv_invoice_date, "field 'tv_invoice_date'", TextView.class);
    target.tv_invoice_fee = Utils.findRequiredViewAsType(source, R.id.tv_invoice_fee, "field 'tv_invoice_fee'", TextView.class);
    target.tv_invoice_tax_rate = Utils.findRequiredViewAsType(source, R.id.tv_invoice_tax_rate, "field 'tv_invoice_tax_rate'", TextView.class);
    target.tv_invoice_count = Utils.findRequiredViewAsType(source, R.id.tv_invoice_count, "field 'tv_invoice_count'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_happen_time, "field 'tv_happen_time' and method 'doHappenTimeClick'");
    target.tv_happen_time = Utils.castView(view, R.id.tv_happen_time, "field 'tv_happen_time'", TextView.class);
    tvHappenTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doHappenTimeClick();
      }
    });
    target.btn_submit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btn_submit'", Button.class);
  }

  @Override
  public void unbind() {
    EditToPrePayFeeActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the activity drop its references to the views.
    target.tv_fee = null;
    target.et_fee = null;
    target.tv_time = null;
    target.tv_remark = null;
    target.et_remark = null;
    target.tv_invoice = null;
    target.ll_invoice = null;
    target.rl_item = null;
    target.btn_edit = null;
    target.tv_invoice_num = null;
    target.tv_invoice_date = null;
    target.tv_invoice_fee = null;
    target.tv_invoice_tax_rate = null;
    target.tv_invoice_count = null;
    target.tv_happen_time = null;
    target.btn_submit = null;

    // The listeners are removed as well, since each one holds the target.
    tvInvoiceView.setOnClickListener(null);
    tvInvoiceView = null;
    tvHappenTimeView.setOnClickListener(null);
    tvHappenTimeView = null;
  }
}
