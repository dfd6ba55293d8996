/*
 * Shows the revenue statistics overview: contract, received, receivable, not-overdue, overdue,
 * invoiced and aborted amounts, plus two contract counts. Tapping a section opens the matching
 * detail screen. Dagger injection in setupActivityComponent supplies the presenter, initData asks
 * it to load, and showOverview fills the views and keeps the statistic for later clicks. Handlers
 * that read the statistic return early until it has arrived; the received, receivable and abort
 * handlers do not depend on it.
 */
package com.sylatia.revenue.ui.huikuan;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylatia.haoxilib.utils.StringUtils;
import com.sylatia.haoxilib.utils.UIHelper;
import com.sylatia.revenue.R;
import com.sylatia.revenue.contract.ipv.ReceiverStatisticsPV;
import com.sylatia.revenue.dagger.AppComponent;
import com.sylatia.revenue.dagger.inject.DaggerReceiverStatisticsComponent;
import com.sylatia.revenue.dagger.module.ReceiverStatisticsModule;
import com.sylatia.revenue.entity.ContractStatistic;
import com.sylatia.revenue.entity.enumerate.CommonEnum;
import com.sylatia.revenue.entity.enumerate.ReceiverPlanEnum;
import com.sylatia.revenue.ui.ContainerViewActivity;
import com.sylatia.revenue.ui.base.MvpAppBaseActivity;
import com.sylatia.revenue.ui.contracts.InvoicesListActivity;

public class ReceiverStatisticsActivity extends MvpAppBaseActivity<ReceiverStatisticsPV.Presenter> implements ReceiverStatisticsPV.View {


    @BindView(R.id.tv_receivable_contract_count_tips)
    TextView tv_receivable_contract_count_tips;

    @BindView(R.id.tv_total)
    TextView tv_total;
    @BindView(R.id.tv_received_total)
    TextView tv_received_total;
    @BindView(R.id.tv_receivable_total)
    TextView tv_receivable_total;
    @BindView(R.id.tv_receivable_not_overdue_plan_total)
    TextView tv_receivable_not_overdue_plan_total;
    @BindView(R.id.tv_receivable_not_overdue_no_plan_total)
    TextView tv_receivable_not_overdue_no_plan_total;
    @BindView(R.id.tv_overdue_total)
    TextView tv_overdue_total;
    @BindView(R.id.tv_invoice_total)
    TextView tv_invoice_total;
    @BindView(R.id.tv_abort_total)
    TextView tv_abort_total;
    @BindView(R.id.tv_abort_tips)
    TextView tv_abort_tips;
    /**
     * Last statistic passed to showOverview; it stays null until then, which is why the
     * not-overdue-plan, overdue and invoice handlers return early.
     */
    ContractStatistic statisticsOverview;

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        // Builds the component with this activity passed to the module, then injects into this
        // activity.
        DaggerReceiverStatisticsComponent.builder()
                .appComponent(appComponent)
                .receiverStatisticsModule(new ReceiverStatisticsModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected void addEvent() {

    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_receiver_statistics);
        ButterKnife.bind(this);
        initHeader(R.string.txt_total_statistics);
    }

    @Override
    protected void initData() {
        // Requests the overview; the values appear once showOverview is called with them.
        mPresenter.loadOverview();
    }


    @Override
    public void showOverview(ContractStatistic statistic) {

        this.statisticsOverview = statistic;

        tv_total.setText(StringUtils.toDecimal2String(statistic.getContractTotal()));
        tv_received_total.setText(StringUtils.toDecimal2String(statistic.getReceivedTotal()));
        tv_receivable_total.setText(StringUtils.toDecimal2String(statistic.getToReceiveTotal()));
        tv_receivable_not_overdue_plan_total.setText(StringUtils.toDecimal2String(statistic.getNotOverduePlanTotal()));
        tv_receivable_not_overdue_no_plan_total.setText(StringUtils.toDecimal2String(statistic.getNotOverdueNoPlanTotal()));
        tv_overdue_total.setText(StringUtils.toDecimal2String(statistic.getOverdueTotal()));
        tv_invoice_total.setText(StringUtils.toDecimal2String(statistic.getInvoiceTotal()));
        // Counts are cast to int so the label shows a whole number; for example, a count of 3
        // shows 3个合同.
        int reCount = (int) statistic.getToReceiveContractCount();
        tv_receivable_contract_count_tips.setText(reCount + "个合同");
        tv_abort_total.setText(StringUtils.toDecimal2String(statistic.getAbortTotal()));
        int atCount = (int) statistic.getAbortContractsCount();
        tv_abort_tips.setText(atCount + "个合同");
    }


    @OnClick(R.id.ll_received)
    public void received() {
        Intent intent = new Intent(ReceiverStatisticsActivity.this, ContainerViewActivity.class);
        intent.setAction("ACTION_MINE");
        intent.putExtra("ACTION_DO", "STATISTICS_ACTION_CURRENTMONTH_RECEIVED");
        startActivity(intent);
    }

    @OnClick(R.id.ll_receivable_total)
    public void receivable() {
        Intent intent = new Intent(ReceiverStatisticsActivity.this, ContainerViewActivity.class);
        intent.setAction("ACTION_RECORD_RECEIVABLE");
        intent.putExtra("ACTION_DO", "STATISTICS_ACTION_NOT_RECEIVED");
        startActivity(intent);
    }

    /**
     * 查看未逾期计划
     */
    @OnClick(R.id.rl_receivable_not_overdue_plan)
    public void receivableNotOverduePlan() {
        // Sends a title and the not-overdue-plan type; for that type, HuiKuanPlanActivity hides
        // its range selector and reloads through requestData. KEY_SHOW_EMPTY is set only when the
        // not-overdue-plan total is 0.
        if (statisticsOverview == null) return;
        Intent intent = new Intent(activity, HuiKuanPlanActivity.class);
        Bundle bundle = new Bundle();
        if(statisticsOverview.getNotOverduePlanTotal()==0){
            bundle.putInt("KEY_SHOW_EMPTY", CommonEnum.TRUE_FLAG.getValue());
        }
        intent.putExtra("title", "未逾期回款计划");
        intent.putExtras(bundle);
        intent.putExtra("type", ReceiverPlanEnum.FILTER_TYPE_NOT_OVERDUE_PLAN.getValue());
        startActivity(intent);
    }

    @OnClick(R.id.ll_overdue)
    public void overdue() {
        if (statisticsOverview == null) return;
        Intent intent = new Intent(activity, HuiKuanOutofDateActivity.class);
        Bundle bundle = new Bundle();
        // Follows the same rule as the not-overdue plan: KEY_SHOW_EMPTY is set only when the
        // overdue total is 0, and DATA_ID is always 1 here.
        if(statisticsOverview.getOverdueTotal()==0){
            bundle.putInt("KEY_SHOW_EMPTY", CommonEnum.TRUE_FLAG.getValue());
        }
        intent.putExtras(bundle);
        intent.putExtra("DATA_ID", 1);
        startActivity(intent);
    }

    @OnClick(R.id.ll_invoice)
    public void invoice() {
        if (statisticsOverview == null) return;
        Bundle bundle = new Bundle();
        // The invoice total is passed under "total" as a formatted string, not as a number.
        bundle.putString("total", StringUtils.formatAmount(statisticsOverview.getInvoiceTotal()));
        UIHelper.startActivity(activity, InvoicesListActivity.class, bundle);
    }

    @OnClick(R.id.ll_abort_total)
    public void abort(){
        // Opens the container screen with the same value for both the action and ACTION_DO.
        Intent intent = new Intent(ReceiverStatisticsActivity.this, ContainerViewActivity.class);
        intent.setAction("ACTION_ABORT_CONTRACTS");
        intent.putExtra("ACTION_DO", "ACTION_ABORT_CONTRACTS");
        startActivity(intent);
    }

    /**
     * Failures and progress have no effect on this screen, and setPresenter does not replace the
     * injected presenter.
     */
    @Override
    public void showFail(String s) {

    }

    @Override
    public void startProgress(String... params) {

    }

    @Override
    public void stopProgress() {

    }

    @Override
    public void setPresenter(ReceiverStatisticsPV.Presenter presenter) {

    }
}
