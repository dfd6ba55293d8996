/*
 * Binds the et_input and btn_cancle views of a ReceivedFragment layout into its fields, throwing
 * if either id is missing or the view has the wrong class; unbind nulls both fields.
 */
package com.sylatia.revenue.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sylatia.revenue.R;

public class ReceivedFragment_ViewBinding implements Unbinder {
  private ReceivedFragment target;

  public ReceivedFragment_ViewBinding(ReceivedFragment target, View source) {
    this.target = target;

    target.et_input = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'et_input'", EditText.class);
    target.btn_cancle = Utils.findRequiredViewAsType(source, R.id.btn_cancle, "field 'btn_cancle'", Button.class);
  }

  @Override
  public void unbind() {
    ReceivedFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a second unbind fails at the check above.
    this.target = null;

    target.et_input = null;
    target.btn_cancle = null;
  }
}
