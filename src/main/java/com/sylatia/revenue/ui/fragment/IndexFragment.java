/*
 * Runs the home dashboard, with header totals, receivable contract figures, payable figures and a
 * monthly combined line and bar chart, each filled by IndexFragmentPresenter calling back into
 * initHeadData, initContractData, initPactData and showCombData. initView binds views, registers
 * with EventBus, sets selectedDate to today and starts the chart; onResume re-requests only the
 * three figure blocks. refreshComboData hides the chart behind the progress bar and asks the
 * presenter for chart data for targetMonth. Tapping a chart value stores its month in targetMonth
 * and selectedDate, which then centre reloaded charts and are sent as DATE_DAY to the month-based
 * list screens. EventBus messages 1 and sync-completed refresh every block and the chart.
 */
package com.sylatia.revenue.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylatia.haoxilib.utils.StringUtils;
import com.sylatia.haoxilib.utils.UIHelper;
import com.sylatia.revenue.AppContext;
import com.sylatia.revenue.R;
import com.sylatia.revenue.config.GlobalEventBus;
import com.sylatia.revenue.config.IndexFragmentEvent;
import com.sylatia.revenue.config.MainEvent;
import com.sylatia.revenue.config.SyncStatusController;
import com.sylatia.revenue.contract.presenter.IndexFragmentPresenter;
import com.sylatia.revenue.entity.ContractStatistic;
import com.sylatia.revenue.entity.PactStatistic;
import com.sylatia.revenue.ui.ContainerViewActivity;
import com.sylatia.revenue.ui.base.HXBaseFragment;
import com.sylatia.revenue.ui.huikuan.ExpectReceivedActivity;
import com.sylatia.revenue.ui.newpay.ToPayOrderListActivity;
import com.sylatia.revenue.ui.user.ScanLoginInfoActivity;
import com.sylatia.revenue.utils.CalendarUtils;
import com.sylatia.revenue.utils.HaoUiUtil;
import com.sylatia.revenue.utils.Logger;
import com.sylatia.revenue.widget.MyMakerView;
import com.jn.chart.charts.CombinedChart;
import com.jn.chart.components.YAxis;
import com.jn.chart.data.BarEntry;
import com.jn.chart.data.Entry;
import com.jn.chart.formatter.YAxisValueFormatter;
import com.jn.chart.highlight.Highlight;
import com.jn.chart.listener.ChartTouchListener;
import com.jn.chart.listener.OnChartGestureListener;
import com.jn.chart.listener.OnChartValueSelectedListener;
import com.jn.chart.manager.CombinedChartManager;

import java.util.ArrayList;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 首页
 */

public class IndexFragment extends HXBaseFragment<IndexFragmentPresenter> {

    View view;
    @BindView(R.id.mCombinedChart)
    CombinedChart mChart;
    @BindView(R.id.ll_project)
    LinearLayout ll_project;
    @BindView(R.id.ll_profit)
    LinearLayout ll_profit;
    @BindView(R.id.ll_cyclic_report)
    LinearLayout ll_cyclic_report;
    @BindView(R.id.ib_project)
    ImageButton ib_project;
    @BindView(R.id.ib_profit)
    ImageButton ib_profit;
    @BindView(R.id.ib_report)
    ImageButton ib_report;
    @BindView(R.id.mProgressBar)
    ProgressBar mProgressBar;
    @BindView(R.id.tv_right)
    TextView tv_right;

    @OnClick(R.id.iv_scan)
    public void doScanClick() {
        UIHelper.startActivity(getMActivity(), ScanLoginInfoActivity.class);
    }

    @Override
    protected void initPresenter() {
        // mPresenter is used from initView and onResume onward, so it has to be assigned before
        // those run.
        mPresenter = new IndexFragmentPresenter(this);
    }

    @Override
    protected void initView(View contentView, Bundle savedInstanceState) {
        super.initView(contentView, savedInstanceState);
        this.view = contentView;
        ButterKnife.bind(this, contentView);
        // Needed for onEventMainThread to receive IndexFragmentEvent; onDestroyView removes the
        // registration, so a re-created view registers again here.
        EventBus.getDefault().register(this);
        tv_right.setText("网页版");
        tv_right.setVisibility(View.VISIBLE);
        initHeader(contentView, AppContext.getInstance().getLoginUser().getCompanyName(), true, null);
        // selectedDate starts at today, so the first chart is centred on the current month until
        // the user taps a bar or point.
        selectedDate = CalendarUtils.getDay(CalendarUtils.getCurrentDate());
        // Chart data is requested here with null, and again by initCombData through
        // refreshComboData with targetMonth, which is still the empty string at this point.
        mPresenter.doShowCombData(null);
        initCombData();
    }

    /**
     * data must hold at least three values: index 0 is profit, 1 is cash received and 2 is cash
     * spent. Views are looked up in the host activity, and the method does nothing if the fragment
     * is detached or the layout has no tv_profit.
     */
    public void initHeadData(double[] data) {
        if (getActivity() == null || getActivity().findViewById(R.id.tv_profit) == null) {
            return;
        }
        ((TextView) getActivity().findViewById(R.id.tv_profit)).setText(StringUtils.formatAmount(data[0]));
        ((TextView) getActivity().findViewById(R.id.tv_received_total)).setText(StringUtils.formatAmount(data[1]));
        ((TextView) getActivity().findViewById(R.id.tv_expended_total)).setText(StringUtils.formatAmount(data[2]));
        // The listener is set again on every call; the same view is also bound to goTotalPayed
        // through @OnClick.
        getActivity().findViewById(R.id.tv_expended_total).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goTotalPayed();
            }
        });
    }

    /**
     * Only tv_total_toreceive_fee is checked; the other views are assumed to exist whenever it
     * does.
     */
    public void initContractData(ContractStatistic data) {
        if (getActivity() == null || getActivity().findViewById(R.id.tv_total_toreceive_fee) == null) {
            return;
        }
        ((TextView) getActivity().findViewById(R.id.tv_total_toreceive_fee)).setText(StringUtils.formatAmount(data.getToReceiveTotal()));
        ((TextView) getActivity().findViewById(R.id.tv_second_desc)).setText(data.getToReceiveContractCount() + "个合同");
        ((TextView) getActivity().findViewById(R.id.tv_total_overdue_fee)).setText(StringUtils.formatAmount(data.getOverdueTotal()));
        ((TextView) getActivity().findViewById(R.id.tv_total_overdue_desc)).setText(data.getOverduePlanCount() + "笔回款计划");
        ((TextView) getActivity().findViewById(R.id.tv_month_toreceive_fee)).setText(StringUtils.formatAmount(data.getmCurrentToReceive()));
        ((TextView) getActivity().findViewById(R.id.tv_month_toreceive_desc)).setText(data.getmCurrentToReceivePlanCount() + "笔回款计划");
        ((TextView) getActivity().findViewById(R.id.tv_month_add_fee)).setText(StringUtils.formatAmount(data.getmCurrentNewAdded()));
        ((TextView) getActivity().findViewById(R.id.tv_month_add_desc)).setText(data.getmCurrentNewAddedCount() + "个合同");
    }

    public void initPactData(PactStatistic data) {
        if (getActivity() == null || getActivity().findViewById(R.id.tv_total_topay_fee) == null) {
            return;
        }
        ((TextView) getActivity().findViewById(R.id.tv_total_topay_fee)).setText(StringUtils.formatAmount(data.getPayableTotal()));
        ((TextView) getActivity().findViewById(R.id.tv_total_topay_desc)).setText(data.getPayableCount() + "个合同");
        ((TextView) getActivity().findViewById(R.id.tv_month_topay_fee)).setText(StringUtils.formatAmount(data.getCurrentPayable()));
        ((TextView) getActivity().findViewById(R.id.tv_month_topay_desc)).setText(data.getCurrentPayableCount() + "笔付款计划");
        // Only a positive payable total posts message 1001 to MainEvent listeners; zero or a
        // negative total posts nothing.
        if (data.getPayableTotal() > 0) {
            GlobalEventBus.sendMessage(1001, MainEvent.class.getName());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The chart is not refreshed on resume; it reloads through reloadData or an
        // IndexFragmentEvent.
        mPresenter.doShowHeadData();
        mPresenter.doShowContractData();
        mPresenter.doShowPactData();
    }

    @Override
    protected void reloadData() {
        // reloadData refreshes only the chart, not the three figure blocks.
        refreshComboData();
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    //-------------------COMBO
    private void initCombData() {
        // With deceleration off, the chart stops moving as soon as the finger lifts.
        mChart.setDragDecelerationEnabled(false);
        mChart.setDragDecelerationFrictionCoef(0f);
        mChart.setTouchEnabled(true);
        // no description text
        mChart.setNoDataTextDescription("");
        mChart.getAxisLeft().setValueFormatter(new YAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, YAxis yAxis) {
                // Values strictly between 10,000 and 10,000,000 in size are shown in units of ten
                // thousand, so 25000 becomes 2.5 with the 万 suffix. Exactly 10,000 or exactly
                // 10,000,000 match neither branch and are printed as plain numbers.
                if (value > 10000 && value < 10000000 || value < -10000 && value > -10000000) {
                    return StringUtils.toDecimal2String(value / 10000) + "万";
                }
                // Above 10,000,000 the value is divided by 100,000,000, so 50,000,000 becomes 0.5
                // with the 亿 suffix.
                if (value > 10000000 || value < -10000000) {
                    return StringUtils.toDecimal2String(value / 100000000) + "亿";
                }
                return StringUtils.toDecimal2String(value);
            }
        });

        mChart.setOnChartValueSelectedListener(onChartValueSelectedListener);
        mChart.setOnChartGestureListener(onChartGestureListener);
        refreshComboData();
    }

    /**
     * Every gesture callback is empty; the listener is attached but reacts to no gesture.
     */
    OnChartGestureListener onChartGestureListener = new OnChartGestureListener() {
        @Override
        public void onChartGestureStart(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {

        }

        @Override
        public void onChartGestureEnd(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture, float velocityX, float velocityY) {

        }

        @Override
        public void onChartLongPressed(MotionEvent me) {

        }

        @Override
        public void onChartDoubleTapped(MotionEvent me) {
        }

        @Override
        public void onChartSingleTapped(MotionEvent me) {
        }

        @Override
        public void onChartFling(MotionEvent me1, MotionEvent me2, float velocityX, float velocityY) {

        }

        @Override
        public void onChartScale(MotionEvent me, float scaleX, float scaleY) {

        }

        @Override
        public void onChartTranslate(MotionEvent me, float dX, float dY) {
        }
    };

    /**
     * Holds the x label last tapped on the chart in "yyyy.MM" form; it stays empty until a tap and
     * is sent with every chart refresh request.
     */
    private String targetMonth = "";
    OnChartValueSelectedListener onChartValueSelectedListener = new OnChartValueSelectedListener() {

        @Override
        public void onValueSelected(Entry e, int dataSetIndex, Highlight h) {
            // The label is taken from the chart's current data at the entry's x index, so it
            // matches the bar or point the user tapped.
            String xAxisValue = mChart.getData().getXVals().get(e.getXIndex());
            Logger.d("xAxisValue", "------------->" + xAxisValue);
            int xIndex = e.getXIndex();
            targetMonth = xAxisValue;
            // "yyyy.MM" label -> first day of that month as "yyyy-MM-01"
            xAxisValue = xAxisValue + ".01";
            // replace swaps every dot, so both separators become hyphens before the text is
            // parsed.
            xAxisValue = xAxisValue.replace(".", "-");
            selectedDate = CalendarUtils.getDay(xAxisValue);
            // Centring looks the label up in CombinedChartManager.xValuesAll, the manager's shared
            // list, rather than in the chart's own x values.
            centerToView(targetMonth);
        }

        @Override
        public void onNothingSelected() {

        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_index;
    }

    /**
     * Drives both the chart's centre month and the DATE_DAY extra sent to the month-based list
     * screens.
     */
    private Date selectedDate;

    private void centerToView(int index) {
        // The y argument is 0 on the left axis, so only the horizontal position changes.
        mChart.centerViewTo(index, 0f, YAxis.AxisDependency.LEFT);
    }

    private void centerToView(String xAxisValue) {
        // Linear search that stops at the first match; if the label is not in the list, the view
        // stays where it is.
        for (int idx = 0; idx < CombinedChartManager.xValuesAll.size(); idx++) {
            if (xAxisValue.equals(CombinedChartManager.xValuesAll.get(idx))) {
                centerToView(idx);
                break;
            }
        }
    }

    /**
     * Presenter callback; it returns without touching views when the fragment has no activity.
     */
    public void showCombData(ArrayList<String> xVals, ArrayList<Entry> yVals1, ArrayList<Entry> yVals2, ArrayList<BarEntry> bar1) {
        if (getMActivity() == null)
            return;
        mChart.setVisibility(View.VISIBLE);
        mProgressBar.setVisibility(View.GONE);
        int centerIndex = 0;
        // This local shadows the targetMonth field and is built from selectedDate, so a month that
        // is not in xVals leaves centerIndex at 0.
        String targetMonth = CalendarUtils.getDayStr(selectedDate, "yyyy.MM");
        for (int idx = 0; idx < xVals.size(); idx++) {
            if (targetMonth.equals(xVals.get(idx))) {
                centerIndex = idx;
                break;
            }
        }
        CombinedChartManager.initCombinedChart(getMActivity(), mChart, xVals, yVals1, yVals2, bar1, centerIndex);
        // A new marker view is created and attached on every data load.
        MyMakerView mv = new MyMakerView(getMActivity());
        mChart.setMarkerView(mv);
        mv.setChartView(mChart);
        mChart.invalidate();
        //初始化中间位置
        mChart.centerViewTo(centerIndex, 0f, YAxis.AxisDependency.LEFT);
    }

    public void showMoreCombData(ArrayList<String> xVals, ArrayList<Entry> yVals1, ArrayList<Entry> yVals2, ArrayList<BarEntry> bar1) {
    }

    private void refreshComboData() {
        // The manager's shared state is cleared before the new request, and the chart stays
        // invisible with the progress bar shown until showCombData reverses both.
        CombinedChartManager.clear();
        mChart.setVisibility(View.INVISIBLE);
        mProgressBar.setVisibility(View.VISIBLE);
        mPresenter.doShowCombData(targetMonth);
    }

    @Subscribe
    public void onEventMainThread(IndexFragmentEvent events) {
        if (events == null)
            return;
        if (events.getMessage() == null)
            return;
        int msgId = events.getMessage().what;
        // Only message 1 and the sync-completed status trigger a refresh; any other message id is
        // ignored.
        switch (msgId) {
            case 1:
            case SyncStatusController.SYNC_STATUS_ALL_COMPLETED:
                mPresenter.doShowHeadData();
                mPresenter.doShowContractData();
                mPresenter.doShowPactData();
                refreshComboData();
                break;
        }
    }

    /**
     * 已收现金
     */
    @OnClick({R.id.tv_received_total})
    public void goTotalReceived() {
        // Opens ContainerViewActivity with action ACTION_MINE and an ACTION_DO extra naming this
        // month's received statistics.
        Intent intent = new Intent(getMActivity(), ContainerViewActivity.class);
        intent.setAction("ACTION_MINE");
        intent.putExtra("ACTION_DO", "STATISTICS_ACTION_CURRENTMONTH_RECEIVED");
        startActivity(intent);
    }

    @OnClick({R.id.tv_expended_total, R.id.ib_spend})
    public void goTotalPayed() {
        HaoUiUtil.goPayList(getMyActivity());
    }

    @OnClick({R.id.ll_profit, R.id.tv_profit, R.id.ib_profit})
    public void goProfitStatistics() {
        HaoUiUtil.goProfitStatistics(getActivity());
    }

    @OnClick({R.id.ll_project, R.id.tv_toc_project, R.id.ib_project})
    public void goProjectList() {
        HaoUiUtil.goProjectList(getMActivity());
    }

    @OnClick({R.id.ll_cyclic_report, R.id.tv_month_circle_finaicial, R.id.ib_report})
    public void goCyclicReportActivity() {
        HaoUiUtil.goCyclicReportActivity(getMActivity());
    }

    /**
     * 应收账款
     */
    @OnClick({R.id.ll_receivable})
    public void receivable() {

        Bundle bundle = new Bundle();
        bundle.putString("ACTION_DO", "STATISTICS_ACTION_UNFINISHED");
        // ContainerViewActivity is started with action ACTION_RECORD_RECEIVABLE and the
        // unfinished-statistics ACTION_DO in the bundle.
        UIHelper.startActivity(getMActivity(), ContainerViewActivity.class, "ACTION_RECORD_RECEIVABLE", bundle);
    }

    /**
     * 合同逾期（合同逾期金额）
     */
    @OnClick(R.id.ll_overdue)
    public void overdue() {
        HaoUiUtil.goExpiredPlan(getMyActivity());
    }

    /**
     * 本月预计回款（本月回款计划）
     * 本月预计合同
     */
    @OnClick({R.id.ll_month_plan, R.id.ll_month_plan_number, R.id.ib_month_plan})
    public void goExpectReceivedActivity() {
        UIHelper.startActivity(getActivity(), ExpectReceivedActivity.class);
    }

    /**
     * 当前新增合同，当前新增合同的金额
     */
    @OnClick({R.id.ll_month_received, R.id.ll_month_received_number, R.id.ib_month_received})
    public void goCurrentNewAddedActivity() {
        Bundle bundle = new Bundle();
        // Uses selectedDate, so the list follows the month last tapped on the chart, or today if
        // no tap has happened.
        bundle.putString("DATE_DAY", CalendarUtils.getDayStr(selectedDate, "yyyy-MM-dd"));
        bundle.putString("ACTION_DO", "STATISTICS_ACTION_CURRENTMONTH_ADDED");
        UIHelper.startActivity(getActivity(), ContainerViewActivity.class, "ACTION_RECORD_RECEIVABLE", bundle);
    }

    /**
     * 待付金额
     */
    @OnClick({R.id.ll_topay, R.id.ll_topay_fee, R.id.ib_topay})
    public void goPayOrderListActivity() {
        HaoUiUtil.goPactList(getMyActivity());
    }

    /**
     * 本月待付
     */
    @OnClick({R.id.ll_current_topay, R.id.ll_current_topay_fee, R.id.ib_current_topay})
    public void goCurrentToPayOrderListActivity() {
        Bundle bundle = new Bundle();
        // Like goCurrentNewAddedActivity, the day comes from selectedDate, so the to-pay list
        // follows the chart's selected month.
        bundle.putString("DATE_DAY", CalendarUtils.getDayStr(selectedDate, "yyyy-MM-dd"));
        UIHelper.startActivity(getActivity(), ToPayOrderListActivity.class, bundle);
    }


}
