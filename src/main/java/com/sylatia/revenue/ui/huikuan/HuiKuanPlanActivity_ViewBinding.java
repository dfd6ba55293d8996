/*
 * ButterKnife binding for HuiKuanPlanActivity. The constructor finds the range selector and its
 * label in the given view, which by default is the window's decor view, and stores them in the
 * activity's fields; unbind sets both fields back to null.
 */
package com.sylatia.revenue.ui.huikuan;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sylatia.revenue.R;

public class HuiKuanPlanActivity_ViewBinding implements Unbinder {
  private HuiKuanPlanActivity target;

  public HuiKuanPlanActivity_ViewBinding(HuiKuanPlanActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HuiKuanPlanActivity_ViewBinding(HuiKuanPlanActivity target, View source) {
    this.target = target;

    target.rl_select_date_range = Utils.findRequiredViewAsType(source, R.id.rl_select_date_range, "field 'rl_select_date_range'", RelativeLayout.class);
    target.tv_text = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tv_text'", TextView.class);
  }

  @Override
  public void unbind() {
    HuiKuanPlanActivity target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_select_date_range = null;
    target.tv_text = null;
  }
}
