/*
 * Connects ContractSelectorActivity's tl_title and et_input to their views and clears them again.
 * The one-argument constructor searches the window's decor view, and the two-argument form
 * searches the given root. findRequiredViewAsType throws if an id is missing or the view has
 * another type.
 */
package com.sylatia.revenue.ui.project;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.sylatia.revenue.R;

public class ContractSelectorActivity_ViewBinding implements Unbinder {
  private ContractSelectorActivity target;

  public ContractSelectorActivity_ViewBinding(ContractSelectorActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ContractSelectorActivity_ViewBinding(ContractSelectorActivity target, View source) {
    this.target = target;

    target.tl_title = Utils.findRequiredViewAsType(source, R.id.tl_title, "field 'tl_title'", TabLayout.class);
    target.et_input = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'et_input'", EditText.class);
  }

  @Override
  public void unbind() {
    ContractSelectorActivity target = this.target;
    // A second unbind throws, since target was set to null on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tl_title = null;
    target.et_input = null;
  }
}
