/*
 * Loads contract payment entries that match a keyword and shows them for selection. doLoadData
 * queries ContractPaysDataSource.loadListToSelect inside a task from requestAsyncTask and passes
 * the resulting list to showListData. start does nothing.
 */
package com.sylatia.revenue.contract.presenter;

import com.sylatia.revenue.IPresenter;
import com.sylatia.revenue.contract.ipv.ChoosePayListContract;
import com.sylatia.revenue.dagger.scope.ActivityScope;
import com.sylatia.revenue.data.local.ContractPaysDataSource;

import java.util.List;

import javax.inject.Inject;

@ActivityScope
public class ChoosePayListPresenter extends BasePresenter<ChoosePayListContract.View> implements ChoosePayListContract.Presenter {

	@Inject
	public ChoosePayListPresenter() {
	}

	@Override
	public void start(String... strings) {

	}

	@Override
	public void doLoadData(final String keywords) {
		requestAsyncTask(new IPresenter.OnAsyncTaskToDoListener() {
			@Override
			public Object doInBackground() {
				// The activity for the data source comes from mView, so the view must be injected
				// before doLoadData runs.
				return ContractPaysDataSource.getInstance(mView.getMActivity()).loadListToSelect(1, keywords);
			}

			@SuppressWarnings("unchecked")
			@Override
			public void onSuccess(Object result) {
				List contracts = (List) result;
				mView.showListData(contracts);
			}

			// A failed load calls nothing on the view, so showListData is reached only after a
			// successful query.
			@Override
			public void onFail(String msg) {

			}
		});

	}

}
