package com.sylatia.revenue.ui.contracts;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sylatia.revenue.R;

/**
 * Binds ten views of AttachmentsActivity's layout to its fields, by id and expected type, and
 * clears them again in unbind; no listeners are attached.
 */
public class AttachmentsActivity_ViewBinding implements Unbinder {
  private AttachmentsActivity target;

  public AttachmentsActivity_ViewBinding(AttachmentsActivity target) {
    // Uses the window's decor view as root, so the activity's content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  public AttachmentsActivity_ViewBinding(AttachmentsActivity target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the field when the id is missing or the view
    // has another type, so every one of these ids must be in the layout.
    target.iv_empty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'iv_empty'", ImageView.class);
    target.ll_empty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'll_empty'", LinearLayout.class);
    target.tv_text = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tv_text'", TextView.class);
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.mRecycler, "field 'mRecycler'", RecyclerView.class);
    target.rgp_manage = Utils.findRequiredViewAsType(source, R.id.rgp_manage, "field 'rgp_manage'", RadioGroup.class);
    target.rdo_contract = Utils.findRequiredViewAsType(source, R.id.rdo_contract, "field 'rdo_contract'", RadioButton.class);
    target.rdo_invoice = Utils.findRequiredViewAsType(source, R.id.rdo_invoice, "field 'rdo_invoice'", RadioButton.class);
    target.tv_line = Utils.findRequiredViewAsType(source, R.id.tv_line, "field 'tv_line'", TextView.class);
    target.tv_line2 = Utils.findRequiredViewAsType(source, R.id.tv_line2, "field 'tv_line2'", TextView.class);
    target.mGridView = Utils.findRequiredViewAsType(source, R.id.mGridView, "field 'mGridView'", GridView.class);
  }

  @Override
  public void unbind() {
    AttachmentsActivity target = this.target;
    // unbind works once; a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // From here the activity's fields are null, so code that runs later must not touch them.
    target.iv_empty = null;
    target.ll_empty = null;
    target.tv_text = null;
    target.mRecycler = null;
    target.rgp_manage = null;
    target.rdo_contract = null;
    target.rdo_invoice = null;
    target.tv_line = null;
    target.tv_line2 = null;
    target.mGridView = null;
  }
}
