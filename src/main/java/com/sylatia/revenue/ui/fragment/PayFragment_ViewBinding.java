/*
 * Links PayFragment's view fields to views found under a given root and wires five click targets
 * to their handler methods, matching the @BindView and @OnClick annotations there. The constructor
 * finds every view with a required lookup, casts each to its field type and keeps the clickable
 * views. unbind uses those kept views to detach the listeners after clearing the target's fields.
 * The binding can be cleared only once.
 */
package com.sylatia.revenue.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylatia.revenue.R;
import com.sylatia.revenue.widget.MGridView;
import com.sylatia.revenue.widget.MyListView;
import com.sylatia.revenue.widget.calendarview.MyCalendarView;

public class PayFragment_ViewBinding implements Unbinder {
  private PayFragment target;

  /**
   * These views are kept only so that unbind can remove their click listeners after the target's
   * fields are nulled.
   */
  private View btnRightView;
  private View tvRightView;
  private View tvTipView;
  private View btnAddPayView;
  private View btnAddTopayView;

  public PayFragment_ViewBinding(final PayFragment target, View source) {
    this.target = target;

    View view;
    // A required lookup throws when the id is missing or the view has another type; the
    // description string names the field in that error.
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.mScrollView, "field 'mScrollView'", ScrollView.class);
    // A view with both a field and a click handler is found once, cast for the field and stored
    // for unbind.
    view = Utils.findRequiredView(source, R.id.btn_right, "field 'btn_right' and method 'doSeePayOrderList'");
    target.btn_right = Utils.castView(view, R.id.btn_right, "field 'btn_right'", Button.class);
    btnRightView = view;
    // ButterKnife's debouncing listener ignores a further click that arrives before the previous
    // one's reset has run on the main thread, so a quick double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doSeePayOrderList();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tv_right' and method 'doScanClick'");
    target.tv_right = Utils.castView(view, R.id.tv_right, "field 'tv_right'", TextView.class);
    tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doScanClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tip, "field 'tv_tip' and method 'doSeePayUinit'");
    target.tv_tip = Utils.castView(view, R.id.tv_tip, "field 'tv_tip'", TextView.class);
    tvTipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doSeePayUinit();
      }
    });
    target.gridview = Utils.findRequiredViewAsType(source, R.id.gridview, "field 'gridview'", MGridView.class);
    target.tv_month = Utils.findRequiredViewAsType(source, R.id.tv_month, "field 'tv_month'", TextView.class);
    target.tv_back_current = Utils.findRequiredViewAsType(source, R.id.tv_back_current, "field 'tv_back_current'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_add_pay, "field 'btn_add_pay' and method 'doAddPay'");
    target.btn_add_pay = Utils.castView(view, R.id.btn_add_pay, "field 'btn_add_pay'", Button.class);
    btnAddPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doAddPay();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_add_topay, "field 'btn_add_topay' and method 'doAddToPayOrder'");
    target.btn_add_topay = Utils.castView(view, R.id.btn_add_topay, "field 'btn_add_topay'", Button.class);
    btnAddTopayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doAddToPayOrder();
      }
    });
    target.mCalendarDateView = Utils.findRequiredViewAsType(source, R.id.mCalendarDateView, "field 'mCalendarDateView'", MyCalendarView.class);
    target.tv_big_month = Utils.findRequiredViewAsType(source, R.id.tv_big_month, "field 'tv_big_month'", TextView.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.mListView, "field 'mListView'", MyListView.class);
    target.rl_calendar = Utils.findRequiredViewAsType(source, R.id.rl_calendar, "field 'rl_calendar'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    PayFragment target = this.target;
    // A second call throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mScrollView = null;
    target.btn_right = null;
    target.tv_right = null;
    target.tv_tip = null;
    target.gridview = null;
    target.tv_month = null;
    target.tv_back_current = null;
    target.btn_add_pay = null;
    target.btn_add_topay = null;
    target.mCalendarDateView = null;
    target.tv_big_month = null;
    target.mListView = null;
    target.rl_calendar = null;

    // The listeners are removed through the saved views, which stay reachable after the target's
    // fields are nulled; each reference is then dropped.
    btnRightView.setOnClickListener(null);
    btnRightView = null;
    tvRightView.setOnClickListener(null);
    tvRightView = null;
    tvTipView.setOnClickListener(null);
    tvTipView = null;
    btnAddPayView.setOnClickListener(null);
    btnAddPayView = null;
    btnAddTopayView.setOnClickListener(null);
    btnAddTopayView = null;
  }
}
