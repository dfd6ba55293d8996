/*
 * Hosts a ToPayOrderListFragment in the content container. It passes the intent's date and action
 * to the fragment as arguments, along with a true DATA_BOOLEAN flag.
 */
package com.sylatia.revenue.ui.newpay;

import android.os.Bundle;

import com.sylatia.revenue.R;
import com.sylatia.revenue.ui.base.AppBaseFragmentActivity;

public class ContractPaysListActivity extends AppBaseFragmentActivity {
    private String selectedDate;
    private String mAction;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_recyclerview;
    }

    @Override
    protected void addEvent() {
    }

    @Override
    protected void initView() {
        super.initView();
        selectedDate = getIntent().getStringExtra("DATE_DAY");
        mAction = getIntent().getAction();
    }

    @Override
    protected int getFragmentContentId() {
        return R.id.contentView;
    }

    @Override
    protected void initData() {
        ToPayOrderListFragment payOrderListFragment = new ToPayOrderListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("DATE_DAY", selectedDate);
        bundle.putString("ACTION_DO", mAction);
        // Always true from this screen; the fragment decides what the flag changes.
        bundle.putBoolean("DATA_BOOLEAN",true );
        payOrderListFragment.setArguments(bundle);
        replaceFragment(payOrderListFragment);
    }
}
