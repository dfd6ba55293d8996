/*
 * Points the activity's view fields at views inside a given root and clears them again. The
 * one-argument constructor uses the window's decor view as that root. The two-argument one looks
 * up each id and stores the view in the matching field of target. unbind nulls every field and
 * drops the target, so a second call throws.
 */
package com.sylatia.revenue.ui.company;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sylatia.revenue.R;

public class CompanyAccountActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null here to detect a repeated call.
   */
  private CompanyAccountActivity target;

  public CompanyAccountActivity_ViewBinding(CompanyAccountActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CompanyAccountActivity_ViewBinding(CompanyAccountActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source or the view is not of the
    // given class; the quoted text names the field in that error.
    target.tv_company_name = Utils.findRequiredViewAsType(source, R.id.tv_company_name, "field 'tv_company_name'", TextView.class);
    target.tv_company_desc = Utils.findRequiredViewAsType(source, R.id.tv_company_desc, "field 'tv_company_desc'", TextView.class);
    target.tv_account_name = Utils.findRequiredViewAsType(source, R.id.tv_account_name, "field 'tv_account_name'", TextView.class);
    target.tv_bank = Utils.findRequiredViewAsType(source, R.id.tv_bank, "field 'tv_bank'", TextView.class);
    target.tv_account = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'tv_account'", TextView.class);
    target.tv_licenceNum = Utils.findRequiredViewAsType(source, R.id.tv_licenceNum, "field 'tv_licenceNum'", TextView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    target.tv_created_date = Utils.findRequiredViewAsType(source, R.id.tv_created_date, "field 'tv_created_date'", TextView.class);
    // The field btn_share is looked up by the id btn_save, so renaming either side needs the other
    // kept in step.
    target.btn_share = Utils.findRequiredViewAsType(source, R.id.btn_save, "field 'btn_share'", Button.class);
  }

  @Override
  public void unbind() {
    CompanyAccountActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_company_name = null;
    target.tv_company_desc = null;
    target.tv_account_name = null;
    target.tv_bank = null;
    target.tv_account = null;
    target.tv_licenceNum = null;
    target.tv_address = null;
    target.tv_phone = null;
    target.tv_created_date = null;
    target.btn_share = null;
  }
}
