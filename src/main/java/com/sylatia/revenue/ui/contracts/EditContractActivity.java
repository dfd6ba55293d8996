package com.sylatia.revenue.ui.contracts;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.sylatia.revenue.R;
import com.sylatia.revenue.ui.base.AppBaseFragmentActivity;

/**
 * Hosts EditContractFragment. The intent's action reaches it as "ACTION_DO", beside the extras.
 */
public class EditContractActivity extends AppBaseFragmentActivity {

    @Override
    protected int getContentViewId() {
        return R.layout.activity_edit_contract;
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
        Bundle bundle = getIntent().getExtras() == null ? new Bundle() : getIntent().getExtras();
        bundle.putString("ACTION_DO", getIntent().getAction());
        EditContractFragment fragment = new EditContractFragment();
        fragment.setArguments(bundle);
        replaceFragment(fragment);
    }

    /**
     * The fragment opens the album, camera and crop screens through this activity, so their
     * results are handed on to it.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }
}
