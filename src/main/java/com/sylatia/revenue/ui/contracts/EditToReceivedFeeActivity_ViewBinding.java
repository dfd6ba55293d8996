/*
 * Looks up the views of EditToReceivedFeeActivity's layout, stores them in the activity's fields
 * and routes clicks on six of them to activity methods. The constructor does every lookup and
 * listener hookup in one pass. A later single call to unbind() undoes that work. The six clickable
 * views are also kept in this object's own fields, so their listeners can still be removed after
 * the activity's fields are nulled. Between construction and unbind the activity's bound fields
 * are non-null, because every lookup here is required.
 */
package com.sylatia.revenue.ui.contracts;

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

public class EditToReceivedFeeActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; setting it to null is how a second unbind call is
   * detected.
   */
  private EditToReceivedFeeActivity target;

  /**
   * Kept apart from the activity's typed fields so unbind can detach the click listener no matter
   * what the activity has done with its own field.
   */
  private View tvTimeView;
  private View llInvoiceView;
  private View tvHappenTimeView;
  private View btnSubmitView;
  private View rlAddView;
  private View ibRemoveView;

  /**
   * Searches the window's decor view, so the activity's content view must already be set;
   * otherwise the required lookups throw.
   */
  public EditToReceivedFeeActivity_ViewBinding(EditToReceivedFeeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws if the id is not under source; the quoted description names the
   * field or method so the failure says which binding broke.
   */
  public EditToReceivedFeeActivity_ViewBinding(final EditToReceivedFeeActivity target, View source) {
    this.target = target;

    View view;
    target.tv_fee = Utils.findRequiredViewAsType(source, R.id.tv_fee, "field 'tv_fee'", TextView.class);
    target.et_fee = Utils.findRequiredViewAsType(source, R.id.et_fee, "field 'et_fee'", SecretEditText.class);
    // A view that is both a field and a click target is found once untyped, cast to the field's
    // type and then remembered for unbind.
    view = Utils.findRequiredView(source, R.id.tv_time, "field 'tv_time' and method 'doSelectTime'");
    target.tv_time = Utils.castView(view, R.id.tv_time, "field 'tv_time'", TextView.class);
    tvTimeView = view;
    // The debouncing listener suppresses rapid repeated clicks before doClick forwards to the
    // activity, so a double tap does not open two time pickers.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doSelectTime();
      }
    });
    target.tv_remark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tv_remark'", TextView.class);
    target.et_remark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'et_remark'", EditText.class);
    target.tv_invoice = Utils.findRequiredViewAsType(source, R.id.tv_invoice, "field 'tv_invoice'", TextView.class);
    // Same pattern as tv_time: the invoice row is bound as a LinearLayout and its clicks go to
    // toAddInvoices.
    view = Utils.findRequiredView(source, R.id.ll_invoice, "field 'll_invoice' and method 'toAddInvoices'");
    target.ll_invoice = Utils.castView(view, R.id.ll_invoice, "field 'll_invoice'", LinearLayout.class);
    llInvoiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toAddInvoices();
      }
    });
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
    // A rapid double tap on submit is filtered by the same debouncing listener, so doSubmit is not
    // invoked twice for it.
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btn_submit' and method 'doSubmit'");
    target.btn_submit = Utils.castView(view, R.id.btn_submit, "field 'btn_submit'", Button.class);
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doSubmit();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_add, "field 'rl_add' and method 'doAddPhoto'");
    target.rl_add = Utils.castView(view, R.id.rl_add, "field 'rl_add'", RelativeLayout.class);
    rlAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doAddPhoto();
      }
    });
    target.iv_photo = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'iv_photo'", ImageView.class);
    target.iv_add = Utils.findRequiredViewAsType(source, R.id.iv_add, "field 'iv_add'", ImageView.class);
    target.tv_tips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tv_tips'", TextView.class);
    // The remove button is bound last among the click targets; its listener calls doRemovePicture.
    view = Utils.findRequiredView(source, R.id.ib_remove, "field 'ib_remove' and method 'doRemovePicture'");
    target.ib_remove = Utils.castView(view, R.id.ib_remove, "field 'ib_remove'", ImageButton.class);
    ibRemoveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doRemovePicture();
      }
    });
    target.pb_progress = Utils.findRequiredViewAsType(source, R.id.pb_progress, "field 'pb_progress'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    // The target is read into a local before the field is cleared, so the views can still be
    // nulled through it.
    EditToReceivedFeeActivity target = this.target;
    // unbind may run only once; a second call fails here instead of hitting the nulled view fields
    // below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the view references lets the activity stop holding its views once unbound.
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
    target.rl_add = null;
    target.iv_photo = null;
    target.iv_add = null;
    target.tv_tips = null;
    target.ib_remove = null;
    target.pb_progress = null;

    // Listeners are removed before the references are dropped, so a late click can no longer call
    // into the activity.
    tvTimeView.setOnClickListener(null);
    tvTimeView = null;
    llInvoiceView.setOnClickListener(null);
    llInvoiceView = null;
    tvHappenTimeView.setOnClickListener(null);
    tvHappenTimeView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
    rlAddView.setOnClickListener(null);
    rlAddView = null;
    ibRemoveView.setOnClickListener(null);
    ibRemoveView = null;
  }
}
