/*
 * Loads month-filtered payment plan lists for a list screen through HuiKuanPaysPlanDataSource.
 * Each of the two loaders runs one query inside requestAsyncTask with the same keywords and month
 * arguments. Both pass the result to the same showListData, so the view is not told which query
 * produced the list it receives.
 */
package com.sylatia.revenue.contract.presenter;

import com.sylatia.revenue.IPresenter;
import com.sylatia.revenue.contract.ipv.PayOrderListContract;
import com.sylatia.revenue.dagger.scope.ActivityScope;
import com.sylatia.revenue.data.local.HuiKuanPaysPlanDataSource;

import java.util.List;

import javax.inject.Inject;

@ActivityScope
public class PayOrderListPresenter extends BasePresenter<PayOrderListContract.View> implements PayOrderListContract.Presenter {

    @Inject
    public PayOrderListPresenter() {
    }

    @Override
    public void doLoadData(final String keywords,final String month) {
        requestAsyncTask(new IPresenter.OnAsyncTaskToDoListener() {
            @Override
            public Object doInBackground() {
                // The plain load uses queryExpendPlanByMonth, while doLoadFinished below uses
                // queryExpectExpendByMonth. Both queries take keywords first and then month.
                return HuiKuanPaysPlanDataSource.getInstance(mView.getMActivity()).queryExpendPlanByMonth(keywords,month);
            }

            @Override
            public void onSuccess(Object obj) {
                // This is a raw List cast, so the element type is not checked here and the list
                // goes to the view as it is.
                List list = (List) obj;
                mView.showListData(list);
            }

            @Override
            public void onFail(String massage) {

            }
        });
    }

    @Override
    public void doLoadFinished(final String keywords, final String month) {
        requestAsyncTask(new IPresenter.OnAsyncTaskToDoListener() {
            @Override
            public Object doInBackground() {
                // This is the only difference from doLoadData: the query method changes, while the
                // filters and the view callback stay the same.
                return HuiKuanPaysPlanDataSource.getInstance(mView.getMActivity()).queryExpectExpendByMonth(keywords,month);
            }

            @Override
            public void onSuccess(Object obj) {
                List list = (List) obj;
                mView.showListData(list);
            }

            @Override
            public void onFail(String massage) {

            }
        });
    }

    @Override
    public void start(String... params) {

    }

}
