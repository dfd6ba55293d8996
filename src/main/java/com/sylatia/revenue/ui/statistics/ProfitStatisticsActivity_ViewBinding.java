/*
 * Wires the profit statistics activity to its layout. It looks up each annotated view by id, casts
 * it to the field type and assigns it. It also attaches click listeners that call back and
 * gotoCyclicReport. The two clickable views are kept in fields so unbind can detach their
 * listeners; unbind then clears every reference and may run only once.
 */
package com.sylatia.revenue.ui.statistics;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylatia.revenue.R;

public class ProfitStatisticsActivity_ViewBinding implements Unbinder {
  private ProfitStatisticsActivity target;

  private View view7f0800bb;

  private View view7f0800c8;

  public ProfitStatisticsActivity_ViewBinding(ProfitStatisticsActivity target) {
    // With only the activity given, the search root is its window's decor view, so the activity's
    // content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ProfitStatisticsActivity_ViewBinding(final ProfitStatisticsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout, so a missing view fails at bind
    // time instead of on first use.
    view = Utils.findRequiredView(source, R.id.btn_left, "field 'btnLeft' and method 'back'");
    target.btnLeft = Utils.castView(view, R.id.btn_left, "field 'btnLeft'", Button.class);
    view7f0800bb = view;
    // The debouncing listener ignores further clicks until the main thread re-enables it, which
    // keeps a quick double tap from calling back twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_right, "field 'btnRight' and method 'gotoCyclicReport'");
    target.btnRight = Utils.castView(view, R.id.btn_right, "field 'btnRight'", Button.class);
    view7f0800c8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoCyclicReport();
      }
    });
    target.tvTotalProfit = Utils.findRequiredViewAsType(source, R.id.tv_total_profit, "field 'tvTotalProfit'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", RelativeLayout.class);
    target.llOverview = Utils.findRequiredViewAsType(source, R.id.mScrollView, "field 'llOverview'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ProfitStatisticsActivity target = this.target;
    // A second unbind is rejected with an exception rather than silently ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnLeft = null;
    target.tvTitle = null;
    target.btnRight = null;
    target.tvTotalProfit = null;
    target.recyclerView = null;
    target.rootView = null;
    target.llOverview = null;

    // Listeners are detached so the button views no longer hold anonymous classes that reference
    // the activity.
    view7f0800bb.setOnClickListener(null);
    view7f0800bb = null;
    view7f0800c8.setOnClickListener(null);
    view7f0800c8 = null;
  }
}
