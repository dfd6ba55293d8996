/*
 * Fills the mine screen's three-part statistics header. Each of the three do* methods builds a
 * MineFragment_new.HeadData from one or two data sources, setting a total plus two amount/count
 * pairs. onSuccess casts that object back and passes it to mFragment.showStatisticData. Unlike the
 * injected presenters, this one is built directly with its fragment and talks to that fragment
 * rather than to mView. The data sources are fetched once in the constructor and reused. Every
 * onFail is empty, so a failure leaves the header as it was.
 */
package com.sylatia.revenue.contract.presenter;

import com.sylatia.revenue.IPresenter;
import com.sylatia.revenue.data.ds.ReceiverStatisticsDataSource;
import com.sylatia.revenue.data.local.MainDataSource;
import com.sylatia.revenue.data.local.PayDataSource;
import com.sylatia.revenue.entity.PactStatistic;
import com.sylatia.revenue.ui.fragment.MineFragment_new;

public class MineFragmentPresenter extends BasePresenter {

    private MainDataSource mMainDataSource;
    private ReceiverStatisticsDataSource receiverStatisticsDataSource;
    private PayDataSource payDataSource;
    private MineFragment_new mFragment;

    /**
     * Takes the activity from the fragment at construction time, so the sources are bound to
     * whichever activity the fragment has then.
     */
    public MineFragmentPresenter(MineFragment_new fragment) {
        this.mFragment = fragment;
        mMainDataSource = MainDataSource.getInstance(fragment.getActivity());
        receiverStatisticsDataSource = ReceiverStatisticsDataSource.getInstance();
        payDataSource = PayDataSource.getInstance(mFragment.getActivity());
    }


    public void doShowFullData() {

        requestAsyncTask(new IPresenter.OnAsyncTaskToDoListener() {
            @Override
            public Object doInBackground() {
                MineFragment_new.HeadData head = new MineFragment_new.HeadData();
                // In the full view, the total is the profit for an empty month string. The second
                // slot holds the receivable total and contract count, and the third holds the
                // overdue total and plan count.
                double profit = mMainDataSource.getCurrentProfit("");
                double toReceiveTotal = receiverStatisticsDataSource.getToReceiveTotal();
                // Counts are narrowed to int by cast before being stored in HeadData.
                int receivableContractCount = (int) receiverStatisticsDataSource.getReceivableContractCount();
                double overdueTotal = receiverStatisticsDataSource.getOverdueTotal();
                int overduePlanCount = (int) receiverStatisticsDataSource.getOverduePlanCount();

                head.setTotal(profit);
                head.setSecond(toReceiveTotal);
                head.setSecond_more(receivableContractCount);
                head.setThird(overdueTotal);
                head.setThird_more(overduePlanCount);
                return head;
            }

            @Override
            public void onSuccess(Object object) {
                MineFragment_new.HeadData head = (MineFragment_new.HeadData) object;
                mFragment.showStatisticData(head);
            }

            @Override
            public void onFail(String error) {

            }
        });
    }

    /**
     * Uses the same layout as doShowFullData, except the total slot shows the received total
     * instead of profit.
     */
    public void doShowContractData() {
        requestAsyncTask(new IPresenter.OnAsyncTaskToDoListener() {
            @Override
            public Object doInBackground() {
                MineFragment_new.HeadData head = new MineFragment_new.HeadData();
                double receivedTotal = receiverStatisticsDataSource.getReceivedTotal();
                double toReceiveTotal = receiverStatisticsDataSource.getToReceiveTotal();
                int receivableContractCount = (int) receiverStatisticsDataSource.getReceivableContractCount();
                double overdueTotal = receiverStatisticsDataSource.getOverdueTotal();
                int overduePlanCount = (int) receiverStatisticsDataSource.getOverduePlanCount();

                head.setTotal(receivedTotal);
                head.setSecond(toReceiveTotal);
                head.setSecond_more(receivableContractCount);
                head.setThird(overdueTotal);
                head.setThird_more(overduePlanCount);
                return head;

            }

            @Override
            public void onSuccess(Object object) {
                MineFragment_new.HeadData head = (MineFragment_new.HeadData) object;
                mFragment.showStatisticData(head);
            }

            @Override
            public void onFail(String error) {

            }
        });
    }

    /**
     * All five header values come from one PactStatistic, fetched with an empty string argument.
     * Total is the expend total, second is the payable amount and count, and third is the overdue
     * payable amount and count.
     */
    public void doShowPactData() {
        requestAsyncTask(new IPresenter.OnAsyncTaskToDoListener() {
            @Override
            public Object doInBackground() {
                MineFragment_new.HeadData head = new MineFragment_new.HeadData();
                PactStatistic pactStatistic = payDataSource.getPactStatistic("");
                head.setTotal(pactStatistic.getExpendTotal());
                head.setSecond(pactStatistic.getPayableTotal());
                head.setSecond_more(pactStatistic.getPayableCount());
                head.setThird(pactStatistic.getOverduePayable());
                head.setThird_more(pactStatistic.getOverduePaybleCount());
                return head;
            }

            @Override
            public void onSuccess(Object object) {
                MineFragment_new.HeadData head = (MineFragment_new.HeadData) object;
                mFragment.showStatisticData(head);
            }

            @Override
            public void onFail(String error) {

            }
        });
    }
}
