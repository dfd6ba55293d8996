/*
 * Connects a PactDetailActivity to its layout. The constructor looks up each required view by
 * resource id, stores it in the activity's fields, and links six clickable views to activity
 * methods through debouncing click listeners. unbind undoes this: it clears the activity's fields
 * and detaches those listeners. unbind may run only once, because a second call finds target null
 * and throws. The six saved view fields keep the clickable views so unbind can still reach them
 * after the activity's own fields are cleared.
 */
package com.sylatia.revenue.ui.payable.detail;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylatia.revenue.R;

public class PactDetailActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. It is set by the constructor and cleared first in unbind, so its being
   * null marks that the bindings are already gone.
   */
  private PactDetailActivity target;

  /**
   * Clickable views are held here rather than read back from the activity, so unbind can detach
   * their listeners. Each is set once in the constructor and nulled in unbind.
   */
  private View btnModifyView;
  private View btnRecordView;
  private View btnAddInvoiceView;
  private View tvAddPlanView;
  private View btnDeleteView;
  private View btnStopView;

  @UiThread
  public PactDetailActivity_ViewBinding(PactDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PactDetailActivity_ViewBinding(final PactDetailActivity target, View source) {
    this.target = target;

    // Holds each clickable view while its activity field is set and its listener attached.
    View view;
    target.ivbtnLeft = Utils.findRequiredViewAsType(source, R.id.ivbtn_left, "field 'ivbtnLeft'", Button.class);
    target.btnRight = Utils.findRequiredViewAsType(source, R.id.btn_right, "field 'btnRight'", Button.class);
    target.tvTotalFee = Utils.findRequiredViewAsType(source, R.id.tv_total_fee, "field 'tvTotalFee'", TextView.class);
    target.tvTotalStr = Utils.findRequiredViewAsType(source, R.id.tv_total_str, "field 'tvTotalStr'", TextView.class);
    target.tvHasPay = Utils.findRequiredViewAsType(source, R.id.tv_has_pay, "field 'tvHasPay'", TextView.class);
    target.tvToPay = Utils.findRequiredViewAsType(source, R.id.tv_to_pay, "field 'tvToPay'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvCustomername = Utils.findRequiredViewAsType(source, R.id.tv_customername, "field 'tvCustomername'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvCreator = Utils.findRequiredViewAsType(source, R.id.tv_creator, "field 'tvCreator'", TextView.class);
    target.tvReceivedInvoice = Utils.findRequiredViewAsType(source, R.id.tv_received_invoice, "field 'tvReceivedInvoice'", TextView.class);
    target.tvContractNo = Utils.findRequiredViewAsType(source, R.id.tv_contract_no, "field 'tvContractNo'", TextView.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
    // Clickable views are handled in two steps. The untyped view is found first and then cast for
    // the field, so the same View can be saved for unbind and given a listener.
    view = Utils.findRequiredView(source, R.id.btn_modify, "field 'btnModify' and method 'modify'");
    target.btnModify = Utils.castView(view, R.id.btn_modify, "field 'btnModify'", Button.class);
    btnModifyView = view;
    // DebouncingOnClickListener collapses rapid repeated clicks, so a quick double tap does not
    // run modify twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.modify();
      }
    });
    // The record button calls expend, not a method named after the button, so renaming either side
    // must keep this pairing.
    view = Utils.findRequiredView(source, R.id.btn_record, "field 'btnRecord' and method 'expend'");
    target.btnRecord = Utils.castView(view, R.id.btn_record, "field 'btnRecord'", Button.class);
    btnRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.expend();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_add_invoice, "field 'btnAddInvoice' and method 'addInvoice'");
    target.btnAddInvoice = Utils.castView(view, R.id.btn_add_invoice, "field 'btnAddInvoice'", Button.class);
    btnAddInvoiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addInvoice();
      }
    });
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.rv_expend_plan_list, "field 'mRecycler'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_add_plan, "field 'tvAddPlan' and method 'doAddPlan'");
    target.tvAddPlan = Utils.castView(view, R.id.tv_add_plan, "field 'tvAddPlan'", TextView.class);
    tvAddPlanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doAddPlan();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_delete, "field 'btnDelete' and method 'delete'");
    target.btnDelete = Utils.castView(view, R.id.btn_delete, "field 'btnDelete'", Button.class);
    btnDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.delete();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_stop, "field 'btnStop' and method 'stop'");
    target.btnStop = Utils.castView(view, R.id.btn_stop, "field 'btnStop'", Button.class);
    btnStopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.stop();
      }
    });
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PactDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivbtnLeft = null;
    target.btnRight = null;
    target.tvTotalFee = null;
    target.tvTotalStr = null;
    target.tvHasPay = null;
    target.tvToPay = null;
    target.tvType = null;
    target.tvCustomername = null;
    target.tvDate = null;
    target.tvCreator = null;
    target.tvReceivedInvoice = null;
    target.tvContractNo = null;
    target.tvRemark = null;
    target.btnModify = null;
    target.btnRecord = null;
    target.btnAddInvoice = null;
    target.mRecycler = null;
    target.tvAddPlan = null;
    target.btnDelete = null;
    target.btnStop = null;
    target.tvRight = null;
    target.tvTitle = null;

    // Listeners are removed through the saved views because the activity's matching fields were
    // nulled just above.
    btnModifyView.setOnClickListener(null);
    btnModifyView = null;
    btnRecordView.setOnClickListener(null);
    btnRecordView = null;
    btnAddInvoiceView.setOnClickListener(null);
    btnAddInvoiceView = null;
    tvAddPlanView.setOnClickListener(null);
    tvAddPlanView = null;
    btnDeleteView.setOnClickListener(null);
    btnDeleteView = null;
    btnStopView.setOnClickListener(null);
    btnStopView = null;
  }
}
