/*
 * Binds et_input and tv_right on a TeamManageActivity to views found under a given root view, by
 * default the window's decor view; unbind clears both fields and drops the target.
 */
package com.sylatia.revenue.ui.team;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sylatia.revenue.R;

public class TeamManageActivity_ViewBinding implements Unbinder {
  private TeamManageActivity target;

  public TeamManageActivity_ViewBinding(TeamManageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TeamManageActivity_ViewBinding(TeamManageActivity target, View source) {
    this.target = target;

    target.et_input = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'et_input'", EditText.class);
    target.tv_right = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tv_right'", TextView.class);
  }

  @Override
  public void unbind() {
    TeamManageActivity target = this.target;
    // A second unbind call throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_input = null;
    target.tv_right = null;
  }
}
