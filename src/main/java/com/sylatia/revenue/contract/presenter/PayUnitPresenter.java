/*
 * Loads payable statistics grouped by unit, for a year or for a month, and pushes them to the
 * injected view. Each load runs a PayablesDataSource query inside requestAsyncTask's
 * doInBackground step. It then casts the result in onSuccess and calls the matching show method on
 * mView. The two total loaders chain into the list loaders: once a total arrives and is shown, the
 * list for the same year or month is requested. So doLoadTotalByYear alone fills both the total
 * and the list. Every onFail is empty, so a failed request leaves the view as it was.
 */
package com.sylatia.revenue.contract.presenter;

import com.sylatia.revenue.IPresenter;
import com.sylatia.revenue.contract.ipv.PayUnitContract;
import com.sylatia.revenue.dagger.scope.ActivityScope;
import com.sylatia.revenue.data.local.PayablesDataSource;

import java.util.List;

import javax.inject.Inject;

@ActivityScope
public class PayUnitPresenter extends BasePresenter<PayUnitContract.View> implements PayUnitContract.Presenter {

    @Inject
    public PayUnitPresenter() {
        super();
    }

    /**
     * Does nothing; loading starts only through the doLoad methods below.
     */
    @Override
    public void start(String... conditions) {

    }

    @Override
    public void doLoadDataByYear(final String year) {

        requestAsyncTask(new IPresenter.OnAsyncTaskToDoListener() {
            @Override
            public Object doInBackground() {
                // mView must already be injected, because its activity is what obtains the data
                // source singleton.
                return PayablesDataSource.getInstance(mView.getMActivity()).queryUnitGroupTypeYear(year);
            }

            @Override
            public void onSuccess(Object object) {
                List result = (List) object;
                mView.showDataByYear(result);
            }

            @Override
            public void onFail(String s) {

            }
        });
    }

    @Override
    public void doLoadDataByMonth(final String month) {

        requestAsyncTask(new IPresenter.OnAsyncTaskToDoListener() {
            @Override
            public Object doInBackground() {
                return PayablesDataSource.getInstance(mView.getMActivity()).queryUnitGroupTypeMonth(month);
            }

            @Override
            public void onSuccess(Object object) {
                List result = (List) object;
                mView.showDataByMonth(result);
            }

            @Override
            public void onFail(String s) {

            }
        });
    }

    @Override
    public void doLoadTotalByYear(final String year) {

        requestAsyncTask(new IPresenter.OnAsyncTaskToDoListener() {
            @Override
            public Object doInBackground() {
                return PayablesDataSource.getInstance(mView.getMActivity()).queryTotalYear(year);
            }

            @Override
            public void onSuccess(Object object) {
                // Casting Object to double unboxes a Double, so a null or non-Double result throws
                // here instead of reaching the view.
                double res = (double) object;
                mView.showTotalByYear(res);
                // The list request starts only after the total has succeeded and been shown, so
                // both are updated for the same year.
                doLoadDataByYear(year);
            }

            @Override
            public void onFail(String s) {

            }
        });
    }

    @Override
    public void doLoadTotalByMonth(final String month) {

        requestAsyncTask(new IPresenter.OnAsyncTaskToDoListener() {
            @Override
            public Object doInBackground() {
                return PayablesDataSource.getInstance(mView.getMActivity()).queryTotalMonth(month);
            }

            @Override
            public void onSuccess(Object object) {
                double res = (double) object;
                mView.showTotalByMonth(res);
                // Same chaining as the yearly case: the monthly list follows only a successful
                // monthly total.
                doLoadDataByMonth(month);
            }

            @Override
            public void onFail(String s) {

            }
        });
    }
}
