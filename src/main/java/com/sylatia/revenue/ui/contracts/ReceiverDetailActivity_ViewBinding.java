/*
 * Binds ReceiverDetailActivity's progress bar and photo view to its fields and sends photo clicks
 * to clickIVPhoto. The constructor sets the fields and the click listener, and unbind removes
 * both. unbind can run only once.
 */
package com.sylatia.revenue.ui.contracts;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylatia.revenue.R;

public class ReceiverDetailActivity_ViewBinding implements Unbinder {
  private ReceiverDetailActivity target;

  /**
   * Keeps the photo view so unbind can detach its listener after the target's field has been
   * nulled.
   */
  private View view7f080236;

  public ReceiverDetailActivity_ViewBinding(ReceiverDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ReceiverDetailActivity_ViewBinding(final ReceiverDetailActivity target, View source) {
    this.target = target;

    View view;
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.mProgressBar, "field 'mProgressBar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.iv_photo, "field 'iv_photo' and method 'clickIVPhoto'");
    target.iv_photo = Utils.castView(view, R.id.iv_photo, "field 'iv_photo'", ImageView.class);
    view7f080236 = view;
    // A DebouncingOnClickListener filters out rapid repeated taps, so a double tap does not open
    // the preview twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.clickIVPhoto();
      }
    });
  }

  @Override
  public void unbind() {
    ReceiverDetailActivity target = this.target;
    // A second unbind throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProgressBar = null;
    target.iv_photo = null;

    // Removing the listener ensures the view no longer holds the anonymous listener that refers to
    // the activity.
    view7f080236.setOnClickListener(null);
    view7f080236 = null;
  }
}
