/*
 * Screen for choosing a contract. initData creates a ContractFragment with the day and action from
 * the intent and the preselected DATA_ID. The search field then re-queries that fragment on every
 * keystroke.
 */
package com.sylatia.revenue.ui.contracts;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.sylatia.revenue.R;
import com.sylatia.revenue.ui.base.AppBaseFragmentActivity;
import com.sylatia.revenue.ui.fragment.ContractFragment;

/**
 * Contract picker. ContractFragment returns the tapped contract as this activity's result
 * (DATA_ID, DATA_TEXT, DATE_DAY, DATA_ENTITY) and finishes it.
 */
public class ContractActivity extends AppBaseFragmentActivity implements ContractFragment.OnDataLoadedLisetner {

    private ContractFragment contractFragment;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_contract;
    }

    @Override
    protected int getFragmentContentId() {
        return R.id.contentView;
    }

    @Override
    protected void initView() {
        // Calling super first styles the status bar before the header is set.
        super.initView();
        initHeader(R.string.title_select_contract);
    }

    @Override
    protected void initData() {
        Bundle bundle = new Bundle();
        bundle.putString("DATE_DAY", getIntent().getStringExtra("DATE_DAY"));
        bundle.putString("ACTION_DO", getIntent().getAction());
        contractFragment = new ContractFragment();
        contractFragment.setArguments(bundle);
        // The selection and the listener are set before the fragment is added, so they are in
        // place when it loads.
        contractFragment.setSelectedId(getIntent().getStringExtra("DATA_ID"));
        contractFragment.setOnDataLoadedLisetner(this);
        replaceFragment(contractFragment);
    }

    @Override
    protected void addEvent() {
        EditText et_input = findViewById(R.id.et_input);
        et_input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each change, including clearing the field, passes the full text; initData must
                // have created contractFragment before the first change.
                contractFragment.refreshData(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Load results are ignored here; the fragment itself returns the chosen contract and closes
     * the screen.
     */
    @Override
    public void loadDatas(boolean isSuccess) {
    }
}
