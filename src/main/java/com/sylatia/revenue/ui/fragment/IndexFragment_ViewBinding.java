/*
 * Wires the views of an IndexFragment's layout to that fragment and later releases them. The
 * constructor looks up thirty views by id in the given root view. It stores nine of them in the
 * fragment's own fields and attaches a click listener to twenty-eight, each forwarding to one of
 * twelve fragment methods, so several views share one handler. Every view that got a listener is
 * kept in a field here, and unbind reads those fields to detach the listeners and clear the
 * references. The constructor must run once on a fully inflated layout before unbind, and unbind
 * may be called only once.
 */
package com.sylatia.revenue.ui.fragment;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylatia.revenue.R;
import com.jn.chart.charts.CombinedChart;

/**
 * Implementing Unbinder lets whoever holds this object release every binding made here through a
 * single unbind call.
 */
public class IndexFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound: set in the constructor and nulled by unbind, which uses the null
   * value to detect a second call.
   */
  private IndexFragment target;

  /**
   * Each ...Clickable field keeps a view that received a click listener so unbind can remove that
   * listener later; for views that are only click targets, this field is the sole reference this
   * class keeps.
   */
  private View tvRightClickable;
  private View ibProfitClickable;
  private View ibProjectClickable;
  private View ibReportClickable;
  private View llProjectClickable;
  private View llProfitClickable;
  private View llCyclicReportClickable;
  private View tvReceivedTotalClickable;
  private View tvReceivedLabelClickable;
  private View tvExpendedTotalClickable;
  private View tvPayedLabelClickable;
  private View tvProfit2Clickable;
  private View tvProjectClickable;
  private View tvReportClickable;
  private View llToReceiveClickable;
  private View llOverdueClickable;
  private View ll63Clickable;
  private View tvMonthToreceiveFeeClickable;
  private View tvMonthToreceiveDescClickable;
  private View ll64Clickable;
  private View tvMonthAddFeeClickable;
  private View textView8Clickable;
  private View ll91Clickable;
  private View tvTotalTopayFeeClickable;
  private View tvTotalTopayDescClickable;
  private View ll92Clickable;
  private View tvMonthTopayFeeClickable;
  private View tvMonthTopayDescClickable;

  /**
   * source is the root view searched for every id; all lookups are required, so if any of the
   * thirty ids is absent the constructor throws partway through, leaving the fragment with only
   * the fields assigned before the failure.
   */
  public IndexFragment_ViewBinding(final IndexFragment target, View source) {
    this.target = target;

    View view;
    // The view is looked up once and reused both for the typed field and for the listener, so
    // tv_right is stored on the fragment and is also clickable; the description string only feeds
    // the error message raised when the id is missing.
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tv_right' and method 'doScanClick'");
    // castView checks that the found view is a TextView and fails with the named field in its
    // message otherwise.
    target.tv_right = Utils.castView(view, R.id.tv_right, "field 'tv_right'", TextView.class);
    tvRightClickable = view;
    // The debouncing listener drops a click that arrives before the previous click's re-enable
    // step has run on the main thread, so a quick double tap calls doScanClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doScanClick();
      }
    });
    // The chart and progress bar are only looked up and typed, with no click handler, so they have
    // no ...Clickable field and unbind only nulls them on the fragment.
    target.mChart = Utils.findRequiredViewAsType(source, R.id.mCombinedChart, "field 'mChart'", CombinedChart.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.mProgressBar, "field 'mProgressBar'", ProgressBar.class);
    // ib_profit is the first of three views, with ll_profit and tv_profit2, that all call
    // goProfitStatistics.
    view = Utils.findRequiredView(source, R.id.ib_profit, "field 'ib_profit' and method 'goProfitStatistics'");
    target.ib_profit = Utils.castView(view, R.id.ib_profit, "field 'ib_profit'", ImageButton.class);
    ibProfitClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goProfitStatistics();
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_project, "field 'ib_project' and method 'goProjectList'");
    target.ib_project = Utils.castView(view, R.id.ib_project, "field 'ib_project'", ImageButton.class);
    ibProjectClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goProjectList();
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_report, "field 'ib_report' and method 'goCyclicReportActivity'");
    target.ib_report = Utils.castView(view, R.id.ib_report, "field 'ib_report'", ImageButton.class);
    ibReportClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goCyclicReportActivity();
      }
    });
    // ll_project repeats the goProjectList handler already used by ib_project, so the button and
    // its surrounding layout react the same way.
    view = Utils.findRequiredView(source, R.id.ll_project, "field 'll_project' and method 'goProjectList'");
    target.ll_project = Utils.castView(view, R.id.ll_project, "field 'll_project'", LinearLayout.class);
    llProjectClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goProjectList();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_profit, "field 'll_profit' and method 'goProfitStatistics'");
    target.ll_profit = Utils.castView(view, R.id.ll_profit, "field 'll_profit'", LinearLayout.class);
    llProfitClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goProfitStatistics();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_cyclic_report, "field 'll_cyclic_report' and method 'goCyclicReportActivity'");
    target.ll_cyclic_report = Utils.castView(view, R.id.ll_cyclic_report, "field 'll_cyclic_report'", LinearLayout.class);
    llCyclicReportClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goCyclicReportActivity();
      }
    });
    // From here on the views are only click targets: none is assigned to a fragment field, and
    // each View is kept solely in its matching ...Clickable field.
    view = Utils.findRequiredView(source, R.id.tv_received_total, "method 'goTotalReceived'");
    tvReceivedTotalClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goTotalReceived();
      }
    });
    // The total and its label both call goTotalReceived, so a tap on either the number or its
    // caption runs the same handler; tv_expended_total and tv_payed_label below pair up the same
    // way for goTotalPayed.
    view = Utils.findRequiredView(source, R.id.tv_received_label, "method 'goTotalReceived'");
    tvReceivedLabelClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goTotalReceived();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_expended_total, "method 'goTotalPayed'");
    tvExpendedTotalClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goTotalPayed();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_payed_label, "method 'goTotalPayed'");
    tvPayedLabelClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goTotalPayed();
      }
    });
    // tv_profit2 completes the three-view profit group; tv_project and tv_report below do the same
    // for the project and report groups.
    view = Utils.findRequiredView(source, R.id.tv_profit2, "method 'goProfitStatistics'");
    tvProfit2Clickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goProfitStatistics();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_project, "method 'goProjectList'");
    tvProjectClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goProjectList();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_report, "method 'goCyclicReportActivity'");
    tvReportClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goCyclicReportActivity();
      }
    });
    // ll_to_receive and ll_overdue each route to a handler of their own, as tv_right does; no
    // other view shares receivable or overdue.
    view = Utils.findRequiredView(source, R.id.ll_to_receive, "method 'receivable'");
    llToReceiveClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.receivable();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_overdue, "method 'overdue'");
    llOverdueClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.overdue();
      }
    });
    // ll_6_3 and the two texts after it form a group of three views with one handler,
    // goExpectReceivedActivity; the ll_6_4, ll_9_1 and ll_9_2 groups repeat this shape.
    view = Utils.findRequiredView(source, R.id.ll_6_3, "method 'goExpectReceivedActivity'");
    ll63Clickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goExpectReceivedActivity();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_month_toreceive_fee, "method 'goExpectReceivedActivity'");
    tvMonthToreceiveFeeClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goExpectReceivedActivity();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_month_toreceive_desc, "method 'goExpectReceivedActivity'");
    tvMonthToreceiveDescClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goExpectReceivedActivity();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_6_4, "method 'goCurrentNewAddedActivity'");
    ll64Clickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goCurrentNewAddedActivity();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_month_add_fee, "method 'goCurrentNewAddedActivity'");
    tvMonthAddFeeClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goCurrentNewAddedActivity();
      }
    });
    // textView8 joins the goCurrentNewAddedActivity group alongside ll_6_4 and tv_month_add_fee.
    view = Utils.findRequiredView(source, R.id.textView8, "method 'goCurrentNewAddedActivity'");
    textView8Clickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goCurrentNewAddedActivity();
      }
    });
    // ll_9_1, tv_total_topay_fee and tv_total_topay_desc all call goPayOrderListActivity.
    view = Utils.findRequiredView(source, R.id.ll_9_1, "method 'goPayOrderListActivity'");
    ll91Clickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goPayOrderListActivity();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_total_topay_fee, "method 'goPayOrderListActivity'");
    tvTotalTopayFeeClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goPayOrderListActivity();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_total_topay_desc, "method 'goPayOrderListActivity'");
    tvTotalTopayDescClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goPayOrderListActivity();
      }
    });
    // ll_9_2 and the two month texts after it all call goCurrentToPayOrderListActivity, the last
    // group set up by this constructor.
    view = Utils.findRequiredView(source, R.id.ll_9_2, "method 'goCurrentToPayOrderListActivity'");
    ll92Clickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goCurrentToPayOrderListActivity();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_month_topay_fee, "method 'goCurrentToPayOrderListActivity'");
    tvMonthTopayFeeClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goCurrentToPayOrderListActivity();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_month_topay_desc, "method 'goCurrentToPayOrderListActivity'");
    tvMonthTopayDescClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goCurrentToPayOrderListActivity();
      }
    });
  }

  /**
   * Releases everything in a fixed order: first the fragment reference, then the fragment's view
   * fields, then each listener together with its stored view.
   */
  @Override
  public void unbind() {
    IndexFragment target = this.target;
    // A second unbind finds target already null and throws IllegalStateException instead of
    // reaching the nulled ...Clickable fields and failing with a NullPointerException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the fragment reference first marks the bindings as cleared, so any later call
    // throws above even if a step below were to fail.
    this.target = null;

    // Only the nine fragment fields that the constructor assigned are cleared; mChart and
    // mProgressBar are included even though they never had a listener.
    target.tv_right = null;
    target.mChart = null;
    target.mProgressBar = null;
    target.ib_profit = null;
    target.ib_project = null;
    target.ib_report = null;
    target.ll_project = null;
    target.ll_profit = null;
    target.ll_cyclic_report = null;

    // Each listener is set to null before its stored view is dropped, so the view no longer holds
    // the anonymous listener, which captures the final target parameter and would otherwise keep
    // the fragment reachable through the view.
    tvRightClickable.setOnClickListener(null);
    tvRightClickable = null;
    ibProfitClickable.setOnClickListener(null);
    ibProfitClickable = null;
    ibProjectClickable.setOnClickListener(null);
    ibProjectClickable = null;
    ibReportClickable.setOnClickListener(null);
    ibReportClickable = null;
    llProjectClickable.setOnClickListener(null);
    llProjectClickable = null;
    llProfitClickable.setOnClickListener(null);
    llProfitClickable = null;
    llCyclicReportClickable.setOnClickListener(null);
    llCyclicReportClickable = null;
    tvReceivedTotalClickable.setOnClickListener(null);
    tvReceivedTotalClickable = null;
    tvReceivedLabelClickable.setOnClickListener(null);
    tvReceivedLabelClickable = null;
    tvExpendedTotalClickable.setOnClickListener(null);
    tvExpendedTotalClickable = null;
    tvPayedLabelClickable.setOnClickListener(null);
    tvPayedLabelClickable = null;
    tvProfit2Clickable.setOnClickListener(null);
    tvProfit2Clickable = null;
    tvProjectClickable.setOnClickListener(null);
    tvProjectClickable = null;
    tvReportClickable.setOnClickListener(null);
    tvReportClickable = null;
    llToReceiveClickable.setOnClickListener(null);
    llToReceiveClickable = null;
    llOverdueClickable.setOnClickListener(null);
    llOverdueClickable = null;
    ll63Clickable.setOnClickListener(null);
    ll63Clickable = null;
    tvMonthToreceiveFeeClickable.setOnClickListener(null);
    tvMonthToreceiveFeeClickable = null;
    tvMonthToreceiveDescClickable.setOnClickListener(null);
    tvMonthToreceiveDescClickable = null;
    ll64Clickable.setOnClickListener(null);
    ll64Clickable = null;
    tvMonthAddFeeClickable.setOnClickListener(null);
    tvMonthAddFeeClickable = null;
    textView8Clickable.setOnClickListener(null);
    textView8Clickable = null;
    ll91Clickable.setOnClickListener(null);
    ll91Clickable = null;
    tvTotalTopayFeeClickable.setOnClickListener(null);
    tvTotalTopayFeeClickable = null;
    tvTotalTopayDescClickable.setOnClickListener(null);
    tvTotalTopayDescClickable = null;
    ll92Clickable.setOnClickListener(null);
    ll92Clickable = null;
    tvMonthTopayFeeClickable.setOnClickListener(null);
    tvMonthTopayFeeClickable = null;
    // Last of the twenty-eight pairs; a new clickable view needs a field, a setup block in the
    // constructor and a matching pair here, or its listener stays attached after unbind.
    tvMonthTopayDescClickable.setOnClickListener(null);
    tvMonthTopayDescClickable = null;
  }
}
