/*
 * Connects FunctionChooseActivity to its layout. It looks up the two selectable layouts and the
 * start button in the source, stores the two layouts in the activity's fields, and attaches
 * debounced click listeners that call doSelectYingshou, doSelectFull and doStart. The returned
 * unbinder keeps each view so that unbind can detach the listeners and clear the fields.
 */
package com.sylatia.revenue.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.sylatia.revenue.R;

public class FunctionChooseActivity$$ViewBinder<T extends FunctionChooseActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails when the id is absent; the string only names the field and method in
    // that error.
    view = finder.findRequiredView(source, R.id.rl_yingshou, "field 'rl_yingshou' and method 'doSelectYingshou'");
    target.rl_yingshou = finder.castView(view, R.id.rl_yingshou, "field 'rl_yingshou'");
    unbinder.rlYingshouView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doSelectYingshou();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_full, "field 'rl_full' and method 'doSelectFull'");
    target.rl_full = finder.castView(view, R.id.rl_full, "field 'rl_full'");
    unbinder.rlFullView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doSelectFull();
      }
    });
    // The start button only gets a click handler, so no activity field is assigned for it.
    view = finder.findRequiredView(source, R.id.btn_start, "method 'doStart'");
    unbinder.btnStartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doStart();
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends FunctionChooseActivity> implements Unbinder {
    private T target;

    View rlYingshouView;

    View rlFullView;

    View btnStartView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first unbind, so a second call throws instead of clearing
      // twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      rlYingshouView.setOnClickListener(null);
      target.rl_yingshou = null;
      rlFullView.setOnClickListener(null);
      target.rl_full = null;
      // btnStartView has no matching activity field, so only its listener is removed.
      btnStartView.setOnClickListener(null);
    }
  }
}
