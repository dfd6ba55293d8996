/*
 * Fetches profit figures from the ProfitStatisticsDataSource singleton and shows them on the
 * injected view. Each figure is fetched in its own requestAsyncTask request. loadProfit delivers a
 * single total. loadMonthViewList delivers a per-month list for the logged-in user's cash time.
 * Failures in both requests are ignored.
 */
package com.sylatia.revenue.contract.presenter;

import com.sylatia.revenue.AppContext;
import com.sylatia.revenue.IPresenter;
import com.sylatia.revenue.contract.ipv.ProfitStatisticsIPV;
import com.sylatia.revenue.dagger.scope.ActivityScope;
import com.sylatia.revenue.data.ds.ProfitStatisticsDataSource;

import java.util.List;

import javax.inject.Inject;

@ActivityScope
public class ProfitStatisticsPresenter extends BasePresenter<ProfitStatisticsIPV.View> implements ProfitStatisticsIPV.Presenter {

    @Inject
    public ProfitStatisticsPresenter() {
    }

    @Override
    public void loadProfit() {

        requestAsyncTask(new IPresenter.OnAsyncTaskToDoListener() {
            @Override
            public Object doInBackground() {

                return ProfitStatisticsDataSource.getInstance().getProfitTotal();
            }

            @Override
            public void onSuccess(Object object) {

                // Unboxing cast: the data source must return a non-null Double, or this line
                // throws before showProfit runs.
                double total = (double) object;
                mView.showProfit(total);
            }

            @Override
            public void onFail(String s) {

            }
        });
    }

    @Override
    public void loadMonthViewList() {

        requestAsyncTask(new IPresenter.OnAsyncTaskToDoListener() {
            @Override
            public Object doInBackground() {

                // A logged-in user is required, because its cash time is read without a null check
                // and chooses which months are listed.
                String cashTime = AppContext.getInstance().getLoginUser().getCashTime();
                return ProfitStatisticsDataSource.getInstance().getProfitMonthList(cashTime);
            }

            @Override
            public void onSuccess(Object object) {

                List result = (List) object;
                mView.showMonthViewList(result);
            }

            @Override
            public void onFail(String s) {

            }
        });
    }
}
