/*
 * Finds the expected-receipts activity's four text views and pie chart by id, assigns them to its
 * fields, and wires three row views to its click handlers. Each clickable row is kept in its own
 * field so unbind can detach its listener. Unbind then drops both the activity's view references
 * and the binding's own.
 */
package com.sylatia.revenue.ui.huikuan;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylatia.haoxilib.ui.mpchart.charts.PieChart;
import com.sylatia.revenue.R;

public class ExpectReceivedActivity_ViewBinding implements Unbinder {
  private ExpectReceivedActivity target;

  private View view7f08029a;

  private View view7f080298;

  private View view7f080299;

  public ExpectReceivedActivity_ViewBinding(ExpectReceivedActivity target) {
    // Searches from the window decor view, so the activity's content view must already be in
    // place.
    this(target, target.getWindow().getDecorView());
  }

  public ExpectReceivedActivity_ViewBinding(final ExpectReceivedActivity target, View source) {
    this.target = target;

    // view is reused as a scratch holder for each clickable row before being copied into that
    // row's own field.
    View view;
    target.tv_tip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tv_tip'", TextView.class);
    target.tv_current_month_to_received = Utils.findRequiredViewAsType(source, R.id.tv_current_month_to_received, "field 'tv_current_month_to_received'", TextView.class);
    target.tv_current_month_fact_received = Utils.findRequiredViewAsType(source, R.id.tv_current_month_fact_received, "field 'tv_current_month_fact_received'", TextView.class);
    target.tv_current_month_out_received = Utils.findRequiredViewAsType(source, R.id.tv_current_month_out_received, "field 'tv_current_month_out_received'", TextView.class);
    target.pieChart = Utils.findRequiredViewAsType(source, R.id.mPieChart, "field 'pieChart'", PieChart.class);
    view = Utils.findRequiredView(source, R.id.ll_current_month_to_received, "method 'toReceivedClick'");
    view7f08029a = view;
    // The debouncing listener drops a click that arrives while an earlier one is still being
    // dispatched, so a quick double tap starts the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toReceivedClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_current_month_fact_received, "method 'factReceivedClick'");
    view7f080298 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.factReceivedClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_current_month_out_received, "method 'outReceivedClick'");
    view7f080299 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.outReceivedClick();
      }
    });
  }

  @Override
  public void unbind() {
    ExpectReceivedActivity target = this.target;
    // A null target means the bindings were already cleared, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_tip = null;
    target.tv_current_month_to_received = null;
    target.tv_current_month_fact_received = null;
    target.tv_current_month_out_received = null;
    target.pieChart = null;

    // The anonymous listeners hold the activity, so they are removed explicitly. Otherwise the
    // rows would keep the activity reachable.
    view7f08029a.setOnClickListener(null);
    view7f08029a = null;
    view7f080298.setOnClickListener(null);
    view7f080298 = null;
    view7f080299.setOnClickListener(null);
    view7f080299 = null;
  }
}
