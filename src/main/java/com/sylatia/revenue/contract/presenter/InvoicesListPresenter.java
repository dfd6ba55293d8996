/*
 * Loads the invoice list for a month from InvoicesDataSource in an asynchronous task and passes it
 * to the injected InvoicesListContract.View. The data source is obtained with the view's activity,
 * so mView must be injected before doShowData runs. Failures reach no view method.
 */
package com.sylatia.revenue.contract.presenter;

import com.sylatia.revenue.IPresenter;
import com.sylatia.revenue.contract.ipv.InvoicesListContract;
import com.sylatia.revenue.dagger.scope.ActivityScope;
import com.sylatia.revenue.data.local.InvoicesDataSource;

import java.util.List;

import javax.inject.Inject;

@ActivityScope
public class InvoicesListPresenter extends BasePresenter<InvoicesListContract.View> implements InvoicesListContract.Presenter {

    private static final String TAG = "InvoicesListPresenter";


    @Inject
    public InvoicesListPresenter() {

    }


    @Override
    public void start(String... params) {

    }

    @Override
    public void doShowData(final String month) {
        requestAsyncTask(new IPresenter.OnAsyncTaskToDoListener() {
            @Override
            public Object doInBackground() {
                return InvoicesDataSource.getInstance(mView.getMActivity()).queryInvoiceList(month);
            }

            @Override
            public void onSuccess(Object o) {
                // The result goes to showData as it is; a null or empty list is not filtered here.
                List list = (List) o;
                mView.showData(list);
            }

            @Override
            public void onFail(String msg) {

            }
        });
    }
}
