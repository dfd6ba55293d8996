/*
 * Connects SuggestActivity's layout to it with ButterKnife. Three edit texts and two text views
 * are stored in its fields. Four views get listeners that call doSave, goBack, clickQQ, clickPhone
 * and longClickPhone, and tv_phone carries both a click and a long-click listener. Each view with
 * a listener is kept here so unbind can detach it, and unbind throws if called twice.
 */
package com.sylatia.revenue.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylatia.revenue.R;

public class SuggestActivity_ViewBinding implements Unbinder {
  private SuggestActivity target;

  /**
   * These fields hold the views whose listeners unbind must remove.
   */
  private View view2131230922;

  private View view2131231301;

  private View view2131232150;

  private View view2131232168;

  public SuggestActivity_ViewBinding(SuggestActivity target) {
    // Uses the decor view as root, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  public SuggestActivity_ViewBinding(final SuggestActivity target, View source) {
    this.target = target;

    View view;
    target.et_content = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'et_content'", EditText.class);
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    // One lookup serves both the field and the click handler; the description appears in the
    // exception thrown if tv_qq is absent.
    view = Utils.findRequiredView(source, R.id.tv_qq, "field 'tv_qq' and method 'clickQQ'");
    target.tv_qq = Utils.castView(view, R.id.tv_qq, "field 'tv_qq'", TextView.class);
    view2131232168 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickQQ();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_phone, "field 'tv_phone', method 'clickPhone', and method 'longClickPhone'");
    target.tv_phone = Utils.castView(view, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    view2131232150 = view;
    // Clicks are debounced, so a second tap that lands before the first is handled does not start
    // another call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickPhone();
      }
    });
    // The long-click listener is not debounced, and it returns longClickPhone's result so the
    // activity decides whether the press is consumed.
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.longClickPhone();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivbtn_left, "method 'goBack'");
    view2131231301 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goBack();
      }
    });
    // btn_save has no field in the activity; only its click is bound, and debouncing drops a
    // second tap that lands before the first is handled.
    view = Utils.findRequiredView(source, R.id.btn_save, "method 'doSave'");
    view2131230922 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doSave();
      }
    });
  }

  @Override
  public void unbind() {
    SuggestActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_content = null;
    target.et_name = null;
    target.et_phone = null;
    target.tv_qq = null;
    target.tv_phone = null;

    view2131232168.setOnClickListener(null);
    view2131232168 = null;
    view2131232150.setOnClickListener(null);
    // tv_phone has two listeners, so both are removed here.
    view2131232150.setOnLongClickListener(null);
    view2131232150 = null;
    view2131231301.setOnClickListener(null);
    view2131231301 = null;
    view2131230922.setOnClickListener(null);
    view2131230922 = null;
  }
}
