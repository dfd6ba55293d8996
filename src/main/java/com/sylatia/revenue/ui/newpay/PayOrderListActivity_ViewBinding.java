/*
 * Binds the search input and cancel button of PayOrderListActivity. With no listeners attached,
 * unbind only nulls the two fields and throws on a second call.
 */
package com.sylatia.revenue.ui.newpay;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sylatia.revenue.R;

public class PayOrderListActivity_ViewBinding implements Unbinder {
  private PayOrderListActivity target;

  /**
   * Uses the window's decor view as root, so it must run after setContentView;
   * PayOrderListActivity calls ButterKnife.bind(this) in initView.
   */
  public PayOrderListActivity_ViewBinding(PayOrderListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PayOrderListActivity_ViewBinding(PayOrderListActivity target, View source) {
    this.target = target;

    target.et_input = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'et_input'", EditText.class);
    target.btn_cancle = Utils.findRequiredViewAsType(source, R.id.btn_cancle, "field 'btn_cancle'", Button.class);
  }

  @Override
  public void unbind() {
    PayOrderListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_input = null;
    target.btn_cancle = null;
  }
}
