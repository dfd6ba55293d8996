/*
 * Hooks the invite team activity to its layout. The company label is assigned to its field, and
 * the invite, scan and copy-link views get click listeners calling doInvite, doScan and
 * doCopyLink. Those three views are kept only so unbind can remove their listeners; unbind clears
 * everything and throws if already called.
 */
package com.sylatia.revenue.ui.team;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylatia.revenue.R;

public class InviteTeameActivity_ViewBinding implements Unbinder {
  private InviteTeameActivity target;

  private View view7f0800b8;

  private View view7f080410;

  private View view7f0803ec;

  public InviteTeameActivity_ViewBinding(InviteTeameActivity target) {
    // The activity's decor view is the search root, so its layout must be set first.
    this(target, target.getWindow().getDecorView());
  }

  public InviteTeameActivity_ViewBinding(final InviteTeameActivity target, View source) {
    this.target = target;

    View view;
    target.tv_company = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tv_company'", TextView.class);
    // Missing any of these ids makes findRequiredView throw during binding rather than at the
    // first click.
    view = Utils.findRequiredView(source, R.id.btn_invite, "method 'doInvite'");
    view7f0800b8 = view;
    // Debouncing ignores repeat taps until the main thread re-enables clicks, which helps keep a
    // double tap from opening two share panels.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doInvite();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_scan, "method 'doScan'");
    view7f080410 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doScan();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_copy_link, "method 'doCopyLink'");
    view7f0803ec = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doCopyLink();
      }
    });
  }

  @Override
  public void unbind() {
    InviteTeameActivity target = this.target;
    // Unbinding twice is an error, not a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_company = null;

    // Each listener is removed so the three views stop referencing the activity through their
    // anonymous listeners.
    view7f0800b8.setOnClickListener(null);
    view7f0800b8 = null;
    view7f080410.setOnClickListener(null);
    view7f080410 = null;
    view7f0803ec.setOnClickListener(null);
    view7f0803ec = null;
  }
}
