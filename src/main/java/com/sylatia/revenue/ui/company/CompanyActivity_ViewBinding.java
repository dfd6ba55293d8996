/*
 * Binds CompanyActivity's name, date, save and QQ views from the given view, and sends debounced
 * save clicks to onClickSave. unbind nulls those fields and removes the save listener, and a
 * second call throws IllegalStateException.
 */
package com.sylatia.revenue.ui.company;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylatia.revenue.R;

public class CompanyActivity_ViewBinding implements Unbinder {
  private CompanyActivity target;

  private View view7f0800ca;

  public CompanyActivity_ViewBinding(CompanyActivity target) {
    // Uses the window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public CompanyActivity_ViewBinding(final CompanyActivity target, View source) {
    this.target = target;

    View view;
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
    target.et_com_reg_time = Utils.findRequiredViewAsType(source, R.id.et_com_reg_time, "field 'et_com_reg_time'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'btn_save' and method 'onClickSave'");
    target.btn_save = Utils.castView(view, R.id.btn_save, "field 'btn_save'", Button.class);
    // Kept so unbind can remove the listener after the activity's field is cleared.
    view7f0800ca = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSave();
      }
    });
    target.tv_qq = Utils.findRequiredViewAsType(source, R.id.tv_qq, "field 'tv_qq'", TextView.class);
  }

  @Override
  public void unbind() {
    CompanyActivity target = this.target;
    // Nulling target right away makes any later unbind call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_name = null;
    target.et_com_reg_time = null;
    target.btn_save = null;
    target.tv_qq = null;

    view7f0800ca.setOnClickListener(null);
    view7f0800ca = null;
  }
}
