/*
 * Backs a list screen of expected expenditures. doLoadData queries them by keyword and month off
 * the main thread and shows the list. doResetPayable deletes a payment record for an Expend and
 * reports the outcome. Both methods use the injected view to get the activity the data sources
 * need and to deliver the result.
 */
package com.sylatia.revenue.contract.presenter;

import com.sylatia.revenue.IPresenter;
import com.sylatia.revenue.contract.ipv.ToPayOrderListContract;
import com.sylatia.revenue.dagger.scope.ActivityScope;
import com.sylatia.revenue.data.local.HuiKuanPaysPlanDataSource;
import com.sylatia.revenue.data.local.ReceiverPaysDataSource;
import com.sylatia.revenue.entity.Expend;
import com.sylatia.revenue.entity.ToPayEntity;

import java.util.List;

import javax.inject.Inject;

@ActivityScope
public class ToPayOrderListPresenter extends BasePresenter<ToPayOrderListContract.View> implements ToPayOrderListContract.Presenter {
    @Inject
    public ToPayOrderListPresenter() {
    }

    @Override
    public void start(String... params) {
    }

    @Override
    public void doLoadData(final String keywords, final String month) {
        requestAsyncTask(new IPresenter.OnAsyncTaskToDoListener() {
            @Override
            public Object doInBackground() {
                return HuiKuanPaysPlanDataSource.getInstance(mView.getMActivity()).queryExpectExpendByMonth(keywords, month);
            }

            @Override
            public void onSuccess(Object o) {
                // The result reaches the view unchanged, with no null or empty check, so
                // showListData has to cope with both.
                List<ToPayEntity> datas = (List<ToPayEntity>) o;
                mView.showListData(datas);
            }

            @Override
            public void onFail(String msg) {

            }
        });
    }

    @Override
    public void doResetPayable(final Expend entity) {
        requestAsyncTask(new IPresenter.OnAsyncTaskToDoListener() {
            @Override
            public Object doInBackground() {
                // The record to delete is matched by both the entity's guid and its contract UUID.
                return ReceiverPaysDataSource.getInstance(mView.getMActivity()).delete(entity.getGuid(), entity.getContractUUID());
            }

            @Override
            public void onSuccess(Object o) {
                // Success depends only on the result being non-null, not on its value.
                if (o != null) {
                    mView.showResetSuccess();
                } else {
                    mView.showFail("");
                }
            }

            @Override
            public void onFail(String msg) {

            }
        });
    }
}
