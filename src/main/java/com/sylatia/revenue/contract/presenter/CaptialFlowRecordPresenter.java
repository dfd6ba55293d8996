/*
 * Loads one page of capital flow records of a given type from PayablesDataSource in the background
 * and hands the list to the view.
 */
package com.sylatia.revenue.contract.presenter;

import com.sylatia.revenue.contract.ipv.CaptialFlowRecordContract;
import com.sylatia.revenue.dagger.scope.ActivityScope;
import com.sylatia.revenue.data.local.PayablesDataSource;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

@ActivityScope
public class CaptialFlowRecordPresenter extends BasePresenter<CaptialFlowRecordContract.View> implements CaptialFlowRecordContract.Presenter {

    @Inject
    public CaptialFlowRecordPresenter() {
        super();
    }

    @Override
    public void start(String... params) {

    }

    @Override
    public void doLoadByType(int type, int page, int size) {
        requestAsyncTask(new OnAsyncTaskToDoListener() {
            @Override
            public Object doInBackground() {
                return PayablesDataSource.getInstance(mView.getMActivity())
                        .queryCapitalFlow(type, page, size);
            }

            // The result is cast and passed on unchanged, so a null from the data source reaches
            // showListData as null.
            @Override
            public void onSuccess(Object data) {
                List result = (List) data;
                mView.showListData(result);
            }

            @Override
            public void onFail(String errorMsg) {
                mView.showListData(new ArrayList());
                mView.showFail(errorMsg);
            }
        });
    }
}
