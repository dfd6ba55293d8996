/*
 * Finds image_guide_3 in the activity's window and assigns it to the activity field; unbind clears
 * that field again.
 */
package com.sylatia.revenue.ui.customer;

import android.view.View;
import android.widget.ImageButton;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sylatia.revenue.R;

public class CustomerActivity_ViewBinding implements Unbinder {
  private CustomerActivity target;

  @UiThread
  public CustomerActivity_ViewBinding(CustomerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CustomerActivity_ViewBinding(CustomerActivity target, View source) {
    this.target = target;

    // Throws if the layout has no ImageButton with this id.
    target.image_guide_3 = Utils.findRequiredViewAsType(source, R.id.image_guide_3, "field 'image_guide_3'", ImageButton.class);
  }

  @Override
  public void unbind() {
    CustomerActivity target = this.target;
    // A second unbind call throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image_guide_3 = null;
  }
}
