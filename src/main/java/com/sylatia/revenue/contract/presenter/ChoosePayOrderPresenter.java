/*
 * Loads payables that match a keyword and shows them for selection. doLoadData runs
 * PayablesDataSource.queryNormal inside a task from requestAsyncTask and passes the list to
 * showListData. start does nothing.
 */
package com.sylatia.revenue.contract.presenter;

import com.sylatia.revenue.IPresenter;
import com.sylatia.revenue.contract.ipv.ChoosePayOrderContract;
import com.sylatia.revenue.dagger.scope.ActivityScope;
import com.sylatia.revenue.data.local.PayablesDataSource;

import java.util.List;

import javax.inject.Inject;

@ActivityScope
public class ChoosePayOrderPresenter extends BasePresenter<ChoosePayOrderContract.View> implements ChoosePayOrderContract.Presenter {

	@Inject
	public ChoosePayOrderPresenter() {
	}

	@Override
	public void start(String... strings) {

	}

	@Override
	public void doLoadData(final String keywords) {
		requestAsyncTask(new IPresenter.OnAsyncTaskToDoListener() {
			@Override
			public Object doInBackground() {
				// The data source is obtained from the view's activity, so mView must be set
				// before doLoadData is called.
				return PayablesDataSource.getInstance(mView.getMActivity()).queryNormal(keywords);
			}

			@SuppressWarnings("unchecked")
			@Override
			public void onSuccess(Object result) {
				List contracts = (List) result;
				mView.showListData(contracts);
			}

			// On failure the view is not called, so it receives no list and no message.
			@Override
			public void onFail(String msg) {

			}
		});

	}

}
