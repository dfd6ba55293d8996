/*
 * Records a new payable and supplies the payable categories to choose from. Each storage call runs
 * in doInBackground through requestAsyncTask, and its return value reaches the injected view in
 * onSuccess. PayableCategoryDataSource and PayablesDataSource are both obtained through
 * getInstance with the view's activity. Neither task sends anything to the view from onFail.
 */
package com.sylatia.revenue.contract.presenter;

import com.sylatia.revenue.IPresenter;
import com.sylatia.revenue.contract.ipv.RecordToPayOrderContract;
import com.sylatia.revenue.dagger.scope.ActivityScope;
import com.sylatia.revenue.data.local.PayableCategoryDataSource;
import com.sylatia.revenue.data.local.PayablesDataSource;
import com.sylatia.revenue.entity.PayableEntity;

import java.util.List;

import javax.inject.Inject;

@ActivityScope
public class RecordToPayOrderPresenter extends BasePresenter<RecordToPayOrderContract.View> implements RecordToPayOrderContract.Presenter {


    @Inject
    public RecordToPayOrderPresenter() {
    }

    @Override
    public void doLoadTypes() {
        // The category query runs in the background. Its result arrives in onSuccess as a plain
        // Object and is cast to a raw List before it goes to showTypes.
        requestAsyncTask(new IPresenter.OnAsyncTaskToDoListener() {

            @Override
            public Object doInBackground() {
                return PayableCategoryDataSource.getInstance(mView.getMActivity()).querySelected();
            }

            @Override
            public void onSuccess(Object result) {
                List list = (List) result;
                mView.showTypes(list);
            }

            @Override
            public void onFail(String mes) {

            }
        });
    }

    @Override
    public void doAddEntity(PayableEntity entity) {
        requestAsyncTask(new IPresenter.OnAsyncTaskToDoListener() {
            @Override
            public Object doInBackground() {
                // addPayables returns the new row id. Only a positive id leads to reading the
                // newest payable back with findLatest, so the view receives the stored record
                // rather than the entity it passed in. Any other id makes the task return null.
                long id = PayablesDataSource.getInstance(mView.getMActivity()).addPayables(entity);
                if (id > 0) {
                    return PayablesDataSource.getInstance(mView.getMActivity()).findLatest();
                }
                return null;
            }

            @Override
            public void onSuccess(Object result) {
                PayableEntity entity = (PayableEntity) result;
                mView.showAddSuccess(entity);
            }

            @Override
            public void onFail(String mes) {

            }
        });
    }

    @Override
    public void start(String... parameters) {

    }

}
