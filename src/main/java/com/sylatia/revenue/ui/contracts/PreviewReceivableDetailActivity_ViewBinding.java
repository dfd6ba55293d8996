/*
 * Binds the views of PreviewReceivableDetailActivity's layout into that activity's fields, and
 * later clears them. The constructor looks up each view by id under a source view and stores it in
 * the matching target field. unbind then sets all those fields to null and drops the target.
 * Construction must come before unbind, and unbind works only once.
 */
package com.sylatia.revenue.ui.contracts;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sylatia.revenue.R;
import com.sylatia.revenue.widget.keyboard.SecretEditText;

public class PreviewReceivableDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in; it stays set until unbind, and null afterwards marks the
   * bindings as already cleared.
   */
  private PreviewReceivableDetailActivity target;

  public PreviewReceivableDetailActivity_ViewBinding(PreviewReceivableDetailActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set or every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  public PreviewReceivableDetailActivity_ViewBinding(PreviewReceivableDetailActivity target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is not found under source or the view is not of
    // the given class; the quoted description names the field in that error, so one missing view
    // stops the whole binding.
    target.et_fee = Utils.findRequiredViewAsType(source, R.id.et_fee, "field 'et_fee'", SecretEditText.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_remark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tv_remark'", TextView.class);
    target.tv_invoice = Utils.findRequiredViewAsType(source, R.id.tv_invoice, "field 'tv_invoice'", TextView.class);
    target.ll_invoice = Utils.findRequiredViewAsType(source, R.id.ll_invoice, "field 'll_invoice'", LinearLayout.class);
    target.rl_item = Utils.findRequiredViewAsType(source, R.id.rl_item, "field 'rl_item'", RelativeLayout.class);
    target.btn_edit = Utils.findRequiredViewAsType(source, R.id.btn_edit, "field 'btn_edit'", Button.class);
    target.tv_invoice_num = Utils.findRequiredViewAsType(source, R.id.tv_invoice_num, "field 'tv_invoice_num'", TextView.class);
    target.tv_invoice_date = Utils.findRequiredViewAsType(source, R.id.tv_invoice_date, "field 'tv_invoice_date'", TextView.class);
    target.tv_invoice_fee = Utils.findRequiredViewAsType(source, R.id.tv_invoice_fee, "field 'tv_invoice_fee'", TextView.class);
    target.tv_invoice_tax_rate = Utils.findRequiredViewAsType(source, R.id.tv_invoice_tax_rate, "field 'tv_invoice_tax_rate'", TextView.class);
    target.tv_invoice_count = Utils.findRequiredViewAsType(source, R.id.tv_invoice_count, "field 'tv_invoice_count'", TextView.class);
    target.tv_contract_title = Utils.findRequiredViewAsType(source, R.id.tv_contract_title, "field 'tv_contract_title'", TextView.class);
    target.ll_fee = Utils.findRequiredViewAsType(source, R.id.ll_fee, "field 'll_fee'", LinearLayout.class);
    target.ll_receive_time = Utils.findRequiredViewAsType(source, R.id.ll_receive_time, "field 'll_receive_time'", LinearLayout.class);
    target.ll_remark = Utils.findRequiredViewAsType(source, R.id.ll_remark, "field 'll_remark'", LinearLayout.class);
    target.rl_add = Utils.findRequiredViewAsType(source, R.id.rl_add, "field 'rl_add'", RelativeLayout.class);
    target.iv_photo = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'iv_photo'", ImageView.class);
    target.pb_progress = Utils.findRequiredViewAsType(source, R.id.pb_progress, "field 'pb_progress'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    // Copies the target and clears this.target before touching any fields, so a second call hits
    // the null check and throws instead of clearing twice.
    PreviewReceivableDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field lets the activity release its old view hierarchy; a field left set
    // would keep that view reachable from the activity.
    target.et_fee = null;
    target.tv_time = null;
    target.tv_remark = null;
    target.tv_invoice = null;
    target.ll_invoice = null;
    target.rl_item = null;
    target.btn_edit = null;
    target.tv_invoice_num = null;
    target.tv_invoice_date = null;
    target.tv_invoice_fee = null;
    target.tv_invoice_tax_rate = null;
    target.tv_invoice_count = null;
    target.tv_contract_title = null;
    target.ll_fee = null;
    target.ll_receive_time = null;
    target.ll_remark = null;
    target.rl_add = null;
    target.iv_photo = null;
    target.pb_progress = null;
  }
}
