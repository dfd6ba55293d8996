/*
 * Builds the operations screen. initView binds views and click handlers, sets the header, and
 * turns tv_right into a link to a scan-login screen. It then shows only the sections that the
 * logged-in user's role allows. Each @OnClick method opens one destination, mostly through
 * HaoUiUtil with the host activity. initView relies on AppContext already holding a logged-in
 * user.
 */
package com.sylatia.revenue.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylatia.haoxilib.utils.UIHelper;
import com.sylatia.revenue.AppContext;
import com.sylatia.revenue.R;
import com.sylatia.revenue.entity.User;
import com.sylatia.revenue.ui.base.AppBaseFragment;
import com.sylatia.revenue.ui.huikuan.HuiKuanPlanActivity;
import com.sylatia.revenue.ui.user.ScanLoginInfoActivity;
import com.sylatia.revenue.utils.HaoUiUtil;

/**
 * @description 操作页fragment
 */

public class OperationFragment extends AppBaseFragment {


    @BindView(R.id.tv_right)
    TextView tv_right;

    /**
     * Root view passed to initView, kept after binding.
     */
    View view;

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);

        this.view = view;
        // Binds tv_right and every @OnClick method below to this view, so it has to run before
        // tv_right is used.
        ButterKnife.bind(this, view);
        initHeader(view, "操作台", false, null);

        // Makes tv_right a visible label reading 网页版; clicking it runs doScanClick.
        if (tv_right != null) {
            tv_right.setText("网页版");
            tv_right.setVisibility(View.VISIBLE);
        }
        User user = AppContext.getInstance().getLoginUser();
        // the team admin sees every section
        if (user.getAdminUserId() == user.getId()) {
            // Returning here leaves all five sections at the visibility the layout gives them.
            return;
        }
        // Each of these ids must be a RelativeLayout in fragment_operation, otherwise the casts or
        // the setVisibility calls below fail.
        RelativeLayout projectLayout = (RelativeLayout) view.findViewById(R.id.rl_project);
        RelativeLayout ysdLayout = (RelativeLayout) view.findViewById(R.id.rl_contract);
        RelativeLayout pactLayout = (RelativeLayout) view.findViewById(R.id.rl_pact);
        RelativeLayout teamLayout = (RelativeLayout) view.findViewById(R.id.rl_team);
        RelativeLayout statisticLayout = (RelativeLayout) view.findViewById(R.id.rl_statistic);
        // Hiding every section first means each role case below only has to list what it shows.
        projectLayout.setVisibility(View.GONE);
        ysdLayout.setVisibility(View.GONE);
        pactLayout.setVisibility(View.GONE);
        teamLayout.setVisibility(View.GONE);
        statisticLayout.setVisibility(View.GONE);
        // A MANAGER or EMPLOYEE sees only rl_contract, and a PURCHASING user sees only rl_pact.
        // Any other role gets all five sections back, which is the same result as the admin.
        switch (AppContext.getInstance().getUserRole())
        {
            case MANAGER:
            case EMPLOYEE:
                ysdLayout.setVisibility(View.VISIBLE);
                break;
            case PURCHASING:
                pactLayout.setVisibility(View.VISIBLE);
                break;
            default:
                projectLayout.setVisibility(View.VISIBLE);
                ysdLayout.setVisibility(View.VISIBLE);
                pactLayout.setVisibility(View.VISIBLE);
                teamLayout.setVisibility(View.VISIBLE);
                statisticLayout.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Opens ScanLoginInfoActivity from the 网页版 label.
     */
    @OnClick(R.id.tv_right)
    public void doScanClick()
    {
         UIHelper.startActivity(getActivity(), ScanLoginInfoActivity.class);
    }

    @OnClick(R.id.tv_xmlb)
    public void goProjectList()
    {
        HaoUiUtil.goProjectList(getActivity());
    }

    @OnClick(R.id.tv_xjxm)
    public void goAddProject() {
        HaoUiUtil.goAddProject(getActivity());
    }

    /**
     * Opens the contract list through HaoUiUtil.goContractList.
     */
    @OnClick(R.id.tv_ysd)
    public void goYSD()
    {
        HaoUiUtil.goContractList(getActivity());
    }

    @OnClick(R.id.tv_xjht)
    public void goAddContract()
    {
        HaoUiUtil.goAddContract(getActivity());
    }

    @OnClick(R.id.tv_jdz)
    public void goAddReceiver()
    {
        HaoUiUtil.goAddReceiver(getActivity());
    }

    @OnClick(R.id.tv_yqkx)
    public void goExpiredPlan()
    {
        HaoUiUtil.goExpiredPlan(getActivity());
    }

    /**
     * Unlike the other handlers, this one starts HuiKuanPlanActivity directly, passing the string
     * ACTION_TO_RECEIVE along with the class to UIHelper.startActivity.
     */
    @OnClick(R.id.tv_hkjh)
    public void goReceiverPlan(){
        UIHelper.startActivity(getActivity(), HuiKuanPlanActivity.class, "ACTION_TO_RECEIVE");
    }

    @OnClick(R.id.tv_kphz)
    public void goInvoice()
    {
        HaoUiUtil.goInvoiceList(getActivity());
    }


    @OnClick(R.id.tv_xjkh)
    public void goAddCustomer()
    {
        HaoUiUtil.goAddCustomer(getActivity());
    }

    @OnClick(R.id.tv_ystj)
    public void goContractStatistic(){
        HaoUiUtil.goContractStatistic(getActivity());
    }

    @OnClick(R.id.tv_yfd)
    public void goPactList()
    {
        HaoUiUtil.goPactList(getActivity());
    }

    @OnClick(R.id.tv_xjht_yf)
    public void goAddPact()
    {
        HaoUiUtil.goAddPact(getActivity());
    }

    @OnClick(R.id.tv_jzc)
    public void goAddExpend() {
        HaoUiUtil.goAddExpend(getActivity());
    }

    @OnClick(R.id.tv_xjgys)
    public void goAddPurchasing() {
        HaoUiUtil.goAddPurchasing(getActivity());
    }

    @OnClick(R.id.tv_zctj)
    public void goPayStatistic(){
        HaoUiUtil.goPayStatistic(getActivity());
    }

    @OnClick(R.id.tv_zhicfl)
    public void goExpendCategory(){
        HaoUiUtil.goExpendCatetory(getActivity());
    }

    @OnClick(R.id.tv_cygl)
    public void goTeamManagement() {
        HaoUiUtil.goTeamManage(getActivity());
    }

    /**
     * Opens the team-setting destination via HaoUiUtil.goTeamSetting.
     */
    @OnClick(R.id.tv_qxgl)
    public void goSecurityManage() {
        HaoUiUtil.goTeamSetting(getActivity());
    }

    @OnClick(R.id.tv_tjcy)
    public void goInviteMember()
    {
        HaoUiUtil.goInviteTeam(getActivity());
    }

    @OnClick(R.id.tv_zhzl)
    public void goAccountStatistic(){
        HaoUiUtil.goAccountStatistic(getActivity());
    }

    /**
     * Opens the profit statistics via HaoUiUtil.goProfitStatistics.
     */
    @OnClick(R.id.tv_szls)
    public void goReceiverAndExpend(){
        HaoUiUtil.goProfitStatistics(getActivity());
    }

    @OnClick(R.id.tv_rynb)
    public void goYearAndDailyStatistic(){
        HaoUiUtil.goCyclicReportActivity(getActivity());
    }

    /**
     * Layout whose ids this class binds and looks up in initView.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_operation;
    }
}
