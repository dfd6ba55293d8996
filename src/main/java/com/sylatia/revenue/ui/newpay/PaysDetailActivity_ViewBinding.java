/*
 * Binds the progress bar and photo view of PaysDetailActivity, and routes debounced photo clicks
 * to clickIVPhoto. The clicked view is also kept in ivPhoto so unbind can detach its listener
 * after nulling the activity's fields.
 */
package com.sylatia.revenue.ui.newpay;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylatia.revenue.R;

public class PaysDetailActivity_ViewBinding implements Unbinder {
  private PaysDetailActivity target;

  /**
   * Held only so unbind can remove the photo's click listener, which captures the activity.
   */
  private View ivPhoto;

  /**
   * The decor view root means this works only after the activity's content view is set, which
   * initView does just before binding.
   */
  public PaysDetailActivity_ViewBinding(PaysDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PaysDetailActivity_ViewBinding(final PaysDetailActivity target, View source) {
    this.target = target;

    View view;
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.mProgressBar, "field 'mProgressBar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.iv_photo, "field 'iv_photo' and method 'clickIVPhoto'");
    target.iv_photo = Utils.castView(view, R.id.iv_photo, "field 'iv_photo'", ImageView.class);
    ivPhoto = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickIVPhoto();
      }
    });
  }

  /**
   * Clears the target first so a repeated call throws. It then nulls both fields and detaches the
   * photo listener.
   */
  @Override
  public void unbind() {
    PaysDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProgressBar = null;
    target.iv_photo = null;

    ivPhoto.setOnClickListener(null);
    ivPhoto = null;
  }
}
