/*
 * Binding helper that fills SetPwdActivity's two view fields from a view tree and routes taps on
 * the OK button to doOkClick; unbind later clears those fields and detaches the listener.
 */
package com.sylatia.revenue.ui.user;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylatia.revenue.R;

public class SetPwdActivity_ViewBinding implements Unbinder {
  private SetPwdActivity target;

  /**
   * Kept only so unbind can remove the click listener installed on it.
   */
  private View btnOkView;

  public SetPwdActivity_ViewBinding(SetPwdActivity target) {
    // Searches the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public SetPwdActivity_ViewBinding(final SetPwdActivity target, View source) {
    this.target = target;

    target.et_pwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'et_pwd'", EditText.class);
    target.ivbtn_eye = Utils.findRequiredViewAsType(source, R.id.ivbtn_eye, "field 'ivbtn_eye'", CheckBox.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_ok, "method 'doOkClick'");
    btnOkView = view;
    // The debouncing listener drops repeat taps arriving in quick succession, so a burst of taps
    // does not reach doOkClick each time.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doOkClick();
      }
    });
  }

  @Override
  public void unbind() {
    SetPwdActivity target = this.target;
    // Target is read and nulled before anything else, so a second unbind fails here instead of
    // running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_pwd = null;
    target.ivbtn_eye = null;

    btnOkView.setOnClickListener(null);
    btnOkView = null;
  }
}
