/*
 * Presents the list of recorded payments. Both operations run a ReceiverPaysDataSource query or
 * delete as the doInBackground step of requestAsyncTask, then hand the result to the injected view
 * in onSuccess. mView is used both to reach the data source through its activity and to show
 * results, so it must be injected before either operation is called.
 */
package com.sylatia.revenue.contract.presenter;

import com.sylatia.revenue.IPresenter;
import com.sylatia.revenue.contract.ipv.PayListContract;
import com.sylatia.revenue.dagger.scope.ActivityScope;
import com.sylatia.revenue.data.local.ReceiverPaysDataSource;
import com.sylatia.revenue.entity.Expend;

import java.util.List;

import javax.inject.Inject;

@ActivityScope
public class PayListPresenter extends BasePresenter<PayListContract.View> implements PayListContract.Presenter {

    @Inject
    public PayListPresenter() {
    }

    @Override
    public void doLoadData(final String keywords,final String selectedDate,final int type,final String selectedCategoryUUID) {
        requestAsyncTask(new IPresenter.OnAsyncTaskToDoListener() {

            @Override
            public Object doInBackground() {
                // The filters are passed on unchanged, but the data source takes them in the order
                // keywords, type, date, category, not in this method's parameter order.
                return ReceiverPaysDataSource.getInstance(mView.getMActivity()).loadListFactPay(keywords,type,selectedDate,selectedCategoryUUID);
            }

            @Override
            public void onSuccess(Object obj) {
                // The cast assumes the background result is a List of Expend. A null result passes
                // through to showListData as null, because casting null does not throw.
                List<Expend> list = (List<Expend>) obj;
                mView.showListData(list);
            }

            @Override
            public void onFail(String massage) {

            }
        });
    }

    @Override
    public void doResetPayable(final Expend entity) {
        requestAsyncTask(new IPresenter.OnAsyncTaskToDoListener() {

            @Override
            public Object doInBackground() {
                // The entry is removed by its guid together with its contract UUID.
                return ReceiverPaysDataSource.getInstance(mView.getMActivity()).delete(entity.getGuid(),entity.getContractUUID());
            }

            @Override
            public void onSuccess(Object obj) {
                // Any non-null result from delete counts as success, whatever its value. Only null
                // reports failure, with an empty message.
                if(obj!=null){
                    mView.showResetSuccess();
                }else{
                    mView.showFail("");
                }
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
