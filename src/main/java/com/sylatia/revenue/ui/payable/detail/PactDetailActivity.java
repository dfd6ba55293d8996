/*
 * Shows one payable contract and the actions allowed on it. On each resume, initData takes the
 * contract id from the launching intent and asks the presenter to load it. The presenter answers
 * through showPact and showPlanList, which fill the header, totals and plan list and decide which
 * action buttons are shown and enabled from the contract's status, type and paid amount. Button
 * handlers either open edit screens or confirm and then call the presenter, whose results come
 * back in showOperationCompleted. Plan rows post PactDetailEvent messages over EventBus, which
 * this screen turns into finish-plan or revoke dialogs.
 */
package com.sylatia.revenue.ui.payable.detail;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylatia.haoxilib.utils.AppManager;
import com.sylatia.haoxilib.utils.StringUtils;
import com.sylatia.haoxilib.utils.UIHelper;
import com.sylatia.revenue.AppContext;
import com.sylatia.revenue.R;
import com.sylatia.revenue.adapter.pact.PactDetailPlanAdapter;
import com.sylatia.revenue.config.Config;
import com.sylatia.revenue.config.IntentConfig;
import com.sylatia.revenue.config.PactDetailEvent;
import com.sylatia.revenue.contract.ipv.PactDetailPV;
import com.sylatia.revenue.dagger.AppComponent;
import com.sylatia.revenue.dagger.inject.DaggerPactDetailComponent;
import com.sylatia.revenue.dagger.module.PactDetailModule;
import com.sylatia.revenue.data.ds.PactDetailDataSource;
import com.sylatia.revenue.databaseEntity.PactCyclesTable;
import com.sylatia.revenue.entity.PactStatus;
import com.sylatia.revenue.entity.common.ExpendItem;
import com.sylatia.revenue.entity.common.ExpendPlanItem;
import com.sylatia.revenue.entity.newpays.Pact;
import com.sylatia.revenue.ui.base.MvpAppBaseActivity;
import com.sylatia.revenue.ui.contracts.AttachmentsActivity;
import com.sylatia.revenue.ui.newpay.EditPayActivity;
import com.sylatia.revenue.ui.newpay.EditPayHuikuanPlanActivity;
import com.sylatia.revenue.ui.newpay.EditToPrePayFeeActivity;
import com.sylatia.revenue.utils.ArithUtil;
import com.sylatia.revenue.utils.CalendarUtils;
import com.sylatia.revenue.utils.HaoUiUtil;
import com.sylatia.revenue.utils.MaterialDialogHelper;
import com.sylatia.revenue.utils.ToastUtils;
import com.sylatia.revenue.widget.FullyLinearLayoutManager;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * View side of the PactDetailPV contract; every button handler reads the pact field, which stays
 * null until the presenter has delivered a contract through showPact.
 */
public class PactDetailActivity extends MvpAppBaseActivity<PactDetailPV.Presenter> implements PactDetailPV.View {
    @BindView(R.id.ivbtn_left)
    Button ivbtnLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_customername)
    TextView tvCustomername;
    @BindView(R.id.tv_has_pay)
    TextView tvHasPay;
    @BindView(R.id.tv_to_pay)
    TextView tvToPay;
    @BindView(R.id.tv_total_fee)
    TextView tvTotalFee;
    @BindView(R.id.tv_creator)
    TextView tvCreator;
    @BindView(R.id.tv_received_invoice)
    TextView tvReceivedInvoice;
    @BindView(R.id.tv_contract_no)
    TextView tvContractNo;
    @BindView(R.id.tv_add_plan)
    TextView tvAddPlan;
    @BindView(R.id.btn_modify)
    Button btnModify;
    @BindView(R.id.btn_add_invoice)
    Button btnAddInvoice;
    @BindView(R.id.btn_record)
    Button btnRecord;
    @BindView(R.id.btn_delete)
    Button btnDelete;
    @BindView(R.id.btn_stop)
    Button btnStop;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tv_total_str)
    TextView tvTotalStr;
    @BindView(R.id.btn_right)
    Button btnRight;
    @BindView(R.id.rv_expend_plan_list)
    RecyclerView mRecycler;
    @BindView(R.id.tv_remark)
    TextView tvRemark;

    /**
     * Last contract given to showPact; handlers that depend on it return early while it is null.
     */
    Pact pact;
    /**
     * Contract id used for loading, deleting, stopping, invoices and attachments; initData sets it
     * again on every resume.
     */
    String uuid;
    int intentBackType = 0;
    FullyLinearLayoutManager linearLayoutManager;


    /**
     * Contract types other than 1 go straight to the editor. Type 1 goes straight there only when
     * it has no expenditure list; otherwise the user first confirms a warning that only partial
     * edits are allowed.
     */
    @OnClick(R.id.btn_modify)
    public void modify() {
        if(pact == null){
            return ;
        }
        if (pact.getContractType() != 1) {
            toEditActivity();
            return;
        }
        if( pact.getList() == null || pact.getList().size() == 0) {
            toEditActivity();
        }else{
            UIHelper.showConfirm(getCurrentActivity(), "该应付单已有支出\n仅可作部分修改", new UIHelper.onSureClickListener() {
                @Override
                public void onSureClick() {
                    toEditActivity();
                }
            });
        }
    }

    /**
     * Opens EditPayActivity in edit mode for this contract's guid.
     */
    private void toEditActivity(){
        Intent intent = new Intent(activity, EditPayActivity.class);
        intent.setAction("ACTION_EDIT");
        intent.putExtra("DATA_ID", pact.getGuid());
        startActivity(intent);
    }

    /**
     * Records a payment against the contract. It is blocked when fee minus received fee is exactly
     * zero; for example, fee 500 and received 500 give 0, so a toast says nothing is pending.
     * Otherwise the add-expend screen gets the contract guid and a back marker for this screen.
     */
    @OnClick(R.id.btn_record)
    public void expend() {
        if(pact == null){
            return ;
        }
        if(ArithUtil.sub(pact.getFee(),pact.getReceivedFee()) == 0 ){
            ToastUtils.toast("当前没有待付款的费用");
            return ;
        }
        Bundle data = new Bundle();
        data.putInt("KEY_INTENT_BACK", Config.INTENT_BACK_PACT_DETAIL);
        data.putString("KEY_PACT_UUID", pact.getGuid());
        HaoUiUtil.goAddExpend(activity, data);
    }

    @OnClick(R.id.btn_add_invoice)
    public void addInvoice() {
        if(pact == null){
            return ;
        }
        // Invoicing is refused once the invoice total has reached the fee. For example, invoices
        // of 1000 against a fee of 1000 show the toast, while 300 against 1000 opens the invoice
        // editor.
        if(pact.getInvoiceTotal() >= pact.getFee()){
            ToastUtils.toast("发票金额已足，无需再开");
        }else{
            HaoUiUtil.openEditInvoicePaysActivity(activity, uuid, 1,  "", "", "");
        }
    }

    /**
     * Uses uuid rather than pact, so it works even before showPact has run; the presenter's
     * outcome comes back through showOperationCompleted.
     */
    @OnClick(R.id.btn_delete)
    public void delete() {
        UIHelper.showConfirm(activity, "确定要删除么？", new UIHelper.onSureClickListener() {
            @Override
            public void onSureClick() {
                mPresenter.deletePact(uuid);
            }
        });
    }

    /**
     * Same confirm-then-presenter flow as delete, but asks the presenter to terminate the
     * contract.
     */
    @OnClick(R.id.btn_stop)
    public void stop() {
        UIHelper.showConfirm(activity, "确定要终止么？", () -> {
            mPresenter.strikePact(uuid);
        });
    }

    /**
     * Type 0 opens the payment-plan editor, seeded with the deal date; type 2 opens the
     * pending-fee editor. Any other type, including 1, does nothing; initAddPlan hides this entry
     * for type 1.
     */
    @OnClick(R.id.tv_add_plan)
    public void doAddPlan() {
        if(pact == null){
            return ;
        }
        if (pact.getContractType() == 0) {
            Intent intent = new Intent(activity, EditPayHuikuanPlanActivity.class);
            intent.setAction("ACTION_EDIT");
            intent.putExtra("DATA_ID", pact.getGuid());
            intent.putExtra("DATE_DAY", pact.getDealTime());
            startActivity(intent);
        } else if (pact.getContractType() == 2) {
            Intent intent = new Intent(activity, EditToPrePayFeeActivity.class);
            intent.putExtra("CONTRACT_ID", pact.getGuid());
            startActivity(intent);
        }
    }

    /**
     * Builds the Dagger component with this activity as the module's view and injects the
     * activity's dependencies.
     */
    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        DaggerPactDetailComponent.builder()
                .appComponent(appComponent)
                .pactDetailModule(new PactDetailModule(this))
                .build()
                .inject(this);
    }

    /**
     * Ignores the presenter passed in; the handlers call mPresenter instead.
     */
    @Override
    public void setPresenter(PactDetailPV.Presenter presenter) {
    }

    /**
     * Binds the views and registers for EventBus events before any contract is shown. The header's
     * own right button is hidden, and tvRight serves as the attachment entry.
     */
    @Override
    protected void initView() {
        setContentView(R.layout.activity_pact_detail);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        intentBackType = getIntent().getIntExtra("KEY_INTENT_BACK", 0);
        initHeader(R.string.title_pact_detail, R.string.btn_attachment, (v) -> {
        });
        btn_right.setVisibility(View.GONE);
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText(R.string.btn_attachment);
        tvRight.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.accessory, 0);
        // uuid is read when the user taps, so the attachment screen always gets the id current at
        // that moment.
        tvRight.setOnClickListener((v) -> {
            Intent intent = new Intent(getMActivity(), AttachmentsActivity.class);
            intent.putExtra("DATA_TYPE", 2);
            intent.putExtra("DATA_ID", uuid);
            startActivity(intent);
        });
        mRecycler.setNestedScrollingEnabled(false);
        linearLayoutManager = new FullyLinearLayoutManager(activity);
        mRecycler.setLayoutManager(linearLayoutManager);
        // If no contract has been shown yet, this only hides the stop and delete buttons and
        // returns at the null guard.
        showPactBottomButtons();
    }

    @Override
    protected void addEvent() {
    }

    /**
     * DATA_ID is the default id; a non-empty KEY_UUID extra overrides it. For example, DATA_ID "a"
     * with KEY_UUID "b" loads "b", and KEY_UUID "" keeps "a".
     */
    @Override
    protected void initData() {
        uuid = getIntent().getStringExtra("DATA_ID");
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            String uuidLocal = bundle.getString("KEY_UUID");
            if (StringUtils.isNotEmpty(uuidLocal)) {
                uuid = uuidLocal;
            }
        }
        mPresenter.loadDetail(uuid);
    }

    /**
     * Also closes any open EditPayHuikuanPlanActivity through AppManager, so leaving this screen
     * does not leave a plan editor behind.
     */
    @Override
    public void initClickBack() {
        ivbtnLeft.setOnClickListener((view) -> {
            hideSoftInput();
            AppManager.getInstance().finishActivity(EditPayHuikuanPlanActivity.class);
            finish();
        });
    }

    @Override
    public void startProgress(String... message) {

    }

    @Override
    public void stopProgress() {

    }

    @Override
    public void showFail(String message) {

    }

    /**
     * Enabling only clears the drawable filter and keeps whatever background and text colour are
     * already set, so callers apply their coloured style before calling with true. Disabling
     * always replaces the style with the grey disabled look.
     */
    public void setButtonEnability(Button btn, boolean enability){
        btn.setEnabled(enability);
        if (enability) {
            UIHelper.clearDrawableFilter(btn);
        } else {
            UIHelper.addDrawableFilter(btn);
            UIHelper.addBgDrawableFilter(btn);
            btn.setBackgroundResource(R.drawable.btn_grey_stroke);
            btn.setBackgroundColor(getColor(com.sylatia.haoxilib.R.color.btn_disable_bg));
            btn.setTextColor(getColor(com.sylatia.haoxilib.R.color.btn_disable_text));
        }
    }

    /**
     * Needs a non-null pact; showPact is its only caller here.
     */
    public void showPactTopButtons(){
        /* 金额已结束无法再记录支出；仅签约中、已入账、已完结的可修改 */
        boolean canExpend = !pact.feeHasFinished();
        boolean canModify = false;
        boolean canAddInvoice = false;

        // Only the signing, checked-in and finished statuses allow editing. Every other status
        // also blocks recording and hides the add-plan entry, overriding what initAddPlan set just
        // before.
        switch (PactStatus.getPactStatus(pact.getStatus())) {
            case SIGNEDNOW: //签约中的
            case HASCHECKEDIN: //已入账的
            case HASFINISHED: //已完结的
                canModify = true;
                break;
            default:
                canExpend = false;
                canModify = false;
                tvAddPlan.setVisibility(View.GONE);
        }

        // Invoicing stays possible only while the invoice total is below the fee; this does not
        // depend on status.
        if(!(pact.getInvoiceTotal() >= pact.getFee())){
            canAddInvoice = true;
        }
        // The coloured style goes on before setButtonEnability, which keeps it when enabling and
        // replaces it with grey when disabling.
        if(canExpend){
            btnRecord.setBackgroundResource(R.drawable.btn_yellow_stroke);
            btnRecord.setTextColor(getColor(com.sylatia.haoxilib.R.color.get_bg));
        }
        setButtonEnability(btnRecord,canExpend);

        if(canModify){
            btnModify.setBackgroundResource(R.drawable.btn_blue_stroke);
            btnModify.setTextColor(getColor(R.color.app_blue));
        }
        setButtonEnability(btnModify,canModify);

        if(canAddInvoice){
            btnAddInvoice.setBackgroundResource(R.drawable.btn_green_stroke);
            btnAddInvoice.setTextColor(getColor(com.sylatia.haoxilib.R.color.invoice_green));
        }
        setButtonEnability(btnAddInvoice,canAddInvoice);
    }


    /**
     * Starts from both buttons hidden, so statuses not handled in the switch leave neither stop
     * nor delete visible.
     */
    public void showPactBottomButtons(){
        /* 金额大于0就没法删除了 */
        btnStop.setVisibility(View.GONE);
        btnDelete.setVisibility(View.GONE);
        if (pact == null) {
            return ;
        }
        // Finished, stopped and deleted contracts show delete, disabled at first. Signing and
        // checked-in contracts show delete when nothing has been paid, and stop when something
        // has. Stop is greyed out once the fee is fully paid. A negative received fee matches
        // neither branch, and both buttons stay hidden.
        switch (PactStatus.getPactStatus(pact.getStatus())) {
            case HASFINISHED:
            case HASSTOPED:
            case DELETED://已删除
                btnStop.setVisibility(View.GONE);
                btnDelete.setVisibility(View.VISIBLE);
                btnDelete.setEnabled(false);
                break;
            case SIGNEDNOW: //签约中的
            case HASCHECKEDIN: //已入账的
                if( pact.getReceivedFee() == 0) { //金额为0，终止变成删除
                    btnDelete.setVisibility(View.VISIBLE);
                    btnStop.setVisibility(View.GONE);
                } else if (pact.getReceivedFee() > 0) {
                    btnDelete.setVisibility(View.GONE);
                    btnStop.setVisibility(View.VISIBLE);
                    if(pact.feeHasFinished()){
                        setButtonEnability(btnStop, false);
                    } else {
                        setButtonEnability(btnStop, true);
                        btnStop.setTextColor(getColor(R.color.white));
                        btnStop.setBackground(getDrawable(R.drawable.btn_red_selector));
                    }
                }
        }
        /*金额为0按钮变为可用*/
        if(pact.getReceivedFee() == 0){
            btnDelete.setEnabled(true);
        }
    }

    /**
     * Sums the fee of every plan item whose type is not NONE, using the data source's plan list
     * for this contract.
     */
    private double getPlanTotal() {
        double total = 0;
        List<ExpendPlanItem> list = PactDetailDataSource.getInstance().getPlanItemList(pact);
        for (ExpendPlanItem item : list) {
            if (item.getItemType() != ExpendPlanItem.ExpendPlanItemType.NONE) {
                total += item.getFee();
            }
        }
        return total;
    }

    /**
     * Type 0 compares planned against contract total. Plans of 600 and 400 against a fee of 1000
     * give 1000 >= 1000, so the label reads modify plan; 600 alone reads add plan. Types not
     * handled keep the entry visible with its layout text.
     */
    public void initAddPlan() {
        tvAddPlan.setVisibility(View.VISIBLE);
        switch (pact.getContractType()) {
            case 2:
                tvAddPlan.setText("新增待付款");
                tvAddPlan.setVisibility(View.VISIBLE);
                break;
            case 0:
                if (getPlanTotal() >= pact.getFee()) {
                    tvAddPlan.setText("修改付款计划");
                } else {
                    tvAddPlan.setText("新增付款计划");
                }
                break;
            case 1:
                tvAddPlan.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * A null contract is ignored and leaves the previous display in place. Otherwise it replaces
     * the stored pact before anything reads it.
     */
    @Override
    public void showPact(Pact pact) {
        if(pact == null){
            return ;
        }
        this.pact = pact;
        tvTitle.setText(pact.getName());
        PactCyclesTable pactCyclesTable = pact.getPactCycleTb();
        // The total label gets a cycle suffix for types 2 and 1. For example, type 2 with 12
        // cycles gives the label with 12 periods, and type 1 also adds the per-cycle amount. Type
        // 0 shows only the deal date; types 1 and 2 show a date range.
        String total = "合同总额";
        switch (pact.getContractType()) {
            case 2:
                if (pactCyclesTable != null && pactCyclesTable.getCycleCount() > 0) {
                    total += "（" + pactCyclesTable.getCycleCount() + "期）";
                }
                tvDate.setText(pact.getDealTime() + " 至 " + pact.getEndTime());
                break;
            case 1:
                if (pactCyclesTable != null && pactCyclesTable.getCycleCount() > 0) {
                    total += "（" + pactCyclesTable.getCycleCount() + "期" + "/" + StringUtils.toDecimal2String(pactCyclesTable.getToExpendFee()) + "）";
                }
                tvDate.setText(pact.getDealTime() + " 至 " + pact.getEndTime());
                break;
            case 0:
                tvDate.setText(pact.getDealTime());
                break;
        }
        tvTotalStr.setText(total);
        tvType.setText(pact.getCategoryName(true));
        tvTotalFee.setText(StringUtils.toDecimal2String(pact.getFee()));
        tvHasPay.setText("已付款：" + StringUtils.toDecimal2String(pact.getReceivedFee()));
        // Pending amount is fee minus received fee, both formatted to two decimals; fee 1000 and
        // received 400 show 600.00.
        tvToPay.setText("待付款：" + StringUtils.toDecimal2String(ArithUtil.sub(pact.getFee(), pact.getReceivedFee())));
        tvCustomername.setText(pact.getCustomerName(true));
        // An empty creator name leaves the view's existing text unchanged.
        if (pact.getCreatorName() != null && pact.getCreatorName().length() > 0) {
            tvCreator.setText("创建人: " + pact.getCreatorName());
        }
        tvReceivedInvoice.setText("收到发票: " + StringUtils.formatAmount(pact.getInvoiceTotal()));
        tvContractNo.setText("合同编号：" + (StringUtils.isEmpty(pact.getSerialNumber()) ? "无" : pact.getSerialNumber()));
        tvRemark.setText("备注：" + StringUtils.toString(pact.getRemark(), "无"));
        // Order matters: initAddPlan makes the add-plan entry visible first, and
        // showPactTopButtons may then hide it for statuses that do not allow editing.
        initAddPlan();
        showPactTopButtons();
        showPactBottomButtons();
    }

    /**
     * Builds a new adapter on every load, replacing the old list entirely.
     */
    @Override
    public void showPlanList(List<ExpendPlanItem> list) {
        PactDetailPlanAdapter planAdapter = new PactDetailPlanAdapter(this, list);
        mRecycler.setAdapter(planAdapter);
    }

    /**
     * Code 1 reloads the contract and code 3 closes the screen. A sync is started whatever the
     * code, after any non-empty message has been shown as a toast.
     */
    @Override
    public void showOperationCompleted(int code, String message, Object data) {
        if (StringUtils.isNotEmpty(message)) {
            ToastUtils.toast(message);
        }
        if (code == 1) { /*code == 1 时重新拉取数据*/
            mPresenter.loadDetail(uuid);
        }
        if (code == 3) {
            finish();
        }
        AppContext.getInstance().startSync();
    }

    /**
     * Reloading on every resume refreshes the screen after returning from the edit, expend,
     * invoice or plan screens.
     */
    @Override
    protected void onResume() {
        super.onResume();
        initData();
    }

    /**
     * Messages without an event or payload are dropped. handleMessage gets every message before
     * the finish-plan and revoke cases are handled here.
     */
    @Subscribe
    public void onEventMainThread(PactDetailEvent event) {
        if(event == null){
            return ;
        }
        Message msg = event.getMessage();
        if (msg == null) {
            return;
        }
        handleMessage(msg);
        Object object = msg.obj;
        switch (msg.what) {
            case IntentConfig.MSG_WHAT_EXPEND_PLAN_FINISHED:
                if (object == null) {
                    ToastUtils.toast("暂无数据");
                    return;
                } else {
                    ExpendPlanItem item = (ExpendPlanItem) object;
                    String date = item.getExpendTime();
                    // Only the unpaid part of the plan item is recorded. A plan of 1000 with 400
                    // already paid gives 600; a result of zero or less is refused with a toast.
                    double fee = item.getFee() - item.getFeeExpend();
                    if (fee <= 0) {
                        ToastUtils.toast("该项费用计算有误，请手动添加");
                        return;
                    }
                    MaterialDialogHelper.showSetFinishDialog(getMActivity(), date, (view) -> {
                        ExpendItem expendItem = new ExpendItem();
                        expendItem.setUuid(item.getUuid());
                        expendItem.setFee(fee);
                        expendItem.setPactUUID(item.getPactUuid());
                        expendItem.setExpendTime(item.getExpendTime());
                        // No view from the dialog means no date was picked, so today's date is
                        // used. Otherwise the tagged date and any positive pay way are applied,
                        // and the item is only submitted when the date string is non-empty.
                        if (view == null) { //不选日期，直接取当前日期
                            expendItem.setExpendTime(CalendarUtils.getTime("yyyy-MM-dd"));
                            mPresenter.markPlanFinished(expendItem);
                        } else {
                            String d = "" + view.getTag(R.id.tag_date);
                            int payWay = StringUtils.toInt(view.getTag(R.id.tag_pay_way));
                            if (payWay > 0) {
                                expendItem.setExpendWay(payWay);
                            }
                            if (StringUtils.isNotEmpty(d)) {
                                expendItem.setExpendTime(d);
                                mPresenter.markPlanFinished(expendItem);
                            }
                        }
                    });
                }
                break;
            // The message payload goes to the presenter unchanged after the user confirms the
            // revoke.
            case IntentConfig.MSG_WHAT_EXPEND_REVOKE:
                if (object == null) {
                    ToastUtils.toast("暂无数据");
                    return;
                } else {
                    UIHelper.showConfirm(activity, "请问是否撤销该笔支付数据？", () -> {
                        mPresenter.revokeExpend(object);
                    });
                }
                break;
        }
    }

}
