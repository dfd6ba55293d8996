/*
 * Loads one page of payment items for a given Pact off the main thread and gives the page to the
 * view, or tells the view there is no data. mView is set by injection before any call.
 * loadListToPay reads it in the background step, for the activity the data source needs, and again
 * in the result step.
 */
package com.sylatia.revenue.contract.presenter;

import com.sylatia.revenue.IPresenter;
import com.sylatia.revenue.contract.ipv.ToPayListContract;
import com.sylatia.revenue.dagger.scope.FragmentScope;
import com.sylatia.revenue.data.local.ContractPaysDataSource;
import com.sylatia.revenue.entity.newpays.Pact;

import java.util.List;

import javax.inject.Inject;

@FragmentScope
public class ToPayListPresenter extends BasePresenter<ToPayListContract.View> implements ToPayListContract.Presenter {
    private static final String TAG = "ContractsListPresenter";

    @Inject
    public ToPayListPresenter() {
    }

    @Override
    public void loadListToPay(final Pact pact, final int page, final boolean hasFinished) {
        // hasFinished chooses between the finished list and the open list of the same data source,
        // and both calls take the same page and pact. A null result and an empty list both lead to
        // showDataEmpty, so showList is only called with a list that has at least one item.
        requestAsyncTask(new IPresenter.OnAsyncTaskToDoListener() {
            @Override
            public Object doInBackground() {
                return hasFinished ? ContractPaysDataSource.getInstance(mView.getMActivity()).loadFinishedList(page, pact) : ContractPaysDataSource.getInstance(mView.getMActivity()).loadList(page, pact);
            }

            @Override
            public void onSuccess(Object o) {
                if (o != null) {
                    List<Pact> list = (List<Pact>) o;
                    if (list == null || list.isEmpty()) {
                        mView.showDataEmpty();
                    } else {
                        mView.showList(list);
                    }
                } else {
                    mView.showDataEmpty();
                }
            }

            @Override
            public void onFail(String msg) {
            }
        });
    }

    @Override
    public void start(String... params) {
    }
}
