/*
 * Wires GuideActivity's layout to the activity with ButterKnife. The constructor looks up each
 * required view in the given root and stores three of them in the activity's fields. Six views get
 * debounced click listeners that call the activity's handler methods. Each view with a listener is
 * also kept in a field here so unbind can detach it later, and unbind may run only once; a second
 * call throws.
 */
package com.sylatia.revenue.ui;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylatia.revenue.R;

public class GuideActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null here means the binding has already been released.
   */
  private GuideActivity target;

  /**
   * Each view field holds one clicked view so unbind can remove its listener.
   */
  private View view2131230919;

  private View view2131231312;

  private View view2131231306;

  private View view2131232268;

  private View view2131232160;

  private View view2131230929;

  /**
   * Binds against the window's decor view, so the content view must already be set or the required
   * lookups fail.
   */
  public GuideActivity_ViewBinding(GuideActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GuideActivity_ViewBinding(final GuideActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException with this description if the id is absent from
    // source, so a layout without btn_register fails at bind time rather than later with a null.
    view = Utils.findRequiredView(source, R.id.btn_register, "field 'btn_register' and method 'goLoginToken'");
    target.btn_register = Utils.castView(view, R.id.btn_register, "field 'btn_register'", Button.class);
    view2131230919 = view;
    // Debouncing drops a repeat click that arrives while one is still being handled, so a fast
    // double tap calls goLoginToken once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goLoginToken();
      }
    });
    target.rl_bottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rl_bottom'", RelativeLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_guideimages, "field 'mViewPager'", ViewPager.class);
    // This view and the four after it are bound only for clicks; the activity keeps no field for
    // them.
    view = Utils.findRequiredView(source, R.id.ivbtn_wechat, "method 'wechatLogin'");
    view2131231312 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.wechatLogin();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivbtn_qq, "method 'qqLogin'");
    view2131231306 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.qqLogin();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_useragreements, "method 'goAgreements'");
    view2131232268 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goAgreements();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_privacy, "method 'goPrivacy'");
    view2131232160 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goPrivacy();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_tour, "method 'goDemo'");
    view2131230929 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goDemo();
      }
    });
  }

  @Override
  public void unbind() {
    // Copied to a local before the field is nulled so the activity's fields can still be cleared
    // below.
    GuideActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_register = null;
    target.rl_bottom = null;
    target.mViewPager = null;

    // Removing each listener drops the anonymous class's reference to target, so the views no
    // longer hold the activity.
    view2131230919.setOnClickListener(null);
    view2131230919 = null;
    view2131231312.setOnClickListener(null);
    view2131231312 = null;
    view2131231306.setOnClickListener(null);
    view2131231306 = null;
    view2131232268.setOnClickListener(null);
    view2131232268 = null;
    view2131232160.setOnClickListener(null);
    view2131232160 = null;
    view2131230929.setOnClickListener(null);
    view2131230929 = null;
  }
}
