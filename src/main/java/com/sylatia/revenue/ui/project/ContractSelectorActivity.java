/*
 * Lets the user pick items of one data type for a project and link them to it, then returns a
 * result to the screen that launched it. initView reads the project id and type code from the
 * intent extras and sets up the header; for types 11 and 13 it also builds a two-tab bar. initData
 * asks the presenter for the list, filtered by the search text and the type. The presenter's
 * result arrives through refreshView, which keeps the rows in mDatas. Item clicks toggle each
 * row's status in place, and the confirm listener either sends the checked rows to the presenter's
 * relateData or cancels through goBack.
 */
package com.sylatia.revenue.ui.project;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.core.view.ViewCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.sylatia.revenue.AppContext;
import com.sylatia.revenue.IView;
import com.sylatia.revenue.R;
import com.sylatia.revenue.adapter.BaseRecyclerAdapter;
import com.sylatia.revenue.adapter.BridgeDataSelectAdapter;
import com.sylatia.revenue.contract.presenter.ContractSelectorPresenter;
import com.sylatia.revenue.entity.BridgeData;
import com.sylatia.revenue.ui.base.BaseSwipeRefreshActivity;
import com.sylatia.revenue.utils.Logger;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class ContractSelectorActivity extends BaseSwipeRefreshActivity<BridgeData> implements IView {
    @BindView(R.id.tl_title)
    TabLayout tl_title;
    private ContractSelectorPresenter mPresenter;
    @BindView(R.id.et_input)
    EditText et_input;
    /**
     * Project id from the DATA_ID extra; it is sent with every list load and with relateData.
     */
    private String mProjectUUID;
    /**
     * Rows last passed to refreshView. This is null until the first load, and both onItemClick and
     * the confirm listener index into it.
     */
    private List<BridgeData> mDatas;
    /**
     * Type code sent to loadDataList. It comes from the DATA_TYPE extra and is replaced by 11 or
     * 13 when the user chooses a tab.
     */
    private int mDataType;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_contract_selector;
    }

    @Override
    public void setPresenter(Object presenter) {
        mPresenter = (ContractSelectorPresenter) presenter;
    }

    @Override
    protected void addEvent() {
        // Every text change reloads the list with the current search text, so each keystroke makes
        // one loadDataList call.
        et_input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                initData();
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
    }

    @Override
    public void showFail(String str) {
        Logger.log(str);
    }

    @Override
    public void startProgress(String... msg) {

    }

    @Override
    public void stopProgress() {

    }

    @Override
    protected BaseRecyclerAdapter getRecyclerAdapter() {
        return new BridgeDataSelectAdapter(this);
    }


    @Override
    public void onItemClick(View v, int position) {
        super.onItemClick(v, position);
        // The position indexes mDatas directly, which assumes the adapter shows the same list that
        // refreshView stored.
        BridgeData item = mDatas.get(position);
        // Flips the selection: a row that isSelected reports as chosen gets status 0, and any
        // other row gets 1. The same list is then re-rendered so the adapter shows the change.
        if (item.isSelected()) {
            item.setStatus(0);
        } else {
            item.setStatus(1);
        }
        refreshView(mDatas);
    }

    private void initTab() {
        // Tab 0 is selected before the listener is attached, so this does not start a load, and
        // mDataType keeps the intent value until the user picks a tab.
        tl_title.getTabAt(0).select();
        tl_title.setTabMode(TabLayout.MODE_SCROLLABLE);
        tl_title.setTabTextColors(getColor(R.color.lightGrayColor), getColor(R.color.white));
        tl_title.setSelectedTabIndicatorColor(getColor(R.color.white));
        ViewCompat.setElevation(tl_title, 10);
        tl_title.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tab 0 loads type 11 with the search row shown, and tab 1 loads type 13 with it
                // hidden. Any other position keeps the current type but still reloads.
                switch (tab.getPosition()) {
                    case 0:
                        mDataType = 11;
                        findViewById(R.id.ll_search).setVisibility(View.VISIBLE);
                        break;
                    case 1:
                        mDataType = 13;
                        findViewById(R.id.ll_search).setVisibility(View.GONE);
                        break;
                }
                initData();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        super.initView();
        // Views must be bound before the header and extras are used; tl_title and et_input stay
        // null until this call.
        ButterKnife.bind(this);
        // The header confirm button and btn_right2, when present, share one listener, so both run
        // the same selection check.
        initHeader(R.string.title_select_contract, com.sylatia.haoxilib.R.string.btn_ok, onSelectClickListener);
        Button right2 = (Button) findViewById(R.id.btn_right2);
        if (right2 != null) {
            right2.setVisibility(View.VISIBLE);
            right2.setOnClickListener(onSelectClickListener);
        }
        (((XRecyclerView) findViewById(R.id.recyclerView))).setLoadingMoreEnabled(false);
        (((XRecyclerView) findViewById(R.id.recyclerView))).setPullRefreshEnabled(false);
        // Extras must be present with DATA_ID and DATA_TYPE. getInt returns 0 when DATA_TYPE is
        // absent, which matches no case and leaves the top areas as the layout defines them.
        Bundle bundle = getIntent().getExtras();
        mProjectUUID = bundle.getString("DATA_ID");
        mDataType = bundle.getInt("DATA_TYPE");//1 for contracts, 11 for pacts, 13 for expends
        // Type 1 shows rl_top and hides rl_top2. Types 11 and 13 show rl_top2, build the tabs and
        // make ivbtn_left2 cancel.
        switch (mDataType) {
            case 1:
                findViewById(R.id.rl_top2).setVisibility(View.GONE);
                findViewById(R.id.rl_top).setVisibility(View.VISIBLE);
                break;
            case 13:
            case 11:
                findViewById(R.id.rl_top2).setVisibility(View.GONE);
                findViewById(R.id.rl_top2).setVisibility(View.VISIBLE);
                initTab();
                findViewById(R.id.ivbtn_left2).setOnClickListener(view -> goBack(Activity.RESULT_CANCELED));
                break;
        }
    }

    @Override
    protected void initData() {
        // The presenter is created and started once, on the first load; later calls only reload.
        if (mPresenter == null) {
            mPresenter = new ContractSelectorPresenter(this);
            mPresenter.start();
        }
        // Search text is passed even for type 13, whose search row is hidden, so text typed
        // earlier still filters that list.
        mPresenter.loadDataList(mProjectUUID, et_input.getText().toString(), mDataType);
    }

    @Override
    public void refreshView(List datas) {
        super.refreshView(datas);
        this.mDatas = datas;
        isLoadFullData = true;
    }


    /**
     * Bound to both the header confirm button and btn_right2. Collects checked items in list
     * order; before the first refreshView, none count as checked.
     */
    public View.OnClickListener onSelectClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            ArrayList<BridgeData> select = new ArrayList<>();
            // A null mDatas, before any load, is treated as an empty list, so a click then
            // cancels.
            for (BridgeData item : mDatas != null ? mDatas : new ArrayList<BridgeData>()
                    ) {
                if (item.isSelected()) {
                    select.add(item);
                }
            }
            // One or more checked rows go to relateData with the project id; with none checked,
            // the screen ends with RESULT_CANCELED.
            if (select.size() > 0) {
                mPresenter.relateData(mProjectUUID, select);
            } else {
                goBack(Activity.RESULT_CANCELED);
            }
        }
    };

    /**
     * Starts the app-wide sync before finishing and returns an empty Intent, so the caller gets
     * only the result code.
     */
    public void goBack(int code) {
        AppContext.getInstance().startSync();
        setResult(code, new Intent());
        finish();
    }
}
