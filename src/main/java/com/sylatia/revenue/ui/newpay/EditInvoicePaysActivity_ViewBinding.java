/*
 * Connects EditInvoicePaysActivity's scroll view, empty and tax layouts, tax text, add button and
 * content container to layout views. The add view is both a bound field and a click source: a
 * debouncing listener on it calls addItems. unbind clears every field, and it removes that
 * listener through the stored view reference.
 */
package com.sylatia.revenue.ui.newpay;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylatia.revenue.R;

public class EditInvoicePaysActivity_ViewBinding implements Unbinder {
  private EditInvoicePaysActivity target;

  private View tvAddView;

  public EditInvoicePaysActivity_ViewBinding(EditInvoicePaysActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EditInvoicePaysActivity_ViewBinding(final EditInvoicePaysActivity target, View source) {
    this.target = target;

    View view;
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.mScrollView, "field 'mScrollView'", ScrollView.class);
    target.rl_empty = Utils.findRequiredViewAsType(source, R.id.rl_empty, "field 'rl_empty'", RelativeLayout.class);
    target.rl_tax = Utils.findRequiredViewAsType(source, R.id.rl_tax, "field 'rl_tax'", RelativeLayout.class);
    target.tv_tax = Utils.findRequiredViewAsType(source, R.id.tv_tax, "field 'tv_tax'", TextView.class);
    // The add view is found once and then cast for the field, so one lookup serves both the field
    // and the click binding.
    view = Utils.findRequiredView(source, R.id.tv_add, "field 'tv_add' and method 'addItems'");
    target.tv_add = Utils.castView(view, R.id.tv_add, "field 'tv_add'", TextView.class);
    tvAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addItems();
      }
    });
    target.ll_content = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'll_content'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    EditInvoicePaysActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mScrollView = null;
    target.rl_empty = null;
    target.rl_tax = null;
    target.tv_tax = null;
    target.tv_add = null;
    target.ll_content = null;

    // Detaching the listener ensures a late click cannot call addItems on an activity whose
    // bindings are cleared.
    tvAddView.setOnClickListener(null);
    tvAddView = null;
  }
}
