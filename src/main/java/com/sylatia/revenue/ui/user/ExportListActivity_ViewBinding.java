/*
 * Finds the export list's bottom bar, select-all toggle and delete button in a root view and
 * assigns them to the activity's fields. unbind clears them, and a second unbind throws. No
 * listeners are attached here; the activity sets its own in addEvent.
 */
package com.sylatia.revenue.ui.user;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sylatia.revenue.R;

public class ExportListActivity_ViewBinding implements Unbinder {
  private ExportListActivity target;

  public ExportListActivity_ViewBinding(ExportListActivity target) {
    // Searches the window's decor view, so bind only after the layout has been set.
    this(target, target.getWindow().getDecorView());
  }

  public ExportListActivity_ViewBinding(ExportListActivity target, View source) {
    this.target = target;

    target.rl_bottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rl_bottom'", RelativeLayout.class);
    target.chk_all = Utils.findRequiredViewAsType(source, R.id.chk_all, "field 'chk_all'", TextView.class);
    target.btn_delete = Utils.findRequiredViewAsType(source, R.id.btn_delete, "field 'btn_delete'", Button.class);
  }

  @Override
  public void unbind() {
    ExportListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_bottom = null;
    target.chk_all = null;
    target.btn_delete = null;
  }
}
