/*
 * Shows one payable contract (a Pact) chosen by pactUUID: its totals, dates and invoice sum,
 * buttons that depend on its status, and a list of payment plans with the recorded payments spread
 * across them. On each resume, loadData hides the stop and add-plan views and asks the presenter
 * to load the pact. showDetail then fills the text, decides which buttons are visible or enabled,
 * and calls showPlanData, which hands payments to plans in order through getPlanReceiverPays and
 * the shared index cursor. Button handlers and event-bus messages for undoing a payment or
 * finishing a plan go back through the presenter. The success callbacks start a sync and broadcast
 * a change, and all of them except deleteSuccess reload the pact.
 */
package com.sylatia.revenue.ui.newpay;

import android.app.Activity;
import androidx.appcompat.app.AppCompatActivity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylatia.haoxilib.utils.AppManager;
import com.sylatia.haoxilib.utils.StringUtils;
import com.sylatia.haoxilib.utils.UIHelper;
import com.sylatia.revenue.ActivityHelper;
import com.sylatia.revenue.R;
import com.sylatia.revenue.adapter.PayPlanAdapter;
import com.sylatia.revenue.config.Config;
import com.sylatia.revenue.config.ContractPaysEvent;
import com.sylatia.revenue.config.GlobalEventBus;
import com.sylatia.revenue.config.PayOrderEvent;
import com.sylatia.revenue.contract.ipv.ToPayDetailContract;
import com.sylatia.revenue.dagger.AppComponent;
import com.sylatia.revenue.dagger.inject.DaggerToPayDetailComponent;
import com.sylatia.revenue.dagger.module.ToPayDetailModule;
import com.sylatia.revenue.data.local.ReceiverPaysDataSource;
import com.sylatia.revenue.entity.ContractStatus;
import com.sylatia.revenue.entity.Expend;
import com.sylatia.revenue.entity.ExpendPlan;
import com.sylatia.revenue.entity.InvoiceItemPact;
import com.sylatia.revenue.entity.InvoicePact;
import com.sylatia.revenue.entity.PactStatus;
import com.sylatia.revenue.entity.ReceiveWays;
import com.sylatia.revenue.entity.newpays.Pact;
import com.sylatia.revenue.ui.base.MvpAppBaseActivity;
import com.sylatia.revenue.ui.contracts.AttachmentsActivity;
import com.sylatia.revenue.ui.payable.detail.PactDetailActivity;
import com.sylatia.revenue.utils.ArithUtil;
import com.sylatia.revenue.utils.CalendarUtils;
import com.sylatia.revenue.utils.Logger;
import com.sylatia.revenue.utils.MaterialDialogHelper;
import com.sylatia.revenue.utils.ToastUtils;
import com.sylatia.revenue.widget.FullyLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * This is the view half of ToPayDetailContract. mPresenter is not declared here, and the Dagger
 * component built in setupActivityComponent injects into this activity.
 */
public class ToPayDetailActivity extends MvpAppBaseActivity<ToPayDetailContract.Presenter> implements ToPayDetailContract.View {

    private static final String TAG = "ToPayDetailActivity";
    @BindView(R.id.tv_total_fee)
    TextView     tv_total_fee;
    @BindView(R.id.tv_total_str)
    TextView     tv_total_str;
    @BindView(R.id.tv_has_pay)
    TextView     tv_has_pay;
    @BindView(R.id.tv_to_pay)
    TextView     tv_to_pay;
    @BindView(R.id.tv_type)
    TextView     tv_type;
    @BindView(R.id.tv_customername)
    TextView     tv_customername;
    @BindView(R.id.tv_date)
    TextView     tv_date;
    @BindView(R.id.tv_contract_num)
    TextView     tv_contract_num;
    @BindView(R.id.tv_remark)
    TextView     tv_remark;
    @BindView(R.id.tv_creator)
    TextView     tv_creator;
    @BindView(R.id.tv_received_invoice)
    TextView     tv_received_invoice;
    @BindView(R.id.btn_modify)
    Button       btn_modify;
    @BindView(R.id.btn_record)
    Button       btn_record;
    @BindView(R.id.btn_add_invoice)
    Button       btn_add_invoice;
    @BindView(R.id.rv_expend_plan_list)
    RecyclerView mRecycler;
    FullyLinearLayoutManager linearLayoutManager;


    @BindView(R.id.btn_delete)
    Button btn_delete;
    @BindView(R.id.btn_stop)
    Button btn_stop;
    @BindView(R.id.tv_add_plan)
    TextView tv_add_plan;

    /**
     * Guid of the shown pact, read from the DATA_ID extra at the end of initView. loadData does
     * nothing while it is empty.
     */
    private String pactUUID;
    @BindView(R.id.rl_top)
    RelativeLayout rl_top;
    @BindView(R.id.tv_right)
    TextView tv_right;
    /**
     * Read from KEY_INTENT_BACK with a default of 0. When it equals
     * Config.INTENT_BACK_TYPE_PACT_LIST, the back button also closes the edit screen and opens the
     * pays list.
     */
    int intentBackType = 0;
    /**
     * Sum of every invoice item fee in the last loaded pact, reset to 0 on each showDetail.
     * doAddInvoice compares it with the pact fee.
     */
    private double totalInvoice;
    /**
     * Replaced by each non-null showDetail result. Until then it is the empty Pact made in
     * initView, which is what the click handlers read.
     */
    private Pact pact ;
    /**
     * Opens the pact detail screen for the same pactUUID, passed under KEY_UUID.
     */
    @OnClick(R.id.rl_left)
    public void toPactDetail() {
        Bundle bundle = new Bundle();
        bundle.putString("KEY_UUID", pactUUID);
        UIHelper.startActivity(getMActivity(), PactDetailActivity.class,bundle);
    }
    @OnClick(R.id.btn_modify)
    public void doModify() {
        toEditContract();
    }
    /**
     * A type 1 contract that already has recorded expenses asks for confirmation first and warns
     * that only part of it can be edited. Every other case opens the editor at once.
     */
    private void toEditContract() {
        if (pact.getContractType() == 1) {
            if (pact.getList() != null && pact.getList().size() > 0) {
                UIHelper.showConfirm(activity, "该应付单已有支出\n仅可作部分修改", new UIHelper.onSureClickListener() {
                    @Override
                    public void onSureClick() {
                        toEditActivity();
                    }
                });
            } else
                toEditActivity();
        } else {
            toEditActivity();
        }
    }
    @OnClick(R.id.btn_record)
    public void doRecordPay() {
        // The unpaid remainder is compared with exactly zero. For example, fee 500 and received
        // 500 give 0, which shows the nothing-to-pay toast; any remainder opens the pay screen for
        // this pact guid.
        if (ArithUtil.sub(pact.getFee(), pact.getReceivedFee()) == 0) {
            ToastUtils.toast("当前没有待付款的费用");
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("KEY_PACT_UUID", pact.getGuid());
            ActivityHelper.startToPay(activity,bundle);
        }
    }
    /**
     * Opens EditPayActivity in edit mode with the pact guid as DATA_ID.
     */
    private void toEditActivity()
    {
        Intent intent = new Intent(activity, EditPayActivity.class);
        intent.setAction("ACTION_EDIT");
        intent.putExtra("DATA_ID", pact.getGuid());
        startActivity(intent);
    }
    @OnClick(R.id.btn_add_invoice)
    public void doAddInvoice() {
        // Invoices already cover the fee once their summed items reach it (for example, items of
        // 300 and 200 on a fee of 500); then only a toast is shown and no invoice form opens.
        if(totalInvoice>=pact.getFee())
        {
            ToastUtils.toast("发票金额已足，无需再开");
            return;
        }
        ActivityHelper.openEditInvoicePaysActivity(activity,pactUUID,1,"","","");
    }

    @OnClick(R.id.tv_add_plan)
    public void doAddPlan()
    {
        // Type 0 opens the plan editor with the deal time, and type 2 opens the pending-payment
        // editor; any other type does nothing here.
        if(pact.getContractType() == 0){
            Intent intent = new Intent(activity, EditPayHuikuanPlanActivity.class);
            intent.setAction("ACTION_EDIT");
            intent.putExtra("DATA_ID", pact.getGuid());
            intent.putExtra("DATE_DAY", pact.getDealTime());
            startActivity(intent);
        }else if (pact.getContractType() == 2){
            Intent intent = new Intent(activity, EditToPrePayFeeActivity.class);
            intent.putExtra("CONTRACT_ID", pact.getGuid());
            startActivity(intent);
        }
    }

    @OnClick(R.id.btn_delete)
    public void doDelete()
    {
        //已有付款记录时提示先删除付款记录
        int count= ReceiverPaysDataSource.getInstance(getMActivity()).findCount(pactUUID);
        // Deletion is offered only when the local store holds no payment record for this pact.
        // Otherwise the alert only informs, and its sure handler does nothing.
        if(count>0){
            UIHelper.showAlert(getMActivity(),"该应付单下已有付款记录，如需删除此应付单，请先删除该应付单下的付款记录。",new UIHelper.onSureClickListener() {
                @Override
                public void onSureClick() {

                }
            });
        }else {
            UIHelper.showConfirm(getMActivity(), "是否确定删除应付单？", new UIHelper.onSureClickListener() {
                @Override
                public void onSureClick() {
                    // The presenter performs the delete, and deleteSuccess handles what follows
                    // it.
                    mPresenter.delete(pactUUID);
                }
            });
        }
    }
    @OnClick(R.id.btn_stop)
    public void doStop(){
        // Stopping also asks for confirmation and then passes the whole pact to the presenter;
        // showStopSuccess reloads the screen.
        UIHelper.showConfirm(activity, "请确认是否终止支付？", new UIHelper.onSureClickListener() {
            @Override
            public void onSureClick() {
                mPresenter.doSetStop(pact);
            }
        });
    }

    @Override
    protected void initView() {
        // Binding must follow setContentView so the views exist, and it must come before the
        // tv_right and mRecycler setup below, which uses the bound fields.
        setContentView(R.layout.activity_to_pay_detail);
        ButterKnife.bind(this);
        // A placeholder Pact keeps the field non-null before the first load.
        pact = new Pact();
        // Registers this activity for the PayOrderEvent messages handled in onEventMainThread.
        EventBus.getDefault().register(this);
        intentBackType = getIntent().getIntExtra("KEY_INTENT_BACK",0);
        initHeader(R.string.title_pact_detail, R.string.btn_attachment, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        // The header's own right button is hidden. The attachments action is shown on tv_right
        // instead and opens AttachmentsActivity with data type 2 for this pact.
        btn_right.setVisibility(View.GONE);
        tv_right.setVisibility(View.VISIBLE);
        tv_right.setText(R.string.btn_attachment);
        tv_right.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.accessory, 0);
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getMActivity(),AttachmentsActivity.class);
                intent.putExtra("DATA_TYPE",2);
                intent.putExtra("DATA_ID",pactUUID);
                startActivity(intent);
            }
        });


        linearLayoutManager = new FullyLinearLayoutManager(activity);
        // Nested scrolling is turned off on the plan list before its layout manager is set.
        mRecycler.setNestedScrollingEnabled(false);
        mRecycler.setLayoutManager(linearLayoutManager);

        pactUUID = getIntent().getStringExtra("DATA_ID");
    }

    @Override
    public void initClickBack() {
        ivbtn_left = (Button) findViewById(R.id.ivbtn_left);
        ivbtn_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideSoftInput();
                // Only the back type from the edit flow closes the edit screen and reopens the
                // list; every path finishes this activity.
                if (intentBackType == Config.INTENT_BACK_TYPE_PACT_LIST){
                    //编辑界面进来的跳到支付列表界面
                    AppManager.getInstance().finishActivity(EditPayActivity.class);
                    UIHelper.startActivity(getMActivity(), ContractPaysListActivity.class);
                }
                finish();
            }});
    }

    @Override
    protected void addEvent() {

    }

    @Override
    protected void initData() {


    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading on every resume refreshes the pact after returning from the edit, pay, invoice
        // or plan screens opened here.
        loadData();
    }

    private void loadData() {
        //初始化载入时候都隐藏
        btn_stop.setVisibility(View.GONE);
        tv_add_plan.setVisibility(View.GONE);
        // Without a pact id nothing is loaded and the screen keeps its initial state.
        if (!TextUtils.isEmpty(pactUUID)) {
            mPresenter.doLoadData(pactUUID);
        }
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        // Builds the component from the app component and a module holding this view, then injects
        // into this activity.
        DaggerToPayDetailComponent
                .builder()
                .appComponent(appComponent)
                .toPayDetailModule(new ToPayDetailModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void showDetail(Pact entity) {
        // A null result only shows a toast; the previous pact and the current view contents stay
        // as they were.
        if(entity ==null)
        {
            ToastUtils.toast("数据加载为空，请重新尝试");
            return;
        }
        pact = entity;
        tv_title.setText(entity.getName());
        // Reset before summing so that a reload does not add to the old total. A pact with no
        // invoices or no items gives 0.
        totalInvoice = 0;
        if(entity.getInvoices()!=null &&  entity.getInvoices().size()>0)
        {
            for(InvoicePact invoices :entity.getInvoices())
            {
                if(invoices.getInvoicesItemsList() !=null && invoices.getInvoicesItemsList().size()>0)
                {
                    for(InvoiceItemPact invoicesItems :invoices.getInvoicesItemsList())
                    {
                        totalInvoice = totalInvoice + invoicesItems.getInvoiceFee();
                    }
                }
            }
        }
        tv_total_str.setText("合同总额");
        tv_type.setText(entity.getCategoryName(true));
        // The layout depends on contract type. Type 0 shows the deal date and the add-plan view.
        // Type 1 shows a date range and a total label with cycle count and per-cycle fee. Type 2
        // shows a range, relabels add-plan for pending payments and adds the cycle count only when
        // it is above 0.
        if(entity.getContractType()==0)
        {
            tv_add_plan.setVisibility(View.VISIBLE);
            tv_date.setText(entity.getDealTime());
        }else if(entity.getContractType()==1)
        {
            tv_date.setText(entity.getDealTime() + " 至 " + entity.getEndTime());
            tv_total_str.setText("合同总额（" + entity.getCycleCount() + "期/" + com.sylatia.haoxilib.utils.StringUtils.toDecimal2String(entity.getCycleFee()) + "）");
        }else if(entity.getContractType()==2){
            tv_add_plan.setText("新增待付款");
            tv_add_plan.setVisibility(View.VISIBLE);
            tv_date.setText(entity.getDealTime() + " 至 " + entity.getEndTime());
            if(entity.getCycleCount()>0){
                tv_total_str.setText("合同总额（" + entity.getCycleCount()  + "期）");
            }
        }
        String customerName = entity.getCustomerName(true);
        // An empty customer name leaves the label's previous text in place.
        if(!TextUtils.isEmpty(customerName)){
            tv_customername.setText(customerName);
        }
        tv_creator.setText("创建人:" + entity.getCreatorName());
        tv_received_invoice.setText("收到发票:" + entity.getInvoiceTotal());
        tv_contract_num.setText("合同编号：" + entity.getSerialNumber());
        tv_remark.setText("备注：" + StringUtils.toString(entity.getRemark(),"无"));

        tv_total_fee.setText(StringUtils.toDecimal2String(entity.getFee()));
        tv_has_pay.setText("已付款：" + StringUtils.toDecimal2String(entity.getReceivedFee()));
        // The pending amount is fee minus received fee; for example, 500 and 320 show 180.
        tv_to_pay.setText("待付款：" + StringUtils.toDecimal2String(ArithUtil.sub(entity.getFee(), entity.getReceivedFee())));

        // Plans are shown before the status checks below so that those checks can override the
        // delete and stop states that showPlanData sets.
        showPlanData(entity, entity.getHuikuanBeanList(), entity.getList());
        //已终止时隐藏终止按钮并显示删除按钮
        if(pact.getStatus()==PactStatus.HASSTOPED.getValue())
        {
            btn_stop.setVisibility(View.GONE);
            btn_delete.setVisibility(View.VISIBLE);
        }
        //控制记支出
        btn_record.setEnabled(true);//可以使用
        // Record and invoice are reset to enabled with their normal look on every load, because
        // the branch below may have greyed record during an earlier load.
        btn_add_invoice.setEnabled(true);
        UIHelper.clearDrawableFilter(btn_record);
        UIHelper.clearDrawableFilter(btn_add_invoice);
        btn_record.setBackgroundResource(R.drawable.btn_yellow_stroke);
        btn_record.setTextColor(getResources().getColor(R.color.get_bg));
        Logger.e("记支出变正常");


        //控制修改按钮显示
        if(pact.getStatus()==ContractStatus.HASCHECKEDIN.getValue() || pact.getStatus()==ContractStatus.SIGNEDNOW.getValue()){
             btn_modify.setVisibility(View.VISIBLE);


        }else{
            // In any status other than checked-in or signed, editing, recording, adding plans and
            // stopping are unavailable, and delete is shown but disabled.
            btn_modify.setVisibility(View.GONE);

            //控制记支出按钮显示
            btn_record.setEnabled(false);
            UIHelper.addDrawableFilter(btn_record);
            btn_record.setBackgroundResource(R.drawable.btn_grey_stroke);
            UIHelper.addBgDrawableFilter(btn_record);
            Logger.e("记支出变灰色");
            //其他状态不允许添加计划
            tv_add_plan.setVisibility(View.GONE);
            //隐藏终止按钮，删除按钮显示为不可用
            btn_stop.setVisibility(View.GONE);
            btn_delete.setEnabled(false);
            btn_delete.setVisibility(View.VISIBLE);

        }


    }

    /**
     * 显示付款计划信息
     * 1.获取计划 不为空则显示
     * 2.获取所有付款记录
     * 3.根据计划附带付款记录 剩余付款记录显示到最后
     * 4.如果没有计划 则显示支付数据 并显示未建付款计划
     *
     * @param entity 应付单
     * @param huikuanBeanList 付款计划
     * @param payDatas 付款记录
     */
    private void showPlanData(Pact entity, List<ExpendPlan> huikuanBeanList, List<Expend> payDatas) {

        // A new adapter is attached on each call, so the list reflects only the current load.
        PayPlanAdapter payPlanAdapter = new PayPlanAdapter(activity);
        mRecycler.setAdapter(payPlanAdapter);
        if (huikuanBeanList == null) {
            huikuanBeanList = new ArrayList<ExpendPlan>();
        }
        // index is the shared cursor into payDatas used by getPlanReceiverPays. It must be reset
        // here, or a reload would start after the payments consumed last time.
        index =0;
        double totalFee = entity.getFee();
        // planTotal is the sum of every plan's money; the loop below also links each plan to the
        // current pact.
        double planTotal = 0;
        if (huikuanBeanList != null && huikuanBeanList.size() > 0) {
            for (int i = 0; i < huikuanBeanList.size(); i++) {
                huikuanBeanList.get(i).setContract(pact);
                planTotal = ArithUtil.add(planTotal, huikuanBeanList.get(i).getMoney());//计划总金额
            }
        }
        //默认不显示标记完成
        int showDoFinishPosition = -1;

        // Chooses which plan shows the finish action: the one after the last plan whose status is
        // 2. With no status-2 plan the position goes from -1 to 0 and marks the first plan; if
        // every plan has status 2 it equals the list size, and no existing plan is marked. The
        // step is skipped for finished or stopped pacts, which leaves -1.
        if(pact.getStatus()!=ContractStatus.HASFINISHED.getValue() && pact.getStatus()!=PactStatus.HASSTOPED.getValue())
        {
            //完成的计划下 不显示标签完成支付
            if (huikuanBeanList != null && huikuanBeanList.size() > 0) {
                for (int i = 0; i < huikuanBeanList.size(); i++) {
                    if (huikuanBeanList.get(i).getStatus() == 2) {
                        showDoFinishPosition = i;
                    }
                }
            }
            showDoFinishPosition++;//应该显示的位置
            if (showDoFinishPosition < huikuanBeanList.size()) {
                huikuanBeanList.get(showDoFinishPosition).setShowDoFinish(true);
            }
        }


        if (payDatas != null && payDatas.size() > 0) {

            // Any recorded payment hides delete and shows stop; the status checks in showDetail
            // may override this.
            btn_delete.setEnabled(false);
            btn_delete.setVisibility(View.GONE);

            btn_stop.setVisibility(View.VISIBLE);

            //按计划依次分配付款记录
            if (huikuanBeanList != null && huikuanBeanList.size() > 0) {
                // Each plan takes the next payments in order. A plan smaller than planTotal takes
                // up to its own money; a plan at or above planTotal, such as a single plan, takes
                // up to planTotal, or up to the pact fee once the pact is finished. Example: plans
                // of 100 and 200 with payments of 150 and 100 give the first plan 100 split off
                // the 150, and the second plan the leftover 50 plus the 100.
                for (ExpendPlan plan : huikuanBeanList) {
                    double toPayFee = plan.getMoney();
                    if (toPayFee < planTotal) {
                        //未支付完 当前计划依次累加
                        List<Expend> newList = getPlanReceiverPays(toPayFee, payDatas);
                        plan.setReceiverPayses(newList);
                    } else {
                        //余下支付 为最后一个计划付款
                        if(pact.getStatus() != ContractStatus.HASFINISHED.getValue()){
                            List<Expend> newList = getPlanReceiverPays(planTotal, payDatas);
                            plan.setReceiverPayses(newList);
                        }else {
                            //支付完
                            List<Expend> newList = getPlanReceiverPays(pact.getFee(), payDatas);
                            plan.setReceiverPayses(newList);
                        }
                    }
                }
                //找到有付款的最大计划下 末尾显示撤销标签
                int paylastPosition = 0;
                // The last plan that holds any payment gets the undo marker on its last payment.
                // If no plan holds one, plan 0 is checked and nothing is marked.
                for (int i=0;i<huikuanBeanList.size();i++){
                    if(huikuanBeanList.get(i).getReceiverPayses() !=null && huikuanBeanList.get(i).getReceiverPayses().size()>0){
                        paylastPosition = i;
                    }
                }

                List<Expend> items = huikuanBeanList.get(paylastPosition).getReceiverPayses();
                if (items != null && items.size() > 0) {
                    items.get(items.size()-1).setShowCancel(true);
                }
                huikuanBeanList.get(paylastPosition).setReceiverPayses(items);

            } else {
                //动态生成计划
                //历史已付款之和
                double hasRec = 0;
                // With no plans, the payments are summed, ExpendPlan builds plans from that sum
                // and the last payment's receive time, and all payments are attached to the first
                // plan it returns.
                for (Expend p : payDatas) {
                    hasRec = ArithUtil.add(hasRec, p.getFee());
                }
                huikuanBeanList.addAll(ExpendPlan.generateEmptyDataSysRemark(hasRec,payDatas.get(payDatas.size()-1).getReceiveTime()));
                huikuanBeanList.get(0).setReceiverPayses(payDatas);
            }
        } else {

            // With no payments, delete is enabled and stop is hidden, again subject to the status
            // checks in showDetail.
            btn_delete.setVisibility(View.VISIBLE);
            btn_stop.setVisibility(View.GONE);
            btn_delete.setEnabled(true);
        }

        //合同是完成 除了支付计划 没有其他数据流动
        if(pact.getStatus()!=ContractStatus.HASFINISHED.getValue()){


            // Whatever the plans do not cover becomes a placeholder plan with guid -1 and status
            // 1. For example, a fee of 500 with plans totalling 300 adds a 200 row; when there
            // were no plans, planTotal is still 0, so the row carries the full fee.
            double newPlanFee = ArithUtil.sub(totalFee, planTotal);
            if (newPlanFee > 0) {
                tv_add_plan.setText("新增付款计划");
                //有待建计划
                ExpendPlan newPlan = new ExpendPlan();
                newPlan.setDate("未建付款计划");
                newPlan.setMoney(newPlanFee);
                newPlan.setGuid("-1");
                newPlan.setStatus(1);
                newPlan.setContract(pact);
                if(pact.getStatus()!=PactStatus.HASSTOPED.getValue()){
                    // The placeholder gets the finish action when no existing plan was chosen:
                    // position -1, or position equal to the list size, which does not yet include
                    // the placeholder.
                    if (showDoFinishPosition == -1) {
                        //没有可完成计划
                        newPlan.setShowDoFinish(true);
                    } else if (showDoFinishPosition == huikuanBeanList.size()) {
                        //最后一个不显示新增的加显示
                        newPlan.setShowDoFinish(true);
                    }
                }else{
                    //支付终止
                    newPlan.setShowDoFinish(false);
                }
                huikuanBeanList.add(newPlan);
                payPlanAdapter.setData(huikuanBeanList);
            } else {
                //预付款 新增待付款
                if(pact.getContractType() == 2){
                    tv_add_plan.setText("新增待付款");
                    payPlanAdapter.setData(huikuanBeanList);

                //其他 修改付款计划
                }else{
                    tv_add_plan.setText("修改付款计划");
                    payPlanAdapter.setData(huikuanBeanList);
                }
            }
        }else{
            // Finished pacts show their plans as they are, with no placeholder.
            payPlanAdapter.setData(huikuanBeanList);
        }
    }

    int index =0;//按给定已付款计算过的下标
    /**
     * 从已付款集合中取出合计不超过计划金额的付款记录，超出部分拆分后返回
     * @param planfee
     * 计划金额
     * @param list
     * 已付款集合
     * @return
     * 分配给该计划的付款记录
     */
    public List<Expend> getPlanReceiverPays(double planfee, List<Expend> list) {
        // Reading starts at index, which moves past every record fully taken, so successive calls
        // hand out consecutive records. A record that would push the sum past planfee is split:
        // the plan gets a copy holding only the missing part, the original's fee drops by that
        // part, and index stays on it so the next call takes the rest. Example: planfee 100 with
        // fees 60 and 70 takes the 60, then adds a copy of 40 and leaves the 70 at 30.
        List<Expend> newlist = new ArrayList<Expend>();
        if (list != null && list.size() > 0 && index < list.size()) {
            double tmpfee = 0;
            for (int i = index ; i < list.size(); i++) {
                double payFee = list.get(i).getFee();
                tmpfee = ArithUtil.add(tmpfee, payFee);
                if (tmpfee <= planfee) {
                    newlist.add(list.get(i));
                    index ++;
                    // An exact match ends this plan without looking at the next record.
                    if (tmpfee == planfee) {
                        break;
                    }
                } else {
                    //超出计划金额时拆分当前付款记录
                    double hasReived = getPlanHasAddFee(newlist);
                    // Only the shortfall up to planfee is split off, and the loop then stops
                    // whether or not a split was made.
                    if (hasReived < planfee) {
                        double toaddreceivedfee = ArithUtil.sub(planfee, hasReived);
                        newlist.add(getNewPays(list.get(i), toaddreceivedfee ));
                        list.get(i).setFee(ArithUtil.sub(payFee,toaddreceivedfee));
                    }
                    break;
                }
            }
        }
        return newlist;
    }

    /**
     * The copy keeps the guid, receive time and receive way but carries only the given fee, so the
     * split part still points to the same payment.
     */
    private Expend getNewPays(Expend expend, double planfee) {
        Expend p = new Expend();
        p.setGuid(expend.getGuid());
        p.setFee(planfee);
        p.setReceiveTime(expend.getReceiveTime());
        p.setReceiveWay(expend.getReceiveWay());
        return p;
    }

    /**
     * Sums the fees of the records already assigned to the plan; an empty list gives 0.
     */
    public double getPlanHasAddFee(List<Expend> newlist)
    {
        double temfee = 0;
        for (int k = 0; k < newlist.size(); k++) {
            temfee = ArithUtil.add(temfee, newlist.get(k).getFee());
        }
        return temfee;
    }

    @Override
    public void setPresenter(ToPayDetailContract.Presenter presenter) {

    }

    @Override
    public void deleteSuccess() {
        // After a delete, this starts a sync, broadcasts what -1 with the pact id to
        // ContractPaysEvent listeners, closes any PactDetailActivity and then finishes this
        // screen.
        ActivityHelper.startSyncService(getMActivity(),"ACTION_DO");
        Message message = new Message();
        message.what = -1;
        message.obj = pactUUID;
        GlobalEventBus.sendMessage(message,ContractPaysEvent.class.getName());

        ToastUtils.toast("删除成功");
        AppManager.getInstance().finishActivity(PactDetailActivity.class);
        finish();
    }

    @Override
    public void showResetSuccess() {
        // The undo, finish and stop successes share one pattern: toast, sync, broadcast 1 to
        // ContractPaysEvent listeners, then reload this pact so that plans and buttons are
        // recomputed.
        ToastUtils.toast("已撤销成功");
        ActivityHelper.startSyncService(getMActivity(),"ACTION_DO");
        GlobalEventBus.sendMessage(1,ContractPaysEvent.class.getName());
        loadData();
    }

    @Override
    public void showSetFinishSuccess() {
        ToastUtils.toast("标记成功");
        ActivityHelper.startSyncService(getMActivity(), "ACTION_DO");
        GlobalEventBus.sendMessage(1,ContractPaysEvent.class.getName());
        loadData();
    }

    @Override
    public void showStopSuccess() {
        ToastUtils.toast("已终止支付");
        ActivityHelper.startSyncService(getMActivity(), "ACTION_DO");
        GlobalEventBus.sendMessage(1,ContractPaysEvent.class.getName());
        loadData();
    }

    @Override
    public void startProgress(String... message) {

    }

    @Override
    public void stopProgress() {

    }

    @Override
    public void showFail(String message) {
        ToastUtils.toast(message);
    }

    @Override
    public AppCompatActivity getMActivity() {
        return this;
    }

    /**
     * 应付单事件
     * @param event 4 撤销付款，5 标记计划完成
     */
    @Subscribe
    public void onEventMainThread(PayOrderEvent event) {
        // Events without a message are ignored. what 4 undoes a payment after confirmation, and
        // what 5 finishes a plan through a dialog.
        if (event == null || event.getMessage() == null) {
            return;
        }
        Message message = event.getMessage();
        if (message.what == 4) {
            // For what 4 the obj is cast to an Expend and for what 5 to an ExpendPlan; any other
            // payload fails the cast.
            final Expend expend = (Expend) message.obj;
            UIHelper.showConfirm(activity, "请问是否撤销该笔支付数据？", new UIHelper.onSureClickListener() {
                @Override
                public void onSureClick() {
                    if (expend != null) {
                        mPresenter.doResetPayable(expend);
                    }
                }
            });
        } else if (message.what == 5) {
            final ExpendPlan expendPlan = (ExpendPlan) message.obj;
            String payTime = expendPlan.getDate();

            //设置计划剩余
            if(expendPlan.getReceiverPayses() !=null && expendPlan.getReceiverPayses().size()>0){
                // The plan's remainder is its money minus the payments attached to it. For
                // example, 300 with 100 and 50 attached leaves 150; with nothing attached it is
                // the full money.
                double aleferFee =0;
                for(Expend item:expendPlan.getReceiverPayses()){
                    aleferFee = ArithUtil.add(aleferFee,item.getFee());
                }
                double toPayFee = ArithUtil.sub(expendPlan.getMoney(),aleferFee);
                expendPlan.setToPayFee(toPayFee);
            }else {
                expendPlan.setToPayFee(expendPlan.getMoney());
            }

            // The plan is tied to this pact and its id before it goes to the presenter.
            expendPlan.setContract(pact);
            expendPlan.setContractId(pactUUID);
            MaterialDialogHelper.showSetFinishDialog(getMActivity(), payTime, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With a null view, today's date in yyyy-MM-dd is used. Otherwise the date
                    // comes from the view's tag, and an empty date sends nothing.
                    if (v == null) {
                        //填充默认数据
                        expendPlan.setToPayTime(CalendarUtils.getTime("yyyy-MM-dd"));
                        mPresenter.doSetFinish(expendPlan,false);
                    } else {
                        String selectedtime = v.getTag(R.id.tag_date) + "";
                        int paymethod = StringUtils.toInt(v.getTag(R.id.tag_pay_way));
                        if (!TextUtils.isEmpty(selectedtime)) {
                            expendPlan.setToPayTime(selectedtime);

                            //加入支付类型
                            Expend expend = new Expend();
                            List<ReceiveWays> list = ReceiveWays.generateReceiveWays();
                            for(ReceiveWays receiveways :list){
                                if(receiveways.getValue() == paymethod){
                                    expend.setReceiveWay(receiveways);
                                    break;
                                }
                            }
                            mPresenter.doSetFinish(expendPlan,false);
                        }
                    }
                }
            });
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter is destroyed after the base class teardown has run.
        mPresenter.destroy();
    }
}
