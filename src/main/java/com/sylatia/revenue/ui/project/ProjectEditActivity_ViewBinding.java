/*
 * Connects ProjectEditActivity to its layout. The constructor looks up each required view in the
 * source view and assigns it to the activity's fields. It attaches debouncing click listeners that
 * call saveProject, finishedProject, setProjectNameFocus and setSerialNumFocus. Every clickable
 * view is kept in a field so unbind can detach its listener and clear the reference. unbind may be
 * called only once per binding.
 */
package com.sylatia.revenue.ui.project;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylatia.revenue.R;

public class ProjectEditActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private ProjectEditActivity target;

  private View btnSaveClickView;

  private View markFinishClickView;

  private View projectNameClickView;

  private View serialNumClickView;

  public ProjectEditActivity_ViewBinding(ProjectEditActivity target) {
    // Uses the activity window's decor view as the root to search.
    this(target, target.getWindow().getDecorView());
  }

  public ProjectEditActivity_ViewBinding(final ProjectEditActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the view is missing or of another type, naming the field in
    // the error.
    target.et_project_name = Utils.findRequiredViewAsType(source, R.id.et_project_name, "field 'et_project_name'", EditText.class);
    target.et_project_serial = Utils.findRequiredViewAsType(source, R.id.et_project_serial, "field 'et_project_serial'", EditText.class);
    target.et_project_desc = Utils.findRequiredViewAsType(source, R.id.et_project_desc, "field 'et_project_desc'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'btn_save' and method 'saveProject'");
    target.btn_save = Utils.castView(view, R.id.btn_save, "field 'btn_save'", Button.class);
    // Kept so unbind can remove this listener later.
    btnSaveClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.saveProject();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_mark_finish, "field 'btn_mark_finish' and method 'finishedProject'");
    target.btn_mark_finish = Utils.castView(view, R.id.btn_mark_finish, "field 'btn_mark_finish'", Button.class);
    markFinishClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.finishedProject();
      }
    });
    // The label views are bound for clicks only; the activity has no fields for them.
    view = Utils.findRequiredView(source, R.id.tv_project_name, "method 'setProjectNameFocus'");
    projectNameClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setProjectNameFocus();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_project_serial_num, "method 'setSerialNumFocus'");
    serialNumClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setSerialNumFocus();
      }
    });
  }

  @Override
  public void unbind() {
    ProjectEditActivity target = this.target;
    // A second unbind throws instead of clearing the references twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_project_name = null;
    target.et_project_serial = null;
    target.et_project_desc = null;
    target.btn_save = null;
    target.btn_mark_finish = null;

    // Removing each listener drops its reference to the activity.
    btnSaveClickView.setOnClickListener(null);
    btnSaveClickView = null;
    markFinishClickView.setOnClickListener(null);
    markFinishClickView = null;
    projectNameClickView.setOnClickListener(null);
    projectNameClickView = null;
    serialNumClickView.setOnClickListener(null);
    serialNumClickView = null;
  }
}
