/*
 * Single-fragment host whose content initData chooses from the launching intent's action. The
 * intent's extras, or an empty Bundle, become the fragment's arguments, and for one action the
 * bundle is adjusted before it is handed over. An unknown or missing action closes the activity.
 * Results of screens started from here are forwarded to every attached fragment.
 */
package com.sylatia.revenue.ui;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.sylatia.haoxilib.activity.BaseFragment;
import com.sylatia.revenue.R;
import com.sylatia.revenue.config.IntentConfig;
import com.sylatia.revenue.ui.base.AppBaseFragmentActivity;
import com.sylatia.revenue.ui.fragment.ContractListFragment;
import com.sylatia.revenue.ui.fragment.EditReceiverFragment;
import com.sylatia.revenue.ui.fragment.IndexFragment;
import com.sylatia.revenue.ui.fragment.ProjectListFragment;
import com.sylatia.revenue.ui.fragment.ReceivedFragment;
import com.sylatia.revenue.ui.fragment.ToReceiveFragment;
import com.sylatia.revenue.ui.newpay.PayCategoryManageFragment;

import java.util.Arrays;

/**
 * Hosts one fragment chosen by the intent's action; the intent's extras become its arguments.
 */
public class ContainerViewActivity extends AppBaseFragmentActivity {

    /**
     * ACTION_DO values that filter contracts by status or date, which only ContractListFragment
     * queries; ToReceiveFragment lists the contracts with plans still to collect.
     */
    private static final String[] CONTRACT_LIST_ACTIONS = {IntentConfig.STATISTICS_ACTION_NOT_RECEIVED,
            IntentConfig.STATISTICS_ACTION_HAS_FINISHED, IntentConfig.STATISTICS_ACTION_CURRENTMONTH_ADDED,
            IntentConfig.STATISTICS_ACTION_CURRENTMONTH_OUT_DATE_CONTRACT, IntentConfig.ACTION_ABORT_CONTRACTS};

    @Override
    protected int getContentViewId() {
        return R.layout.activity_container_view;
    }

    @Override
    protected int getFragmentContentId() {
        return R.id.contentView;
    }

    /**
     * No listeners to wire; all behavior sits in the hosted fragment.
     */
    @Override
    protected void addEvent() {
    }

    @Override
    protected void initData() {
        // The fallbacks keep the arguments non-null and keep a null string out of the switch,
        // where it would throw.
        Bundle bundle = getIntent().getExtras() == null ? new Bundle() : getIntent().getExtras();
        String action = getIntent().getAction() == null ? "" : getIntent().getAction();
        BaseFragment fragment;
        switch (action) {
            case IntentConfig.ACTION_RECORD_RECEIVABLE:
            case IntentConfig.ACTION_ABORT_CONTRACTS:
                // Both actions open a contract list. An ACTION_DO value listed in
                // CONTRACT_LIST_ACTIONS picks ContractListFragment, and any other value picks
                // ToReceiveFragment.
                fragment = Arrays.asList(CONTRACT_LIST_ACTIONS).contains(bundle.getString("ACTION_DO"))
                        ? new ContractListFragment() : new ToReceiveFragment();
                break;
            case IntentConfig.ACTION_IN_ACCOUNT:
                // A receipt handed in without a mode is the one to edit.
                if (bundle.getString("ACTION_DO") == null && bundle.getSerializable("DATA_RECEIVER") != null) {
                    bundle.putString("ACTION_DO", IntentConfig.ACTION_EDIT);
                }
                fragment = new EditReceiverFragment();
                break;
            case IntentConfig.ACTION_MINE:
                fragment = new ReceivedFragment();
                break;
            case IntentConfig.ACTION_EDIT_PAY_TYPE:
                fragment = new PayCategoryManageFragment();
                break;
            case IntentConfig.ACTION_PROJECT_LIST:
                fragment = new ProjectListFragment();
                break;
            case IntentConfig.ACTION_INDEX_FRAGMENT:
                fragment = new IndexFragment();
                break;
            default:
                // Returning here skips setArguments and the fragment transaction, so nothing is
                // shown.
                finish();
                return;
        }
        // setArguments must come before replaceFragment, since a fragment already added to a
        // manager rejects new arguments.
        fragment.setArguments(bundle);
        replaceFragment(fragment);
    }

    /**
     * The hosted fragment opens the album, camera and crop screens through this activity, so their
     * results are handed on to it.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every attached fragment sees each result, so the fragments must filter by requestCode
        // themselves.
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }
}
