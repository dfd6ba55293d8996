/*
 * Binds the summary text views, action buttons and plan list of ToPayDetailActivity. It wires
 * seven debounced clicks to the activity's doModify, doRecordPay, doAddInvoice, doDelete, doStop,
 * doAddPlan and toPactDetail methods. Each clicked view is also kept in a field of this binding.
 * unbind nulls the activity's fields, then detaches and drops those seven listeners, and throws if
 * the binding was already cleared.
 */
package com.sylatia.revenue.ui.newpay;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylatia.revenue.R;

public class ToPayDetailActivity_ViewBinding implements Unbinder {
  private ToPayDetailActivity target;

  /**
   * The View fields here mirror the seven click targets and exist only so unbind can set their
   * listeners back to null.
   */
  private View btnModify;

  private View btnRecord;

  private View btnAddInvoice;

  private View btnDelete;

  private View btnStop;

  private View tvAddPlan;

  private View rlLeft;

  /**
   * Resolves views under the window's decor view, so the activity's layout must already be set.
   */
  public ToPayDetailActivity_ViewBinding(ToPayDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws if its id is absent from source or has the wrong class, so the layout must
   * contain every id used below.
   */
  public ToPayDetailActivity_ViewBinding(final ToPayDetailActivity target, View source) {
    this.target = target;

    View view;
    target.tv_total_fee = Utils.findRequiredViewAsType(source, R.id.tv_total_fee, "field 'tv_total_fee'", TextView.class);
    target.tv_total_str = Utils.findRequiredViewAsType(source, R.id.tv_total_str, "field 'tv_total_str'", TextView.class);
    target.tv_has_pay = Utils.findRequiredViewAsType(source, R.id.tv_has_pay, "field 'tv_has_pay'", TextView.class);
    target.tv_to_pay = Utils.findRequiredViewAsType(source, R.id.tv_to_pay, "field 'tv_to_pay'", TextView.class);
    target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
    target.tv_customername = Utils.findRequiredViewAsType(source, R.id.tv_customername, "field 'tv_customername'", TextView.class);
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
    target.tv_contract_num = Utils.findRequiredViewAsType(source, R.id.tv_contract_num, "field 'tv_contract_num'", TextView.class);
    target.tv_remark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tv_remark'", TextView.class);
    target.tv_creator = Utils.findRequiredViewAsType(source, R.id.tv_creator, "field 'tv_creator'", TextView.class);
    target.tv_received_invoice = Utils.findRequiredViewAsType(source, R.id.tv_received_invoice, "field 'tv_received_invoice'", TextView.class);
    // Lookup and cast are split so the same view instance both fills btn_modify and receives the
    // listener.
    view = Utils.findRequiredView(source, R.id.btn_modify, "field 'btn_modify' and method 'doModify'");
    target.btn_modify = Utils.castView(view, R.id.btn_modify, "field 'btn_modify'", Button.class);
    btnModify = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doModify();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_record, "field 'btn_record' and method 'doRecordPay'");
    target.btn_record = Utils.castView(view, R.id.btn_record, "field 'btn_record'", Button.class);
    btnRecord = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doRecordPay();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_add_invoice, "field 'btn_add_invoice' and method 'doAddInvoice'");
    target.btn_add_invoice = Utils.castView(view, R.id.btn_add_invoice, "field 'btn_add_invoice'", Button.class);
    btnAddInvoice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doAddInvoice();
      }
    });
    // The field name differs from the layout id: mRecycler holds the view found under
    // rv_expend_plan_list.
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.rv_expend_plan_list, "field 'mRecycler'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_delete, "field 'btn_delete' and method 'doDelete'");
    target.btn_delete = Utils.castView(view, R.id.btn_delete, "field 'btn_delete'", Button.class);
    btnDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doDelete();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_stop, "field 'btn_stop' and method 'doStop'");
    target.btn_stop = Utils.castView(view, R.id.btn_stop, "field 'btn_stop'", Button.class);
    btnStop = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doStop();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_plan, "field 'tv_add_plan' and method 'doAddPlan'");
    target.tv_add_plan = Utils.castView(view, R.id.tv_add_plan, "field 'tv_add_plan'", TextView.class);
    tvAddPlan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doAddPlan();
      }
    });
    target.rl_top = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rl_top'", RelativeLayout.class);
    target.tv_right = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tv_right'", TextView.class);
    // rl_left has a click handler but no field on the activity, so only this binding keeps a
    // reference to it.
    view = Utils.findRequiredView(source, R.id.rl_left, "method 'toPactDetail'");
    rlLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toPactDetail();
      }
    });
  }

  /**
   * The activity's fields are nulled first. The listeners are removed afterwards, including
   * rlLeft's, which has no activity field to clear.
   */
  @Override
  public void unbind() {
    ToPayDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_total_fee = null;
    target.tv_total_str = null;
    target.tv_has_pay = null;
    target.tv_to_pay = null;
    target.tv_type = null;
    target.tv_customername = null;
    target.tv_date = null;
    target.tv_contract_num = null;
    target.tv_remark = null;
    target.tv_creator = null;
    target.tv_received_invoice = null;
    target.btn_modify = null;
    target.btn_record = null;
    target.btn_add_invoice = null;
    target.mRecycler = null;
    target.btn_delete = null;
    target.btn_stop = null;
    target.tv_add_plan = null;
    target.rl_top = null;
    target.tv_right = null;

    // Every listener is an anonymous class capturing the activity; detaching them stops views from
    // keeping it reachable or calling it after unbinding.
    btnModify.setOnClickListener(null);
    btnModify = null;
    btnRecord.setOnClickListener(null);
    btnRecord = null;
    btnAddInvoice.setOnClickListener(null);
    btnAddInvoice = null;
    btnDelete.setOnClickListener(null);
    btnDelete = null;
    btnStop.setOnClickListener(null);
    btnStop = null;
    tvAddPlan.setOnClickListener(null);
    tvAddPlan = null;
    rlLeft.setOnClickListener(null);
    rlLeft = null;
  }
}
