/*
 * Connects the three tab labels of CapitalFlowRecordActivity to its fields and routes their taps
 * to the matching select methods. unbind undoes both the fields and the listeners.
 */
package com.sylatia.revenue.ui.pay;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylatia.revenue.R;

public class CapitalFlowRecordActivity_ViewBinding implements Unbinder {
  private CapitalFlowRecordActivity target;

  /**
   * Kept so unbind can detach the click listeners after the activity's fields are set to null.
   */
  private View viewAll;
  private View viewExpedient;
  private View viewIncome;

  public CapitalFlowRecordActivity_ViewBinding(CapitalFlowRecordActivity target) {
    // Uses the window's decor view as the root for the lookups.
    this(target, target.getWindow().getDecorView());
  }

  public CapitalFlowRecordActivity_ViewBinding(final CapitalFlowRecordActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView fails if the id is absent, and castView then checks that the view is a
    // TextView.
    view = Utils.findRequiredView(source, R.id.tv_all, "field 'tv_all' and method 'doSelectAll'");
    target.tv_all = Utils.castView(view, R.id.tv_all, "field 'tv_all'", TextView.class);
    viewAll = view;
    // The debouncing listener suppresses rapid repeated taps, so one tap triggers only one reload.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doSelectAll();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_expedient, "field 'tv_expedient' and method 'doSelectExpedient'");
    target.tv_expedient = Utils.castView(view, R.id.tv_expedient, "field 'tv_expedient'", TextView.class);
    viewExpedient = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doSelectExpedient();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_income, "field 'tv_income' and method 'doSelectIncome'");
    target.tv_income = Utils.castView(view, R.id.tv_income, "field 'tv_income'", TextView.class);
    viewIncome = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doSelectIncome();
      }
    });
  }

  /**
   * Works once only: a second call throws IllegalStateException. It clears the fields and then
   * removes each listener, so later taps no longer reach the activity.
   */
  @Override
  public void unbind() {
    CapitalFlowRecordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_all = null;
    target.tv_expedient = null;
    target.tv_income = null;

    viewAll.setOnClickListener(null);
    viewAll = null;
    viewExpedient.setOnClickListener(null);
    viewExpedient = null;
    viewIncome.setOnClickListener(null);
    viewIncome = null;
  }
}
