/*
 * Binds BindPhoneActivity's annotated fields to views found under a root view and routes clicks on
 * the send-code and submit buttons to the activity's handlers. The constructor does all lookups
 * and listener setup. unbind clears every field and both click listeners, and it can succeed only
 * once.
 */
package com.sylatia.revenue.ui.user;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylatia.revenue.R;

public class BindPhoneActivity_ViewBinding implements Unbinder {
  private BindPhoneActivity target;

  private View btnSendCodeView;
  private View btnSubmitView;

  public BindPhoneActivity_ViewBinding(BindPhoneActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set; initView
    // calls setContentView before ButterKnife.bind for this reason.
    this(target, target.getWindow().getDecorView());
  }

  public BindPhoneActivity_ViewBinding(final BindPhoneActivity target, View source) {
    this.target = target;

    // Each required lookup throws, naming the field in its message, when the id is missing or the
    // view has a different type.
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    target.et_code = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'et_code'", EditText.class);
    target.et_pwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'et_pwd'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_send_code, "field 'btn_send_code' and method 'doClickSendCode'");
    target.btn_send_code = Utils.castView(view, R.id.btn_send_code, "field 'btn_send_code'", TextView.class);
    // The button views are kept here so unbind can still remove their listeners after the target's
    // fields are nulled.
    btnSendCodeView = view;
    // DebouncingOnClickListener filters rapid repeated taps, so one quick burst leads to a single
    // doClickSendCode call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.doClickSendCode();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btn_submit' and method 'doClickSubmit'");
    target.btn_submit = Utils.castView(view, R.id.btn_submit, "field 'btn_submit'", Button.class);
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.doClickSubmit();
      }
    });
    target.ivbtn_eye = Utils.findRequiredViewAsType(source, R.id.ivbtn_eye, "field 'ivbtn_eye'", CheckBox.class);
    target.rl_set_pwd = Utils.findRequiredViewAsType(source, R.id.rl_set_pwd, "field 'rl_set_pwd'", RelativeLayout.class);
    target.tv_tip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tv_tip'", TextView.class);
  }

  @Override
  public void unbind() {
    BindPhoneActivity target = this.target;
    // The first call sets target to null, so a second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_phone = null;
    target.et_code = null;
    target.et_pwd = null;
    target.btn_send_code = null;
    target.btn_submit = null;
    target.ivbtn_eye = null;
    target.rl_set_pwd = null;
    target.tv_tip = null;

    // Removing the listeners stops later clicks from reaching the released activity.
    btnSendCodeView.setOnClickListener(null);
    btnSendCodeView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
  }
}
