/*
 * Looks up the views of CompanyAccountEditActivity's layout by id, stores them in the activity's
 * fields, and attaches click listeners to six row layouts and the save button. Every row click
 * goes to the activity's single onViewClicked(View), and the save click goes to saveClick(). The
 * seven View fields below hold the clickable views so that unbind can later detach their
 * listeners. Binding happens once, in the constructor. unbind clears everything and may run only
 * once, because a second call throws IllegalStateException.
 */
package com.sylatia.revenue.ui.company;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylatia.revenue.R;

public class CompanyAccountEditActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. unbind sets it to null, and that null is how a repeated unbind is
   * detected.
   */
  private CompanyAccountEditActivity target;

  /**
   * This field and the six View fields after it keep each view that got a click listener. unbind
   * needs them to remove the listeners, because by that point it has already nulled the activity's
   * own references to those views.
   */
  private View view7f080281;

  private View view7f080286;

  private View view7f080280;

  private View view7f0802b1;

  private View view7f0802c3;

  private View view7f080283;

  private View view7f0800ca;

  public CompanyAccountEditActivity_ViewBinding(CompanyAccountEditActivity target) {
    // Binds against the activity's window decor view, so the content view must already be set.
    // Otherwise the first required lookup fails and throws.
    this(target, target.getWindow().getDecorView());
  }

  public CompanyAccountEditActivity_ViewBinding(final CompanyAccountEditActivity target,
      View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType throws if the id is missing from source or the view is not of
    // the given class. The quoted text names the field in that error message.
    target.tv_account_name = Utils.findRequiredViewAsType(source, R.id.tv_account_name, "field 'tv_account_name'", TextView.class);
    target.et_account_name = Utils.findRequiredViewAsType(source, R.id.et_account_name, "field 'et_account_name'", EditText.class);
    target.tv_bank = Utils.findRequiredViewAsType(source, R.id.tv_bank, "field 'tv_bank'", TextView.class);
    target.et_bank = Utils.findRequiredViewAsType(source, R.id.et_bank, "field 'et_bank'", EditText.class);
    target.tv_account = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'tv_account'", TextView.class);
    target.et_account = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'et_account'", EditText.class);
    target.tv_key = Utils.findRequiredViewAsType(source, R.id.tv_key, "field 'tv_key'", TextView.class);
    target.et_key = Utils.findRequiredViewAsType(source, R.id.et_key, "field 'et_key'", EditText.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    target.et_address = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'et_address'", EditText.class);
    target.ivbtnLeft = Utils.findRequiredViewAsType(source, R.id.ivbtn_left, "field 'ivbtnLeft'", Button.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.btnRight = Utils.findRequiredViewAsType(source, R.id.btn_right, "field 'btnRight'", Button.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.rlHead = Utils.findRequiredViewAsType(source, R.id.rl_head, "field 'rlHead'", RelativeLayout.class);
    // vline is looked up without a type check, so any View type is accepted.
    target.vline = Utils.findRequiredView(source, R.id.vline, "field 'vline'");
    target.rlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
    // Clickable views take a longer path: one lookup into the local view, a cast into the
    // activity's field, a copy into the holder field, and then the listener.
    view = Utils.findRequiredView(source, R.id.ll_account_name, "field 'llAccountName' and method 'onViewClicked'");
    target.llAccountName = Utils.castView(view, R.id.ll_account_name, "field 'llAccountName'", LinearLayout.class);
    view7f080281 = view;
    // The debouncing listener ignores further clicks from any debouncing listener until the
    // current click has been processed on the main thread, which guards against double taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All six rows call the same onViewClicked with the clicked view, so the activity must
        // tell the rows apart by p0's id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_bank, "field 'llBank' and method 'onViewClicked'");
    target.llBank = Utils.castView(view, R.id.ll_bank, "field 'llBank'", LinearLayout.class);
    view7f080286 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_account, "field 'llAccount' and method 'onViewClicked'");
    target.llAccount = Utils.castView(view, R.id.ll_account, "field 'llAccount'", LinearLayout.class);
    view7f080280 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_key, "field 'llKey' and method 'onViewClicked'");
    target.llKey = Utils.castView(view, R.id.ll_key, "field 'llKey'", LinearLayout.class);
    view7f0802b1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_phone, "field 'llPhone' and method 'onViewClicked'");
    target.llPhone = Utils.castView(view, R.id.ll_phone, "field 'llPhone'", LinearLayout.class);
    view7f0802c3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_address, "field 'llAddress' and method 'onViewClicked'");
    target.llAddress = Utils.castView(view, R.id.ll_address, "field 'llAddress'", LinearLayout.class);
    view7f080283 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'saveClick'");
    target.btnSave = Utils.castView(view, R.id.btn_save, "field 'btnSave'", Button.class);
    view7f0800ca = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The save button calls saveClick with no argument, unlike the rows.
        target.saveClick();
      }
    });
    // This lookup comes after the listeners are set. If it throws, the earlier views keep their
    // listeners and the constructor fails.
    target.activityRecordInAccount = Utils.findRequiredViewAsType(source, R.id.activity_record_in_account, "field 'activityRecordInAccount'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    CompanyAccountEditActivity target = this.target;
    // Reading the field into a local first lets the method null the field straight away while
    // still clearing the activity through the local.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the activity's references to its views after unbinding.
    target.tv_account_name = null;
    target.et_account_name = null;
    target.tv_bank = null;
    target.et_bank = null;
    target.tv_account = null;
    target.et_account = null;
    target.tv_key = null;
    target.et_key = null;
    target.tv_phone = null;
    target.et_phone = null;
    target.et_address = null;
    target.ivbtnLeft = null;
    target.tvTitle = null;
    target.btnRight = null;
    target.tvRight = null;
    target.rlHead = null;
    target.vline = null;
    target.rlTop = null;
    target.llAccountName = null;
    target.llBank = null;
    target.llAccount = null;
    target.llKey = null;
    target.llPhone = null;
    target.llAddress = null;
    target.btnSave = null;
    target.activityRecordInAccount = null;

    // Each listener captures the activity, so clearing it from the held view ends that reference.
    // The holder is nulled afterward.
    view7f080281.setOnClickListener(null);
    view7f080281 = null;
    view7f080286.setOnClickListener(null);
    view7f080286 = null;
    view7f080280.setOnClickListener(null);
    view7f080280 = null;
    view7f0802b1.setOnClickListener(null);
    view7f0802b1 = null;
    view7f0802c3.setOnClickListener(null);
    view7f0802c3 = null;
    view7f080283.setOnClickListener(null);
    view7f080283 = null;
    view7f0800ca.setOnClickListener(null);
    view7f0800ca = null;
  }
}
