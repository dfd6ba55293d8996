/*
 * Loads the home screen's contract summary and month grid in asynchronous tasks and hands both to
 * the injected HomeContract.View. loadData fetches the statistics overview. Its success callback
 * then starts doLoadGridData for the same month and turns the totals into one colored header line.
 * doLoadGridData picks the current-month, future-month or past-month loader by comparing the
 * requested month with the device clock. Both methods use mView inside their callbacks, so the
 * view must be injected before they run. Failures reach no view method.
 */
package com.sylatia.revenue.contract.presenter;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;

import com.sylatia.haoxilib.utils.StringUtils;
import com.sylatia.revenue.IPresenter;
import com.sylatia.revenue.contract.ipv.HomeContract;
import com.sylatia.revenue.dagger.scope.FragmentScope;
import com.sylatia.revenue.data.ds.ReceiverStatisticsDataSource;
import com.sylatia.revenue.data.local.ReceiveMainDataSource;
import com.sylatia.revenue.entity.ContractStatistic;
import com.sylatia.revenue.entity.GridData;
import com.sylatia.revenue.utils.CalendarUtils;

import java.util.Calendar;
import java.util.List;

import javax.inject.Inject;

@FragmentScope
public class HomePresenter extends BasePresenter<HomeContract.View> implements HomeContract.Presenter {


    /**
     * Empty on purpose. The view reaches the inherited mView field through member injection after
     * construction, as the factory's get() shows.
     */
    @Inject
    public HomePresenter() {

    }

    @Override
    public void start(String... params) {

    }

    @Override
    public void loadData(String month) {

        requestAsyncTask(new IPresenter.OnAsyncTaskToDoListener() {
            @Override
            public Object doInBackground() {
                ReceiverStatisticsDataSource dataSource = ReceiverStatisticsDataSource.getInstance();
                return dataSource.getStatisticsOverview();
            }

            @Override
            public void onSuccess(Object o) {
                // The grid load starts before the null check, so the grid is requested for the
                // month even when no overview came back.
                doLoadGridData(month);

                if (o != null) {
                    ContractStatistic overview = (ContractStatistic) o;

                    // Each of the five totals is formatted by StringUtils.toDecimal2String before
                    // it goes into its segment, and every span offset below depends on the lengths
                    // of these strings.
                    String contractTotal = StringUtils.toDecimal2String(overview.getContractTotal());
                    String toReceiveTotal = StringUtils.toDecimal2String(overview.getToReceiveTotal());
                    String overdueTotal = StringUtils.toDecimal2String(overview.getOverdueTotal());
                    String invoiceTotal = StringUtils.toDecimal2String(overview.getInvoiceTotal());
                    String receivedTotal = StringUtils.toDecimal2String(overview.getReceivedTotal());

                    // Every segment except the invoice one starts with a two-character label and a
                    // space, which is why those spans begin 3 characters into their segment. The
                    // fixed suffixes are kept out of a span, or left in it, by each end offset.
                    String contract = "合同 " + contractTotal + "   ";
                    String receiable = "待收 " + toReceiveTotal + "(含";
                    String overdue = "逾期 " + overdueTotal;
                    String invoice = ")  开票 " + invoiceTotal + "   ";
                    String received = "实收 " + receivedTotal + "   ";
                    SpannableString spannableString = new SpannableString(contract + receiable + overdue + invoice + received);
                    // Spans use offsets within the joined string. With a 7-character contract
                    // total, contract is 3 + 7 + 3 = 13 characters long, so the span runs from 3
                    // to 10 and colors only the number, not the label or the three trailing
                    // spaces.
                    spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#2c84f2")), 3, contract.length() - 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    // The span is shifted by contract.length(), and its end subtracts 2 so the
                    // two-character suffix stays uncolored. With contract at 13 and a 6-character
                    // receivable total, receiable is 3 + 6 + 2 = 11, so the span runs from 16 to
                    // 22.
                    spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#2c84f2")), contract.length() + 3, contract.length() + receiable.length() - 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    // The overdue segment has no suffix, so its span runs to the segment's end and
                    // uses the separate #f22c51 color.
                    spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#f22c51")), contract.length() + receiable.length() + 3, contract.length() + receiable.length() + overdue.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    // The invoice segment opens with a closing bracket and two spaces before its
                    // label, so its span starts 5 characters in and runs to the segment's end,
                    // trailing spaces included.
                    spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#2c84f2")), contract.length() + receiable.length() + overdue.length() + 5, contract.length() + receiable.length() + overdue.length() + invoice.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#2c84f2")), contract.length() + receiable.length() + overdue.length() + invoice.length() + 3, contract.length() + receiable.length() + overdue.length() + invoice.length() + received.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    mView.showHeadData(spannableString, overview);
                }
            }

            @Override
            public void onFail(String msg) {

            }

        });
    }

    @Override
    public void showCalendarBluePoint(String month) {

    }

    @Override
    public void doLoadGridData(String month) {

        requestAsyncTask(new IPresenter.OnAsyncTaskToDoListener() {
            @Override
            public Object doInBackground() {

                // The YEAR and MONTH fields of the month parsed by CalendarUtils.getDay are
                // compared with now. Example: with the clock in month 5 of a year, month 5 of that
                // year takes the current-month path. Month 7 of that year, or any month of a later
                // year, takes the future path. Month 3 of that year, or any month of an earlier
                // year, takes the past path.
                Calendar selected = Calendar.getInstance();
                selected.setTime(CalendarUtils.getDay(month));
                Calendar now = Calendar.getInstance();
                // Stays null if the chosen generate method throws, and that null is passed on to
                // showGridData unchanged.
                List<GridData> data = null;
                if (selected.get(Calendar.YEAR) == now.get(Calendar.YEAR)
                        && selected.get(Calendar.MONTH) == now.get(Calendar.MONTH)) {
                    //当月滚动表计算方法
                    double[] receiveData = ReceiveMainDataSource.getInstance(mView.getMActivity()).loadCurrentMonthGridData(month);
                    // Exceptions from building the grid are printed and swallowed here, so they
                    // never reach onFail.
                    try {
                        data = GridData.generateReceiveGridData(receiveData);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if ((selected.get(Calendar.YEAR) == now.get(Calendar.YEAR)
                        && selected.get(Calendar.MONTH) > now.get(Calendar.MONTH))
                        || selected.get(Calendar.YEAR) > now.get(Calendar.YEAR)) {
                    //未来月计算方法
                    double[] receiveData = ReceiveMainDataSource.getInstance(mView.getMActivity()).loadFutureMonthGridData(month);
                    try {
                        data = GridData.generateFutureMonthReceiveGridData(receiveData);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    //往期月计算方法
                    double[] receiveData = ReceiveMainDataSource.getInstance(mView.getMActivity()).loadPastMonthGridData(month);
                    try {
                        data = GridData.generatePreMonthReceiveGridData(receiveData);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
                return data;
            }

            @Override
            public void onSuccess(Object o) {
                // Unchecked cast; a null result from doInBackground arrives in the view as a null
                // list.
                List<GridData> list = (List<GridData>) o;
                mView.showGridData(list);
            }

            @Override
            public void onFail(String msg) {

            }
        });
    }

}
