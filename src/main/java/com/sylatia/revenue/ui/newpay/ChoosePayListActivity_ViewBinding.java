/*
 * Connects ChoosePayListActivity's search field and add button to their layout views. The activity
 * wires their listeners itself, so unbind only clears the two references.
 */
package com.sylatia.revenue.ui.newpay;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sylatia.revenue.R;

public class ChoosePayListActivity_ViewBinding implements Unbinder {
  private ChoosePayListActivity target;

  public ChoosePayListActivity_ViewBinding(ChoosePayListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChoosePayListActivity_ViewBinding(ChoosePayListActivity target, View source) {
    this.target = target;

    target.et_input = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'et_input'", EditText.class);
    target.btn_add = Utils.findRequiredViewAsType(source, R.id.btn_add, "field 'btn_add'", Button.class);
  }

  @Override
  public void unbind() {
    ChoosePayListActivity target = this.target;
    // A second unbind call throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_input = null;
    target.btn_add = null;
  }
}
