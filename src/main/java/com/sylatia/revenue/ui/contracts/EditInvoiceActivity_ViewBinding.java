/*
 * Binds the invoice-editing activity's scroll view, empty-state layout, tax row, tax text, add
 * text and content container to its fields with ButterKnife. Clicks on the tax row go to
 * showTaxPicker, and clicks on the add text go to addItems. The two views that carry listeners are
 * kept so that unbind can detach them. Unbind works once, and a second call throws.
 */
package com.sylatia.revenue.ui.contracts;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylatia.revenue.R;

public class EditInvoiceActivity_ViewBinding implements Unbinder {
  private EditInvoiceActivity target;

  private View rlTaxView;
  private View tvAddView;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content view must already
   * be set, or each required lookup throws.
   */
  public EditInvoiceActivity_ViewBinding(EditInvoiceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EditInvoiceActivity_ViewBinding(final EditInvoiceActivity target, View source) {
    this.target = target;

    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.mScrollView, "field 'mScrollView'", ScrollView.class);
    // rl_empty is only bound here; deciding when the empty state shows is left to the activity.
    target.rl_empty = Utils.findRequiredViewAsType(source, R.id.rl_empty, "field 'rl_empty'", RelativeLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.rl_tax, "field 'rl_tax' and method 'showTaxPicker'");
    target.rl_tax = Utils.castView(view, R.id.rl_tax, "field 'rl_tax'", RelativeLayout.class);
    rlTaxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showTaxPicker();
      }
    });
    target.tv_tax = Utils.findRequiredViewAsType(source, R.id.tv_tax, "field 'tv_tax'", TextView.class);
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
    EditInvoiceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mScrollView = null;
    target.rl_empty = null;
    target.rl_tax = null;
    target.tv_tax = null;
    target.tv_add = null;
    target.ll_content = null;

    // Removing each listener drops the reference it holds to the activity through the captured
    // target.
    rlTaxView.setOnClickListener(null);
    rlTaxView = null;
    tvAddView.setOnClickListener(null);
    tvAddView = null;
  }
}
