/*
 * Attaches CustomerManageFragment's views and two click handlers to the fragment's inflated root,
 * and later detaches them. The constructor fills the fragment's fields from ids under source. It
 * wires ll_finished to finishedClick and guide_img to guideClick through debounced listeners.
 * Those two views are kept here so that unbind can clear their listeners after nulling the
 * fragment's fields. unbind may run once per binding.
 */
package com.sylatia.revenue.ui.customer;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.sylatia.haoxilib.ui.pinyinsort.IndexBar.widget.IndexBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylatia.revenue.R;

public class CustomerManageFragment_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind; unbind treats null as a repeated call and rejects
   * it.
   */
  private CustomerManageFragment target;

  private View llFinished;

  private View guideImg;

  /**
   * source must contain every id below. Any missing id or mismatched type throws
   * IllegalStateException with the quoted description, which stops the binding part way through.
   */
  public CustomerManageFragment_ViewBinding(final CustomerManageFragment target, View source) {
    this.target = target;

    View view;
    target.et_input = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'et_input'", EditText.class);
    target.btn_cancle = Utils.findRequiredViewAsType(source, R.id.btn_cancle, "field 'btn_cancle'", Button.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.mRecycler, "field 'mRecycler'", XRecyclerView.class);
    target.btn_right = Utils.findRequiredViewAsType(source, R.id.btn_right, "field 'btn_right'", Button.class);
    target.ll_empty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'll_empty'", LinearLayout.class);
    target.tv_left = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'tv_left'", TextView.class);
    // The description names both a field and a method because this single view serves as the field
    // and as the finishedClick trigger.
    view = Utils.findRequiredView(source, R.id.ll_finished, "field 'll_finished' and method 'finishedClick'");
    target.ll_finished = Utils.castView(view, R.id.ll_finished, "field 'll_finished'", LinearLayout.class);
    llFinished = view;
    // The listener captures the fragment and drops repeat taps that arrive before it re-arms.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.finishedClick();
      }
    });
    target.rl_empty = Utils.findRequiredViewAsType(source, R.id.rl_empty, "field 'rl_empty'", RelativeLayout.class);
    target.ivbtn_exit = Utils.findRequiredViewAsType(source, R.id.ivbtn_exit, "field 'ivbtn_exit'", ImageButton.class);
    // The field pbLoading comes from the id pb_loading; mIndexBar and mTvSideBarHint likewise
    // differ from their ids.
    target.pbLoading = Utils.findRequiredViewAsType(source, R.id.pb_loading, "field 'pbLoading'", ProgressBar.class);
    target.mIndexBar = Utils.findRequiredViewAsType(source, R.id.indexBar, "field 'mIndexBar'", IndexBar.class);
    target.mTvSideBarHint = Utils.findRequiredViewAsType(source, R.id.tvSideBarHint, "field 'mTvSideBarHint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.guide_img, "field 'guide_img' and method 'guideClick'");
    target.guide_img = Utils.castView(view, R.id.guide_img, "field 'guide_img'", ImageView.class);
    guideImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.guideClick();
      }
    });
  }

  /**
   * Nulls the fragment's fields, then removes the two listeners from the views kept here; those
   * listeners capture the fragment. A second call throws at the guard below.
   */
  @Override
  public void unbind() {
    CustomerManageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_input = null;
    target.btn_cancle = null;
    target.tv_title = null;
    target.mRecycler = null;
    target.btn_right = null;
    target.ll_empty = null;
    target.tv_left = null;
    target.ll_finished = null;
    target.rl_empty = null;
    target.ivbtn_exit = null;
    target.pbLoading = null;
    target.mIndexBar = null;
    target.mTvSideBarHint = null;
    target.guide_img = null;

    // The listener fields are still set at this point because only unbind clears them, and that
    // happens after setOnClickListener.
    llFinished.setOnClickListener(null);
    llFinished = null;
    guideImg.setOnClickListener(null);
    guideImg = null;
  }
}
