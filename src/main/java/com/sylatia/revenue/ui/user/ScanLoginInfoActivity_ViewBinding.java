/*
 * Binds ScanLoginInfoActivity's three buttons and their click handlers from a root view, and
 * undoes both. For each id it looks the view up once, casts it into the activity field, keeps the
 * uncast view in its own field, and sets a DebouncingOnClickListener that calls the matching
 * activity method. unbind nulls the target and the activity fields, removes each click listener
 * through the kept views, then drops those views; because the target is cleared first, a second
 * call throws IllegalStateException.
 */
package com.sylatia.revenue.ui.user;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylatia.revenue.R;

public class ScanLoginInfoActivity_ViewBinding implements Unbinder {
  private ScanLoginInfoActivity target;

  /**
   * The kept views let unbind remove their listeners after the activity's own fields are already
   * null.
   */
  private View view7f0800bc;

  private View view7f0800d0;

  private View view7f0804fb;

  public ScanLoginInfoActivity_ViewBinding(ScanLoginInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ScanLoginInfoActivity_ViewBinding(final ScanLoginInfoActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btn_login' and method 'doConfirmLogin'");
    target.btn_login = Utils.castView(view, R.id.btn_login, "field 'btn_login'", Button.class);
    view7f0800bc = view;
    // The debouncing listener filters rapid repeat clicks before doConfirmLogin runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doConfirmLogin();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_to_scan, "field 'btn_to_scan' and method 'doScan'");
    target.btn_to_scan = Utils.castView(view, R.id.btn_to_scan, "field 'btn_to_scan'", Button.class);
    view7f0800d0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doScan();
      }
    });
    // The same lookup, cast and click wiring as the two buttons above, here for the cancel text.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tv_cancel' and method 'doCancelLogin'");
    target.tv_cancel = Utils.castView(view, R.id.tv_cancel, "field 'tv_cancel'", TextView.class);
    view7f0804fb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doCancelLogin();
      }
    });
  }

  @Override
  public void unbind() {
    ScanLoginInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_login = null;
    target.btn_to_scan = null;
    target.tv_cancel = null;

    // Each listener is removed before its kept view is dropped, so the views hold no reference to
    // the activity afterwards.
    view7f0800bc.setOnClickListener(null);
    view7f0800bc = null;
    view7f0800d0.setOnClickListener(null);
    view7f0800d0 = null;
    view7f0804fb.setOnClickListener(null);
    view7f0804fb = null;
  }
}
