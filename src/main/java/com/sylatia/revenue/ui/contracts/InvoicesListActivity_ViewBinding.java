/*
 * Binds tv_total of InvoicesListActivity from its layout and clears it again on unbind.
 */
package com.sylatia.revenue.ui.contracts;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sylatia.revenue.R;

public class InvoicesListActivity_ViewBinding implements Unbinder {
  private InvoicesListActivity target;

  /**
   * Searches the window's decor view, so the content view must be set first.
   */
  public InvoicesListActivity_ViewBinding(InvoicesListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public InvoicesListActivity_ViewBinding(InvoicesListActivity target, View source) {
    this.target = target;

    target.tv_total = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tv_total'", TextView.class);
  }

  @Override
  public void unbind() {
    InvoicesListActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_total = null;
  }
}
