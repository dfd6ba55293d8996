/*
 * ButterKnife binding for UserInfoActivity. The constructor looks up each of the eight views by id
 * in the source view and assigns it to the matching activity field. findRequiredViewAsType fails
 * when a view is missing or has the wrong type. unbind nulls the same fields.
 */
package com.sylatia.revenue.ui.user;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sylatia.revenue.R;

public class UserInfoActivity_ViewBinding implements Unbinder {
  private UserInfoActivity target;

  public UserInfoActivity_ViewBinding(UserInfoActivity target) {
    // The decor view holds the inflated layout only after setContentView, so the activity binds
    // after setting its layout.
    this(target, target.getWindow().getDecorView());
  }

  public UserInfoActivity_ViewBinding(UserInfoActivity target, View source) {
    this.target = target;

    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    target.tvCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_company_name, "field 'tvCompanyName'", TextView.class);
    target.etCompanyName = Utils.findRequiredViewAsType(source, R.id.et_company_name, "field 'etCompanyName'", EditText.class);
    target.tvCompanyRegisterDate = Utils.findRequiredViewAsType(source, R.id.tv_company_register_date, "field 'tvCompanyRegisterDate'", TextView.class);
    target.etCompanyRegisterDate = Utils.findRequiredViewAsType(source, R.id.et__company_register_date, "field 'etCompanyRegisterDate'", EditText.class);
  }

  @Override
  public void unbind() {
    UserInfoActivity target = this.target;
    // Clearing target on the first call makes any later call throw instead of nulling the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_name = null;
    target.et_name = null;
    target.tv_phone = null;
    target.et_phone = null;
    target.tvCompanyName = null;
    target.etCompanyName = null;
    target.tvCompanyRegisterDate = null;
    target.etCompanyRegisterDate = null;
  }
}
