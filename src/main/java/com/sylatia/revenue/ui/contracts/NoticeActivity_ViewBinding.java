/*
 * Routes clicks on the iv_right view to NoticeActivity.share through a debouncing listener, and
 * unbind() detaches it again. No activity field is assigned, so the view is kept only in this
 * binding.
 */
package com.sylatia.revenue.ui.contracts;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylatia.revenue.R;

public class NoticeActivity_ViewBinding implements Unbinder {
  private NoticeActivity target;

  private View ivRightView;

  public NoticeActivity_ViewBinding(NoticeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NoticeActivity_ViewBinding(final NoticeActivity target, View source) {
    this.target = target;

    // The view is required only as a click target, which is why its description names a method and
    // no field.
    View view = Utils.findRequiredView(source, R.id.iv_right, "method 'share'");
    ivRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.share();
      }
    });
  }

  @Override
  public void unbind() {
    NoticeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Removing the listener stops clicks from reaching the activity once bindings are cleared.
    ivRightView.setOnClickListener(null);
    ivRightView = null;
  }
}
