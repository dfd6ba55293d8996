/*
 * Loads contract lists and counts for a contract list screen. loadList pages through contracts
 * that match a template contract. loadListToReceive gathers the contracts that have plans for the
 * template's deal time, then filters them by customer and by name. loadContractListCount counts
 * contracts by status and date. Each method runs its query in requestAsyncTask, and on success it
 * checks mView.isActive() before using the view; failures are ignored.
 */
package com.sylatia.revenue.contract.presenter;

import com.sylatia.haoxilib.utils.StringUtils;
import com.sylatia.revenue.IPresenter;
import com.sylatia.revenue.IView;
import com.sylatia.revenue.contract.ipv.ContractsListContract;
import com.sylatia.revenue.dagger.scope.FragmentScope;
import com.sylatia.revenue.data.local.ContractDataSource;
import com.sylatia.revenue.data.local.ReceiverPlanDataSource;
import com.sylatia.revenue.entity.Contract;
import com.sylatia.revenue.entity.ReceiverPlanBean;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

@FragmentScope
public class ContractsListPresenter extends BasePresenter<ContractsListContract.View> implements ContractsListContract.Presenter{
    private static final String TAG = "ContractsListPresenter";

    /**
     * Lets a caller pass the view directly, while the injected no-argument constructor leaves
     * mView for the injector to set.
     */
    public ContractsListPresenter(IView IView) {
        super(IView);
    }

    @Inject
    public ContractsListPresenter() {
    }

    @Override
    public void loadList(Contract contract, int page, boolean refresh) {

        requestAsyncTask(new IPresenter.OnAsyncTaskToDoListener() {
            @Override
            public Object doInBackground() {
                return ContractDataSource.getInstance().loadList(page, contract);
            }

            @Override
            public void onSuccess(Object result) {

                // A result that arrives after the view has become inactive is dropped.
                if(!mView.isActive()) return;

                if (result == null) {
                    mView.showDataEmpty();
                    return;
                }

                List contracts = (List) result;

                // An empty list triggers showDataEmpty and is then still passed to showList.
                if (contracts.isEmpty()){
                    mView.showDataEmpty();
                }

                mView.showList(contracts);
            }

            @Override
            public void onFail(String errorMsg) {

            }
        });


    }

    @Override
    public void loadListToReceive(Contract contract, int page, boolean refresh) {

        requestAsyncTask(new IPresenter.OnAsyncTaskToDoListener() {
            @Override
            public Object doInBackground() {
                List list=new ArrayList<>();
                // contract must not be null: its deal time picks the plans, its customer and name
                // narrow the contracts.
                List<ReceiverPlanBean> receiverPlanBeans = ReceiverPlanDataSource.getInstance(mActivity).loadListJoinData(contract.getDealTime(),true,false);

                if (receiverPlanBeans!=null){
                    if (receiverPlanBeans.size()>0){
                        // Collects the distinct contract ids in the order the plans appear, and
                        // the contains check keeps each id only once.
                        List<String> ids=new ArrayList<>();
                        for (ReceiverPlanBean receiverPlanBean : receiverPlanBeans) {
                            if (!ids.contains(receiverPlanBean.getContractId())){
                                ids.add(receiverPlanBean.getContractId());
                            }
                        }

                        if (ids.size()>0){
                            // The name matches the name, serial number or remark, as the contract list's query does.
                            String key = StringUtils.toString(contract.getName());
                            for (Contract c : ContractDataSource.getInstance().loadListToReceive(ids)) {
                                // A null template customer accepts any customer; otherwise the
                                // customer's guid must equal the contract's customer UUID. The key
                                // then has to occur in the contract's name, serial number or
                                // remark; for example, key "A1" keeps a contract whose serial
                                // number contains "A1".
                                if ((contract.getCustomer() == null || contract.getCustomer().getGuid().equals(c.getCustomerUUID()))
                                        && (c.getName().contains(key) || c.getSerialNumber().contains(key) || c.getRemark().contains(key))) {
                                    list.add(c);
                                }
                            }
                        }
                    }
                }

                return list;
            }

            @Override
            public void onSuccess(Object result) {

                if (result == null){
                    if(mView.isActive())
                        mView.showDataEmpty();
                    return;
                }

                List contracts = (List) result;
                // The view is checked for activity before either outcome is shown.
                if(mView.isActive()) {
                    if (contracts.isEmpty()) {
                        mView.showDataEmpty();
                    } else {
                        mView.showList(contracts);
                    }
                }
            }

            @Override
            public void onFail(String errorMsg) {

            }
        });

    }

    @Override
    public void start(String... args) {

    }

    @Override
    public void loadContractListCount(int status, String date) {

        requestAsyncTask(new IPresenter.OnAsyncTaskToDoListener() {
            @Override
            public Object doInBackground() {
                return ContractDataSource.getInstance().countByStatusWithDate(status, date);
            }

            @Override
            public void onSuccess(Object result) {
                if(!mView.isActive()) return;
                // StringUtils.toLong turns whatever countByStatusWithDate returned into a long for
                // the view.
                mView.showContractListCount(StringUtils.toLong(result));
            }

            @Override
            public void onFail(String errorMsg) {

            }
        });

    }
}
