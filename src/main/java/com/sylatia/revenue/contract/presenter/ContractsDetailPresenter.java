/*
 * Backs the contract detail screen. It loads one contract with its file count, payment plans,
 * receivables, invoices, received total and cycle, shows the contract, and builds the slices of a
 * pie chart of the contract fee. Each public method runs its data access through requestAsyncTask
 * and reports to mView in onSuccess. Every onFail is empty, so the view hears nothing on error.
 * doAbort reloads a contract, aborts it and shows the contract that comes back. loadHuiKuan shows
 * the plan list and reduces the plans to one status flag for the top bar.
 */
package com.sylatia.revenue.contract.presenter;

import com.sylatia.haoxilib.utils.StringUtils;
import com.sylatia.revenue.IPresenter;
import com.sylatia.revenue.contract.ipv.ContractsDetailContract;
import com.sylatia.revenue.dagger.scope.ActivityScope;
import com.sylatia.revenue.data.local.ContractDataSource;
import com.sylatia.revenue.data.local.InvoicesDataSource;
import com.sylatia.revenue.data.local.ReceiverPlanDataSource;
import com.sylatia.revenue.data.local.ToReceivableDataSource;
import com.sylatia.revenue.data.local.db.dbhelper.ReceiverDbHelper;
import com.sylatia.revenue.entity.Contract;
import com.sylatia.revenue.entity.ReceiverPlanBean;
import com.sylatia.revenue.entity.enumerate.ReceiverPlanEnum;
import com.sylatia.revenue.utils.ArithUtil;
import com.sylatia.revenue.utils.CalendarUtils;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

@ActivityScope
public class ContractsDetailPresenter extends BasePresenter<ContractsDetailContract.View> implements ContractsDetailContract.Presenter {
    private static final String TAG = "ContractsDetailPresenter";

    /**
     * Fetched once in the constructor, although loadDetail calls ContractDataSource.getInstance()
     * again each time.
     */
    private ContractDataSource contractDataSource;


    @Inject
    public ContractsDetailPresenter(){
        contractDataSource = ContractDataSource.getInstance();
    }


    @Override
    public void doAbort(String contractId) {
        requestAsyncTask(new IPresenter.OnAsyncTaskToDoListener() {
            @Override
            public Object doInBackground() {
                Contract contract = contractDataSource.loadDetail(contractId);
                // doAbort is given the contract loaded just above, and its return value is what
                // onSuccess casts to Contract and shows.
                return contractDataSource.doAbort(contract);
            }

            @Override
            public void onSuccess(Object o) {
                Contract result = (Contract) o;
                mView.showDetail(result);
            }

            @Override
            public void onFail(String errorMsg) {

            }
        });

    }

    @Override
    public void loadDetail(String id) {
        requestAsyncTask(new IPresenter.OnAsyncTaskToDoListener() {
            @Override
            public Object doInBackground() {
                Contract contract = ContractDataSource.getInstance().loadDetail(id);

                if(contract != null){
                    contract.setFilesCount(ContractDataSource.getInstance().findFilesCount(id));

                    // Two plan lists are loaded. The one with true becomes the contract's plan
                    // list and the one with false feeds the pie chart.
                    List<ReceiverPlanBean> list = ReceiverPlanDataSource.getInstance(mActivity).loadList(id, true);
                    List<ReceiverPlanBean> listPie = ReceiverPlanDataSource.getInstance(mActivity).loadList(id, false);

                    contract.setReceivableList(ToReceivableDataSource.getInstance(mActivity).query(id));
                    contract.setInvoices(InvoicesDataSource.getInstance(mActivity).query(id));
                    // The received total is looked up by the contract's guid, not by the id
                    // argument.
                    contract.setReceivedFee(new ReceiverDbHelper(mActivity).queryReceivedTotal(contract.getGuid()));
                    contract.setReceiverPlanBeanList(list);
                    contract.setReceiverPlanBeanListPie(listPie);

                    contract.setContractCycle(ContractDataSource.getInstance().findContractCycle(id));

                }

                return contract;
            }

            @Override
            public void onSuccess(Object o) {
                // A missing contract is still passed to the view, as null, and no pie chart is
                // built for it.
                if (o == null){
                    mView.showDetail(null);
                    return;
                }

                Contract result = (Contract) o;
                mView.showDetail(result);

                // Cycle contracts with more than eight plans get no pie chart, and neither do
                // contracts whose fee is zero or less.
                if (result.getContractType() == Contract.CONTRACT_TYPE_CYCLE && result.getReceiverPlanBeanList().size() > 8){
                    return;
                }

                if (result.getFee() <= 0d){
                    return;
                }

                List<ReceiverPlanBean> list =  new ArrayList<>();

                List<ReceiverPlanBean> listPie = result.getReceiverPlanBeanListPie();
                double received = result.getReceivedFee();

                // The received slice, when there is one, is always the first slice.
                if (received > 0){
                    ReceiverPlanBean receiverPlanBean = new ReceiverPlanBean();
                    receiverPlanBean.setMoney(received);
                    receiverPlanBean.setRemark("");
                    receiverPlanBean.setDate("已到账");
                    receiverPlanBean.setType(ReceiverPlanBean.TYPE_HAS_RECEIVED);
                    list.add(receiverPlanBean);
                }


                // Running sum of what is still to be received across all pie plans, including the
                // plans merged past the eighth.
                double payFee = 00D;
                ReceiverPlanBean receiverPlanBeanQi = null;

                // 前8条单独显示，其余合并为“其他所有”
                int index = 0;
                for (ReceiverPlanBean receiverPlanBean: listPie) {
                    // Planned amount minus the amount already received on that plan; for example,
                    // 1000 planned with 400 received gives 600.
                    double sub = ArithUtil.sub(receiverPlanBean.getMoney(), receiverPlanBean.getFeeReceived());//待到账

                    payFee += sub;
                    // Rewrites each plan's date in place from the dashed form to the dotted form,
                    // even for plans that are folded into the merged slice.
                    receiverPlanBean.setDate(CalendarUtils.getTime(receiverPlanBean.getDate(), "yyyy-MM-dd", "yyyy.MM.dd"));

                    index++;


                    // Plans from the ninth onward are summed into a single TYPE_OTHER_ALL slice,
                    // created the first time it is needed. With eleven plans, three go into it.
                    if (index > 8) {
                        if (receiverPlanBeanQi == null) {
                            receiverPlanBeanQi = new ReceiverPlanBean();
                            receiverPlanBeanQi.setRemark("");
                            receiverPlanBeanQi.setDate("其他所有");
                            receiverPlanBeanQi.setType(ReceiverPlanBean.TYPE_OTHER_ALL);
                        }
                        receiverPlanBeanQi.setMoney(ArithUtil.add(receiverPlanBeanQi.getMoney(), sub));
                        continue;
                    }

                    list.add(receiverPlanBean);
                }

                if(receiverPlanBeanQi != null){
                    // The merged slice is placed after the individual plan slices.
                    list.add(receiverPlanBeanQi);
                }

                // Received money plus what the plans still expect. Any part of the fee above this
                // has no plan. For example, fee 10000, received 3000 and 5000 outstanding leaves a
                // TYPE_NOT_USED slice of 2000.
                double readyReceive = ArithUtil.add(payFee,received);

                if (readyReceive < result.getFee()) {
                    double vPie = ArithUtil.sub(result.getFee(), readyReceive);

                    // Remainders of 0.0001 or less get no slice, which keeps tiny leftovers from
                    // double arithmetic off the chart.
                    if (vPie > 0.0001){
                        ReceiverPlanBean receiverPlanBean = new ReceiverPlanBean();
                        receiverPlanBean.setMoney(vPie);
                        receiverPlanBean.setRemark("");
                        receiverPlanBean.setDate("未建回款计划");
                        receiverPlanBean.setType(ReceiverPlanBean.TYPE_NOT_USED);
                        list.add(receiverPlanBean);
                    }

                }


                mView.showPieChart(list);

            }

            @Override
            public void onFail(String errorMsg) {

            }
        });

    }

    @Override
    public void loadHuiKuan(String contractId) {

        requestAsyncTask(new IPresenter.OnAsyncTaskToDoListener() {
            @Override
            public Object doInBackground() {
                // Loads the same plan list, with the true flag, that loadDetail stores on the
                // contract.
                return ReceiverPlanDataSource.getInstance(mActivity).loadList(contractId, true);
            }

            @Override
            public void onSuccess(Object result) {
                if (result == null)return;

                List<ReceiverPlanBean> receiverPlanBeans = (List<ReceiverPlanBean>) result;

                // The list is shown only when it is non-empty, but the status flag below is
                // computed and sent in every case.
                if (receiverPlanBeans != null && receiverPlanBeans.size() > 0){
                    mView.showHuikuanList(receiverPlanBeans, receiverPlanBeans.size());
                }

                int toApproaching = 0;//待回款
                int approached = 0;//已经逾期

                // An unfinished plan whose date has not expired counts as pending, and an
                // unfinished plan past its date marks the contract overdue. Finished plans affect
                // neither.
                for (ReceiverPlanBean receiverPlanBean : receiverPlanBeans) {
                    if ((receiverPlanBean.getStatus() == ReceiverPlanEnum.STATUS_UN_FINISHED.getValue())
                            && !CalendarUtils.checkDateAtExpiration(receiverPlanBean.getDate())){
                        ++toApproaching;
                    }
                    else if ((receiverPlanBean.getStatus() == ReceiverPlanEnum.STATUS_UN_FINISHED.getValue())
                            && CalendarUtils.checkDateAtExpiration(receiverPlanBean.getDate())){
                        approached = 1;
                    }
                }

                //首先待回款
                //其次是已逾期
                //最后正常0（无标记）
                int status = 0;
                // For example, one pending plan and two overdue plans give status 2, because
                // pending wins.
                if(toApproaching > 0){
                    status = 2;
                }else if(approached > 0){
                    status = 1;
                }
                mView.initTopMore(status);
            }

            @Override
            public void onFail(String errorMsg) {

            }
        });

    }

    @Override
    public void start(String... args) {
        // Does nothing without arguments. Otherwise args[0] is passed through StringUtils.toString
        // and used as the contract id.
        if (args != null && args.length > 0) {
            loadDetail(StringUtils.toString(args[0]));
        }
    }



}
