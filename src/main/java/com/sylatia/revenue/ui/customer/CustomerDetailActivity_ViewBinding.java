/*
 * Looks up each of the seventeen views the activity annotates with BindView and assigns it to the
 * matching field, throwing if a view is missing or of the wrong type. ButterKnife.bind in the
 * activity's initView creates this binding with the window's decor view as the root. For
 * tv_showmore it also adds a click listener that calls switchShowMore, and keeps that view so
 * unbind can remove the listener. unbind nulls every field and may run only once.
 */
package com.sylatia.revenue.ui.customer;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.sylatia.revenue.R;

public class CustomerDetailActivity_ViewBinding implements Unbinder {
  private CustomerDetailActivity target;

  /**
   * Holds the tv_showmore view so that unbind can detach its click listener after the fields are
   * cleared.
   */
  private View view7f0805d5;

  @UiThread
  public CustomerDetailActivity_ViewBinding(CustomerDetailActivity target) {
    // With no root view given, the lookup runs from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CustomerDetailActivity_ViewBinding(final CustomerDetailActivity target, View source) {
    this.target = target;

    // Holds the tv_showmore view between the lookup, the cast and the listener setup.
    View view;
    target.tv_contact = Utils.findRequiredViewAsType(source, R.id.tv_contact, "field 'tv_contact'", TextView.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    target.tv_contact2 = Utils.findRequiredViewAsType(source, R.id.tv_contact2, "field 'tv_contact2'", TextView.class);
    target.tv_phone2 = Utils.findRequiredViewAsType(source, R.id.tv_phone2, "field 'tv_phone2'", TextView.class);
    target.tv_remark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tv_remark'", TextView.class);
    target.tv_tip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tv_tip'", TextView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.tv_bankname = Utils.findRequiredViewAsType(source, R.id.tv_bankname, "field 'tv_bankname'", TextView.class);
    target.tv_banknum = Utils.findRequiredViewAsType(source, R.id.tv_banknum, "field 'tv_banknum'", TextView.class);
    target.tv_taxnum = Utils.findRequiredViewAsType(source, R.id.tv_taxnum, "field 'tv_taxnum'", TextView.class);
    // tv_showmore is first found as a plain View, because it serves both as a field and as a click
    // target.
    view = Utils.findRequiredView(source, R.id.tv_showmore, "field 'tv_showmore' and method 'switchShowMore'");
    // Fails if the view found is not a TextView.
    target.tv_showmore = Utils.castView(view, R.id.tv_showmore, "field 'tv_showmore'", TextView.class);
    view7f0805d5 = view;
    // ButterKnife's debouncing listener ignores a second click that comes right after the first,
    // so switchShowMore runs once per tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.switchShowMore();
      }
    });
    target.btn_generate_account = Utils.findRequiredViewAsType(source, R.id.btn_generate_account, "field 'btn_generate_account'", Button.class);
    target.ll_contact_phone2 = Utils.findRequiredViewAsType(source, R.id.ll_contact_phone2, "field 'll_contact_phone2'", LinearLayout.class);
    target.ll_basic_info = Utils.findRequiredViewAsType(source, R.id.ll_basic_info, "field 'll_basic_info'", LinearLayout.class);
    target.ll_more = Utils.findRequiredViewAsType(source, R.id.ll_more, "field 'll_more'", LinearLayout.class);
    target.tl_content = Utils.findRequiredViewAsType(source, R.id.tl_content, "field 'tl_content'", TabLayout.class);
    target.vp_content = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'vp_content'", ViewPager.class);
  }

  @Override
  public void unbind() {
    CustomerDetailActivity target = this.target;
    // Calling unbind a second time throws, because target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_contact = null;
    target.tv_phone = null;
    target.tv_contact2 = null;
    target.tv_phone2 = null;
    target.tv_remark = null;
    target.tv_tip = null;
    target.tv_address = null;
    target.tv_bankname = null;
    target.tv_banknum = null;
    target.tv_taxnum = null;
    target.tv_showmore = null;
    target.btn_generate_account = null;
    target.ll_contact_phone2 = null;
    target.ll_basic_info = null;
    target.ll_more = null;
    target.tl_content = null;
    target.vp_content = null;

    // The listener still refers to the activity, so it is removed here and the stored view is then
    // dropped.
    view7f0805d5.setOnClickListener(null);
    view7f0805d5 = null;
  }
}
