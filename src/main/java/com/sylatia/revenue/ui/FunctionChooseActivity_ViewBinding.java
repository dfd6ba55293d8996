package com.sylatia.revenue.ui;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylatia.revenue.R;

/**
 * Binds FunctionChooseActivity's two option rows and its start button. The constructor looks up
 * each view, stores the rows in the activity's fields, and attaches debounced click listeners that
 * call doSelectYingshou, doSelectFull and doStart. unbind reverses this once. The private view
 * fields let it remove the listeners after the activity's fields are cleared.
 */
public class FunctionChooseActivity_ViewBinding implements Unbinder {
  private FunctionChooseActivity target;

  private View rlYingshou;

  private View rlFull;

  private View btnStart;

  public FunctionChooseActivity_ViewBinding(FunctionChooseActivity target) {
    // Binds against the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public FunctionChooseActivity_ViewBinding(final FunctionChooseActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException naming this field and method if the layout
    // lacks the id.
    view = Utils.findRequiredView(source, R.id.rl_yingshou, "field 'rl_yingshou' and method 'doSelectYingshou'");
    target.rl_yingshou = Utils.castView(view, R.id.rl_yingshou, "field 'rl_yingshou'", RelativeLayout.class);
    rlYingshou = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doSelectYingshou();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_full, "field 'rl_full' and method 'doSelectFull'");
    target.rl_full = Utils.castView(view, R.id.rl_full, "field 'rl_full'", RelativeLayout.class);
    rlFull = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doSelectFull();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_start, "method 'doStart'");
    btnStart = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doStart();
      }
    });
  }

  @Override
  public void unbind() {
    FunctionChooseActivity target = this.target;
    // A second unbind fails here instead of touching the cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_yingshou = null;
    target.rl_full = null;

    rlYingshou.setOnClickListener(null);
    rlYingshou = null;
    rlFull.setOnClickListener(null);
    rlFull = null;
    btnStart.setOnClickListener(null);
    btnStart = null;
  }
}
