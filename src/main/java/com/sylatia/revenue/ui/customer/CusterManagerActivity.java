/*
 * Shows the activity_recyclerview layout and, during data setup, places a CustomerManageFragment
 * configured by three boolean flags into the contentView container.
 */
package com.sylatia.revenue.ui.customer;

import android.os.Bundle;

import com.sylatia.revenue.R;
import com.sylatia.revenue.ui.base.AppBaseFragmentActivity;

/**
 * 客户管理
 */

public class CusterManagerActivity extends AppBaseFragmentActivity {


    @Override
    protected int getContentViewId() {
        return R.layout.activity_recyclerview;
    }

    @Override
    protected int getFragmentContentId() {
        return R.id.contentView;
    }

    @Override
    protected void addEvent() {

    }

    @Override
    protected void initData() {
        CustomerManageFragment customerManageFragment = new CustomerManageFragment();

        // The Bundle is attached before replaceFragment because Android refuses setArguments once
        // a fragment has already been added.
        Bundle bundle = new Bundle();
        bundle.putBoolean("showback", true);
        bundle.putBoolean("isfinished", true);
        bundle.putBoolean("showFootView", false);
        customerManageFragment.setArguments(bundle);
        replaceFragment(customerManageFragment);
    }

}
