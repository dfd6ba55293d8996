/*
 * Backs a contract picker list. loadList builds a template Contract that holds only the typed name
 * and queries a page of selectable contracts for it in the background. It then shows the
 * contracts, or the empty state, on the ContractsSelectListContract.View. The constructor casts
 * the view to that interface and uses the activity the view reports to get the data source, so the
 * view must implement it. Results are dropped once the view is no longer active, and failures are
 * ignored.
 */
package com.sylatia.revenue.contract.presenter;

import com.sylatia.revenue.IPresenter;
import com.sylatia.revenue.IView;
import com.sylatia.revenue.contract.ipv.ContractsSelectListContract;
import com.sylatia.revenue.data.local.ContractDataSource;
import com.sylatia.revenue.entity.Contract;

import java.util.List;

public class ContractsListSelectPresenter extends BasePresenter implements ContractsSelectListContract.Presenter{
    private static final String TAG = "ContractsListSelectPresenter";

    private ContractsSelectListContract.View mContractView;
    private ContractDataSource contractDataSource;

    public ContractsListSelectPresenter(IView IView) {
        super(IView);
        mContractView = (ContractsSelectListContract.View) IView;
        contractDataSource = ContractDataSource.getInstance(mContractView.getMActivity());
    }

    @Override
    public void loadList(String name, final int page, boolean refresh) {

        // The template is built on the calling thread and is only read by the background task.
        final Contract contract = new Contract();
        contract.setName(name);
        requestAsyncTask(new IPresenter.OnAsyncTaskToDoListener() {
            @Override
            public Object doInBackground() {
                return contractDataSource.loadListToSelect(page, contract);
            }

            @Override
            public void onSuccess(Object result) {

                if (result == null){
                    if(mContractView.isActive())
                        mContractView.showEmpty();

                    return;
                }

                List contracts = (List) result;
                if(mContractView.isActive()) {
                    // An empty page shows the empty state instead of an empty list.
                    if (contracts != null && !contracts.isEmpty()) {
                        mContractView.showList(contracts);
                    } else {
                        mContractView.showEmpty();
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
}
