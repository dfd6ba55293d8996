/*
 * Binds the ten view fields of CyclicReportActivity by looking each one up in the source view, and
 * unbind sets them all back to null. Unlike the project edit binding, it attaches no click
 * listeners; the activity wires its own in addEvent.
 */
package com.sylatia.revenue.ui.statistics;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.sylatia.revenue.R;

public class CyclicReportActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private CyclicReportActivity target;

  public CyclicReportActivity_ViewBinding(CyclicReportActivity target) {
    // Searches from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public CyclicReportActivity_ViewBinding(CyclicReportActivity target, View source) {
    this.target = target;

    // Each required lookup throws if the view is missing or has another type, and the error names
    // the field it was meant for.
    target.btnLeft = Utils.findRequiredViewAsType(source, R.id.ivbtn_left, "field 'btnLeft'", Button.class);
    target.tabLayoutCyclic = Utils.findRequiredViewAsType(source, R.id.cyclic_tab_layout, "field 'tabLayoutCyclic'", TabLayout.class);
    target.tvFeeAdded = Utils.findRequiredViewAsType(source, R.id.fee_new_added, "field 'tvFeeAdded'", TextView.class);
    target.tvFeeReceived = Utils.findRequiredViewAsType(source, R.id.fee_received, "field 'tvFeeReceived'", TextView.class);
    target.tvFeePaid = Utils.findRequiredViewAsType(source, R.id.fee_paid, "field 'tvFeePaid'", TextView.class);
    target.ibTypeSelect = Utils.findRequiredViewAsType(source, R.id.ib_type_select, "field 'ibTypeSelect'", ImageButton.class);
    target.imgIndicator = Utils.findRequiredViewAsType(source, R.id.imgIndicator, "field 'imgIndicator'", ImageView.class);
    target.tvIndicator = Utils.findRequiredViewAsType(source, R.id.tv_indicator, "field 'tvIndicator'", TextView.class);
    target.tvSelectedCyclic = Utils.findRequiredViewAsType(source, R.id.tv_selected_cyclic, "field 'tvSelectedCyclic'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    CyclicReportActivity target = this.target;
    // A second unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the activity's references to its views once the bindings are
    // dropped.
    target.btnLeft = null;
    target.tabLayoutCyclic = null;
    target.tvFeeAdded = null;
    target.tvFeeReceived = null;
    target.tvFeePaid = null;
    target.ibTypeSelect = null;
    target.imgIndicator = null;
    target.tvIndicator = null;
    target.tvSelectedCyclic = null;
    target.tvTitle = null;
  }
}
