/*
 * Shows a paged list of capital flow entries filtered by one of three tabs. Tapping a tab
 * recolours the labels, stores the filter in mtype and reloads from page 1. requestData asks the
 * presenter for 20 entries of that type at currentPage, and the presenter calls back showListData,
 * showFail or setEmptyText. On the all tab, an extra entry of type 3, built from the last stored
 * company figure, is kept as the final row.
 */
package com.sylatia.revenue.ui.pay;

import android.graphics.Color;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylatia.revenue.R;
import com.sylatia.revenue.adapter.BaseRecyclerAdapter;
import com.sylatia.revenue.adapter.CapitalFlowRecordAdapter;
import com.sylatia.revenue.contract.ipv.CaptialFlowRecordContract;
import com.sylatia.revenue.dagger.AppComponent;
import com.sylatia.revenue.dagger.inject.DaggerCapitalFlowRecordComponent;
import com.sylatia.revenue.dagger.module.CapitalFlowRecordModule;
import com.sylatia.revenue.data.local.CompanyDataSource;
import com.sylatia.revenue.entity.CapitalFlowEntity;
import com.sylatia.revenue.ui.base.MvpAppBaseSwipeRefreshActivity;
import com.sylatia.revenue.utils.Storage;
import com.sylatia.revenue.utils.ToastUtils;

import java.util.List;

public class CapitalFlowRecordActivity extends MvpAppBaseSwipeRefreshActivity<CaptialFlowRecordContract.Presenter>
        implements CaptialFlowRecordContract.View {


    @BindView(R.id.tv_all)
    TextView tv_all;
    @BindView(R.id.tv_expedient)
    TextView tv_expedient;
    @BindView(R.id.tv_income)
    TextView tv_income;

    /**
     * Filter sent to the presenter: 0 for the all tab, 1 for the income tab, 2 for the expedient
     * tab. It starts at 0, so the first load shows all.
     */
    private int mtype;

    /**
     * The chosen label turns app_blue, and the other two take a fixed hex colour.
     */
    @OnClick(R.id.tv_all)
    public void doSelectAll() {
        tv_all.setTextColor(getColor(R.color.app_blue));
        tv_expedient.setTextColor(Color.parseColor("#9591a6"));
        tv_income.setTextColor(Color.parseColor("#9591a6"));
        mtype = 0;
        requestData(1);
    }

    @OnClick(R.id.tv_expedient)
    public void doSelectExpedient() {
        tv_all.setTextColor(Color.parseColor("#9591a6"));
        tv_expedient.setTextColor(getColor(R.color.app_blue));
        tv_income.setTextColor(Color.parseColor("#9591a6"));
        mtype = 2;
        requestData(1);
    }

    @OnClick(R.id.tv_income)
    public void doSelectIncome() {
        tv_all.setTextColor(Color.parseColor("#9591a6"));
        tv_expedient.setTextColor(Color.parseColor("#9591a6"));
        tv_income.setTextColor(getColor(R.color.app_blue));
        mtype = 1;
        requestData(1);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_capitalflowrecord;
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        // Injection supplies mPresenter, which requestData and onDestroy use.
        DaggerCapitalFlowRecordComponent.builder().appComponent(appComponent).capitalFlowRecordModule(new CapitalFlowRecordModule(this)).build().inject(this);
    }

    @Override
    protected void initView() {
        super.initView();
        ButterKnife.bind(this);
        initHeader(R.string.title_capital_flow);
    }

    /**
     * First load, with mtype still 0.
     */
    @Override
    protected void addEvent() {
        requestData(1);
    }

    @Override
    protected BaseRecyclerAdapter getRecyclerAdapter() {
        return new CapitalFlowRecordAdapter(this);
    }

    @Override
    protected void requestData(int page) {
        super.requestData(page);
        // Fixed page size of 20.
        mPresenter.doLoadByType(mtype,currentPage,20);
    }

    @Override
    public void showListData(List<CapitalFlowEntity> list) {
        // Example on the all tab: page 1 returns 20 entries and the type 3 row becomes the 21st.
        // Page 2 returns 5 entries, so that row is removed, the 5 are appended and the row is
        // added again as the 26th.
        if (currentPage == 1) {
            //添加初始现金流
            if (mtype != 1 && mtype != 2&&list.size()==0) {
                CapitalFlowEntity entity = addInitCashFlow();
                if (entity != null) {
                    list.add(entity);
                }
            }
            refreshView(list);
        } else {
            //防止重复添加
            if (mDataAdapter.getData() != null&&mDataAdapter.getData().size()>0) {
                // Removing the trailing type 3 row before appending keeps it from ending up in the
                // middle of the list.
                CapitalFlowEntity lastEntity = (CapitalFlowEntity) mDataAdapter.getData().get(mDataAdapter.getData().size() - 1);
                if(lastEntity.getType()==3){
                    //初始现金流
                    mDataAdapter.getData().remove(mDataAdapter.getData().size()-1);
                }
            }
            updateView(list);
        }
        //添加初始现金流
        if (mtype != 1 && mtype != 2&&mDataAdapter.getData()!=null&&mDataAdapter.getData().size()>0) {
            CapitalFlowEntity lastEntity=(CapitalFlowEntity) mDataAdapter.getData().get(mDataAdapter.getData().size()-1);
            if(lastEntity!=null&&lastEntity.getType()!=3){
                CapitalFlowEntity entity=addInitCashFlow();
                if(entity!=null){
                    mDataAdapter.getData().add(entity);
                }
                mDataAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * The row holds the value from CompanyDataSource.findLast and the time stored under
     * CASH_FLOW_TIME_SERVER. It returns null when that value is zero or below, so no row is added.
     */
    private CapitalFlowEntity addInitCashFlow() {
        double fee=CompanyDataSource.getInstance(activity).findLast();
        if(fee>0){
            CapitalFlowEntity entity = new CapitalFlowEntity();
            entity.setType(3);
            entity.setTitle("初始现金流");
            entity.setFee(fee);
            entity.setTime(Storage.getString("CASH_FLOW_TIME_SERVER"));
            return entity;
        }
        return null;
    }

    /**
     * The message is chosen from mtype alone; the drawableId argument is not used.
     */
    @Override
    public void setEmptyText(int drawableId) {
        if (mtype == 1) {
            super.setEmptyText(R.string.msg_no_income_cashflow);
        } else if (mtype == 2) {
            super.setEmptyText(R.string.msg_no_paied_cashflow);
        } else {
            super.setEmptyText(R.string.msg_no_cashflow);
        }
    }


    @Override
    public void showFail(String errorMessage) {
        ToastUtils.toast(errorMessage);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the presenter after the base teardown.
        mPresenter.destroy();
    }

    @Override
    public void setPresenter(CaptialFlowRecordContract.Presenter presenter) {
    }

    @Override
    public void startProgress(String... msg) {
    }

    @Override
    public void stopProgress() {
    }

}
