/*
 * Connects ProjectListFragment to its layout: it assigns the fragment's text box and two buttons
 * by id and routes clicks on ivbtn_add to addProject. unbind undoes this and can run only once per
 * binding.
 */
package com.sylatia.revenue.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylatia.revenue.R;

public class ProjectListFragment_ViewBinding implements Unbinder {
  private ProjectListFragment target;

  /**
   * Kept so that unbind can remove the click listener it set.
   */
  private View view2131231295;

  public ProjectListFragment_ViewBinding(final ProjectListFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has the wrong
    // type.
    target.et_input = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'et_input'", EditText.class);
    target.btn_right = Utils.findRequiredViewAsType(source, R.id.btn_right, "field 'btn_right'", Button.class);
    target.ivbtn_left = Utils.findRequiredViewAsType(source, R.id.ivbtn_left, "field 'ivbtn_left'", Button.class);
    view = Utils.findRequiredView(source, R.id.ivbtn_add, "method 'addProject'");
    view2131231295 = view;
    // ButterKnife's debouncing listener drops repeat clicks that arrive while a previous click is
    // still being posted.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addProject();
      }
    });
  }

  @Override
  public void unbind() {
    ProjectListFragment target = this.target;
    // Clearing target first makes a second unbind throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_input = null;
    target.btn_right = null;
    target.ivbtn_left = null;

    view2131231295.setOnClickListener(null);
    view2131231295 = null;
  }
}
