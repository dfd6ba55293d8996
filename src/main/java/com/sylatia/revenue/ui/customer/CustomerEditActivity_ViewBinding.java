/*
 * Binds the views of the customer edit screen to fields of CustomerEditActivity and routes their
 * clicks back into that activity through ButterKnife helpers. The constructor looks up each
 * required view by id under a root view and casts it to the field's type. It attaches debouncing
 * click listeners: the ten text fields all call setHasModified, and the five rows all call
 * onViewClicked with the clicked view. The views that carry listeners are also kept here so that
 * unbind can detach them and clear every field, and unbind may run only once.
 */
package com.sylatia.revenue.ui.customer;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylatia.revenue.R;

/**
 * Holds the one activity it was built for until unbind; one instance serves one binding cycle.
 */
public class CustomerEditActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared first in unbind; a null value means the bindings are
   * already cleared.
   */
  private CustomerEditActivity target;

  /**
   * Each of these keeps a view that has a listener attached, so unbind can remove that listener
   * without looking the view up again.
   */
  private View etNameView;
  private View etContactView;
  private View etPhoneView;
  private View etContact2View;
  private View etPhone2View;
  private View etBankNameView;
  private View etAccountView;
  private View etTaxNumView;
  private View etAddressView;
  private View etRemarkView;
  private View llCustomerNameView;
  private View llContactView;
  private View llPhoneView;
  private View llAddressView;
  private View llRemarkView;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set or the required lookups below fail.
   */
  public CustomerEditActivity_ViewBinding(CustomerEditActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Any id missing under source, or a view of the wrong class, makes the ButterKnife Utils calls
   * throw IllegalStateException. The quoted text in each call is only the description used in that
   * error message.
   */
  public CustomerEditActivity_ViewBinding(final CustomerEditActivity target, View source) {
    this.target = target;

    // One local is reused for each view that needs both a field and a listener: it is looked up
    // once, cast into the field, stored here, and then given its listener.
    View view;
    target.tv_select_customer = Utils.findRequiredViewAsType(source, R.id.tv_select_customer, "field 'tv_select_customer'", TextView.class);
    target.tv_select_supplier = Utils.findRequiredViewAsType(source, R.id.tv_select_supplier, "field 'tv_select_supplier'", TextView.class);
    // A tap on the name field, not a text change, is what marks the form as modified; the same
    // holds for every EditText bound below.
    view = Utils.findRequiredView(source, R.id.et_name, "field 'et_name' and method 'setHasModified'");
    target.et_name = Utils.castView(view, R.id.et_name, "field 'et_name'", EditText.class);
    etNameView = view;
    // DebouncingOnClickListener drops clicks that arrive before its re-enable has been posted back
    // to the main thread. The flag it checks is shared across these listeners, so rapid taps on
    // two different fields can count as one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The listener captures the final target parameter, not the field, so it keeps the
        // activity reachable until unbind detaches it.
        target.setHasModified();
      }
    });
    view = Utils.findRequiredView(source, R.id.et_contact, "field 'et_contact' and method 'setHasModified'");
    target.et_contact = Utils.castView(view, R.id.et_contact, "field 'et_contact'", EditText.class);
    etContactView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setHasModified();
      }
    });
    view = Utils.findRequiredView(source, R.id.et_phone, "field 'et_phone' and method 'setHasModified'");
    target.et_phone = Utils.castView(view, R.id.et_phone, "field 'et_phone'", EditText.class);
    etPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setHasModified();
      }
    });
    view = Utils.findRequiredView(source, R.id.et_contact2, "field 'et_contact2' and method 'setHasModified'");
    target.et_contact2 = Utils.castView(view, R.id.et_contact2, "field 'et_contact2'", EditText.class);
    etContact2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setHasModified();
      }
    });
    view = Utils.findRequiredView(source, R.id.et_phone2, "field 'et_phone2' and method 'setHasModified'");
    target.et_phone2 = Utils.castView(view, R.id.et_phone2, "field 'et_phone2'", EditText.class);
    etPhone2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setHasModified();
      }
    });
    view = Utils.findRequiredView(source, R.id.et_bank_name, "field 'et_bank_name' and method 'setHasModified'");
    target.et_bank_name = Utils.castView(view, R.id.et_bank_name, "field 'et_bank_name'", EditText.class);
    etBankNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setHasModified();
      }
    });
    view = Utils.findRequiredView(source, R.id.et_account, "field 'et_account' and method 'setHasModified'");
    target.et_account = Utils.castView(view, R.id.et_account, "field 'et_account'", EditText.class);
    etAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setHasModified();
      }
    });
    view = Utils.findRequiredView(source, R.id.et_tax_num, "field 'et_tax_num' and method 'setHasModified'");
    target.et_tax_num = Utils.castView(view, R.id.et_tax_num, "field 'et_tax_num'", EditText.class);
    etTaxNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setHasModified();
      }
    });
    view = Utils.findRequiredView(source, R.id.et_address, "field 'et_address' and method 'setHasModified'");
    target.et_address = Utils.castView(view, R.id.et_address, "field 'et_address'", EditText.class);
    etAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setHasModified();
      }
    });
    view = Utils.findRequiredView(source, R.id.et_remark, "field 'et_remark' and method 'setHasModified'");
    target.et_remark = Utils.castView(view, R.id.et_remark, "field 'et_remark'", EditText.class);
    etRemarkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setHasModified();
      }
    });
    target.btn_save = Utils.findRequiredViewAsType(source, R.id.btn_save, "field 'btn_save'", Button.class);
    // The view under ivbtn_left must be a Button or a subclass of it, otherwise the cast throws.
    target.ivbtnLeft = Utils.findRequiredViewAsType(source, R.id.ivbtn_left, "field 'ivbtnLeft'", Button.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.btnRight = Utils.findRequiredViewAsType(source, R.id.btn_right, "field 'btnRight'", Button.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.rlHead = Utils.findRequiredViewAsType(source, R.id.rl_head, "field 'rlHead'", RelativeLayout.class);
    // No type check is made here; any View is accepted for this field.
    target.vline = Utils.findRequiredView(source, R.id.vline, "field 'vline'");
    target.rlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
    // Each of the five rows binds to the same handler, unlike the text fields above.
    view = Utils.findRequiredView(source, R.id.ll_customer_name, "field 'llCustomerName' and method 'onViewClicked'");
    target.llCustomerName = Utils.castView(view, R.id.ll_customer_name, "field 'llCustomerName'", LinearLayout.class);
    llCustomerNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view so that onViewClicked can tell the five rows apart, for example
        // by comparing ids.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_contact, "field 'llContact' and method 'onViewClicked'");
    target.llContact = Utils.castView(view, R.id.ll_contact, "field 'llContact'", LinearLayout.class);
    llContactView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_phone, "field 'llPhone' and method 'onViewClicked'");
    target.llPhone = Utils.castView(view, R.id.ll_phone, "field 'llPhone'", LinearLayout.class);
    llPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_address, "field 'llAddress' and method 'onViewClicked'");
    target.llAddress = Utils.castView(view, R.id.ll_address, "field 'llAddress'", LinearLayout.class);
    llAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_remark, "field 'llRemark' and method 'onViewClicked'");
    target.llRemark = Utils.castView(view, R.id.ll_remark, "field 'llRemark'", LinearLayout.class);
    llRemarkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Plain lookups like this one attach no listener, so unbind only has to null the field.
    target.activityCustomerEdit = Utils.findRequiredViewAsType(source, R.id.activity_customer_edit, "field 'activityCustomerEdit'", LinearLayout.class);
    target.image_guide_4 = Utils.findRequiredViewAsType(source, R.id.image_guide_4, "field 'image_guide_4'", ImageButton.class);
  }

  /**
   * Clears the activity's view fields and detaches the listeners so that views which outlive the
   * activity no longer reach it through the captured target.
   */
  @Override
  public void unbind() {
    CustomerEditActivity target = this.target;
    // A second call to unbind fails here instead of hitting a null pointer further down, because
    // the field is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is nulled before the cleanup below, so even if that cleanup throws, the binding
    // already counts as cleared.
    this.target = null;

    // Every field assigned in the constructor is nulled, including those with no listener, so the
    // activity holds no view references after unbind.
    target.tv_select_customer = null;
    target.tv_select_supplier = null;
    target.et_name = null;
    target.et_contact = null;
    target.et_phone = null;
    target.et_contact2 = null;
    target.et_phone2 = null;
    target.et_bank_name = null;
    target.et_account = null;
    target.et_tax_num = null;
    target.et_address = null;
    target.et_remark = null;
    target.btn_save = null;
    target.ivbtnLeft = null;
    target.tvTitle = null;
    target.btnRight = null;
    target.tvRight = null;
    target.rlHead = null;
    target.vline = null;
    target.rlTop = null;
    target.llCustomerName = null;
    target.llContact = null;
    target.llPhone = null;
    target.llAddress = null;
    target.llRemark = null;
    target.activityCustomerEdit = null;
    target.image_guide_4 = null;

    // A listener is detached before its stored reference is dropped; the fields here are set only
    // by the constructor, so they are non-null on the first unbind.
    etNameView.setOnClickListener(null);
    etNameView = null;
    etContactView.setOnClickListener(null);
    etContactView = null;
    etPhoneView.setOnClickListener(null);
    etPhoneView = null;
    etContact2View.setOnClickListener(null);
    etContact2View = null;
    etPhone2View.setOnClickListener(null);
    etPhone2View = null;
    etBankNameView.setOnClickListener(null);
    etBankNameView = null;
    etAccountView.setOnClickListener(null);
    etAccountView = null;
    etTaxNumView.setOnClickListener(null);
    etTaxNumView = null;
    etAddressView.setOnClickListener(null);
    etAddressView = null;
    etRemarkView.setOnClickListener(null);
    etRemarkView = null;
    // The row listeners are removed the same way; once detached, clicks on those rows no longer
    // call onViewClicked on the cleared activity.
    llCustomerNameView.setOnClickListener(null);
    llCustomerNameView = null;
    llContactView.setOnClickListener(null);
    llContactView = null;
    llPhoneView.setOnClickListener(null);
    llPhoneView = null;
    llAddressView.setOnClickListener(null);
    llAddressView = null;
    llRemarkView.setOnClickListener(null);
    llRemarkView = null;
  }
}
