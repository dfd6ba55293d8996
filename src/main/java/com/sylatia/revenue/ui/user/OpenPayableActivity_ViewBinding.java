/*
 * Connects OpenPayableActivity's two click handlers to their views. The constructor finds each
 * required view by id and gives it a debouncing click listener that calls back, openNow, or
 * another method. Both views are kept in fields so that unbind can remove their listeners and drop
 * the activity reference.
 */
package com.sylatia.revenue.ui.user;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylatia.revenue.R;

public class OpenPayableActivity_ViewBinding implements Unbinder {
  private OpenPayableActivity target;

  private View view2131232128;

  private View view2131232134;

  public OpenPayableActivity_ViewBinding(OpenPayableActivity target) {
    // Looks views up in the window's decor view, so binding must happen after setContentView; the
    // activity does this in initView.
    this(target, target.getWindow().getDecorView());
  }

  public OpenPayableActivity_ViewBinding(final OpenPayableActivity target, View source) {
    this.target = target;

    View view;
    // Throws at bind time if the layout lacks this id, naming the method it was meant for.
    view = Utils.findRequiredView(source, R.id.tv_no_essential, "method 'back'");
    view2131232128 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_open_now, "method 'openNow'");
    view2131232134 = view;
    // Debouncing means a quick double tap runs openNow once, so its delayed finish is posted only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openNow();
      }
    });
  }

  @Override
  public void unbind() {
    OpenPayableActivity target = this.target;
    // A second unbind throws, because the first one clears the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Detaches each listener so the views stop referencing the activity through it.
    view2131232128.setOnClickListener(null);
    view2131232128 = null;
    view2131232134.setOnClickListener(null);
    view2131232134 = null;
  }
}
