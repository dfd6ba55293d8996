/*
 * Connects CompanyCertificateActivity's view fields and click handlers to a root view, and undoes
 * that in unbind. The constructor looks up each required view by id, assigns the activity's fields
 * and attaches debounced click listeners that call the activity's handler methods. Every view
 * given a listener is also kept in a field of this class so unbind can detach it. The one-argument
 * constructor uses the window's decor view as the root. unbind works once: it clears target first,
 * so a second call throws.
 */
package com.sylatia.revenue.ui.company;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylatia.revenue.R;

public class CompanyCertificateActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, which is also how a second unbind is detected.
   */
  private CompanyCertificateActivity target;

  /**
   * Each view that received a click listener is held here only so unbind can remove that listener.
   */
  private View view2131231291;

  private View view2131230913;

  private View view2131231377;

  private View view2131231420;

  private View view2131231363;

  private View view2131230927;

  private View view2131231443;

  private View view2131231374;

  public CompanyCertificateActivity_ViewBinding(CompanyCertificateActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public CompanyCertificateActivity_ViewBinding(final CompanyCertificateActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup fails with the quoted description when the id is absent or the view has another
    // type, so a layout lacking any of these views breaks binding.
    target.tv_company_name = Utils.findRequiredViewAsType(source, R.id.tv_c_name, "field 'tv_company_name'", TextView.class);
    target.et_company_name = Utils.findRequiredViewAsType(source, R.id.et_company_name, "field 'et_company_name'", EditText.class);
    target.tv_register_time = Utils.findRequiredViewAsType(source, R.id.tv_register_time, "field 'tv_register_time'", TextView.class);
    target.et_num = Utils.findRequiredViewAsType(source, R.id.et_num, "field 'et_num'", EditText.class);
    target.tv_city = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tv_city'", TextView.class);
    target.et_address = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'et_address'", EditText.class);
    // iv_select_pic is both a field and a click target, so it is found once, cast into the field
    // and also given a listener.
    view = Utils.findRequiredView(source, R.id.iv_select_pic, "field 'iv_select_pic' and method 'viewPic'");
    target.iv_select_pic = Utils.castView(view, R.id.iv_select_pic, "field 'iv_select_pic'", ImageView.class);
    view2131231291 = view;
    // The debouncing listener drops clicks that follow one another too quickly, so a double tap
    // runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewPic();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_photo, "field 'btn_photo' and method 'doSelectPhoto'");
    target.btn_photo = Utils.castView(view, R.id.btn_photo, "field 'btn_photo'", Button.class);
    view2131230913 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doSelectPhoto();
      }
    });
    target.iv_sample = Utils.findRequiredViewAsType(source, R.id.iv_sample, "field 'iv_sample'", ImageView.class);
    // The row containers are looked up only for their click listeners; the activity has no fields
    // for them.
    view = Utils.findRequiredView(source, R.id.ll_company_name, "method 'onClickCompanyName'");
    view2131231377 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCompanyName();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_num, "method 'onClickCompanyNum'");
    view2131231420 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCompanyNum();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_address, "method 'onClickCompanyAddress'");
    view2131231363 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCompanyAddress();
      }
    });
    // The submit button has no field on the activity; its click starts validation and submission
    // there.
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'submitClick'");
    view2131230927 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submitClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_register_time, "method 'doSelectRegisterTime'");
    view2131231443 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doSelectRegisterTime();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_city, "method 'doSelectCity'");
    view2131231374 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doSelectCity();
      }
    });
  }

  @Override
  public void unbind() {
    CompanyCertificateActivity target = this.target;
    // A second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's view fields are nulled so it no longer holds these views.
    target.tv_company_name = null;
    target.et_company_name = null;
    target.tv_register_time = null;
    target.et_num = null;
    target.tv_city = null;
    target.et_address = null;
    target.iv_select_pic = null;
    target.btn_photo = null;
    target.iv_sample = null;

    // Listeners are removed before the references are dropped, so these views stop calling into
    // the activity.
    view2131231291.setOnClickListener(null);
    view2131231291 = null;
    view2131230913.setOnClickListener(null);
    view2131230913 = null;
    view2131231377.setOnClickListener(null);
    view2131231377 = null;
    view2131231420.setOnClickListener(null);
    view2131231420 = null;
    view2131231363.setOnClickListener(null);
    view2131231363 = null;
    view2131230927.setOnClickListener(null);
    view2131230927 = null;
    view2131231443.setOnClickListener(null);
    view2131231443 = null;
    view2131231374.setOnClickListener(null);
    view2131231374 = null;
  }
}
