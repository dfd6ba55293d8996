/*
 * Feeds the dashboard sections of IndexFragment, each through its own asynchronous task: head
 * totals, contract overview, pact statistics and two sets of combined chart data. The presenter
 * holds the fragment itself rather than a contract view and calls the fragment's init or show
 * method with each result. MainDataSource and ReceiverStatisticsDataSource are looked up once in
 * the constructor, while PayDataSource is fetched on each call with the application context. No
 * section reports failures to the fragment.
 */
package com.sylatia.revenue.contract.presenter;

import com.sylatia.revenue.AppContext;
import com.sylatia.revenue.IPresenter;
import com.sylatia.revenue.data.ds.ReceiverStatisticsDataSource;
import com.sylatia.revenue.data.local.MainDataSource;
import com.sylatia.revenue.data.local.PayDataSource;
import com.sylatia.revenue.entity.CombDataEntity;
import com.sylatia.revenue.entity.ContractStatistic;
import com.sylatia.revenue.entity.PactStatistic;
import com.sylatia.revenue.ui.fragment.IndexFragment;
import com.sylatia.revenue.utils.CalendarUtils;

public class IndexFragmentPresenter extends BasePresenter {

    private IndexFragment mIndexFragment;
    private MainDataSource mMainDataSource;
    private ReceiverStatisticsDataSource receiverStatisticsDataSource;

    /**
     * MainDataSource is obtained with indexFragment.getMActivity() at construction, not per call.
     */
    public IndexFragmentPresenter(IndexFragment indexFragment) {
        mIndexFragment = indexFragment;
        mMainDataSource = MainDataSource.getInstance(indexFragment.getMActivity());
        receiverStatisticsDataSource=ReceiverStatisticsDataSource.getInstance();
    }

    public void doShowHeadData(){
        requestAsyncTask(new IPresenter.OnAsyncTaskToDoListener() {
            @Override
            public Object doInBackground() {
                // Index 1 holds the fact-received total, index 2 the fact-paid total, and index 0
                // their difference. With 500 received and 200 paid the array is {300, 500, 200}.
                // Index 0 is filled last because it needs the other two; both totals are requested
                // with a null argument.
                double[] result = new double[3];
                result[1]=mMainDataSource.getFactReceived(null);
                result[2]=mMainDataSource.getFactPaid(null);
                result[0]=result[1]-result[2];
                return result;
            }

            @Override
            public void onSuccess(Object o) {
                double[] result = (double[]) o;
                mIndexFragment.initHeadData(result);
            }

            @Override
            public void onFail(String msg) {
            }
        });
    }
    public void doShowContractData(){
        requestAsyncTask(new IPresenter.OnAsyncTaskToDoListener() {
            @Override
            public Object doInBackground() {
                return receiverStatisticsDataSource.getStatisticsOverview();
            }

            @Override
            public void onSuccess(Object o) {
                ContractStatistic result = (ContractStatistic) o;
                mIndexFragment.initContractData(result);
            }

            @Override
            public void onFail(String msg) {
            }
        });
    }
    public void doShowPactData(){
        requestAsyncTask(new IPresenter.OnAsyncTaskToDoListener() {
            @Override
            public Object doInBackground() {
                // Uses the AppContext instance instead of the fragment's activity, and passes
                // CalendarUtils.getTime() as the query argument.
                return PayDataSource.getInstance(AppContext.getInstance()).getPactStatistic(CalendarUtils.getTime());
            }

            @Override
            public void onSuccess(Object o) {
                PactStatistic result = (PactStatistic) o;
                mIndexFragment.initPactData(result);
            }

            @Override
            public void onFail(String msg) {
            }
        });
    }
    public void doShowCombData(final String month){
        requestAsyncTask(new IPresenter.OnAsyncTaskToDoListener() {
            @Override
            public Object doInBackground() {
                return mMainDataSource.getCombDataEntity(month);
            }

            @Override
            public void onSuccess(Object o) {
                CombDataEntity result = (CombDataEntity) o;
                // The entity is unpacked in a fixed order: x values, the income line series, the
                // expedient line series, then the cash-flow bar series.
                mIndexFragment.showCombData(result.getxValues(), result.getyValuesLineIncome(), result.getyValuesLineExpedient(), result.getyValuesBarCashFlow());
            }

            @Override
            public void onFail(String msg) {
            }
        });
    }
    public void doShowMoreCombData(final String month){
        requestAsyncTask(new IPresenter.OnAsyncTaskToDoListener() {
            @Override
            public Object doInBackground() {
                // Unpacked the same way as in doShowCombData, but built by getCombDataEntityMore
                // and delivered to showMoreCombData instead.
                return mMainDataSource.getCombDataEntityMore(month);
            }

            @Override
            public void onSuccess(Object o) {
                CombDataEntity result = (CombDataEntity) o;
                mIndexFragment.showMoreCombData(result.getxValues(), result.getyValuesLineIncome(), result.getyValuesLineExpedient(), result.getyValuesBarCashFlow());
            }

            @Override
            public void onFail(String msg) {
            }
        });
    }
}
