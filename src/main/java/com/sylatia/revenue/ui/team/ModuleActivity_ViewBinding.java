/*
 * Connects ModuleActivity to its layout. The three switch TextViews are looked up by id into the
 * activity's fields, and the save button gets a debouncing click listener that calls onClickSave;
 * unbind reverses both.
 */
package com.sylatia.revenue.ui.team;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylatia.revenue.R;

public class ModuleActivity_ViewBinding implements Unbinder {
  private ModuleActivity target;

  private View view2131230922;

  /**
   * Uses the window's decor view as the root for the id lookups.
   */
  public ModuleActivity_ViewBinding(ModuleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ModuleActivity_ViewBinding(final ModuleActivity target, View source) {
    this.target = target;

    View view;
    target.tv_is_creator_switch = Utils.findRequiredViewAsType(source, R.id.tv_is_creator_switch, "field 'tv_is_creator_switch'", TextView.class);
    target.tv_is_finance_switch = Utils.findRequiredViewAsType(source, R.id.tv_is_finance_switch, "field 'tv_is_finance_switch'", TextView.class);
    target.tv_is_team_switch = Utils.findRequiredViewAsType(source, R.id.tv_is_team_switch, "field 'tv_is_team_switch'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_save, "method 'onClickSave'");
    view2131230922 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSave();
      }
    });
  }

  @Override
  public void unbind() {
    ModuleActivity target = this.target;
    // A second unbind throws, because target is set to null on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_is_creator_switch = null;
    target.tv_is_finance_switch = null;
    target.tv_is_team_switch = null;

    // Detaches the save listener so the button no longer calls into the activity.
    view2131230922.setOnClickListener(null);
    view2131230922 = null;
  }
}
