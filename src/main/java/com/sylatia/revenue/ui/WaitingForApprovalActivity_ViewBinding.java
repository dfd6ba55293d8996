/*
 * Binds WaitingForApprovalActivity's layout with ButterKnife. The company text, the contact button
 * and the exit text go into the activity's fields. The button and the exit text both get debounced
 * click listeners that call onViewClicked with the clicked view. unbind nulls the fields, removes
 * both listeners and throws on a second call.
 */
package com.sylatia.revenue.ui;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylatia.revenue.R;

public class WaitingForApprovalActivity_ViewBinding implements Unbinder {
  private WaitingForApprovalActivity target;

  private View view2131230896;

  private View view2131232052;

  public WaitingForApprovalActivity_ViewBinding(WaitingForApprovalActivity target) {
    // Uses the decor view as root, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  public WaitingForApprovalActivity_ViewBinding(final WaitingForApprovalActivity target, View source) {
    this.target = target;

    View view;
    target.tvCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_company_name, "field 'tvCompanyName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_contact_admin, "field 'btnContactAdmin' and method 'onViewClicked'");
    target.btnContactAdmin = Utils.castView(view, R.id.btn_contact_admin, "field 'btnContactAdmin'", Button.class);
    view2131230896 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked view, and onViewClicked switches on its id; both listeners pass it
        // through the same way.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_exit, "field 'tvExit' and method 'onViewClicked'");
    target.tvExit = Utils.castView(view, R.id.tv_exit, "field 'tvExit'", TextView.class);
    view2131232052 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    WaitingForApprovalActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCompanyName = null;
    target.btnContactAdmin = null;
    target.tvExit = null;

    // Clearing the listeners drops their reference to the activity.
    view2131230896.setOnClickListener(null);
    view2131230896 = null;
    view2131232052.setOnClickListener(null);
    view2131232052 = null;
  }
}
