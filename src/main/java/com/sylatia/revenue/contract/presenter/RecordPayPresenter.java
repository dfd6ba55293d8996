/*
 * Backs a payment entry screen. doLoadTypes fetches the selected payable categories for the view
 * to offer, and doAddEntity stores a PaysEntity. Both run through requestAsyncTask, using data
 * sources taken from the injected view's activity, so mView must be set first.
 */
package com.sylatia.revenue.contract.presenter;

import com.sylatia.haoxilib.utils.StringUtils;
import com.sylatia.revenue.IPresenter;
import com.sylatia.revenue.contract.ipv.RecordPayContract;
import com.sylatia.revenue.dagger.scope.ActivityScope;
import com.sylatia.revenue.data.local.PayableCategoryDataSource;
import com.sylatia.revenue.data.local.PayablesDataSource;
import com.sylatia.revenue.entity.PayableCategory;
import com.sylatia.revenue.entity.PaysEntity;

import java.util.List;

import javax.inject.Inject;

/**
 * 付款建单
 */
@ActivityScope
public class RecordPayPresenter extends BasePresenter<RecordPayContract.View> implements RecordPayContract.Presenter {

    @Inject
    public RecordPayPresenter() {
    }

    @Override
    public void doLoadTypes() {
        requestAsyncTask(new OnAsyncTaskToDoListener<List<PayableCategory>>() {
            @Override
            public List<PayableCategory> doInBackground() {
             // This is the same querySelected call that RecordExpendPresenter's doLoadTypes uses.
             return PayableCategoryDataSource.getInstance(mView.getMActivity()).querySelected();
            }

            @Override
            public void onSuccess(List<PayableCategory> payableCategories) {
                mView.showTypes(payableCategories);
            }

            @Override
            public void onFail(String errorMsg) {

            }
        });
    }

    @Override
    public void doAddEntity(final PaysEntity entity) {

        requestAsyncTask(new OnAsyncTaskToDoListener<Integer>() {
            @Override
            public Integer doInBackground() {
                return PayablesDataSource.getInstance(mView.getMActivity()).addPaysEntity(entity);
            }

            @Override
            public void onSuccess(Integer aInteger) {
                // Any status above zero counts as added, for example 1 calls showAddSuccess. A
                // status of 0 or below, such as -1, calls showFail with an empty message.
                int status=StringUtils.toInt(aInteger);
                if(status>0){
                    mView.showAddSuccess();
                }else{
                    mView.showFail("");
                }
            }

            @Override
            public void onFail(String errorMsg) {

            }
        });
    }

    @Override
    public void start(String... params) {

    }
}
