/*
 * Backs the main fragment's cash-flow chart and figures. Each do* method hands requestAsyncTask a
 * listener whose doInBackground queries the MainDataSource singleton, fetched with the view's
 * activity, and whose onSuccess converts the returned Object and pushes it to mView. mView is
 * inherited from BasePresenter and must be injected, as MainFragmentPresenter_Factory does, before
 * any do* call, because both the query and the callback dereference it. Every onFail here is
 * empty, so a failed task leaves the view unchanged. The two update methods treat a positive
 * integer result as success and anything else as failure.
 */
package com.sylatia.revenue.contract.presenter;

import com.sylatia.haoxilib.utils.StringUtils;
import com.sylatia.revenue.IPresenter;
import com.sylatia.revenue.contract.ipv.MainFragmentContract;
import com.sylatia.revenue.dagger.scope.FragmentScope;
import com.sylatia.revenue.data.local.MainDataSource;
import com.sylatia.revenue.entity.CombDataEntity;

import javax.inject.Inject;

@FragmentScope
public class MainFragmentPresenter
        extends BasePresenter<MainFragmentContract.View>
        implements MainFragmentContract.Presenter {

    @Inject
    public MainFragmentPresenter() {

    }

    @Override
    public void doUpdateCurrentMonthCashFlow(final String month, final double fee) {
        requestAsyncTask(new IPresenter.OnAsyncTaskToDoListener() {
            @Override
            public Object doInBackground() {
                // The month and fee are captured from the enclosing call. The data source is
                // looked up with the view's activity each time the task runs.
                return MainDataSource.getInstance(mView.getMActivity()).updateCurrentMonthCashFlow(month, fee);
            }

            @Override
            public void onSuccess(Object o) {
                // StringUtils.toInt converts the returned object. A result of 1 shows the
                // month-flow success, while 0 goes to showFail with an empty message.
                int i = StringUtils.toInt(o);
                if (i > 0) {
                    mView.showUpdateCurrentMonthFlowSuccess();
                } else {
                    mView.showFail("");
                }
            }

            @Override
            public void onFail(String error) {

            }
        });
    }


    @Override
    public void doShowCombData(final String month) {
        requestAsyncTask(new IPresenter.OnAsyncTaskToDoListener() {

            @Override
            public Object doInBackground() {
                return MainDataSource.getInstance(mView.getMActivity()).getCombDataEntity(month);
            }

            @Override
            public void onSuccess(Object o) {
                // The cast assumes getCombDataEntity returned a CombDataEntity. Its x values,
                // income line, expedient line and cash-flow bars go to the view as four separate
                // series.
                CombDataEntity combDataEntity = (CombDataEntity) o;
                mView.showCombData(combDataEntity.getxValues(), combDataEntity.getyValuesLineIncome(), combDataEntity.getyValuesLineExpedient(), combDataEntity.getyValuesBarCashFlow());
            }

            @Override
            public void onFail(String error) {

            }
        });
    }

    @Override
    public void doShowMoreCombData(final String month) {
        requestAsyncTask(new IPresenter.OnAsyncTaskToDoListener() {

            @Override
            public Object doInBackground() {
                return MainDataSource.getInstance(mView.getMActivity()).getCombDataEntityMore(month);
            }

            @Override
            public void onSuccess(Object o) {
                CombDataEntity combDataEntity = (CombDataEntity) o;
                // Unpacks the result the same way as doShowCombData, but for
                // getCombDataEntityMore, and delivers it through showMoreCombData.
                mView.showMoreCombData(combDataEntity.getxValues(), combDataEntity.getyValuesLineIncome(), combDataEntity.getyValuesLineExpedient(), combDataEntity.getyValuesBarCashFlow());
            }

            @Override
            public void onFail(String error) {

            }
        });
    }

    @Override
    public void start(String... params) {

    }

    @Override
    public void doGetMinDate() {
        requestAsyncTask(new IPresenter.OnAsyncTaskToDoListener() {

            @Override
            public Object doInBackground() {
                return MainDataSource.getInstance(mView.getMActivity()).getMinDate();
            }

            @Override
            public void onSuccess(Object o) {
                // The earliest date is converted with StringUtils.toString before display.
                mView.showMinDate(StringUtils.toString(o));
            }

            @Override
            public void onFail(String error) {

            }
        });
    }

    @Override
    public void doUpdateCurrentCashFlow(final String month, final double fee) {
        requestAsyncTask(new IPresenter.OnAsyncTaskToDoListener() {
            @Override
            public Object doInBackground() {
                return MainDataSource.getInstance(mView.getMActivity()).updateCurrentCashFlow(month, fee);
            }

            @Override
            public void onSuccess(Object o) {
                int i = StringUtils.toInt(o);
                if (i > 0) {
                    mView.showUpdateCurrentCashFlowSuccess();
                } else {
                    mView.showFail("");
                }
            }

            @Override
            public void onFail(String error) {

            }
        });
    }

    @Override
    public void doGetCurrentCashFlow(final String month) {
        requestAsyncTask(new IPresenter.OnAsyncTaskToDoListener() {
            @Override
            public Object doInBackground() {
                // Reads getCurrentProfit for the month, and that value is what showCurrentCashFlow
                // displays.
                return MainDataSource.getInstance(mView.getMActivity()).getCurrentProfit(month);

            }

            @Override
            public void onSuccess(Object o) {
                // Unboxing the Double throws NullPointerException if the query returned null.
                double fee = (Double) o;
                mView.showCurrentCashFlow(fee);
            }

            @Override
            public void onFail(String error) {

            }
        });
    }

}
