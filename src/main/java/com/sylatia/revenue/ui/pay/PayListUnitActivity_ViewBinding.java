/*
 * Connects PayListUnitActivity's four text views to views found by id under a root view, and sends
 * taps on three of them to the activity's handlers. The constructor assigns each field and keeps
 * each clickable view in a private field, because unbind needs that view to remove its listener.
 * unbind clears the fields and the listeners and works only once; a second call throws
 * IllegalStateException.
 */
package com.sylatia.revenue.ui.pay;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylatia.revenue.R;

public class PayListUnitActivity_ViewBinding implements Unbinder {
  private PayListUnitActivity target;

  /**
   * The tv_year_month view, kept only so unbind can detach its click listener; the two fields
   * below hold tv_month and tv_year for the same reason.
   */
  private View view7f0801ce;

  private View view7f0801cf;

  private View view7f0801d1;

  /**
   * Binds against the window's decor view, so the activity's content layout must be set before
   * this runs.
   */
  public PayListUnitActivity_ViewBinding(PayListUnitActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PayListUnitActivity_ViewBinding(final PayListUnitActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is not found; the description names both the field and the method for that
    // error message.
    view = Utils.findRequiredView(source, R.id.tv_year, "field 'tv_year' and method 'doYearClick'");
    target.tv_year = Utils.castView(view, R.id.tv_year, "field 'tv_year'", TextView.class);
    view7f0801d1 = view;
    // The debouncing listener filters out rapid repeated taps before it calls the activity's
    // handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doYearClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_month, "field 'tv_month' and method 'doMonthClick'");
    target.tv_month = Utils.castView(view, R.id.tv_month, "field 'tv_month'", TextView.class);
    view7f0801cf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doMonthClick();
      }
    });
    // tv_fee_total gets no listener, so no view is kept for it and unbind only nulls the field.
    target.tv_fee_total = Utils.findRequiredViewAsType(source, R.id.tv_fee_total, "field 'tv_fee_total'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_year_month, "field 'tv_year_month' and method 'doSelectDate'");
    target.tv_year_month = Utils.castView(view, R.id.tv_year_month, "field 'tv_year_month'", TextView.class);
    view7f0801ce = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doSelectDate();
      }
    });
  }

  @Override
  public void unbind() {
    PayListUnitActivity target = this.target;
    // Nulling the target right after this check makes any later call fail here instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_year = null;
    target.tv_month = null;
    target.tv_fee_total = null;
    target.tv_year_month = null;

    // Removing each listener drops the anonymous listener objects, which hold a reference to the
    // activity.
    view7f0801d1.setOnClickListener(null);
    view7f0801d1 = null;
    view7f0801cf.setOnClickListener(null);
    view7f0801cf = null;
    view7f0801ce.setOnClickListener(null);
    view7f0801ce = null;
  }
}
