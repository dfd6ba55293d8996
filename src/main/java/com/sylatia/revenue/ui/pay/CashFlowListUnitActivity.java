/*
 * Shows income and expense records a year at a time in a pull-to-refresh list, with a sticky
 * section header drawn by a SuspensionDecoration and a year picker on the tv_date label. Refresh
 * and the picker both go back to page one and ask the presenter for data at searchDataDate, while
 * each load-more moves searchDataDate one year earlier and asks again. The view receives rows
 * through showData, which replaces the list on page one and appends on later pages, hands mDatas
 * to the decoration and recomputes the largest single amount for the adapter. mCalendar is scratch
 * state shared by refresh, load-more, the picker and the cutoff check in showData.
 */
package com.sylatia.revenue.ui.pay;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylatia.haoxilib.ui.pickerview.TimePickerView;
import com.sylatia.haoxilib.ui.pinyinsort.suspension.SuspensionDecoration;
import com.sylatia.revenue.R;
import com.sylatia.revenue.adapter.BaseRecyclerAdapter;
import com.sylatia.revenue.adapter.CashFlowUnitAdapter;
import com.sylatia.revenue.contract.ipv.CashFlowUnitContract;
import com.sylatia.revenue.dagger.AppComponent;
import com.sylatia.revenue.dagger.inject.DaggerCashFlowUnitComponent;
import com.sylatia.revenue.dagger.module.CashFlowModule;
import com.sylatia.revenue.entity.CashFlowEntity;
import com.sylatia.revenue.ui.base.AppBaseActivity;
import com.sylatia.revenue.ui.base.MvpAppBaseSwipeRefreshActivity;
import com.sylatia.revenue.utils.CalendarUtils;
import com.sylatia.revenue.utils.DateSelectPicker;
import com.sylatia.revenue.utils.ToastUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 收支流水
 */
public class CashFlowListUnitActivity extends MvpAppBaseSwipeRefreshActivity<CashFlowUnitContract.Presenter> implements CashFlowUnitContract.View {

    /**
     * Rows shown so far across all loaded years; the decoration reads this same list, and on page
     * one it is cleared even when the new page is empty.
     */
    private List<CashFlowEntity> mDatas = new ArrayList<>();

    private DateSelectPicker dateSelectPicker;         //时间选择器
    private Date selectedDate;
    /**
     * Date actually sent to the presenter: onRefresh resets it to selectedDate, and onLoadMore
     * moves it one year back each time.
     */
    private Date searchDataDate;                //用于查询数据的时间
    /**
     * After each request mCalendar holds the requested year, which showData reads to decide
     * whether load-more stays on.
     */
    private Calendar mCalendar;
    private CashFlowUnitAdapter adapter;

    @Override
    public void onItemClick(View v, int i) {
        super.onItemClick(v, i);
    }

    @Override
    protected BaseRecyclerAdapter getRecyclerAdapter() {
        // Kept in a field so generateMaxFee can hand the computed maximum to this adapter.
        adapter = new CashFlowUnitAdapter(activity);

        return adapter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cashflowlistunit;
    }

    @Override
    protected void initView() {
        super.initView();
        //标题
        initHeader(R.string.title_cash_flow_unit);
        setTopDoubleClick(new AppBaseActivity.OnDoubleClickListener() {
            @Override
            public void onDoubleClick() {
                recyclerView.scrollToPosition(0);
            }
        });

        // Both dates start at now, so the first refresh from onResume asks for the current year.
        selectedDate = new Date();
        searchDataDate = new Date();
        dateSelectPicker = new DateSelectPicker(this);
        mCalendar = Calendar.getInstance();

        // The decoration gets a reference to mDatas with a header view count of 1, and showData
        // passes the list again whenever rows arrive.
        recyclerView.addItemDecoration(mDecoration = new SuspensionDecoration(getMActivity(), mDatas).setHeaderViewCount(1));

        mDecoration.setImgRes(R.mipmap.triangle);
        currentPage = 1;
        // Load-more starts off; showData turns it on only once a non-empty page has arrived.
        recyclerView.setLoadingMoreEnabled(false);

    }
    private SuspensionDecoration mDecoration;

    @Override
    protected void onResume() {
        super.onResume();
        // Every return to the foreground reloads from page one at selectedDate, dropping any older
        // years loaded through load-more.
        onRefresh();
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        // Injects mPresenter, with this activity passed to the module as the contract view.
        DaggerCashFlowUnitComponent.builder().appComponent(appComponent).cashFlowModule(new CashFlowModule(this)).build().inject(this);
    }

    @Override
    protected void addEvent() {
        ButterKnife.bind(this);
    }


    @Override
    protected void requestData(int currentPage) {
        // currentPage is not sent; the request is identified only by searchDataDate formatted as
        // yyyy-MM-dd.
        mPresenter.loadDataByYear(CalendarUtils.getDayStr(searchDataDate, "yyyy-MM-dd"));
    }

    @Override
    public void onRefresh() {
        mCalendar.setTime(selectedDate);
        // Restarts the search from the picked date, so any earlier load-more steps are undone.
        searchDataDate = selectedDate;
        currentPage = 1;
        requestData(currentPage);
    }

    @Override
    public void onLoadMore() {
        // Each load-more steps back one year and moves to December.
        // For example, May of year Y becomes December of Y-1, so the whole earlier year is asked
        // for.
        currentPage++;
        mCalendar.setTime(searchDataDate);
        mCalendar.add(Calendar.YEAR, -1);
        mCalendar.set(Calendar.MONTH, Calendar.DECEMBER);
        searchDataDate = mCalendar.getTime();
        requestData(currentPage);
    }

    @Override
    public void showFail(String msg) {
        ToastUtils.toast(msg);
    }

    @OnClick(R.id.tv_date)
    public void doSelectRecyclerData() {
        // Opens the picker on the year of the row at getFirstPosition(), or on the searched year
        // while the list is empty.
        int position = getFirstPosition();
        mCalendar.setTime(searchDataDate);
        int year = mDatas.isEmpty() ? mCalendar.get(Calendar.YEAR) : mDatas.get(position).getYear();
        // Final so the picker callback below can compare against it.
        final int nowYear=calendarNow.get(Calendar.YEAR);
        // Past years open at December and the current year at the current month, with the day
        // forced to 1; for a top row two years back, the picker opens on the first of December of
        // that year.
        if(nowYear!=year){
            mCalendar.set(Calendar.MONTH, Calendar.DECEMBER);
        }else{
            mCalendar.set(Calendar.MONTH, calendarNow.get(Calendar.MONTH));
        }
        mCalendar.set(Calendar.YEAR, year);
        mCalendar.set(Calendar.DAY_OF_MONTH, 1);
        scrollDate=mCalendar.getTime();
        dateSelectPicker.showYear("请选择时间", scrollDate, new Date(), new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // Applies the same month rule to the picked date, so a past year becomes December
                // and the current year becomes the current month before it is used for the search.
                selectedDate = date;
                scrollDate = date;
                mCalendar.setTime(selectedDate);
                if (mCalendar.get(Calendar.YEAR) != nowYear) {
                    mCalendar.set(Calendar.MONTH, Calendar.DECEMBER);
                } else {
                    mCalendar.set(Calendar.MONTH, calendarNow.get(Calendar.MONTH));
                }
                selectedDate = mCalendar.getTime();
                searchDataDate = mCalendar.getTime();
                // Page one makes showData replace the list rather than append to it.
                currentPage = 1;
                requestData(currentPage);
            }
        });
    }
    private Date scrollDate;
    /**
     * Taken once when the activity is created, so "now" for the picker's month rule is that
     * moment.
     */
    private Calendar calendarNow=Calendar.getInstance();
    /**
     * For each row takes the larger of income and expedient and keeps the largest of these; an
     * empty list gives 0. Rows (300, 500) and (800, 100) give 500, then 800, so the adapter gets
     * 800.
     */
    private void generateMaxFee() {
        double max = .0;
        for (CashFlowEntity data : mDatas) {
            double fee = 0l;
            if(data.getIncome() >data.getExpedient()){
                fee = data.getIncome();
            }else {
                fee = data.getExpedient();
            }
            if (fee > max) {
                max = fee;
            }
        }
        adapter.setMaxFee(max);
    }

    @Override
    public void showData(List<CashFlowEntity> data) {
        if (currentPage == 1) {
            mDatas.clear();
            if (data != null && data.size() > 0) {
                mDatas.addAll(data);
            }
            // refreshView gets the raw page, which may be null, while mDatas has already been
            // replaced.
            refreshView(data);
            recyclerView.scrollToPosition(0);
        } else {
            if (data != null && data.size() > 0) {
                mDatas.addAll(data);
            }
            updateView(data);
        }
        // An empty or null page leaves load-more and the decoration as they were; otherwise
        // load-more stays on only while the last requested year is after 1990, so a response for
        // 1990 turns it off.
        if (data != null && data.size() > 0) {
            if (mCalendar.get(Calendar.YEAR) <= 1990) {
                recyclerView.setLoadingMoreEnabled(false);
            } else {
                recyclerView.setLoadingMoreEnabled(true);
            }
            mDecoration.setmDatas(mDatas);
        }
        // Recomputed over all accumulated rows, not just the new page.
        generateMaxFee();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter is released after the base teardown.
        mPresenter.destroy();
    }

    @Override
    public void setPresenter(CashFlowUnitContract.Presenter presenter) {
    }

    @Override
    public void startProgress(String... msgs) {
    }

    @Override
    public void stopProgress() {
    }

}
