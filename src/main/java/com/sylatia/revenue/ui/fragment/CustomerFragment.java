/*
 * Shows a searchable customer list and hands the tapped customer back to the caller of the host
 * activity. Search text from refreshData leads to a delayed requestData, which asks the presenter
 * for customers of the contact type read from the host intent. The presenter answers through
 * showCustomerList or showEmptyCustomer, which first tell the registered listener whether anything
 * was found and then fill the list. The presenter is created on the first request unless
 * setPresenter supplied one, and setSelectedId must come before the adapter is built.
 */
package com.sylatia.revenue.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.sylatia.haoxilib.utils.StringUtils;
import com.sylatia.revenue.R;
import com.sylatia.revenue.adapter.BaseRecyclerAdapter;
import com.sylatia.revenue.adapter.CustomerAdapter;
import com.sylatia.revenue.contract.ipv.CustomerContract;
import com.sylatia.revenue.contract.presenter.CustomerPresenter;
import com.sylatia.revenue.entity.Customer;
import com.sylatia.revenue.ui.base.BaseSwipeRefreshFragment;
import com.sylatia.revenue.ui.customer.CustomerActivity;
import com.sylatia.revenue.utils.ToastUtils;

import java.util.List;

public class CustomerFragment extends BaseSwipeRefreshFragment implements CustomerContract.View {


    private CustomerAdapter adapter;

    private CustomerContract.Presenter mPresenter;
    /**
     * Copied into the adapter only when getRecyclerAdapter builds it, so a later call does not
     * reach an adapter that already exists.
     */
    private String selectedId;
    private String mSearchInfo;

    public void setSelectedId(String id) {
        selectedId = id;
    }

    /**
     * Called with no null check when results arrive, so it must be set before the first request
     * completes.
     */
    private OnDataLoadedLisetner onDataLoadedLisetner;

    public void setOnDataLoadedLisetner(OnDataLoadedLisetner onDataLoadedLisetner) {
        this.onDataLoadedLisetner = onDataLoadedLisetner;
    }

    @Override
    protected BaseRecyclerAdapter getRecyclerAdapter() {
        adapter = new CustomerAdapter(getActivity());
        adapter.setSelectedId(selectedId);
        return adapter;
    }

    @Override
    protected View setEmptyView() {
        View view = getActivity().getLayoutInflater().inflate(R.layout.layout_empty_customer, null);
        TextView tvAdd = (TextView) view.findViewById(R.id.tv_add);
        tvAdd.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        // The cast requires the fragment to be hosted by CustomerActivity, which performs the
        // actual add.
        tvAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((CustomerActivity) getActivity()).addContact();
            }
        });
        return view;
    }

    @Override
    public void onItemClick(View view, int position) {
        super.onItemClick(view, position);
        hideSoftInput();
        // The picked Customer goes into the result intent under "DATA_ENTITY", and finishing the
        // host returns RESULT_OK to whoever started it.
        Customer data = adapter.getData().get(position);
        Intent intent = new Intent();
        intent.putExtra("DATA_ENTITY", data);
        getActivity().setResult(Activity.RESULT_OK, intent);
        getActivity().finish();
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        // Paging by scroll is off, so the list only ever changes through refreshes.
        recyclerView.setLoadingMoreEnabled(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The list reloads on every resume, including a return from another screen.
        if (mPresenter != null) mPresenter.start();
        initData();
    }

    /**
     * Each call posts its own request for 300 ms later. Every posted request reads mSearchInfo
     * when it runs, so all of them use the latest search text. Nothing is posted while the
     * fragment is not attached, and a request is dropped if the fragment detaches before it runs.
     */
    public void refreshData(String info) {
        mSearchInfo = info;
        if (isActive()) new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isActive()) requestData(1);
            }
        }, 300);
    }


    @Override
    protected void requestData(int loadType) {
        super.requestData(loadType);
        // Null or empty search text becomes "", so the presenter always gets a non-null query.
        if (StringUtils.isEmpty(mSearchInfo))
            mSearchInfo = "";
        if (mPresenter == null)
            mPresenter = new CustomerPresenter(this);
        // A missing "DATA_TYPE" extra falls back to the NONE value, so the lookup always gets a
        // known int.
        Customer.ContactType type = Customer.ContactType.getContacType(getActivity().getIntent().getIntExtra("DATA_TYPE", Customer.ContactType.NONE.value));
        mPresenter.loadCustomerList(mSearchInfo, 1, false, type);
    }

    @Override
    public boolean isActive() {
        return this.isAdded();
    }


    @Override
    public void showCustomerList(List<Customer> data) {
        onDataLoadedLisetner.loadDatas(true);
        loadResult(data);
    }

    @Override
    public void showEmptyCustomer() {
        onDataLoadedLisetner.loadDatas(false);
        loadResult(null);
    }

    private void loadResult(List data) {
        // Page 1 replaces the list and any other page appends to it; showEmptyCustomer passes
        // null, which on page 1 leaves the list empty.
        if (getCurrentPage() == 1) {
            refreshView(data);
        } else {
            updateView(data);
        }
    }

    @Override
    public void showAddSuccess() {
        //请求下最新数据
        mPresenter.findLatest();
    }

    @Override
    public void showAddFail() {
        ToastUtils.snackWarn(getView(), R.string.tip_fail);
        // The dialog is dismissed here because a failed add ends the operation that showed it.
        myProgressDialog.dismiss();
    }

    @Override
    public void showAddExists() {
        ToastUtils.snackWarn(getView(), R.string.tip_exists_customer);
        myProgressDialog.dismiss();
    }

    @Override
    public void getLatestSuccess(Customer customer) {
    }

    @Override
    public void setPresenter(CustomerContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void showFail(String message) {
        ToastUtils.toast(message);
    }

    @Override
    public void startProgress(String... contents) {
        // Progress uses the host activity's indicator, not the myProgressDialog that the
        // add-failure paths dismiss.
        getMyActivity().showProgress();
    }

    @Override
    public void stopProgress() {
        getMyActivity().dismissProgress();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mPresenter.destroy();
    }


    /**
     * Receives true when a customer list was delivered and false when the result was empty.
     */
    public interface OnDataLoadedLisetner {
        void loadDatas(boolean isExists);
    }
}
