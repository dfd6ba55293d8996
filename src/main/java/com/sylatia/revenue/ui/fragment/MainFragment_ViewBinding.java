/*
 * Wires MainFragment's chart, progress bar, month controls and tip area to the layout, and routes
 * seven taps to its methods. Four of the tapped views are also stored on the fragment.
 * iv_close_tip, tv_edit_current_fee and btn_moredata get only a handler, so this object's fields
 * are the only place those views are held. unbind reverses both halves, once.
 */
package com.sylatia.revenue.ui.fragment;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jn.chart.charts.CombinedChart;
import com.sylatia.revenue.widget.MyGridViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylatia.revenue.R;

public class MainFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null here means the binding was already released.
   */
  private MainFragment target;

  /**
   * This field and the six after it each keep the view that carries one click handler, saved so
   * unbind can remove it.
   */
  private View tvCurrentFee;

  private View tvMonth;

  private View tvBackCurrent;

  private View tvRight;

  private View ivCloseTip;

  private View tvEditCurrentFee;

  private View btnMoredata;

  /**
   * Lookups run in order and throw IllegalStateException on the first missing id or wrong type,
   * leaving earlier fields set and later ones untouched.
   */
  public MainFragment_ViewBinding(final MainFragment target, View source) {
    this.target = target;

    View view;
    // A single lookup yields the view for both the field and doSeeCapitalFlow; castView then
    // checks that it is a TextView.
    view = Utils.findRequiredView(source, R.id.tv_current_fee, "field 'tv_current_fee' and method 'doSeeCapitalFlow'");
    target.tv_current_fee = Utils.castView(view, R.id.tv_current_fee, "field 'tv_current_fee'", TextView.class);
    tvCurrentFee = view;
    // The listener captures the fragment; debouncing drops a second tap that comes before the
    // listener re-arms.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doSeeCapitalFlow();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_month, "field 'tv_month' and method 'doMonthSelect'");
    target.tv_month = Utils.castView(view, R.id.tv_month, "field 'tv_month'", TextView.class);
    tvMonth = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doMonthSelect();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_back_current, "field 'tv_back_current' and method 'doBackCurrentMonth'");
    target.tv_back_current = Utils.castView(view, R.id.tv_back_current, "field 'tv_back_current'", TextView.class);
    tvBackCurrent = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doBackCurrentMonth();
      }
    });
    // mChart is filled from the id mCombinedChart and must be a CombinedChart.
    target.mChart = Utils.findRequiredViewAsType(source, R.id.mCombinedChart, "field 'mChart'", CombinedChart.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.mProgressBar, "field 'mProgressBar'", ProgressBar.class);
    target.rl_grid = Utils.findRequiredViewAsType(source, R.id.rl_grid, "field 'rl_grid'", RelativeLayout.class);
    target.rl_edit_current_cash_flow = Utils.findRequiredViewAsType(source, R.id.rl_edit_current_cash_flow, "field 'rl_edit_current_cash_flow'", RelativeLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", MyGridViewPager.class);
    target.rl_tip = Utils.findRequiredViewAsType(source, R.id.rl_tip, "field 'rl_tip'", RelativeLayout.class);
    target.tv_tip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tv_tip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tv_right' and method 'doScanClick'");
    target.tv_right = Utils.castView(view, R.id.tv_right, "field 'tv_right'", TextView.class);
    tvRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doScanClick();
      }
    });
    // No fragment field is set for this view; only doCloseTip is attached, and ivCloseTip is the
    // only reference kept for unbind.
    view = Utils.findRequiredView(source, R.id.iv_close_tip, "method 'doCloseTip'");
    ivCloseTip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doCloseTip();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_edit_current_fee, "method 'doEditCurrentFee'");
    tvEditCurrentFee = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doEditCurrentFee();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_moredata, "method 'doSeeMoreUnit'");
    btnMoredata = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doSeeMoreUnit();
      }
    });
  }

  /**
   * Throws if called twice. Otherwise it nulls the fragment's eleven view fields and then detaches
   * all seven listeners.
   */
  @Override
  public void unbind() {
    MainFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_current_fee = null;
    target.tv_month = null;
    target.tv_back_current = null;
    target.mChart = null;
    target.mProgressBar = null;
    target.rl_grid = null;
    target.rl_edit_current_cash_flow = null;
    target.mViewPager = null;
    target.rl_tip = null;
    target.tv_tip = null;
    target.tv_right = null;

    // Detaching the listeners drops the views' references to the fragment, so the views no longer
    // keep the fragment reachable.
    tvCurrentFee.setOnClickListener(null);
    tvCurrentFee = null;
    tvMonth.setOnClickListener(null);
    tvMonth = null;
    tvBackCurrent.setOnClickListener(null);
    tvBackCurrent = null;
    tvRight.setOnClickListener(null);
    tvRight = null;
    ivCloseTip.setOnClickListener(null);
    ivCloseTip = null;
    tvEditCurrentFee.setOnClickListener(null);
    tvEditCurrentFee = null;
    btnMoredata.setOnClickListener(null);
    btnMoredata = null;
  }
}
