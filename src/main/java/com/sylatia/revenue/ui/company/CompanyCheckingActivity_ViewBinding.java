/*
 * Binds CompanyCheckingActivity's annotated fields to views from a root view, in the ButterKnife
 * pattern. The constructor looks up each required id, casts it to the field's type and attaches a
 * debounced click listener to the photo that calls picClick. unbind nulls every bound field and
 * detaches that listener, and the stored target being null marks that unbinding has already
 * happened.
 */
package com.sylatia.revenue.ui.company;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylatia.revenue.R;

public class CompanyCheckingActivity_ViewBinding implements Unbinder {
  private CompanyCheckingActivity target;

  /**
   * Kept only so unbind can remove the click listener attached to the photo.
   */
  private View ivPhotoView;

  public CompanyCheckingActivity_ViewBinding(CompanyCheckingActivity target) {
    // With no explicit root, the activity window's decor view is searched, which covers the whole
    // content view.
    this(target, target.getWindow().getDecorView());
  }

  public CompanyCheckingActivity_ViewBinding(final CompanyCheckingActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with the quoted field description if the id is missing or of
    // another type.
    target.tv_company_name = Utils.findRequiredViewAsType(source, R.id.tv_company_name, "field 'tv_company_name'", TextView.class);
    target.tv_register_time = Utils.findRequiredViewAsType(source, R.id.tv_register_time, "field 'tv_register_time'", TextView.class);
    target.tv_register_num = Utils.findRequiredViewAsType(source, R.id.tv_register_num, "field 'tv_register_num'", TextView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_photo, "field 'iv_photo' and method 'picClick'");
    target.iv_photo = Utils.castView(view, R.id.iv_photo, "field 'iv_photo'", ImageView.class);
    ivPhotoView = view;
    // DebouncingOnClickListener drops clicks that arrive while an earlier one is still being
    // handled, so rapid taps open only one preview.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.picClick();
      }
    });
    target.btn_chuo_yi_chuo = Utils.findRequiredViewAsType(source, R.id.btn_chuo_yi_chuo, "field 'btn_chuo_yi_chuo'", Button.class);
    target.btn_invite = Utils.findRequiredViewAsType(source, R.id.btn_invite, "field 'btn_invite'", Button.class);
    target.tv_tip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tv_tip'", TextView.class);
    target.tv_tips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tv_tips'", TextView.class);
  }

  @Override
  public void unbind() {
    CompanyCheckingActivity target = this.target;
    // A second unbind throws because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_company_name = null;
    target.tv_register_time = null;
    target.tv_register_num = null;
    target.tv_address = null;
    target.iv_photo = null;
    target.btn_chuo_yi_chuo = null;
    target.btn_invite = null;
    target.tv_tip = null;
    target.tv_tips = null;

    // Removing the listener drops the anonymous class's reference to the activity held through
    // target.
    ivPhotoView.setOnClickListener(null);
    ivPhotoView = null;
  }
}
