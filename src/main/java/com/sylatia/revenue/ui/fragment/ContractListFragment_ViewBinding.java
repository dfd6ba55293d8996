/*
 * Binds the fragment's header, search and status-bar views by id from the inflated layout and
 * clears them again on unbind. ButterKnife.bind in ContractListFragment.initView creates it, and
 * the fragment keeps it as its Unbinder.
 */
package com.sylatia.revenue.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sylatia.revenue.R;

public class ContractListFragment_ViewBinding implements Unbinder {
    private ContractListFragment target;

    /**
     * Each lookup is required, so a missing id or wrong view type throws, with the field name in
     * the message.
     */
    public ContractListFragment_ViewBinding(ContractListFragment target, View source) {
        this.target = target;

        target.ll_search = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'll_search'", LinearLayout.class);
        target.rl_top = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rl_top'", RelativeLayout.class);
        target.btn_right = Utils.findRequiredViewAsType(source, R.id.btn_right, "field 'btn_right'", Button.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.ivBack = Utils.findRequiredView(source, R.id.ivbtn_left, "field 'ivBack'");
        target.ivbtn_add = Utils.findRequiredViewAsType(source, R.id.ivbtn_add, "field 'ivbtn_add'", ImageView.class);
        target.et_input = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'et_input'", EditText.class);
        target.btn_cancle = Utils.findRequiredViewAsType(source, R.id.btn_cancle, "field 'btn_cancle'", Button.class);
        target.fake_status_bar = Utils.findRequiredView(source, R.id.fake_status_bar, "field 'fake_status_bar'");
        target.ivbtn_exit = Utils.findRequiredViewAsType(source, R.id.ivbtn_exit, "field 'ivbtn_exit'", ImageView.class);
    }

    /**
     * A second call throws IllegalStateException because target is already null; otherwise every
     * bound field is set back to null so the fragment holds no views after its view is destroyed.
     */
    @Override
    public void unbind() {
        ContractListFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ll_search = null;
        target.rl_top = null;
        target.btn_right = null;
        target.tv_title = null;
        target.ivBack = null;
        target.ivbtn_add = null;
        target.et_input = null;
        target.btn_cancle = null;
        target.fake_status_bar = null;
        target.ivbtn_exit = null;
    }
}
