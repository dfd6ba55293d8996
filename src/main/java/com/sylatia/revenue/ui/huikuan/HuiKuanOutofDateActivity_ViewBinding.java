/*
 * Binds the overdue-list activity's empty_view field to the FrameLayout with that id, searching
 * either the window decor view or a given root, and nulls the field on unbind.
 */
package com.sylatia.revenue.ui.huikuan;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sylatia.revenue.R;

public class HuiKuanOutofDateActivity_ViewBinding implements Unbinder {
  private HuiKuanOutofDateActivity target;

  public HuiKuanOutofDateActivity_ViewBinding(HuiKuanOutofDateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HuiKuanOutofDateActivity_ViewBinding(HuiKuanOutofDateActivity target, View source) {
    this.target = target;

    target.empty_view = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'empty_view'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    HuiKuanOutofDateActivity target = this.target;
    // The first unbind clears target, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.empty_view = null;
  }
}
