/*
 * Finds the export screen's views in a root view, stores them in the activity's fields and wires
 * four clickable views to the activity's handler methods. unbind reverses both steps. Each
 * clickable view is also kept in a private field, so its listener can be removed later. This
 * includes the submit button, for which the activity holds no field. Construct this only after the
 * activity's layout is set, and call unbind at most once.
 */
package com.sylatia.revenue.ui.user;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylatia.revenue.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class ExportActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which uses that null to detect a second call.
   */
  private ExportActivity target;

  private View tvDataTypeView;

  private View tvStartTimeView;

  private View tvEndTimeView;

  private View btnSubmitView;

  public ExportActivity_ViewBinding(ExportActivity target) {
    // Searches the whole window, so the content view must already be inflated or the required
    // lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public ExportActivity_ViewBinding(final ExportActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent; the description string becomes part of that error message.
    view = Utils.findRequiredView(source, R.id.tv_data_type, "field 'tv_data_type' and method 'doSelectDataType'");
    target.tv_data_type = Utils.castView(view, R.id.tv_data_type, "field 'tv_data_type'", TextView.class);
    tvDataTypeView = view;
    // The debouncing listener suppresses rapid repeat clicks, so a double tap triggers
    // doSelectDataType once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doSelectDataType();
      }
    });
    target.tv_email = Utils.findRequiredViewAsType(source, R.id.tv_email, "field 'tv_email'", TextView.class);
    target.et_email = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'et_email'", AutoCompleteTextView.class);
    view = Utils.findRequiredView(source, R.id.tv_start_time, "field 'tv_start_time' and method 'startTimeClick'");
    target.tv_start_time = Utils.castView(view, R.id.tv_start_time, "field 'tv_start_time'", TextView.class);
    tvStartTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startTimeClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_end_time, "field 'tv_end_time' and method 'endTimeClick'");
    target.tv_end_time = Utils.castView(view, R.id.tv_end_time, "field 'tv_end_time'", TextView.class);
    tvEndTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.endTimeClick();
      }
    });
    target.flowLayout = Utils.findRequiredViewAsType(source, R.id.id_flowlayout, "field 'flowLayout'", TagFlowLayout.class);
    // Only a listener is bound here; the view is kept solely so unbind can detach it.
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'submitClick'");
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submitClick();
      }
    });
  }

  @Override
  public void unbind() {
    ExportActivity target = this.target;
    // A second unbind throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_data_type = null;
    target.tv_email = null;
    target.et_email = null;
    target.tv_start_time = null;
    target.tv_end_time = null;
    target.flowLayout = null;

    // Removing the listeners drops the anonymous classes' references to the activity held by these
    // views.
    tvDataTypeView.setOnClickListener(null);
    tvDataTypeView = null;
    tvStartTimeView.setOnClickListener(null);
    tvStartTimeView = null;
    tvEndTimeView.setOnClickListener(null);
    tvEndTimeView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
  }
}
