/*
 * Binds the views of RecordInAccountFragment from a root view that the caller supplies. The
 * constructor looks up each required view by id, stores it in the fragment's field with a type
 * check, and fails at once if any id is missing or has the wrong class. It also attaches debounced
 * click listeners to seven views, and those listeners forward to the fragment's handler methods.
 * The binding keeps its own reference to each of those seven views so that unbind can detach their
 * listeners. unbind clears everything and may run only once per binding.
 */
package com.sylatia.revenue.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sylatia.revenue.widget.keyboard.SecretEditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylatia.revenue.R;

public class RecordInAccountFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; it is non-null from construction until unbind, and null afterwards
   * marks the binding as already cleared.
   */
  private RecordInAccountFragment target;

  /**
   * Each View field in this group holds a view that received a click listener; it is kept only so
   * unbind can set that listener back to null.
   */
  private View ivbtnRemoveEmpty;

  private View rlAdd;

  private View llReceivedFee;

  private View llReceiveTime;

  private View llReceiveMethod;

  private View llBillNumber;

  private View llRemark;

  /**
   * There is no window-based overload here, so source must be the fragment's already inflated root
   * view. Every lookup below searches inside it.
   */
  public RecordInAccountFragment_ViewBinding(final RecordInAccountFragment target, View source) {
    this.target = target;

    View view;
    // The quoted description only appears in the exception thrown when the id is absent or the
    // view has an unexpected class.
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.mProgressBar, "field 'mProgressBar'", ProgressBar.class);
    target.ivbtn_left = Utils.findRequiredView(source, R.id.ivbtn_left, "field 'ivbtn_left'");
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.btn_right = Utils.findRequiredViewAsType(source, R.id.btn_right, "field 'btn_right'", Button.class);
    target.rl_info = Utils.findRequiredViewAsType(source, R.id.rl_info, "field 'rl_info'", RelativeLayout.class);
    target.tv_contract_name = Utils.findRequiredViewAsType(source, R.id.tv_contract_name, "field 'tv_contract_name'", TextView.class);
    target.tv_total = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tv_total'", TextView.class);
    target.et_receivedFee = Utils.findRequiredViewAsType(source, R.id.et_receivedFee, "field 'et_receivedFee'", SecretEditText.class);
    target.tv_receivedFee = Utils.findRequiredViewAsType(source, R.id.tv_receivedFee, "field 'tv_receivedFee'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_method = Utils.findRequiredViewAsType(source, R.id.tv_method, "field 'tv_method'", TextView.class);
    target.tv_billNumber = Utils.findRequiredViewAsType(source, R.id.tv_billNumber, "field 'tv_billNumber'", TextView.class);
    target.et_billNumber = Utils.findRequiredViewAsType(source, R.id.et_billNumber, "field 'et_billNumber'", EditText.class);
    target.tv_remark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tv_remark'", TextView.class);
    target.et_remark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'et_remark'", EditText.class);
    target.tv_toreceived = Utils.findRequiredViewAsType(source, R.id.tv_toreceived, "field 'tv_toreceived'", TextView.class);
    target.btn_submit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btn_submit'", Button.class);
    // Views that serve as both a field and a click target are fetched untyped first, then cast, so
    // the same instance gets the listener; the description names both the field and the method for
    // the error message.
    view = Utils.findRequiredView(source, R.id.ivbtn_remove_empty, "field 'btnRemove' and method 'onViewClicked'");
    target.btnRemove = Utils.castView(view, R.id.ivbtn_remove_empty, "field 'btnRemove'", ImageButton.class);
    ivbtnRemoveEmpty = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap does not call
    // onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.iv_right = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'iv_right'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_add, "field 'rl_add' and method 'doAddPhoto'");
    target.rl_add = Utils.castView(view, R.id.rl_add, "field 'rl_add'", RelativeLayout.class);
    rlAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doAddPhoto();
      }
    });
    target.iv_photo = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'iv_photo'", ImageView.class);
    target.llContractName = Utils.findRequiredViewAsType(source, R.id.ll_contract_name, "field 'llContractName'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_received_fee, "field 'llReceivedFee' and method 'doSetFee'");
    target.llReceivedFee = Utils.castView(view, R.id.ll_received_fee, "field 'llReceivedFee'", LinearLayout.class);
    llReceivedFee = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doSetFee();
      }
    });
    // The fragment's field is getLlReceivedTime, while this binding stores the same view as
    // llReceiveTime for later listener removal.
    view = Utils.findRequiredView(source, R.id.ll_receive_time, "field 'getLlReceivedTime' and method 'doTimeSelect'");
    target.getLlReceivedTime = Utils.castView(view, R.id.ll_receive_time, "field 'getLlReceivedTime'", LinearLayout.class);
    llReceiveTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doTimeSelect();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_receive_method, "field 'llReceiveMethod' and method 'doMethodSelect'");
    target.llReceiveMethod = Utils.castView(view, R.id.ll_receive_method, "field 'llReceiveMethod'", LinearLayout.class);
    llReceiveMethod = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doMethodSelect();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_bill_number, "field 'llBillNumber' and method 'doSetBillNumber'");
    target.llBillNumber = Utils.castView(view, R.id.ll_bill_number, "field 'llBillNumber'", LinearLayout.class);
    llBillNumber = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doSetBillNumber();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_remark, "field 'llRemark' and method 'doEditRemark'");
    target.llRemark = Utils.castView(view, R.id.ll_remark, "field 'llRemark'", LinearLayout.class);
    llRemark = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doEditRemark();
      }
    });
    // It is bound as a plain View with no cast, so any view class under this id is accepted.
    target.fake_status_bar = Utils.findRequiredView(source, R.id.fake_status_bar, "field 'fake_status_bar'");
  }

  /**
   * Nulls the target reference first, then clears the fragment's view fields, then detaches the
   * listeners. A second call finds target null and throws.
   */
  @Override
  public void unbind() {
    // The binding takes a local copy so the field can be cleared before the fragment's views are
    // released.
    RecordInAccountFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProgressBar = null;
    target.ivbtn_left = null;
    target.tv_title = null;
    target.btn_right = null;
    target.rl_info = null;
    target.tv_contract_name = null;
    target.tv_total = null;
    target.et_receivedFee = null;
    target.tv_receivedFee = null;
    target.tv_time = null;
    target.tv_method = null;
    target.tv_billNumber = null;
    target.et_billNumber = null;
    target.tv_remark = null;
    target.et_remark = null;
    target.tv_toreceived = null;
    target.btn_submit = null;
    target.btnRemove = null;
    target.iv_right = null;
    target.rl_add = null;
    target.iv_photo = null;
    target.llContractName = null;
    target.llReceivedFee = null;
    target.getLlReceivedTime = null;
    target.llReceiveMethod = null;
    target.llBillNumber = null;
    target.llRemark = null;
    target.fake_status_bar = null;

    // Each anonymous listener captures the fragment, so a view that stayed attached would keep the
    // fragment reachable and could still fire its handlers after unbinding.
    ivbtnRemoveEmpty.setOnClickListener(null);
    ivbtnRemoveEmpty = null;
    rlAdd.setOnClickListener(null);
    rlAdd = null;
    llReceivedFee.setOnClickListener(null);
    llReceivedFee = null;
    llReceiveTime.setOnClickListener(null);
    llReceiveTime = null;
    llReceiveMethod.setOnClickListener(null);
    llReceiveMethod = null;
    llBillNumber.setOnClickListener(null);
    llBillNumber = null;
    llRemark.setOnClickListener(null);
    llRemark = null;
  }
}
