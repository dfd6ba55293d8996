/*
 * Wires the record-in-account fragment to its layout through ButterKnife. bind looks up each
 * required view by resource id, casts it to the field's declared type and stores it on the
 * fragment. For seven clickable rows it also installs a debouncing click listener that calls the
 * matching fragment method. It keeps those seven views in an InnerUnbinder. The fragment's
 * onDestroyView calls unbind, which detaches the listeners and nulls every bound field, so bind
 * must run before unbind and unbind may run only once.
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

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.sylatia.revenue.R;
import com.sylatia.revenue.widget.keyboard.SecretEditText;

/**
 * Bound to RecordInAccountFragment or a subclass. It writes the fragment's package-private fields
 * directly, so it must stay in the same package as the fragment.
 */
public class RecordInAccountFragment$$ViewBinder<T extends RecordInAccountFragment> implements ViewBinder<T> {

  /**
   * source is the root view that the fragment's initView passes to ButterKnife.bind.
   * findRequiredView fails with the quoted description when an id is missing from that layout, so
   * a layout change that drops any of these ids breaks binding at runtime.
   */
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created first so that each click view can be recorded on it as soon as the
    // view is found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // ivbtn_left is declared as a plain View on the fragment, so it is assigned with no castView
    // step; fake_status_bar below is handled the same way.
    view = finder.findRequiredView(source, R.id.ivbtn_left, "field 'ivbtn_left'");
    target.ivbtn_left = view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.btn_right, "field 'btn_right'");
    target.btn_right = finder.castView(view, R.id.btn_right, "field 'btn_right'");
    view = finder.findRequiredView(source, R.id.rl_info, "field 'rl_info'");
    target.rl_info = finder.castView(view, R.id.rl_info, "field 'rl_info'");
    view = finder.findRequiredView(source, R.id.tv_contract_name, "field 'tv_contract_name'");
    target.tv_contract_name = finder.castView(view, R.id.tv_contract_name, "field 'tv_contract_name'");
    view = finder.findRequiredView(source, R.id.tv_total, "field 'tv_total'");
    target.tv_total = finder.castView(view, R.id.tv_total, "field 'tv_total'");
    view = finder.findRequiredView(source, R.id.et_receivedFee, "field 'et_receivedFee'");
    target.et_receivedFee = finder.castView(view, R.id.et_receivedFee, "field 'et_receivedFee'");
    view = finder.findRequiredView(source, R.id.tv_receivedFee, "field 'tv_receivedFee'");
    target.tv_receivedFee = finder.castView(view, R.id.tv_receivedFee, "field 'tv_receivedFee'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tv_time'");
    target.tv_time = finder.castView(view, R.id.tv_time, "field 'tv_time'");
    view = finder.findRequiredView(source, R.id.tv_method, "field 'tv_method'");
    target.tv_method = finder.castView(view, R.id.tv_method, "field 'tv_method'");
    view = finder.findRequiredView(source, R.id.tv_billNumber, "field 'tv_billNumber'");
    target.tv_billNumber = finder.castView(view, R.id.tv_billNumber, "field 'tv_billNumber'");
    view = finder.findRequiredView(source, R.id.et_billNumber, "field 'et_billNumber'");
    target.et_billNumber = finder.castView(view, R.id.et_billNumber, "field 'et_billNumber'");
    view = finder.findRequiredView(source, R.id.tv_remark, "field 'tv_remark'");
    target.tv_remark = finder.castView(view, R.id.tv_remark, "field 'tv_remark'");
    view = finder.findRequiredView(source, R.id.et_remark, "field 'et_remark'");
    target.et_remark = finder.castView(view, R.id.et_remark, "field 'et_remark'");
    view = finder.findRequiredView(source, R.id.tv_toreceived, "field 'tv_toreceived'");
    target.tv_toreceived = finder.castView(view, R.id.tv_toreceived, "field 'tv_toreceived'");
    view = finder.findRequiredView(source, R.id.btn_submit, "field 'btn_submit'");
    target.btn_submit = finder.castView(view, R.id.btn_submit, "field 'btn_submit'");
    // The description names both the field and the click method, so a missing-view error reports
    // both uses of this id.
    view = finder.findRequiredView(source, R.id.ivbtn_remove_empty, "field 'btnRemove' and method 'onViewClicked'");
    target.btnRemove = finder.castView(view, R.id.ivbtn_remove_empty, "field 'btnRemove'");
    // The unbinder keeps its own reference to the clicked view because unbind must remove the
    // listener before the target's field is nulled.
    unbinder.btnRemoveClickView = view;
    // ButterKnife's debouncing listener drops rapid repeat clicks, so a double tap on the remove
    // button opens one confirmation, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_right, "field 'iv_right'");
    target.iv_right = finder.castView(view, R.id.iv_right, "field 'iv_right'");
    view = finder.findRequiredView(source, R.id.rl_add, "field 'rl_add' and method 'doAddPhoto'");
    target.rl_add = finder.castView(view, R.id.rl_add, "field 'rl_add'");
    unbinder.rlAddClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doAddPhoto();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_contract_name, "field 'llContractName'");
    target.llContractName = finder.castView(view, R.id.ll_contract_name, "field 'llContractName'");
    view = finder.findRequiredView(source, R.id.ll_received_fee, "field 'llReceivedFee' and method 'doSetFee'");
    target.llReceivedFee = finder.castView(view, R.id.ll_received_fee, "field 'llReceivedFee'");
    unbinder.llReceivedFeeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doSetFee();
      }
    });
    // The field really is named getLlReceivedTime on the fragment; the description string and the
    // unbinder field follow that name.
    view = finder.findRequiredView(source, R.id.ll_receive_time, "field 'getLlReceivedTime' and method 'doTimeSelect'");
    target.getLlReceivedTime = finder.castView(view, R.id.ll_receive_time, "field 'getLlReceivedTime'");
    unbinder.getLlReceivedTimeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doTimeSelect();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_receive_method, "field 'llReceiveMethod' and method 'doMethodSelect'");
    target.llReceiveMethod = finder.castView(view, R.id.ll_receive_method, "field 'llReceiveMethod'");
    unbinder.llReceiveMethodClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doMethodSelect();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_bill_number, "field 'llBillNumber' and method 'doSetBillNumber'");
    target.llBillNumber = finder.castView(view, R.id.ll_bill_number, "field 'llBillNumber'");
    unbinder.llBillNumberClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doSetBillNumber();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_remark, "field 'llRemark' and method 'doEditRemark'");
    target.llRemark = finder.castView(view, R.id.ll_remark, "field 'llRemark'");
    unbinder.llRemarkClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doEditRemark();
      }
    });
    // fake_status_bar is a plain View, so no cast is needed.
    view = finder.findRequiredView(source, R.id.fake_status_bar, "field 'fake_status_bar'");
    target.fake_status_bar = view;
    view = finder.findRequiredView(source, R.id.iv_photo, "field 'iv_photo'");
    target.iv_photo = finder.castView(view, R.id.iv_photo, "field 'iv_photo'");
    view = finder.findRequiredView(source, R.id.mProgressBar, "field 'mProgressBar'");
    target.mProgressBar = finder.castView(view, R.id.mProgressBar, "field 'mProgressBar'");
    // The caller must keep this Unbinder; the fragment stores it and calls unbind in
    // onDestroyView.
    return unbinder;
  }

  /**
   * A protected hook, so a subclass of this binder can return its own InnerUnbinder that clears
   * extra bindings.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the target until unbind, plus the seven views that got click listeners in bind.
   */
  protected static class InnerUnbinder<T extends RecordInAccountFragment> implements Unbinder {
    /**
     * Becomes null after the first unbind; that null is what marks the bindings as cleared.
     */
    private T target;

    /**
     * Each of these fields holds the same view instance as the matching fragment field. It is kept
     * here so the listener can still be removed after the fragment field has been nulled.
     */
    View btnRemoveClickView;

    View rlAddClickView;

    View llReceivedFeeClickView;

    View getLlReceivedTimeClickView;

    View llReceiveMethodClickView;

    View llBillNumberClickView;

    View llRemarkClickView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * final so that the once-only check cannot be bypassed; subclasses extend unbind(T) instead.
     */
    @Override
    public final void unbind() {
      // A second call throws rather than failing silently, for example when onDestroyView runs
      // twice for one bind.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      // Clears the bindings while target is still set, then drops the reference so the fragment
      // can be collected.
      unbind(target);
      target = null;
    }

    /**
     * Each click view is stripped of its listener before its field is nulled, so a click queued
     * after unbind cannot call a fragment method on a torn-down view.
     */
    protected void unbind(T target) {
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
      btnRemoveClickView.setOnClickListener(null);
      target.btnRemove = null;
      target.iv_right = null;
      rlAddClickView.setOnClickListener(null);
      target.rl_add = null;
      target.llContractName = null;
      llReceivedFeeClickView.setOnClickListener(null);
      target.llReceivedFee = null;
      getLlReceivedTimeClickView.setOnClickListener(null);
      target.getLlReceivedTime = null;
      llReceiveMethodClickView.setOnClickListener(null);
      target.llReceiveMethod = null;
      llBillNumberClickView.setOnClickListener(null);
      target.llBillNumber = null;
      llRemarkClickView.setOnClickListener(null);
      target.llRemark = null;
      target.fake_status_bar = null;
      target.iv_photo = null;
      target.mProgressBar = null;
    }
  }
}
