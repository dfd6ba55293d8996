/*
 * Loads lists from ReceiverPlanDataSource in asynchronous tasks and reports either a non-empty
 * list or an empty state to HuiKuanContract.View. The constructor casts the given view and looks
 * up the data source once. Both list methods then share the same show-or-empty handling of
 * results. Failures reach no view method.
 */
package com.sylatia.revenue.contract.presenter;

import com.sylatia.revenue.IPresenter;
import com.sylatia.revenue.IView;
import com.sylatia.revenue.contract.ipv.HuiKuanContract;
import com.sylatia.revenue.data.local.ReceiverPlanDataSource;
import com.sylatia.revenue.entity.enumerate.ReceiverPlanEnum;

import java.util.List;

public class HuiKuanPresenter extends BasePresenter implements HuiKuanContract.Presenter{


    private ReceiverPlanDataSource dataSource;
    private HuiKuanContract.View mView;

    /**
     * The view must implement HuiKuanContract.View, or the cast throws ClassCastException. The
     * data source is looked up after super(view) has run, using the inherited mActivity.
     */
    public HuiKuanPresenter(IView view){
        super(view);
        mView = (HuiKuanContract.View) view;
        dataSource = ReceiverPlanDataSource.getInstance(mActivity);
    }

    @Override
    public void doGetHuikuanList(final String date ,final boolean isNow,final int type) {

        requestAsyncTask(new IPresenter.OnAsyncTaskToDoListener() {

            @Override
            public Object doInBackground() {

                // The checks run in order and the first match wins. The all-overdue filter ignores
                // date and isNow, the not-overdue-plan filter queries by type alone, and every
                // other type loads the joined list for date with isNow.
                if(type==ReceiverPlanEnum.FILTER_TYPE_ALL_OVER_DUE.getValue()){
                    return dataSource.queryAllJoinContractOutDate();
                }
                if(type==ReceiverPlanEnum.FILTER_TYPE_NOT_OVERDUE_PLAN.getValue()){
                    return dataSource.queryList(type);
                }
                return dataSource.loadListJoinData(date,true,isNow);
            }

            @Override
            public void onSuccess(Object o) {


                // A null result and an empty list both end in showHuikuanEmpty, so showHuikuanList
                // only ever receives a non-empty list.
                if(o!=null){
                    List trees=(List)o;
                    if(trees!=null&&trees.size()>0){
                        mView.showHuikuanList(trees);
                    }else {
                        mView.showHuikuanEmpty();
                    }
                }else {
                    mView.showHuikuanEmpty();
                }
            }

            @Override
            public void onFail(String msg) {

            }
        });

    }

    @Override
    public void doGetHuikuanOutofDateList(final int type) {

        requestAsyncTask(new IPresenter.OnAsyncTaskToDoListener() {

            @Override
            public Object doInBackground() {

                // Unlike doGetHuikuanList, the type goes straight to the data source, with no
                // filter branching and no date.
                return dataSource.loadListJoinDataOutofDate(type);
            }

            @Override
            public void onSuccess(Object o) {


                if(o!=null){
                    List trees=(List)o;
                    if(trees!=null&&trees.size()>0){
                        mView.showHuikuanList(trees);
                    }else {
                        mView.showHuikuanEmpty();
                    }
                }else {
                    mView.showHuikuanEmpty();
                }
            }

            @Override
            public void onFail(String msg) {

            }
        });

    }

    @Override
    public void start(String... params) {

    }
}
