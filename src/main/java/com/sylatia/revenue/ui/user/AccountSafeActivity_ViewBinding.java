/*
 * Attaches AccountSafeActivity's views from its layout by id. It fills the twelve @BindView fields
 * and routes clicks on five rows to the matching @OnClick methods through ButterKnife's
 * DebouncingOnClickListener. The five clickable views are kept in fields so unbind can detach
 * their listeners and then null every reference.
 */
package com.sylatia.revenue.ui.user;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylatia.revenue.R;

/**
 * Holds target only until unbind. A second unbind finds target null and throws.
 */
public class AccountSafeActivity_ViewBinding implements Unbinder {
  private AccountSafeActivity target;

  /**
   * This field and the four below keep the rows that have click handlers, so their listeners can
   * be removed in unbind.
   */
  private View view7f0803e0;

  private View view7f0803fc;

  private View view7f0803e4;

  private View view7f0803ef;

  private View view7f0803e7;

  public AccountSafeActivity_ViewBinding(AccountSafeActivity target) {
    // Uses the window's decor view as the search root, so it must run after setContentView has put
    // the layout in place.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Utils.findRequiredView throws if an id is absent from source, so every bound id must exist in
   * the layout.
   */
  public AccountSafeActivity_ViewBinding(final AccountSafeActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.rl_bind_phone, "field 'rl_bind_phone' and method 'toBindPhone'");
    target.rl_bind_phone = Utils.castView(view, R.id.rl_bind_phone, "field 'rl_bind_phone'", RelativeLayout.class);
    view7f0803e0 = view;
    // The debouncing listener drops a repeat click that arrives too soon after the last one, so a
    // double tap starts BindPhoneActivity once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toBindPhone();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_modify_pwd, "field 'rl_modify_pwd' and method 'toModifyPwd'");
    target.rl_modify_pwd = Utils.castView(view, R.id.rl_modify_pwd, "field 'rl_modify_pwd'", RelativeLayout.class);
    view7f0803fc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toModifyPwd();
      }
    });
    // Views with no click method are looked up and cast in one step, and are not kept for unbind.
    target.tv_account_info = Utils.findRequiredViewAsType(source, R.id.tv_account_info, "field 'tv_account_info'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_change_phone, "field 'rl_change_phone' and method 'toChangePhone'");
    target.rl_change_phone = Utils.castView(view, R.id.rl_change_phone, "field 'rl_change_phone'", RelativeLayout.class);
    view7f0803e4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toChangePhone();
      }
    });
    target.tv_off_weichat = Utils.findRequiredViewAsType(source, R.id.tv_off_weichat, "field 'tv_off_weichat'", TextView.class);
    target.tv_off_qq = Utils.findRequiredViewAsType(source, R.id.tv_off_qq, "field 'tv_off_qq'", TextView.class);
    target.rl_wechat = Utils.findRequiredViewAsType(source, R.id.rl_wechat, "field 'rl_wechat'", RelativeLayout.class);
    target.rl_qq = Utils.findRequiredViewAsType(source, R.id.rl_qq, "field 'rl_qq'", RelativeLayout.class);
    target.rl_mp = Utils.findRequiredViewAsType(source, R.id.rl_mp, "field 'rl_mp'", RelativeLayout.class);
    target.tv_mp = Utils.findRequiredViewAsType(source, R.id.tv_mp, "field 'tv_mp'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_delete_account, "field 'rl_delete_account' and method 'toDeleteAccount'");
    target.rl_delete_account = Utils.castView(view, R.id.rl_delete_account, "field 'rl_delete_account'", RelativeLayout.class);
    view7f0803ef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toDeleteAccount();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_clear_data, "field 'rl_clear_data' and method 'toCleanData'");
    target.rl_clear_data = Utils.castView(view, R.id.rl_clear_data, "field 'rl_clear_data'", RelativeLayout.class);
    view7f0803e7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toCleanData();
      }
    });
  }

  @Override
  public void unbind() {
    AccountSafeActivity target = this.target;
    // Catches a second unbind call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so this binding keeps no reference to the activity.
    this.target = null;

    target.rl_bind_phone = null;
    target.rl_modify_pwd = null;
    target.tv_account_info = null;
    target.rl_change_phone = null;
    target.tv_off_weichat = null;
    target.tv_off_qq = null;
    target.rl_wechat = null;
    target.rl_qq = null;
    target.rl_mp = null;
    target.tv_mp = null;
    target.rl_delete_account = null;
    target.rl_clear_data = null;

    // Listeners are removed before the references are dropped, so the views no longer call back
    // into the activity.
    view7f0803e0.setOnClickListener(null);
    view7f0803e0 = null;
    view7f0803fc.setOnClickListener(null);
    view7f0803fc = null;
    view7f0803e4.setOnClickListener(null);
    view7f0803e4 = null;
    view7f0803ef.setOnClickListener(null);
    view7f0803ef = null;
    view7f0803e7.setOnClickListener(null);
    view7f0803e7 = null;
  }
}
