/*
 * Shows expense rows and their sum for either one month or one year, switched by the tv_month and
 * tv_year tabs, with the sum in tv_fee_total and a picker on tv_year_month for changing the
 * period. isSelectedYear and selectedDate together decide every request: requestData asks the
 * presenter by year as yyyy or by month as yyyy-MM, and it runs on each resume and on each tab
 * click. Rows arrive through showDataByYear or showDataByMonth, which append one extra row of view
 * type 2, and sums arrive through showTotalByYear or showTotalByMonth, which also pass the sum to
 * the adapter. A PayUnitEvent whose message has what equal to 1 opens the full expense flow list.
 */
package com.sylatia.revenue.ui.pay;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylatia.haoxilib.ui.pickerview.TimePickerView;
import com.sylatia.haoxilib.utils.StringUtils;
import com.sylatia.haoxilib.utils.UIHelper;
import com.sylatia.revenue.R;
import com.sylatia.revenue.adapter.BaseRecyclerAdapter;
import com.sylatia.revenue.adapter.PayUnitAdapter;
import com.sylatia.revenue.config.PayUnitEvent;
import com.sylatia.revenue.contract.ipv.PayUnitContract;
import com.sylatia.revenue.dagger.AppComponent;
import com.sylatia.revenue.dagger.inject.DaggerPayUnitComponent;
import com.sylatia.revenue.dagger.module.PayUnitModule;
import com.sylatia.revenue.entity.PayUnitEntity;
import com.sylatia.revenue.ui.base.MvpAppBaseSwipeRefreshActivity;
import com.sylatia.revenue.ui.newpay.PayListActivity;
import com.sylatia.revenue.utils.CalendarUtils;
import com.sylatia.revenue.utils.DateSelectPicker;
import com.sylatia.revenue.utils.HaoUiUtil;
import com.sylatia.revenue.utils.ToastUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class PayListUnitActivity extends MvpAppBaseSwipeRefreshActivity<PayUnitContract.Presenter> implements PayUnitContract.View {

    private List<PayUnitEntity> mDatas = new ArrayList<>();

    private DateSelectPicker dateSelectPicker;

    /**
     * True for year mode; addEvent starts the screen in month mode.
     */
    private boolean isSelectedYear;
    /**
     * Period being viewed; starts at now and is replaced by each picker selection.
     */
    private Date selectedDate;
    @BindView(R.id.tv_fee_total)
    TextView tv_fee_total;
    @BindView(R.id.tv_month)
    TextView tv_month;
    @BindView(R.id.tv_year)
    TextView tv_year;
    @BindView(R.id.tv_year_month)
    TextView tv_year_month;
    private PayUnitAdapter adapter;

    @OnClick(R.id.tv_year)
    public void doYearClick() {
        isSelectedYear = true;
        tv_year.setSelected(true);
        tv_month.setSelected(false);
        tv_year.setTextColor(Color.WHITE);
        tv_month.setTextColor(getColor(com.sylatia.haoxilib.R.color.header_color));
        tv_year_month.setText(CalendarUtils.getDayStr(selectedDate, "yyyy年"));
        // Year mode has no paging, so load-more is switched off before reloading.
        recyclerView.setLoadingMoreEnabled(false);
        requestData(1);
    }

    @OnClick(R.id.tv_month)
    public void doMonthClick() {
        isSelectedYear = false;
        tv_year.setSelected(false);
        tv_month.setSelected(true);
        tv_month.setTextColor(Color.WHITE);
        tv_year.setTextColor(getColor(com.sylatia.haoxilib.R.color.header_color));
        tv_year_month.setText(CalendarUtils.getDayStr(selectedDate, "yyyy年MM月"));
        requestData(1);
    }

    @OnClick(R.id.tv_year_month)
    public void doSelectDate() {
        dateSelectPicker.setSelectedDate(selectedDate);
        // The mode is read from tv_year's selected state, which the tab handlers and addEvent keep
        // in step with isSelectedYear.
        if (tv_year.isSelected()) {
            dateSelectPicker.showYear("选择查询年份", selectedDate, new Date(), new TimePickerView.OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View view_) {
                    selectedDate = date;
                    tv_year_month.setText(CalendarUtils.getDayStr(selectedDate, "yyyy年"));
                    // Calls the presenter directly with the same year string requestData would
                    // build.
                    mPresenter.doLoadTotalByYear(CalendarUtils.getDayStr(selectedDate, "yyyy"));
                }
            });
        } else {
            // showMonth takes no date; selectedDate reaches the picker only through
            // setSelectedDate above.
            dateSelectPicker.showMonth("选择查询月份", new TimePickerView.OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View view_) {
                    selectedDate = date;
                    tv_year_month.setText(CalendarUtils.getDayStr(selectedDate, "yyyy年MM月"));
                    mPresenter.doLoadTotalByMonth(CalendarUtils.getDayStr(selectedDate, "yyyy-MM"));
                }
            });
        }

    }

    //点击查看流水
    public void doSeePayDetailList() {
        // The title travels in the bundle, and the list is opened with the ACTION_WATCH_CASH_FLOW
        // action.
        Bundle bundle = new Bundle();
        bundle.putString("title","全部支出流水");
        UIHelper.startActivity(activity, PayListActivity.class, "ACTION_WATCH_CASH_FLOW",bundle);
    }

    @Override
    public void onItemClick(View v, int i) {
        super.onItemClick(v, i);
    }

    @Override
    protected BaseRecyclerAdapter getRecyclerAdapter() {
        adapter=new PayUnitAdapter(activity);
        return adapter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay_list_unit;
    }

    @Override
    protected void initView() {
        super.initView();
        // Registered here and unregistered in onDestroy, so events arrive only while the activity
        // exists.
        EventBus.getDefault().register(this);
        //标题
        initHeader(R.string.title_fact_pay_unit, R.string.btn_edit_type, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HaoUiUtil.goExpendCatetory(getCurrentActivity());
            }
        });
        selectedDate = new Date();
        dateSelectPicker = new DateSelectPicker(this);

    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        DaggerPayUnitComponent.builder().appComponent(appComponent).payUnitModule(new PayUnitModule(this)).build().inject(this);
    }

    @Override
    protected void addEvent() {
        ButterKnife.bind(this);
        // Same tab state as doMonthClick but without a request, since onResume loads the data.
        isSelectedYear = false;
        tv_year.setSelected(false);
        tv_month.setSelected(true);
        tv_month.setTextColor(Color.WHITE);
        tv_year.setTextColor(getColor(com.sylatia.haoxilib.R.color.header_color));
        tv_year_month.setText(CalendarUtils.getDayStr(selectedDate, "yyyy年MM月"));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every resume reloads in the current mode, so a return from another screen shows fresh
        // sums.
        requestData(1);
    }


    @Override
    protected void requestData(int currentPage) {
        // With selectedDate in year Y, year mode sends "Y" and month mode sends Y and the
        // two-digit month joined by a dash.
        if (isSelectedYear) {
            mPresenter.doLoadTotalByYear(CalendarUtils.getDayStr(selectedDate, "yyyy"));
        } else {
            mPresenter.doLoadTotalByMonth(CalendarUtils.getDayStr(selectedDate, "yyyy-MM"));
        }
    }

    @Override
    public void showFail(String msg) {
        ToastUtils.toast(msg);
    }

    /**
     * Last sum received, stored and given to the adapter after each update.
     */
    private double totalFee = 0l;

    /**
     * Appends an empty entity with view type 2 as the final row; the adapter decides how that type
     * is drawn.
     */
    private void addBtnMore() {
        PayUnitEntity entity = new PayUnitEntity();
        entity.setViewType(2);
        mDatas.add(entity);
    }

    @Override
    public void showDataByYear(List<PayUnitEntity> data) {
        mDatas.clear();
        mDatas.addAll(data);
        // Added after the data, so the list ends with this row even when data is empty.
        addBtnMore();
        refreshView(mDatas);
    }

    @Override
    public void showDataByMonth(List<PayUnitEntity> data) {
        mDatas.clear();
        mDatas.addAll(data);
        addBtnMore();
        refreshView(mDatas);
    }

    @Override
    public void showTotalByYear(double feeTotal) {
        totalFee = feeTotal;
        tv_fee_total.setText("当年累计支出：" + StringUtils.toDecimal2String(feeTotal));
        adapter.setTotalFee(totalFee);
    }

    @Override
    public void showTotalByMonth(double feeTotal) {
        totalFee = feeTotal;
        tv_fee_total.setText("当月支出：" + StringUtils.toDecimal2String(feeTotal));
        adapter.setTotalFee(totalFee);
    }

    @Subscribe
    public void onEventMainThread(PayUnitEvent event) {
        // A null event or message is ignored, and any what other than 1 does nothing.
        if (event == null || event.getMessage() == null) {
            return;
        }
        if (event.getMessage().what == 1) {
            doSeePayDetailList();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistered before the presenter is released, so no event reaches this activity during
        // teardown.
        EventBus.getDefault().unregister(this);
        mPresenter.destroy();
    }

    @Override
    public void setPresenter(PayUnitContract.Presenter presenter) {
    }

    @Override
    public void startProgress(String... msgs) {
    }

    @Override
    public void stopProgress() {
    }

}
