/*
 * Supplies the payables home screen with its overall payable total and a month's grid entries.
 * Each value is read from the PayDataSource singleton, bound to the view's activity, and handed to
 * mView in onSuccess. Both onFail handlers are empty, so failures show nothing.
 */
package com.sylatia.revenue.contract.presenter;

import com.sylatia.revenue.IPresenter;
import com.sylatia.revenue.contract.ipv.PayHomeContract;
import com.sylatia.revenue.dagger.scope.FragmentScope;
import com.sylatia.revenue.data.local.PayDataSource;
import com.sylatia.revenue.utils.Logger;

import java.util.List;

import javax.inject.Inject;

@FragmentScope
public class PayHomePresenter extends BasePresenter<PayHomeContract.View> implements PayHomeContract.Presenter {


    @Inject
    public PayHomePresenter() {

    }

    @Override
    public void doGetPayTotal() {
        requestAsyncTask(new IPresenter.OnAsyncTaskToDoListener() {

            @Override
            public Object doInBackground() {
                return PayDataSource.getInstance(mView.getMActivity()).getPayTotal();
            }

            @Override
            public void onSuccess(Object o) {
                // Unboxes the Double returned by getPayTotal; a null result would throw
                // NullPointerException here.
                double payTotal = (Double) o;
                mView.showPayTotal(payTotal);
            }

            @Override
            public void onFail(String error) {

            }
        });
    }

    @Override
    public void doLoadGridData(final String month) {
        requestAsyncTask(new IPresenter.OnAsyncTaskToDoListener() {
            @Override
            public Object doInBackground() {
                return PayDataSource.getInstance(mView.getMActivity()).getGridData(month);
            }

            @Override
            public void onSuccess(Object o) {
                List datas = (List) o;
                // Logs the whole list before display. Because toString is called on it, a null
                // list fails here before reaching showGridData.
                Logger.e("应付界面的datas" + datas.toString());
                mView.showGridData(datas);

            }

            @Override
            public void onFail(String error) {

            }
        });
    }

    @Override
    public void start(String... params) {

    }
}
