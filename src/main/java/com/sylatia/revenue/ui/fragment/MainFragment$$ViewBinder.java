/*
 * Wires MainFragment's views to its fields and click handlers, and later undoes that wiring. bind
 * looks up each required view in source by id, casts it and stores it in the target's field. For
 * clickable views it attaches a debouncing listener that forwards to a target method. Every view
 * that gets a listener is also recorded on an InnerUnbinder, so unbind can detach it. The returned
 * unbinder keeps the target until unbind is called once; that call clears the listeners and nulls
 * the fields.
 */
package com.sylatia.revenue.ui.fragment;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.sylatia.revenue.R;
import com.sylatia.revenue.widget.MyGridViewPager;
import com.jn.chart.charts.CombinedChart;

/**
 * Fills the target's view fields in the order they are listed here, and binds six of them before
 * the three listener-only views.
 */
public class MainFragment$$ViewBinder<T extends MainFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // Created first so each listener-bearing view can be stored on it as soon as it is bound.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails if the id is absent from source. The description names both the field
    // and the method, so the failure message points at everything that needs this view.
    view = finder.findRequiredView(source, R.id.tv_right, "field 'tv_right' and method 'doScanClick'");
    target.tv_right = finder.<TextView>castView(view, R.id.tv_right, "field 'tv_right'");
    unbinder.tvRightView = view;
    // The debouncing listener drops a click that arrives before the previous click has been
    // handled, so a quick double tap runs doScanClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doScanClick();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_tip, "field 'tv_tip'");
    target.tv_tip = finder.<TextView>castView(view, R.id.tv_tip, "field 'tv_tip'");
    view = finder.findRequiredView(source, R.id.rl_tip, "field 'rl_tip'");
    target.rl_tip = finder.<RelativeLayout>castView(view, R.id.rl_tip, "field 'rl_tip'");
    view = finder.findRequiredView(source, R.id.tv_current_fee, "field 'tv_current_fee' and method 'doSeeCapitalFlow'");
    target.tv_current_fee = finder.<TextView>castView(view, R.id.tv_current_fee, "field 'tv_current_fee'");
    unbinder.tvCurrentFeeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doSeeCapitalFlow();
      }
    });
    view = finder.findRequiredView(source, R.id.mViewPager, "field 'mViewPager'");
    target.mViewPager = finder.<MyGridViewPager>castView(view, R.id.mViewPager, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.tv_month, "field 'tv_month' and method 'doMonthSelect'");
    target.tv_month = finder.<TextView>castView(view, R.id.tv_month, "field 'tv_month'");
    unbinder.tvMonthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doMonthSelect();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_back_current, "field 'tv_back_current' and method 'doBackCurrentMonth'");
    target.tv_back_current = finder.<TextView>castView(view, R.id.tv_back_current, "field 'tv_back_current'");
    unbinder.tvBackCurrentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doBackCurrentMonth();
      }
    });
    view = finder.findRequiredView(source, R.id.mCombinedChart, "field 'mChart'");
    target.mChart = finder.<CombinedChart>castView(view, R.id.mCombinedChart, "field 'mChart'");
    view = finder.findRequiredView(source, R.id.mProgressBar, "field 'mProgressBar'");
    target.mProgressBar = finder.<ProgressBar>castView(view, R.id.mProgressBar, "field 'mProgressBar'");
    view = finder.findRequiredView(source, R.id.rl_grid, "field 'rl_grid'");
    target.rl_grid = finder.<RelativeLayout>castView(view, R.id.rl_grid, "field 'rl_grid'");
    view = finder.findRequiredView(source, R.id.rl_edit_current_cash_flow, "field 'rl_edit_current_cash_flow'");
    target.rl_edit_current_cash_flow = finder.<RelativeLayout>castView(view, R.id.rl_edit_current_cash_flow, "field 'rl_edit_current_cash_flow'");
    // Bound only for its click, so no target field holds this view; the unbinder's reference is
    // the only one kept here.
    view = finder.findRequiredView(source, R.id.iv_close_tip, "method 'doCloseTip'");
    unbinder.ivCloseTipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doCloseTip();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_edit_current_fee, "method 'doEditCurrentFee'");
    unbinder.tvEditCurrentFeeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doEditCurrentFee();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_moredata, "method 'doSeeMoreUnit'");
    unbinder.btnMoredataView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doSeeMoreUnit();
      }
    });
    return unbinder;
  }

  /**
   * Overridable hook that returns the unbinder bind fills in; a subclass can return its own
   * InnerUnbinder subtype.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the target plus each view that received a click listener. The view fields are
   * package-visible so bind can set them directly.
   */
  protected static class InnerUnbinder<T extends MainFragment> implements Unbinder {
    private T target;

    View tvRightView;

    View tvCurrentFeeView;

    View tvMonthView;

    View tvBackCurrentView;

    View ivCloseTipView;

    View tvEditCurrentFeeView;

    View btnMoredataView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first unbind, so a second call throws instead of touching a
      // released fragment.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      // Final wrapper: it runs the overridable per-target cleanup, then drops the target
      // reference.
      unbind(target);
      target = null;
    }

    /**
     * Detaches every click listener, because each listener captures target, and nulls every field
     * that bind set on the target.
     */
    protected void unbind(T target) {
      tvRightView.setOnClickListener(null);
      target.tv_right = null;
      target.tv_tip = null;
      target.rl_tip = null;
      tvCurrentFeeView.setOnClickListener(null);
      target.tv_current_fee = null;
      target.mViewPager = null;
      tvMonthView.setOnClickListener(null);
      target.tv_month = null;
      tvBackCurrentView.setOnClickListener(null);
      target.tv_back_current = null;
      target.mChart = null;
      target.mProgressBar = null;
      target.rl_grid = null;
      target.rl_edit_current_cash_flow = null;
      ivCloseTipView.setOnClickListener(null);
      tvEditCurrentFeeView.setOnClickListener(null);
      btnMoredataView.setOnClickListener(null);
    }
  }
}
