/*
 * Loads the unit records for a date and shows them. loadDataByYear runs
 * PayablesDataSource.queryUnit inside a task started through requestAsyncTask, then hands the list
 * to showData.
 */
package com.sylatia.revenue.contract.presenter;

import com.sylatia.revenue.IPresenter;
import com.sylatia.revenue.contract.ipv.CashFlowUnitContract;
import com.sylatia.revenue.dagger.scope.ActivityScope;
import com.sylatia.revenue.data.local.PayablesDataSource;

import java.util.List;

import javax.inject.Inject;

@ActivityScope
public class CashFlowUnitPresenter extends BasePresenter<CashFlowUnitContract.View> implements CashFlowUnitContract.Presenter {

	@Inject
	public CashFlowUnitPresenter() {
	}

	@Override
	public void loadDataByYear(final String date) {
		requestAsyncTask(new IPresenter.OnAsyncTaskToDoListener() {
			@Override
			public Object doInBackground() {
				// The data source is looked up with the view's activity, so mView must be set
				// before loadDataByYear is called.
				return PayablesDataSource.getInstance(mView.getMActivity()).queryUnit(date);
			}

			@Override
			public void onFail(String msg) {
				// On failure the view gets null instead of an empty list, so showData has to
				// accept null.
				mView.showData(null);
			}

			@SuppressWarnings("unchecked")
			@Override
			public void onSuccess(Object result) {
				List data = (List) result;
				mView.showData(data);
			}
		});
	}

}
