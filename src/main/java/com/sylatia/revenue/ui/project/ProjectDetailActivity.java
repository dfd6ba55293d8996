/*
 * Shows one project's money totals, two progress rings and three linked lists, and launches the
 * screens that add or link contracts and pacts. initView binds views, registers with EventBus,
 * reads the project id and sets up one adapter per list. onResume asks the presenter to load that
 * project each time the screen comes forward, and refreshView renders the Project it gets back.
 * The add and select actions start other activities under REQUEST_CODE_PROJECT_RELATE. A
 * ProjectEvent carrying MSG_WHAT_DECOUPLE_PROJECT sends an unlink request to the presenter, and
 * its reply re-renders through decoupleSuccess.
 */
package com.sylatia.revenue.ui.project;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bolex.circleprogresslibrary.CircleProgressView;
import com.sylatia.haoxilib.utils.StringUtils;
import com.sylatia.haoxilib.utils.UIHelper;
import com.sylatia.revenue.AppContext;
import com.sylatia.revenue.IView;
import com.sylatia.revenue.R;
import com.sylatia.revenue.adapter.ProjectSubItemAdapter;
import com.sylatia.revenue.config.IntentConfig;
import com.sylatia.revenue.config.ProjectEvent;
import com.sylatia.revenue.contract.presenter.ProjectDetailPresenter;
import com.sylatia.revenue.entity.Project;
import com.sylatia.revenue.ui.base.AppBaseActivity;
import com.sylatia.revenue.ui.contracts.EditContractActivity;
import com.sylatia.revenue.ui.newpay.EditPayActivity;
import com.sylatia.revenue.utils.Logger;
import com.sylatia.revenue.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ProjectDetailActivity extends AppBaseActivity implements IView {

    /**
     * Created in initData. onResume calls it without a null check, so initData must have run
     * first.
     */
    private ProjectDetailPresenter mPresenter;
    @BindView(R.id.cash_progress)
    CircleProgressView cash_progress;
    @BindView(R.id.profit_progress)
    CircleProgressView profit_progress;
    @BindView(R.id.tv_total_fee)
    TextView tv_total_fee;
    @BindView(R.id.tv_total_received_fee)
    TextView tv_total_received_fee;
    @BindView(R.id.total_paid)
    TextView total_paid;
    @BindView(R.id.tv_total_topay_fee)
    TextView tv_total_topay_fee;
    @BindView(R.id.iv_contract_tips)
    ImageView iv_contract_tips;
    @BindView(R.id.iv_pact_tips)
    ImageView iv_pact_tips;
    /**
     * Id from the ACTION_PROJECT_DETAIL extra, used for loading, for unlinking and for every
     * launched screen.
     */
    private String mProjectUUID;
    @BindView(R.id.rv_contracts)
    RecyclerView rv_contracts;
    @BindView(R.id.rv_pacts)
    RecyclerView rv_pacts;
    @BindView(R.id.rv_expends)
    RecyclerView rv_expends;
    @BindView(R.id.tv_add_contract)
    TextView tv_add_contract;
    @BindView(R.id.tv_select_contract)
    TextView tv_select_contract;
    @BindView(R.id.tv_add_pact)
    TextView tv_add_pact;
    @BindView(R.id.tv_select_pact)
    TextView tv_select_pact;
    @BindView(R.id.iv_finished)
    ImageView iv_finished;
    /**
     * One adapter per list, built with type codes 1, 11 and 13, the same codes
     * ContractSelectorActivity reads from DATA_TYPE.
     */
    protected ProjectSubItemAdapter rv_contracts_adapter;
    protected ProjectSubItemAdapter rv_pacts_adapter;
    protected ProjectSubItemAdapter rv_expends_adapter;

    @Override
    public void setPresenter(Object presenter) {
        mPresenter = (ProjectDetailPresenter) presenter;
    }

    @Override
    public void showFail(String str) {
        Logger.log(str);
    }

    @Override
    protected void initData() {
        // Only creates the presenter; the project itself is loaded in onResume.
        if (mPresenter == null) {
            mPresenter = new ProjectDetailPresenter(this);
        }

    }

    @Override
    public void startProgress(String... msg) {

    }

    @Override
    public void stopProgress() {

    }

    @Override
    protected void addEvent() {

    }

    private void initRecycleView(RecyclerView rv_contracts) {
        // This layout manager refuses vertical scrolling, so each list lays out all its rows and
        // does not scroll on its own.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_contracts.setLayoutManager(layoutManager);
        rv_contracts.setItemAnimator(new DefaultItemAnimator());
    }

    @Override
    protected void initView() {
        // The content must be set before ButterKnife.bind, which looks the annotated views up in
        // it.
        setContentView(R.layout.activity_project_detail);
        ButterKnife.bind(this);
        initHeader("项目详情");
        // Registering lets onEventMainThread receive ProjectEvent posts while this instance stays
        // registered.
        EventBus.getDefault().register(this);
        // The extras must exist and carry the project id under this key; if getExtras() returns
        // null, this line throws.
        mProjectUUID = getIntent().getExtras().getString("ACTION_PROJECT_DETAIL");

        initRecycleView(rv_contracts);
        rv_contracts_adapter = new ProjectSubItemAdapter(this, 1);
        rv_contracts.setAdapter(rv_contracts_adapter);

        initRecycleView(rv_pacts);
        rv_pacts_adapter = new ProjectSubItemAdapter(this, 11);
        rv_pacts.setAdapter(rv_pacts_adapter);

        initRecycleView(rv_expends);
        rv_expends_adapter = new ProjectSubItemAdapter(this, 13);
        rv_expends.setAdapter(rv_expends_adapter);

        // Stays hidden until refreshView sees status 99.
        iv_finished.setVisibility(View.INVISIBLE);
    }

    public void showContractTips() {
        iv_contract_tips.setImageResource(R.mipmap.shang);
    }

    private void showPactTips() {
        iv_pact_tips.setImageResource(R.mipmap.shang);
    }

    /**
     * Both select actions open ContractSelectorActivity with DATA_ID and a DATA_TYPE of 1 for
     * contracts or 11 for pacts.
     */
    @OnClick(R.id.tv_select_contract)
    public void goSelectContracts() {
        Bundle bundle = new Bundle();
        bundle.putString("DATA_ID", mProjectUUID);
        bundle.putInt("DATA_TYPE", 1);
        UIHelper.startActivityForResultWithBundle(this, ContractSelectorActivity.class, "ACTION_DO", IntentConfig.REQUEST_CODE_PROJECT_RELATE, bundle);
    }

    /**
     * The add actions pass the id as PROJECT_ID instead, each under its own action string, but
     * they share the same request code.
     */
    @OnClick(R.id.tv_add_contract)
    public void goAddContracts() {
        Bundle bundle = new Bundle();
        bundle.putString("PROJECT_ID", mProjectUUID);
        UIHelper.startActivityForResultWithBundle(this, EditContractActivity.class, "ACTION_PROJECT_ADD_CONTRACT", IntentConfig.REQUEST_CODE_PROJECT_RELATE, bundle);
    }

    @OnClick(R.id.tv_add_pact)
    public void goAddPact() {
        Bundle bundle = new Bundle();
        bundle.putString("PROJECT_ID", mProjectUUID);
        UIHelper.startActivityForResultWithBundle(this, EditPayActivity.class, "ACTION_PROJECT_ADD_PACT", IntentConfig.REQUEST_CODE_PROJECT_RELATE, bundle);
    }

    @OnClick(R.id.tv_select_pact)
    public void goSelectPacts() {
        Bundle bundle = new Bundle();
        bundle.putString("DATA_ID", mProjectUUID);
        bundle.putInt("DATA_TYPE", 11);
        UIHelper.startActivityForResultWithBundle(this, ContractSelectorActivity.class, "ACTION_DO", IntentConfig.REQUEST_CODE_PROJECT_RELATE, bundle);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK return under the shared request code is handled here, so
        // ContractSelectorActivity's RESULT_CANCELED path is ignored. initData only creates the
        // presenter if it is absent; fresh data comes from onResume, which runs after this result.
        if (requestCode == IntentConfig.REQUEST_CODE_PROJECT_RELATE && resultCode == RESULT_OK) {
            ToastUtils.toast("合同关联成功");
            initData();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        mPresenter.loadProject(mProjectUUID);
    }

    public void decoupleSuccess(Project data) {
        ToastUtils.toast("取消合同关联成功");
        // Starts the app-wide sync, then renders the Project that the presenter returned after
        // unlinking.
        AppContext.getInstance().startSync();
        refreshView(data);
    }

    public void refreshView(Project data) {
        // The header is rebuilt on each render with the project name and an edit button, which
        // opens ProjectEditActivity without waiting for a result.
        initHeader(data.getName(), R.string.txt_edit, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("PROJECT_ID", mProjectUUID);
                UIHelper.startActivity(getMActivity(), ProjectEditActivity.class, "ACTION_EDIT", bundle);
            }
        });
        ((TextView) findViewById(R.id.tv_contract_invoice)).setText("发票总额：" + StringUtils.formatAmount(data.getInvoiceFee()));
        ((TextView) findViewById(R.id.tv_tax)).setText("应纳税额：" + StringUtils.formatAmount(data.getTaxFee()));
        ((TextView) findViewById(R.id.tv_pact_invoice)).setText("发票总额：" + StringUtils.formatAmount(data.getPactInvoice()));
        ((TextView) findViewById(R.id.tv_pact_tax)).setText("对应税额：" + StringUtils.formatAmount(data.getPactTax()));
        tv_total_fee.setText(StringUtils.formatAmount(data.getContractFee()));
        tv_total_received_fee.setText(StringUtils.formatAmount(data.getReceivedFee()));
        total_paid.setText(StringUtils.formatAmount(data.getPaidFee()));
        tv_total_topay_fee.setText(StringUtils.formatAmount(data.getPactFee()));
        // The cash ring's maximum is contract fee minus pact fee, rounded up: 1000.4 and 300 give
        // ceil(700.4) = 701.
        double maxProgress = Math.ceil(data.getContractFee() - data.getPactFee());
        cash_progress.setmMaxProgressValue((int) maxProgress);
        ((TextView) findViewById(R.id.tv_cashflow)).setText(StringUtils.formatAmount(data.getCashFlow()));
        // Cash flow is capped at that maximum and floored at 0: a cash flow of 850 draws 701, and
        // one of -50 draws 0. When the pact fee exceeds the contract fee, the maximum is negative
        // and the progress stays 0.
        int cprogress = Math.max(0, (int) Math.min(maxProgress, data.getCashFlow()));
        cash_progress.setProgress(cprogress);
        cash_progress.setmStartupText(false);
        // The profit ring uses a fixed 0 to 100 scale and takes getProfitPercent as given; the
        // text beside it shows the same value with a percent sign.
        profit_progress.setmMaxProgressValue(100);
        ((TextView) findViewById(R.id.tv_profit)).setText(StringUtils.formatAmount(data.getContractFee() - data.getPactFee()));
        ((TextView) findViewById(R.id.tv_profit_percent)).setText(StringUtils.formatAmount(data.getProfitPercent()) + "%");
        profit_progress.setProgress((float) data.getProfitPercent());
        profit_progress.setmStartupText(false);
        // On every render, each list gets the matching collection from the Project.
        rv_contracts_adapter.setData(data.getContracts());
        rv_pacts_adapter.setData(data.getPacts());
        rv_expends_adapter.setData(data.getExpends());

        // Status 99 greys out the add and select actions, hides the header button and shows
        // iv_finished.
        if (data.getStatus() == 99) {
            disableView();
            iv_finished.setVisibility(View.VISIBLE);
        }
    }

    private void disableView() {
        // btn_right, the inherited header button, is hidden along with the four add and select
        // actions.
        btn_right.setVisibility(View.GONE);
        disableTextView(tv_add_contract);
        disableTextView(tv_select_contract);
        disableTextView(tv_add_pact);
        disableTextView(tv_select_pact);
    }

    /**
     * Applies UIHelper's disabling, then swaps in a grey outline background.
     */
    private void disableTextView(TextView textView) {
        UIHelper.disableTextView(this, textView);
        textView.setBackgroundResource(R.drawable.btn_grey_stroke);
    }

    @Subscribe
    public void onEventMainThread(ProjectEvent event) {
        if (event == null) {
            return;
        }
        Message msg = event.getMessage();
        // Only decouple messages are handled. msg.obj must be the String id of the item to unlink;
        // otherwise the cast throws.
        if (msg.what == IntentConfig.MSG_WHAT_DECOUPLE_PROJECT) {
            String id = (String) msg.obj;
            mPresenter.decoupleForeign(mProjectUUID, id);
        }
    }
}
