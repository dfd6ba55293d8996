/*
 * Binds twelve views of MainActivity's layout into the activity's fields with ButterKnife: the tab
 * container, eight radio buttons, a loading image and two text views. No listeners are set, so
 * unbind only guards against a second call and nulls each field.
 */
package com.sylatia.revenue.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sylatia.revenue.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  public MainActivity_ViewBinding(MainActivity target) {
    // Uses the decor view as root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException with this description if the id is
    // missing or the view is not of the given class, so a layout change shows up at bind time.
    target.ll_tab = Utils.findRequiredViewAsType(source, R.id.ll_tab, "field 'll_tab'", LinearLayout.class);
    target.rdo_home = Utils.findRequiredViewAsType(source, R.id.rdo_home, "field 'rdo_home'", RadioButton.class);
    target.rdo_receive = Utils.findRequiredViewAsType(source, R.id.rdo_receive, "field 'rdo_receive'", RadioButton.class);
    target.rdo_contract = Utils.findRequiredViewAsType(source, R.id.rdo_contract, "field 'rdo_contract'", RadioButton.class);
    target.rdo_pay = Utils.findRequiredViewAsType(source, R.id.rdo_pay, "field 'rdo_pay'", RadioButton.class);
    target.rdo_pay_order = Utils.findRequiredViewAsType(source, R.id.rdo_pay_order, "field 'rdo_pay_order'", RadioButton.class);
    target.rdo_customer = Utils.findRequiredViewAsType(source, R.id.rdo_customer, "field 'rdo_customer'", RadioButton.class);
    target.rdo_mine = Utils.findRequiredViewAsType(source, R.id.rdo_mine, "field 'rdo_mine'", RadioButton.class);
    target.rdo_operation = Utils.findRequiredViewAsType(source, R.id.rdo_operation, "field 'rdo_operation'", RadioButton.class);
    target.img_loading = Utils.findRequiredViewAsType(source, R.id.img_loading, "field 'img_loading'", ImageView.class);
    target.tv_point = Utils.findRequiredViewAsType(source, R.id.tv_point, "field 'tv_point'", TextView.class);
    target.tv_point_new_add = Utils.findRequiredViewAsType(source, R.id.tv_point_new_add, "field 'tv_point_new_add'", TextView.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any later unbind call hit the check above.
    this.target = null;

    // Dropping the view references lets the activity's views be released even if this binder
    // object lives on.
    target.ll_tab = null;
    target.rdo_home = null;
    target.rdo_receive = null;
    target.rdo_contract = null;
    target.rdo_pay = null;
    target.rdo_pay_order = null;
    target.rdo_customer = null;
    target.rdo_mine = null;
    target.rdo_operation = null;
    target.img_loading = null;
    target.tv_point = null;
    target.tv_point_new_add = null;
  }
}
