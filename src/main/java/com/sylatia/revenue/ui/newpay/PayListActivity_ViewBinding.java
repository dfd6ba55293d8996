/*
 * Binds the cancel button, search input and search bar of PayListActivity by id. None of them has
 * a listener, so unbind only nulls the three fields and refuses a second call.
 */
package com.sylatia.revenue.ui.newpay;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sylatia.revenue.R;

public class PayListActivity_ViewBinding implements Unbinder {
  private PayListActivity target;

  /**
   * The window's decor view serves as the root, so this must run after the activity has set its
   * content view.
   */
  public PayListActivity_ViewBinding(PayListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PayListActivity_ViewBinding(PayListActivity target, View source) {
    this.target = target;

    target.btn_cancle = Utils.findRequiredViewAsType(source, R.id.btn_cancle, "field 'btn_cancle'", Button.class);
    target.et_input = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'et_input'", EditText.class);
    target.ll_search = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'll_search'", LinearLayout.class);
  }

  /**
   * Throws if the binding has already been cleared. Otherwise it drops the target first and then
   * its three view fields.
   */
  @Override
  public void unbind() {
    PayListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_cancle = null;
    target.et_input = null;
    target.ll_search = null;
  }
}
