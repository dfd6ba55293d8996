/*
 * Shows a pull-to-refresh list of contracts filtered by a search text and lets the user pick one.
 * A tap on a row hands the contract's id, name, deal time and the entity itself back to the host
 * activity as an OK result and finishes the activity. When nothing matches, the empty view links
 * to EditContractActivity and forwards the current action, day and search text to it. Loading goes
 * through a presenter created lazily in onResume or requestData. Results come back through
 * showList or showEmpty, which report success or failure to a registered listener before filling
 * the list.
 */
package com.sylatia.revenue.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

import com.sylatia.revenue.R;
import com.sylatia.revenue.adapter.BaseRecyclerAdapter;
import com.sylatia.revenue.adapter.ContractSelectAdapter;
import com.sylatia.revenue.contract.ipv.ContractsSelectListContract;
import com.sylatia.revenue.contract.presenter.ContractsListSelectPresenter;
import com.sylatia.revenue.entity.Contract;
import com.sylatia.revenue.ui.base.BaseSwipeRefreshFragment;
import com.sylatia.revenue.ui.contracts.EditContractActivity;
import com.sylatia.revenue.utils.ToastUtils;

import java.util.List;

public class ContractFragment extends BaseSwipeRefreshFragment implements ContractsSelectListContract.View {
    private ContractSelectAdapter adapter;
    private ContractsSelectListContract.Presenter mPresenter;
    private String selectedId;
    /**
     * Told after each load whether any contracts came back; showList and showEmpty call it without
     * a null check, so it must be set before the first result arrives.
     */
    private OnDataLoadedLisetner onDataLoadedLisetner;
    private String mSearchInfo;
    private String mAction;
    private String operateDay;

    public void setOnDataLoadedLisetner(OnDataLoadedLisetner onDataLoadedLisetner) {
        this.onDataLoadedLisetner = onDataLoadedLisetner;
    }

    /**
     * Must be set before getRecyclerAdapter runs, because the value is copied into the adapter
     * only when it is created.
     */
    public void setSelectedId(String selectedId) {
        this.selectedId = selectedId;
    }

    @Override
    protected View setEmptyView() {
        View emptyView = getActivity().getLayoutInflater().inflate(R.layout.layout_empty_select_contract, null);
        TextView tv_add = (TextView) emptyView.findViewById(R.id.tv_add);
        // Underlines the add link by replacing the paint's flags with the underline flag alone.
        tv_add.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tv_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes on the action and day read from the arguments in initView and the latest
                // search text, so the new contract can start from what the user was looking for.
                Intent intent = new Intent(getActivity(), EditContractActivity.class);
                intent.setAction(mAction);
                intent.putExtra("DATE_DAY", operateDay);
                intent.putExtra("DATA_TEXT", mSearchInfo);
                startActivity(intent);
            }
        });
        return emptyView;
    }

    @Override
    protected BaseRecyclerAdapter getRecyclerAdapter() {
        adapter = new ContractSelectAdapter(getActivity());
        adapter.setSelectedId(selectedId);
        return adapter;
    }

    @Override
    public void onItemClick(View view, int position) {
        super.onItemClick(view, position);
        // The position indexes the adapter data directly.
        Contract contract = adapter.getData().get(position);
        Intent data = new Intent();
        data.putExtra("DATA_ID", contract.getGuid());
        data.putExtra("DATA_TEXT", contract.getName());
        data.putExtra("DATE_DAY", contract.getDealTime());
        data.putExtra("DATA_ENTITY", contract);
        // Returns the chosen contract to whichever activity started this screen and closes it at
        // once.
        getActivity().setResult(Activity.RESULT_OK, data);
        getActivity().finish();
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        // getArguments must be non-null here; the day and action are later passed on to the add
        // screen.
        operateDay = getArguments().getString("DATE_DAY");
        mAction = getArguments().getString("ACTION_DO");
        // Paging past the first page is switched off, so getCurrentPage stays at 1 unless the base
        // class sets it otherwise and results replace the list.
        recyclerView.setLoadingMoreEnabled(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mPresenter == null) {
            mPresenter = new ContractsListSelectPresenter(this);
        }
        // Reloads on every resume, so a contract added on the edit screen shows up when the user
        // comes back.
        initData();
    }

    public void refreshData(String searchInfo) {
        mSearchInfo = searchInfo;
        // The search text is kept even when the fragment is not attached, so the next load started
        // after it is added will use it.
        if (!isActive()) {
            return;
        }
        requestData(1);
    }

    @Override
    protected void requestData(int page) {
        super.requestData(page);
        if (mPresenter == null) {
            mPresenter = new ContractsListSelectPresenter(this);
        }
        // The false argument is passed to the presenter as it stands; the page comes from the base
        // class refresh and load-more flow.
        mPresenter.loadList(mSearchInfo, page, false);
    }

    @Override
    public void startProgress(String... tips) {
        getMyActivity().showProgress();
    }

    @Override
    public void stopProgress() {
        getMyActivity().dismissProgress();
    }

    @Override
    public boolean isActive() {
        return isAdded();
    }

    @Override
    public void showList(List<Contract> mList) {
        onDataLoadedLisetner.loadDatas(true);
        loadResult(mList);
    }

    @Override
    public void showEmpty() {
        onDataLoadedLisetner.loadDatas(false);
        loadResult(null);
    }

    private void loadResult(List mList) {
        // Page 1 goes to refreshView and any later page to updateView; showEmpty passes null
        // through the same split.
        if (getCurrentPage() == 1) {
            refreshView(mList);
        } else {
            updateView(mList);
        }
    }

    @Override
    public void setPresenter(ContractsSelectListContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void showFail(String msg) {
        ToastUtils.toast(msg);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mPresenter.destroy();
    }

    public interface OnDataLoadedLisetner {
        void loadDatas(boolean isSuccess);
    }
}
