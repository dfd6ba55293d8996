/*
 * Binds a ToPayDetailActivity to its layout. bind looks up each required view in the source and
 * casts it into the matching activity field, and for the action views it attaches click listeners
 * that call the activity's handler methods. It returns an InnerUnbinder that keeps the target plus
 * a reference to every view given a listener, so unbind can null each bound field and detach those
 * listeners. bind must run before any bound field is read, and the unbinder may be used only once.
 */
package com.sylatia.revenue.ui.newpay;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.sylatia.revenue.R;

/**
 * Exposes bind for ToPayDetailActivity or a subclass. Each call builds a fresh unbinder, so
 * separate bindings share no state.
 */
public class ToPayDetailActivity$$ViewBinder<T extends com.sylatia.revenue.ui.newpay.ToPayDetailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created first so that each view given a click listener can be recorded in it
    // as soon as the view is found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Every lookup here is required: if a view is missing from the source, binding stops with an
    // error that quotes this description string.
    view = finder.findRequiredView(source, R.id.tv_total_fee, "field 'tv_total_fee'");
    target.tv_total_fee = finder.castView(view, R.id.tv_total_fee, "field 'tv_total_fee'");
    view = finder.findRequiredView(source, R.id.tv_total_str, "field 'tv_total_str'");
    target.tv_total_str = finder.castView(view, R.id.tv_total_str, "field 'tv_total_str'");
    view = finder.findRequiredView(source, R.id.tv_has_pay, "field 'tv_has_pay'");
    target.tv_has_pay = finder.castView(view, R.id.tv_has_pay, "field 'tv_has_pay'");
    view = finder.findRequiredView(source, R.id.tv_to_pay, "field 'tv_to_pay'");
    target.tv_to_pay = finder.castView(view, R.id.tv_to_pay, "field 'tv_to_pay'");
    view = finder.findRequiredView(source, R.id.tv_type, "field 'tv_type'");
    target.tv_type = finder.castView(view, R.id.tv_type, "field 'tv_type'");
    view = finder.findRequiredView(source, R.id.tv_customername, "field 'tv_customername'");
    target.tv_customername = finder.castView(view, R.id.tv_customername, "field 'tv_customername'");
    view = finder.findRequiredView(source, R.id.tv_date, "field 'tv_date'");
    target.tv_date = finder.castView(view, R.id.tv_date, "field 'tv_date'");
    view = finder.findRequiredView(source, R.id.tv_contract_num, "field 'tv_contract_num'");
    target.tv_contract_num = finder.castView(view, R.id.tv_contract_num, "field 'tv_contract_num'");
    view = finder.findRequiredView(source, R.id.tv_remark, "field 'tv_remark'");
    target.tv_remark = finder.castView(view, R.id.tv_remark, "field 'tv_remark'");
    view = finder.findRequiredView(source, R.id.tv_creator, "field 'tv_creator'");
    target.tv_creator = finder.castView(view, R.id.tv_creator, "field 'tv_creator'");
    view = finder.findRequiredView(source, R.id.tv_received_invoice, "field 'tv_received_invoice'");
    target.tv_received_invoice = finder.castView(view, R.id.tv_received_invoice, "field 'tv_received_invoice'");
    // When a view is both a field and a click target, the one found view is cast into the field,
    // saved in the unbinder and then given a listener.
    view = finder.findRequiredView(source, R.id.btn_modify, "field 'btn_modify' and method 'doModify'");
    target.btn_modify = finder.castView(view, R.id.btn_modify, "field 'btn_modify'");
    // The unbinder keeps this view itself, so unbind can detach the listener from exactly this
    // view no matter what the activity field holds.
    unbinder.view2131755369 = view;
    // The debouncing listener suppresses quick repeated taps, so one double tap does not start
    // doModify twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doModify();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_record, "field 'btn_record' and method 'doRecordPay'");
    target.btn_record = finder.castView(view, R.id.btn_record, "field 'btn_record'");
    unbinder.view2131755371 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doRecordPay();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_add_invoice, "field 'btn_add_invoice' and method 'doAddInvoice'");
    target.btn_add_invoice = finder.castView(view, R.id.btn_add_invoice, "field 'btn_add_invoice'");
    unbinder.view2131755373 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doAddInvoice();
      }
    });
    // The recycler is bound only as a field; the activity sets its layout manager and adapter
    // itself.
    view = finder.findRequiredView(source, R.id.rv_expend_plan_list, "field 'mRecycler'");
    target.mRecycler = finder.castView(view, R.id.rv_expend_plan_list, "field 'mRecycler'");
    view = finder.findRequiredView(source, R.id.btn_delete, "field 'btn_delete' and method 'doDelete'");
    target.btn_delete = finder.castView(view, R.id.btn_delete, "field 'btn_delete'");
    unbinder.view2131755283 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doDelete();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_stop, "field 'btn_stop' and method 'doStop'");
    target.btn_stop = finder.castView(view, R.id.btn_stop, "field 'btn_stop'");
    unbinder.view2131755583 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doStop();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_add_plan, "field 'tv_add_plan' and method 'doAddPlan'");
    target.tv_add_plan = finder.castView(view, R.id.tv_add_plan, "field 'tv_add_plan'");
    unbinder.view2131755582 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doAddPlan();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_top, "field 'rl_top'");
    target.rl_top = finder.castView(view, R.id.rl_top, "field 'rl_top'");
    view = finder.findRequiredView(source, R.id.tv_right, "field 'tv_right'");
    target.tv_right = finder.castView(view, R.id.tv_right, "field 'tv_right'");
    // rl_left has no activity field, so this unbinder field is the only reference kept to it and
    // is what lets its listener be removed later.
    view = finder.findRequiredView(source, R.id.rl_left, "method 'toPactDetail'");
    unbinder.view2131755380 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toPactDetail();
      }
    });
    // Callers must keep the returned unbinder to release these bindings.
    return unbinder;
  }

  /**
   * Overridable factory, so a subclass binder can return its own unbinder subclass that clears
   * extra bindings.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  /**
   * Holds the bound target and the seven views that were given click listeners, which is all that
   * unbind needs to undo bind.
   */
  protected static class InnerUnbinder<T extends com.sylatia.revenue.ui.newpay.ToPayDetailActivity> implements Unbinder {
    private T target;

    View view2131755369;

    View view2131755371;

    View view2131755373;

    View view2131755283;

    View view2131755583;

    View view2131755582;

    View view2131755380;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target marks an unbinder that was already used, so a second call fails instead of
      // touching a released activity.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Dropping the target releases the activity reference and arms the guard above.
      target = null;
    }

    /**
     * Reverses bind: every field it set becomes null and every listener it attached is removed
     * through the saved views, including the listener on rl_left, which has no field.
     */
    protected void unbind(T target) {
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
      view2131755369.setOnClickListener(null);
      target.btn_modify = null;
      view2131755371.setOnClickListener(null);
      target.btn_record = null;
      view2131755373.setOnClickListener(null);
      target.btn_add_invoice = null;
      target.mRecycler = null;
      view2131755283.setOnClickListener(null);
      target.btn_delete = null;
      view2131755583.setOnClickListener(null);
      target.btn_stop = null;
      view2131755582.setOnClickListener(null);
      target.tv_add_plan = null;
      target.rl_top = null;
      target.tv_right = null;
      view2131755380.setOnClickListener(null);
    }
  }
}
