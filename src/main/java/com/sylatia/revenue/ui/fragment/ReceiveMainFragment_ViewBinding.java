/*
 * Binds the views of a ReceiveMainFragment layout into the fragment's fields by looking up each id
 * in the given root view, and fails if a required view is absent or of the wrong class. The
 * tv_right view also gets a debounced click listener that calls doScanClick on the fragment.
 * unbind nulls every bound field and removes that listener, and a binding can be unbound only
 * once, since a second call throws.
 */
package com.sylatia.revenue.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

public class ReceiveMainFragment_ViewBinding implements Unbinder {
  private ReceiveMainFragment target;

  /**
   * Held apart from target.tv_right so unbind can still remove the click listener after the
   * target's fields are nulled.
   */
  private View tvRightView;

  public ReceiveMainFragment_ViewBinding(final ReceiveMainFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is not found under source or the view is not of the
    // given class; the quoted text names the field in that error.
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.mScrollView, "field 'mScrollView'", ScrollView.class);
    target.ll_running_tips = Utils.findRequiredViewAsType(source, R.id.ll_running_tips, "field 'll_running_tips'", LinearLayout.class);
    target.tv_tip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tv_tip'", TextView.class);
    // Fetched untyped first so the same View can be cast into the field and also given the click
    // listener; the message names both the field and the method in case the view is missing.
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tv_right' and method 'doScanClick'");
    target.tv_right = Utils.castView(view, R.id.tv_right, "field 'tv_right'", TextView.class);
    tvRightView = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been dispatched,
    // so a quick double tap calls doScanClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doScanClick();
      }
    });
    target.btn_right = Utils.findRequiredViewAsType(source, R.id.btn_right, "field 'btn_right'", Button.class);
    target.gridview = Utils.findRequiredViewAsType(source, R.id.gridview, "field 'gridview'", MGridView.class);
    target.tv_back_current = Utils.findRequiredViewAsType(source, R.id.tv_back_current, "field 'tv_back_current'", TextView.class);
    target.tv_month = Utils.findRequiredViewAsType(source, R.id.tv_month, "field 'tv_month'", TextView.class);
    target.rl_calendar = Utils.findRequiredViewAsType(source, R.id.rl_calendar, "field 'rl_calendar'", RelativeLayout.class);
    target.mCalendarDateView = Utils.findRequiredViewAsType(source, R.id.mCalendarDateView, "field 'mCalendarDateView'", MyCalendarView.class);
    target.tv_big_month = Utils.findRequiredViewAsType(source, R.id.tv_big_month, "field 'tv_big_month'", TextView.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.mListView, "field 'mListView'", MyListView.class);
    target.image_guide_1 = Utils.findRequiredViewAsType(source, R.id.image_guide_1, "field 'image_guide_1'", ImageView.class);
    target.image_guide_7 = Utils.findRequiredViewAsType(source, R.id.image_guide_7, "field 'image_guide_7'", ImageView.class);
    target.btn_add_receiver = Utils.findRequiredViewAsType(source, R.id.btn_add_receiver, "field 'btn_add_receiver'", Button.class);
    target.btn_add_contract = Utils.findRequiredViewAsType(source, R.id.btn_add_contract, "field 'btn_add_contract'", Button.class);
    target.rl_content = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rl_content'", RelativeLayout.class);
    target.ivbtn_exit = Utils.findRequiredViewAsType(source, R.id.ivbtn_exit, "field 'ivbtn_exit'", ImageButton.class);
  }

  @Override
  public void unbind() {
    // Copied to a local and this.target cleared before the fields, so a repeated unbind reaches
    // the null check and throws.
    ReceiveMainFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mScrollView = null;
    target.ll_running_tips = null;
    target.tv_tip = null;
    target.tv_right = null;
    target.btn_right = null;
    target.gridview = null;
    target.tv_back_current = null;
    target.tv_month = null;
    target.rl_calendar = null;
    target.mCalendarDateView = null;
    target.tv_big_month = null;
    target.mListView = null;
    target.image_guide_1 = null;
    target.image_guide_7 = null;
    target.btn_add_receiver = null;
    target.btn_add_contract = null;
    target.rl_content = null;
    target.ivbtn_exit = null;

    // Detaching the listener drops the anonymous class's reference to the fragment, so the view no
    // longer keeps it alive.
    tvRightView.setOnClickListener(null);
    tvRightView = null;
  }
}
