/*
 * Binds the seven annotated view fields of ToReceiveFragment: the constructor finds each view by
 * id in the given root and assigns it, and unbind clears them again.
 */
package com.sylatia.revenue.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sylatia.revenue.R;

public class ToReceiveFragment_ViewBinding implements Unbinder {
  private ToReceiveFragment target;

  public ToReceiveFragment_ViewBinding(ToReceiveFragment target, View source) {
    this.target = target;

    // findRequiredView and findRequiredViewAsType throw if the id is missing from the layout or
    // the view has another type.
    target.btn_right = Utils.findRequiredViewAsType(source, R.id.btn_right, "field 'btn_right'", Button.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.ivBack = Utils.findRequiredView(source, R.id.ivbtn_left, "field 'ivBack'");
    target.ivbtn_add = Utils.findRequiredViewAsType(source, R.id.ivbtn_add, "field 'ivbtn_add'", ImageButton.class);
    target.et_input = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'et_input'", EditText.class);
    target.btn_cancle = Utils.findRequiredViewAsType(source, R.id.btn_cancle, "field 'btn_cancle'", Button.class);
    target.fake_status_bar = Utils.findRequiredView(source, R.id.fake_status_bar, "field 'fake_status_bar'");
  }

  @Override
  public void unbind() {
    ToReceiveFragment target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_right = null;
    target.tv_title = null;
    target.ivBack = null;
    target.ivbtn_add = null;
    target.et_input = null;
    target.btn_cancle = null;
    target.fake_status_bar = null;
  }
}
