/*
 * Loads a statistics overview for its view. loadOverview hands a data-source query to
 * BasePresenter's requestAsyncTask, and the ContractStatistic that comes back is passed to the
 * injected view's showOverview.
 */
package com.sylatia.revenue.contract.presenter;

import com.sylatia.revenue.IPresenter;
import com.sylatia.revenue.contract.ipv.ReceiverStatisticsPV;
import com.sylatia.revenue.dagger.scope.ActivityScope;
import com.sylatia.revenue.data.ds.ReceiverStatisticsDataSource;
import com.sylatia.revenue.entity.ContractStatistic;

import javax.inject.Inject;

@ActivityScope
public class ReceiverStatisticsPresenter extends BasePresenter<ReceiverStatisticsPV.View> implements ReceiverStatisticsPV.Presenter {

    /**
     * The constructor is empty and marked for injection. mView is only filled afterwards by
     * BasePresenter's injector, so loadOverview must not be called before that.
     */
    @Inject
    public ReceiverStatisticsPresenter() {
    }

    @Override
    public void loadOverview() {
        requestAsyncTask(new OnAsyncTaskToDoListener<ContractStatistic>() {
            @Override
            public ContractStatistic doInBackground() {
                return ReceiverStatisticsDataSource.getInstance().getStatisticsOverview();
            }

            @Override
            public void onSuccess(ContractStatistic contractStatistic) {
                mView.showOverview(contractStatistic);
            }

            @Override
            public void onFail(String errorMsg) {

            }
        });
    }
}
