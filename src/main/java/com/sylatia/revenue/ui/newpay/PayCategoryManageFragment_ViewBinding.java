/*
 * Assigns the fragment's bound view fields from its inflated layout and routes btn_right clicks to
 * doSave. unbind reverses both steps and can run only once.
 */
package com.sylatia.revenue.ui.newpay;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylatia.revenue.R;

public class PayCategoryManageFragment_ViewBinding implements Unbinder {
  private PayCategoryManageFragment target;

  private View btnRightView;

  public PayCategoryManageFragment_ViewBinding(final PayCategoryManageFragment target, View source) {
    this.target = target;

    // The required lookups throw if the layout lacks the id, so the layout must contain all five
    // views.
    target.ll_content = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'll_content'", LinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_right, "field 'btn_right' and method 'doSave'");
    target.btn_right = Utils.castView(view, R.id.btn_right, "field 'btn_right'", Button.class);
    btnRightView = view;
    // The debouncing listener drops rapid repeat clicks, so doSave does not run twice for one
    // burst of taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doSave();
      }
    });
    target.tv_tip_head = Utils.findRequiredViewAsType(source, R.id.tv_tip_head, "field 'tv_tip_head'", TextView.class);
    target.ll_content_custom = Utils.findRequiredViewAsType(source, R.id.ll_content_custom, "field 'll_content_custom'", LinearLayout.class);
    target.fake_status_bar = Utils.findRequiredView(source, R.id.fake_status_bar, "field 'fake_status_bar'");
  }

  @Override
  public void unbind() {
    PayCategoryManageFragment target = this.target;
    // target is cleared first, so a second unbind call hits this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_content = null;
    target.btn_right = null;
    target.tv_tip_head = null;
    target.ll_content_custom = null;
    target.fake_status_bar = null;

    // Detaching the listener stops a retained button from calling doSave on the released fragment.
    btnRightView.setOnClickListener(null);
    btnRightView = null;
  }
}
