/*
 * Binds the invite QR code activity to its layout. Four views are looked up by id and assigned,
 * and the save and share buttons get click listeners that call doSaveImage and doShareImage. Those
 * two views are kept so unbind can remove their listeners; unbind clears the fields and throws if
 * called a second time.
 */
package com.sylatia.revenue.ui.team;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylatia.revenue.R;

public class InviteScanCodeActivity_ViewBinding implements Unbinder {
  private InviteScanCodeActivity target;

  private View view7f0800ca;

  private View view7f0800cd;

  public InviteScanCodeActivity_ViewBinding(InviteScanCodeActivity target) {
    // Searches the activity's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public InviteScanCodeActivity_ViewBinding(final InviteScanCodeActivity target, View source) {
    this.target = target;

    View view;
    target.tv_company = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tv_company'", TextView.class);
    target.iv_code = Utils.findRequiredViewAsType(source, R.id.iv_code, "field 'iv_code'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.ll_code = Utils.findRequiredViewAsType(source, R.id.ll_code, "field 'll_code'", LinearLayout.class);
    // Only the method is bound for this button, so the activity has no field for it and the view
    // is looked up without a cast.
    view = Utils.findRequiredView(source, R.id.btn_save, "method 'doSaveImage'");
    view7f0800ca = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is cast to Button to match doSaveImage's parameter; a view of another
        // type with this id would throw here at click time.
        target.doSaveImage(Utils.castParam(p0, "doClick", 0, "doSaveImage", 0, Button.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_share, "method 'doShareImage'");
    view7f0800cd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doShareImage();
      }
    });
  }

  @Override
  public void unbind() {
    InviteScanCodeActivity target = this.target;
    // Unbinding twice is treated as an error and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_company = null;
    target.iv_code = null;
    target.tv_name = null;
    target.ll_code = null;

    // Removing the listeners drops the references from the buttons back to the activity.
    view7f0800ca.setOnClickListener(null);
    view7f0800ca = null;
    view7f0800cd.setOnClickListener(null);
    view7f0800cd = null;
  }
}
