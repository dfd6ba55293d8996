/*
 * Connects TotalReceivedActivity's annotated fields and click methods to views in its layout. The
 * constructor looks up each required view, assigns it to the activity, and adds a debouncing click
 * listener to four row views that calls the matching handler. The clickable views are kept in
 * fields so unbind can later remove their listeners and clear every reference it set.
 */
package com.sylatia.revenue.ui.huikuan;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylatia.haoxilib.ui.mpchart.charts.PieChart;
import com.sylatia.revenue.R;

public class TotalReceivedActivity_ViewBinding implements Unbinder {
  private TotalReceivedActivity target;

  /**
   * The clickable row views are held here only so unbind can detach their listeners.
   */
  private View view2131231386;

  private View view2131231384;

  private View view2131231385;

  private View view2131231407;

  public TotalReceivedActivity_ViewBinding(TotalReceivedActivity target) {
    // Looks up views under the window's decor view, which holds the activity's whole layout.
    this(target, target.getWindow().getDecorView());
  }

  public TotalReceivedActivity_ViewBinding(final TotalReceivedActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with the quoted field or method name when the id is missing or
    // the view has a different type.
    target.tv_total = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tv_total'", TextView.class);
    target.tv_current_month_to_received = Utils.findRequiredViewAsType(source, R.id.tv_current_month_to_received, "field 'tv_current_month_to_received'", TextView.class);
    target.tv_current_month_fact_received = Utils.findRequiredViewAsType(source, R.id.tv_current_month_fact_received, "field 'tv_current_month_fact_received'", TextView.class);
    target.tv_current_month_out_received = Utils.findRequiredViewAsType(source, R.id.tv_current_month_out_received, "field 'tv_current_month_out_received'", TextView.class);
    target.tv_invoice_fee = Utils.findRequiredViewAsType(source, R.id.tv_invoice_fee, "field 'tv_invoice_fee'", TextView.class);
    target.pieChart = Utils.findRequiredViewAsType(source, R.id.mPieChart, "field 'pieChart'", PieChart.class);
    target.rl_pie = Utils.findRequiredViewAsType(source, R.id.rl_pie, "field 'rl_pie'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_current_month_to_received, "method 'toReceivedClick'");
    view2131231386 = view;
    // The debouncing listener forwards the click to the handler method on the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toReceivedClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_current_month_fact_received, "method 'factReceivedClick'");
    view2131231384 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.factReceivedClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_current_month_out_received, "method 'outReceivedClick'");
    view2131231385 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.outReceivedClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_invoice, "method 'invoiceClick'");
    view2131231407 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.invoiceClick();
      }
    });
  }

  @Override
  public void unbind() {
    TotalReceivedActivity target = this.target;
    // A second unbind call throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_total = null;
    target.tv_current_month_to_received = null;
    target.tv_current_month_fact_received = null;
    target.tv_current_month_out_received = null;
    target.tv_invoice_fee = null;
    target.pieChart = null;
    target.rl_pie = null;

    // Removing the listeners ensures the views no longer call into the activity after unbinding.
    view2131231386.setOnClickListener(null);
    view2131231386 = null;
    view2131231384.setOnClickListener(null);
    view2131231384 = null;
    view2131231385.setOnClickListener(null);
    view2131231385 = null;
    view2131231407.setOnClickListener(null);
    view2131231407 = null;
  }
}
