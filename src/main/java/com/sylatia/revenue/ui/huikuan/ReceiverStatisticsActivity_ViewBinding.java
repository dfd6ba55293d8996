/*
 * ButterKnife binding for ReceiverStatisticsActivity. The constructor copies ten TextViews from
 * the source view into the activity's fields, then finds six clickable sections. It gives each one
 * a DebouncingOnClickListener that calls the matching handler: received, receivable,
 * receivableNotOverduePlan, overdue, invoice or abort. Each clickable view is kept in its own
 * field so unbind can remove its listener after nulling the text fields, and calling unbind twice
 * throws.
 */
package com.sylatia.revenue.ui.huikuan;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylatia.revenue.R;

public class ReceiverStatisticsActivity_ViewBinding implements Unbinder {
  private ReceiverStatisticsActivity target;

  /**
   * One field per click target, in the order the listeners are set below; each is kept only so
   * unbind can detach its listener.
   */
  private View view2131231440;
  private View view2131231437;
  private View view2131231755;
  private View view2131231422;
  private View view2131231407;
  private View view2131231359;

  public ReceiverStatisticsActivity_ViewBinding(ReceiverStatisticsActivity target) {
    // The one-argument form binds against the window's decor view, so the layout must already be
    // set, as initView does before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  public ReceiverStatisticsActivity_ViewBinding(final ReceiverStatisticsActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type, and its message includes the quoted field name.
    target.tv_total = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tv_total'", TextView.class);
    target.tv_received_total = Utils.findRequiredViewAsType(source, R.id.tv_received_total, "field 'tv_received_total'", TextView.class);
    target.tv_receivable_total = Utils.findRequiredViewAsType(source, R.id.tv_receivable_total, "field 'tv_receivable_total'", TextView.class);
    target.tv_receivable_not_overdue_plan_total = Utils.findRequiredViewAsType(source, R.id.tv_receivable_not_overdue_plan_total, "field 'tv_receivable_not_overdue_plan_total'", TextView.class);
    target.tv_receivable_not_overdue_no_plan_total = Utils.findRequiredViewAsType(source, R.id.tv_receivable_not_overdue_no_plan_total, "field 'tv_receivable_not_overdue_no_plan_total'", TextView.class);
    target.tv_overdue_total = Utils.findRequiredViewAsType(source, R.id.tv_overdue_total, "field 'tv_overdue_total'", TextView.class);
    target.tv_invoice_total = Utils.findRequiredViewAsType(source, R.id.tv_invoice_total, "field 'tv_invoice_total'", TextView.class);
    target.tv_receivable_contract_count_tips = Utils.findRequiredViewAsType(source, R.id.tv_receivable_contract_count_tips, "field 'tv_receivable_contract_count_tips'", TextView.class);
    target.tv_abort_total = Utils.findRequiredViewAsType(source, R.id.tv_abort_total, "field 'tv_abort_total'", TextView.class);
    target.tv_abort_tips = Utils.findRequiredViewAsType(source, R.id.tv_abort_tips, "field 'tv_abort_tips'", TextView.class);
    // The view variable is reused for each click target; it is stored in its own field before the
    // listener is attached, so unbind can reach it.
    view = Utils.findRequiredView(source, R.id.ll_received, "method 'received'");
    view2131231440 = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled on
    // the main thread, so a quick double tap does not start two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.received();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_receivable_total, "method 'receivable'");
    view2131231437 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.receivable();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_receivable_not_overdue_plan, "method 'receivableNotOverduePlan'");
    view2131231755 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.receivableNotOverduePlan();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_overdue, "method 'overdue'");
    view2131231422 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.overdue();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_invoice, "method 'invoice'");
    view2131231407 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.invoice();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_abort_total, "method 'abort'");
    view2131231359 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.abort();
      }
    });
  }

  @Override
  public void unbind() {
    ReceiverStatisticsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_total = null;
    target.tv_received_total = null;
    target.tv_receivable_total = null;
    target.tv_receivable_not_overdue_plan_total = null;
    target.tv_receivable_not_overdue_no_plan_total = null;
    target.tv_overdue_total = null;
    target.tv_invoice_total = null;
    target.tv_receivable_contract_count_tips = null;
    target.tv_abort_total = null;
    target.tv_abort_tips = null;

    // Listeners are removed so the detached views no longer call into the activity.
    view2131231440.setOnClickListener(null);
    view2131231440 = null;
    view2131231437.setOnClickListener(null);
    view2131231437 = null;
    view2131231755.setOnClickListener(null);
    view2131231755 = null;
    view2131231422.setOnClickListener(null);
    view2131231422 = null;
    view2131231407.setOnClickListener(null);
    view2131231407 = null;
    view2131231359.setOnClickListener(null);
    view2131231359 = null;
  }
}
