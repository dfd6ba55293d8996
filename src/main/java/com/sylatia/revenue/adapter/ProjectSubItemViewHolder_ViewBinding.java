/*
 * ButterKnife binding that assigns the holder's status image and remove button from the source
 * view and clears both on unbind. A second unbind throws IllegalStateException.
 */
package com.sylatia.revenue.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sylatia.revenue.R;

public class ProjectSubItemViewHolder_ViewBinding implements Unbinder {
  private ProjectSubItemViewHolder target;

  public ProjectSubItemViewHolder_ViewBinding(ProjectSubItemViewHolder target, View source) {
    this.target = target;

    // Both views are required, so a missing id or a wrong view type fails here.
    target.iv_status = Utils.findRequiredViewAsType(source, R.id.iv_status, "field 'iv_status'", ImageView.class);
    target.tv_remove = Utils.findRequiredViewAsType(source, R.id.tv_remove, "field 'tv_remove'", TextView.class);
  }

  @Override
  public void unbind() {
    ProjectSubItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_status = null;
    target.tv_remove = null;
  }
}
