/*
 * Backs the detail screen of a payment contract (Pact) and its entries. It can load the contract
 * detail, delete the contract, reset a payable entry, mark a plan finished and mark the contract
 * stopped. Each operation makes one data-source call inside requestAsyncTask's doInBackground.
 * onSuccess then reads the return value and calls either a specific success method on the view or
 * showFail with an empty message. Contract-level work goes to ContractPaysDataSource and
 * entry-level work to ReceiverPaysDataSource, both obtained with the view's activity.
 */
package com.sylatia.revenue.contract.presenter;

import com.sylatia.haoxilib.utils.StringUtils;
import com.sylatia.revenue.IPresenter;
import com.sylatia.revenue.contract.ipv.ToPayDetailContract;
import com.sylatia.revenue.dagger.scope.ActivityScope;
import com.sylatia.revenue.data.local.ContractPaysDataSource;
import com.sylatia.revenue.data.local.ReceiverPaysDataSource;
import com.sylatia.revenue.entity.Expend;
import com.sylatia.revenue.entity.ExpendPlan;
import com.sylatia.revenue.entity.newpays.Pact;

import javax.inject.Inject;

@ActivityScope
public class ToPayDetailPresenter extends BasePresenter<ToPayDetailContract.View> implements ToPayDetailContract.Presenter {

    @Inject
    public ToPayDetailPresenter() {
    }

    @Override
    public void doLoadData(final String uuid) {

        requestAsyncTask(new IPresenter.OnAsyncTaskToDoListener() {

            @Override
            public Object doInBackground() {
                // The loaded detail is cast to Pact in onSuccess and handed to showDetail without
                // any further check.
                return ContractPaysDataSource.getInstance(mView.getMActivity()).loadDetail(uuid);
            }

            @Override
            public void onSuccess(Object result) {
                Pact pact = (Pact) result;
                mView.showDetail(pact);
            }

            @Override
            public void onFail(String mes) {

            }
        });
    }

    @Override
    public void delete(final String uuid) {
        requestAsyncTask(new IPresenter.OnAsyncTaskToDoListener() {
            @Override
            public Object doInBackground() {
                return ContractPaysDataSource.getInstance(mView.getMActivity()).delete(uuid);
            }

            @Override
            public void onSuccess(Object result) {
                // For both delete paths, success means only that the return value is non-null. The
                // value itself is not inspected, so any non-null object leads to deleteSuccess.
                if (result != null) {
                    mView.deleteSuccess();
                } else {
                    mView.showFail("");
                }
            }

            @Override
            public void onFail(String mes) {

            }
        });
    }

    @Override
    public void doResetPayable(final Expend entity) {
        requestAsyncTask(new IPresenter.OnAsyncTaskToDoListener() {
            @Override
            public Object doInBackground() {
                // The entry is identified by its guid together with the UUID of its contract, and
                // both must come from the Expend passed in.
                return ReceiverPaysDataSource.getInstance(mView.getMActivity()).delete(entity.getGuid(), entity.getContractUUID());
            }

            @Override
            public void onSuccess(Object result) {
                if (result != null) {
                    mView.showResetSuccess();
                } else {
                    mView.showFail("");
                }
            }

            @Override
            public void onFail(String mes) {

            }
        });
    }

    @Override
    public void doSetFinish(final ExpendPlan entity, final boolean isToday) {
        requestAsyncTask(new IPresenter.OnAsyncTaskToDoListener() {
            @Override
            public Object doInBackground() {
                return ReceiverPaysDataSource.getInstance(mView.getMActivity()).setHasFinish(entity, isToday);
            }

            @Override
            public void onSuccess(Object result) {
                // Here the result is converted with StringUtils.toInt, and only a code of exactly
                // 1 counts as success. For example, 0 or -1 goes to showFail. This is a stricter
                // rule than the non-null check used by the delete paths.
                int code = StringUtils.toInt(result);
                if (code == 1) {
                    mView.showSetFinishSuccess();
                }else{
                    mView.showFail("");
                }
            }

            @Override
            public void onFail(String mes) {

            }
        });
    }

    @Override
    public void doSetStop(final Pact pact) {
        requestAsyncTask(new IPresenter.OnAsyncTaskToDoListener() {
            @Override
            public Object doInBackground() {
                // setHasStop receives the whole Pact rather than just its UUID. Its result follows
                // the same rule as doSetFinish: only a value that converts to 1 reaches
                // showStopSuccess.
                return ContractPaysDataSource.getInstance(mView.getMActivity()).setHasStop(pact);
            }

            @Override
            public void onSuccess(Object result) {
                int code = StringUtils.toInt(result);
                if (code == 1) {
                    mView.showStopSuccess();
                }else{
                    mView.showFail("");
                }
            }

            @Override
            public void onFail(String mes) {

            }
        });
    }

    /**
     * start does nothing, so the screen loads nothing until doLoadData is called with a UUID.
     */
    @Override
    public void start(String... parameters) {

    }

}
