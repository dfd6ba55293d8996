/*
 * Binds RegisterActivity's nine view fields from a root view and clears them again. The
 * one-argument constructor uses the activity window's decor view as that root; each
 * findRequiredViewAsType call looks a view up by id and casts it to the given class, with the
 * quoted text naming the field for error messages. unbind nulls every field and this binder's
 * target, so a second call throws IllegalStateException.
 */
package com.sylatia.revenue.ui.user;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sylatia.revenue.R;

public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  public RegisterActivity_ViewBinding(RegisterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RegisterActivity_ViewBinding(RegisterActivity target, View source) {
    this.target = target;

    target.tv_line = Utils.findRequiredViewAsType(source, R.id.tv_line, "field 'tv_line'", TextView.class);
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    target.et_code = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'et_code'", EditText.class);
    target.et_pwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'et_pwd'", EditText.class);
    target.et_company = Utils.findRequiredViewAsType(source, R.id.et_company, "field 'et_company'", EditText.class);
    target.btn_send_code = Utils.findRequiredViewAsType(source, R.id.btn_send_code, "field 'btn_send_code'", TextView.class);
    // The btn_register field is filled from the btn_tour id.
    target.btn_register = Utils.findRequiredViewAsType(source, R.id.btn_tour, "field 'btn_register'", Button.class);
    target.ivbtn_eye = Utils.findRequiredViewAsType(source, R.id.ivbtn_eye, "field 'ivbtn_eye'", CheckBox.class);
    target.et_com_reg_time = Utils.findRequiredViewAsType(source, R.id.et_com_reg_time, "field 'et_com_reg_time'", EditText.class);
  }

  @Override
  public void unbind() {
    RegisterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_line = null;
    target.et_phone = null;
    target.et_code = null;
    target.et_pwd = null;
    target.et_company = null;
    target.btn_send_code = null;
    target.btn_register = null;
    target.ivbtn_eye = null;
    target.et_com_reg_time = null;
  }
}
