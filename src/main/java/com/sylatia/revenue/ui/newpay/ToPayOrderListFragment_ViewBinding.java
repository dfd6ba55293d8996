/*
 * Connects the four bound views of ToPayOrderListFragment to its fields from a root view, and
 * clears them again in unbind.
 */
package com.sylatia.revenue.ui.newpay;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sylatia.revenue.R;

public class ToPayOrderListFragment_ViewBinding implements Unbinder {
  private ToPayOrderListFragment target;

  /**
   * Each lookup fails if the id is missing or the view has the wrong type, and the message names
   * the field.
   */
  public ToPayOrderListFragment_ViewBinding(ToPayOrderListFragment target, View source) {
    this.target = target;

    target.et_input = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'et_input'", EditText.class);
    target.btn_cancle = Utils.findRequiredViewAsType(source, R.id.btn_cancle, "field 'btn_cancle'", Button.class);
    target.btn_right = Utils.findRequiredViewAsType(source, R.id.btn_right, "field 'btn_right'", Button.class);
    target.ivAdd = Utils.findRequiredViewAsType(source, R.id.iv_add, "field 'ivAdd'", ImageView.class);
  }

  /**
   * Works once only: a second call throws IllegalStateException because target is already null.
   * The fragment's view fields are then null.
   */
  @Override
  public void unbind() {
    ToPayOrderListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_input = null;
    target.btn_cancle = null;
    target.btn_right = null;
    target.ivAdd = null;
  }
}
