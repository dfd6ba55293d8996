/*
 * ButterKnife binding for ProjectListViewHolder. The constructor looks up four required views by
 * id in the source view and stores them in the holder's fields, and unbind sets them back to null.
 */
package com.sylatia.revenue.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sylatia.revenue.R;

public class ProjectListViewHolder_ViewBinding implements Unbinder {
  private ProjectListViewHolder target;

  public ProjectListViewHolder_ViewBinding(ProjectListViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with a message naming the field if the id is missing or the
    // view has another type.
    target.tv_project_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_project_name'", TextView.class);
    target.tv_cashflow = Utils.findRequiredViewAsType(source, R.id.tv_cashflow, "field 'tv_cashflow'", TextView.class);
    target.tv_profit = Utils.findRequiredViewAsType(source, R.id.tv_profit, "field 'tv_profit'", TextView.class);
    target.tv_showdetail = Utils.findRequiredViewAsType(source, R.id.tv_showdetail, "field 'tv_showdetail'", TextView.class);
  }

  @Override
  public void unbind() {
    ProjectListViewHolder target = this.target;
    // Only one unbind is allowed: the first call clears target, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_project_name = null;
    target.tv_cashflow = null;
    target.tv_profit = null;
    target.tv_showdetail = null;
  }
}
