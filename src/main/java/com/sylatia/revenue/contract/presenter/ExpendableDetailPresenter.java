/*
 * Backs an expendable's detail screen with two independent background lookups. loadDetail reads
 * the expendable by uuid from ToPaysDataSource, and loadInvoiceOverview reads its invoice summary
 * from InvoicesPaysDataSource. Each passes its result straight to a view method and needs the
 * injected mView for its activity.
 */
package com.sylatia.revenue.contract.presenter;

import com.sylatia.revenue.IPresenter;
import com.sylatia.revenue.contract.ipv.ExpendableDetailPV;
import com.sylatia.revenue.dagger.scope.ActivityScope;
import com.sylatia.revenue.data.local.InvoicesPaysDataSource;
import com.sylatia.revenue.data.local.ToPaysDataSource;
import com.sylatia.revenue.entity.Expendable;
import com.sylatia.revenue.entity.InvoicePact;

import javax.inject.Inject;

@ActivityScope
public class ExpendableDetailPresenter extends BasePresenter<ExpendableDetailPV.View> implements ExpendableDetailPV.Presenter {

    @Inject
    public ExpendableDetailPresenter() {
    }

    @Override
    public void loadDetail(final String uuid) {

        requestAsyncTask(new IPresenter.OnAsyncTaskToDoListener() {
            @Override
            public Object doInBackground() {
                return ToPaysDataSource.getInstance(mView.getMActivity()).findSingle(uuid);
            }

            @Override
            public void onSuccess(Object data) {
                // There is no null check here: a missing record reaches showDetail as null,
                // because casting null succeeds.
                Expendable expendable = (Expendable) data;
                mView.showDetail(expendable);
            }

            @Override
            public void onFail(String msg) {

            }
        });
    }


    @Override
    public void loadInvoiceOverview(final String expendableUuid) {

        requestAsyncTask(new IPresenter.OnAsyncTaskToDoListener() {
            @Override
            public Object doInBackground() {
                // The expendable's uuid serves as the received id for the invoice lookup, so the
                // caller passes the same uuid it used for loadDetail.
                return InvoicesPaysDataSource.getInstance(mView.getMActivity()).findByReceivedId(expendableUuid);
            }

            @Override
            public void onSuccess(Object data) {
                // As in loadDetail, a missing invoice record reaches showInvoiceOverview as null.
                InvoicePact invoicePact = (InvoicePact) data;
                mView.showInvoiceOverview(invoicePact);
            }

            @Override
            public void onFail(String msg) {

            }
        });
    }
}
