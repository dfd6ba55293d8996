/*
 * Connects LoginActivity's annotated fields and handlers to the views in its layout. The
 * constructor looks up each view by id and assigns the five view fields. It attaches a debouncing
 * click listener, or a checked-change listener, that calls the matching activity method. Every
 * view that received a listener is kept in a field so unbind can detach it later. After unbind,
 * the activity's view fields are null and a second unbind throws.
 */
package com.sylatia.revenue.ui.user;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylatia.revenue.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * Kept only so unbind can remove this view's listener; the same holds for each view field below.
   */
  private View view2131231296;

  private View view2131230908;

  private View view2131230948;

  private View view2131232182;

  private View view2131232160;

  private View view2131232268;

  private View view2131232066;

  private View view2131231306;

  private View view2131231312;

  private View view2131231298;

  private View view2131230887;

  private View view2131230888;

  public LoginActivity_ViewBinding(LoginActivity target) {
    // Binds against the whole window, so every id must be found anywhere in the activity's
    // inflated content; the activity binds only after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // Utils.findRequiredViewAsType throws with the quoted description if the id is missing or the
    // view has another type, so a layout change that drops one of these ids fails at bind time.
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    target.et_pwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'et_pwd'", EditText.class);
    // btn_login is both a field and a click target, so one lookup serves both, and the description
    // names both uses.
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btn_login' and method 'clickLogin'");
    target.btn_login = Utils.castView(view, R.id.btn_login, "field 'btn_login'", Button.class);
    view2131230908 = view;
    // The debouncing listener ignores a repeat click that arrives before the previous one has been
    // handled, so a double tap sends one login request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickLogin();
      }
    });
    // Only a field is bound here; the activity attaches its show/hide-password listener itself in
    // addEvent.
    target.ivbtn_eye = Utils.findRequiredViewAsType(source, R.id.ivbtn_eye, "field 'ivbtn_eye'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.cb_keep_login_account, "field 'cb_keep_login_account' and method 'keepLoginAccountCheckChanged'");
    target.cb_keep_login_account = Utils.castView(view, R.id.cb_keep_login_account, "field 'cb_keep_login_account'", CheckBox.class);
    view2131230948 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.keepLoginAccountCheckChanged(p0, p1);
      }
    });
    // The views from here on are bound only for their handlers, so the activity keeps no field for
    // them.
    view = Utils.findRequiredView(source, R.id.tv_forget_pwd, "method 'forgetPwdClick'");
    view2131232066 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.forgetPwdClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_register, "method 'registerClick'");
    view2131232182 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.registerClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_useragreements, "method 'goUserAgreements'");
    view2131232268 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goUserAgreements();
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
    view = Utils.findRequiredView(source, R.id.ivbtn_clear, "method 'clearClick'");
    view2131231296 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivbtn_qq, "method 'qqLoginClick'");
    view2131231306 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.qqLoginClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivbtn_wechat, "method 'wechatLoginClick'");
    view2131231312 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.wechatLoginClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivbtn_dingding, "method 'dingdingLoginClick'");
    view2131231298 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dingdingLoginClick();
      }
    });
    // Each tap on the left or right hidden button reaches doLeftClick or doRightClick, which add
    // to the hidden tap sequence.
    view = Utils.findRequiredView(source, R.id.btn_api_left, "method 'doLeftClick'");
    view2131230887 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doLeftClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_api_right, "method 'doRightClick'");
    view2131230888 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doRightClick();
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // Fails fast on a second unbind, since the target reference is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clears the target first, so the listeners removed below cannot reach the activity through
    // this object.
    this.target = null;

    target.et_phone = null;
    target.et_pwd = null;
    target.btn_login = null;
    target.ivbtn_eye = null;
    target.cb_keep_login_account = null;

    // Removing the listeners drops their references to the activity, so the views no longer hold
    // on to it.
    view2131230908.setOnClickListener(null);
    view2131230908 = null;
    ((CompoundButton) view2131230948).setOnCheckedChangeListener(null);
    view2131230948 = null;
    view2131232066.setOnClickListener(null);
    view2131232066 = null;
    view2131232182.setOnClickListener(null);
    view2131232182 = null;
    view2131232268.setOnClickListener(null);
    view2131232268 = null;
    view2131232160.setOnClickListener(null);
    view2131232160 = null;
    view2131231296.setOnClickListener(null);
    view2131231296 = null;
    view2131231306.setOnClickListener(null);
    view2131231306 = null;
    view2131231312.setOnClickListener(null);
    view2131231312 = null;
    view2131231298.setOnClickListener(null);
    view2131231298 = null;
    view2131230887.setOnClickListener(null);
    view2131230887 = null;
    view2131230888.setOnClickListener(null);
    view2131230888 = null;
  }
}
