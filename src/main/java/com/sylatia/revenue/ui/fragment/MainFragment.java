/*
 * Drives the home screen: a combined bar-and-line chart of monthly figures, a month-grid pager,
 * the current profit total and a monthly tip banner. initView binds views, registers on EventBus,
 * sets up the chart and pager, then refreshData asks the presenter for data. Presenter callbacks
 * such as showCombData and showCurrentCashFlow write the results back into the views. selectedDate
 * is the shared state: the month picker, the back-to-current button, chart taps, chart drags and
 * pager page changes all set it, then re-sync tv_month, the back button's look, the chart centre
 * and the grid. Event messages 1 and 2100 trigger a full reload; onDestroy unregisters the
 * fragment and destroys the presenter.
 */
package com.sylatia.revenue.ui.fragment;

import android.app.Activity;
import androidx.appcompat.app.AppCompatActivity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.sylatia.haoxilib.ui.pickerview.TimePickerView;
import com.sylatia.haoxilib.utils.StringUtils;
import com.sylatia.haoxilib.utils.UIHelper;
import com.sylatia.revenue.ActivityHelper;
import com.sylatia.revenue.AppContext;
import com.sylatia.revenue.R;
import com.sylatia.revenue.config.MainFragmentEvent;
import com.sylatia.revenue.contract.ipv.MainFragmentContract;
import com.sylatia.revenue.dagger.inject.DaggerMainFragmentComponent;
import com.sylatia.revenue.dagger.module.MainFragmentModule;
import com.sylatia.revenue.data.local.MainDataSource;
import com.sylatia.revenue.entity.GridData;
import com.sylatia.revenue.entity.User;
import com.sylatia.revenue.ui.base.AppBaseFragment;
import com.sylatia.revenue.ui.base.MvpAppBaseFragment;
import com.sylatia.revenue.ui.pay.CashFlowListUnitActivity;
import com.sylatia.revenue.ui.statistics.ProfitStatisticsActivity;
import com.sylatia.revenue.ui.user.ScanLoginInfoActivity;
import com.sylatia.revenue.utils.CalendarUtils;
import com.sylatia.revenue.utils.DateSelectPicker;
import com.sylatia.revenue.utils.MaterialDialogHelper;
import com.sylatia.revenue.utils.Storage;
import com.sylatia.revenue.utils.ToastUtils;
import com.sylatia.revenue.widget.MyGridViewPager;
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
import com.jn.chart.utils.Transformer;
import com.jpardogo.android.googleprogressbar.library.ChromeFloatingCirclesDrawable;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 首页面
 */

public class MainFragment extends MvpAppBaseFragment<MainFragmentContract.Presenter> implements MainFragmentContract.View {

    /**
     * Latest profit total delivered to showCurrentCashFlow.
     */
    double currentCashFee = 0;
    /**
     * Captured once when the fragment is created, so the first-use day comparison in
     * doValidateToShowTip measures against that moment, not against the time of the call.
     */
    private Calendar calendarNow = Calendar.getInstance();
    /**
     * Scratch calendar shared by refreshViewGridData and validateHasMoreNextYear; each call
     * overwrites its time.
     */
    private Calendar calendarTemp = Calendar.getInstance();
    private String currentYearLoadMore = "";
    /**
     * "yyyy.MM" label of the month last chosen through the chart or the pager.
     */
    private String targetMonth = "";

    private DateSelectPicker dateSelectPicker;
    /**
     * Month currently shown. initView sets it to now before the first refresh, because
     * refreshComboData and refreshViewGridData format it.
     */
    private Date selectedDate;
    private String minDataDate;
    private Date minDate;

    @BindView(R.id.tv_current_fee)
    TextView tv_current_fee;
    @BindView(R.id.tv_month)
    TextView tv_month;
    @BindView(R.id.tv_back_current)
    TextView tv_back_current;
    @BindView(R.id.mCombinedChart)
    CombinedChart mChart;
    @BindView(R.id.mProgressBar)
    ProgressBar mProgressBar;
    @BindView(R.id.rl_grid)
    RelativeLayout rl_grid;
    @BindView(R.id.rl_edit_current_cash_flow)
    RelativeLayout rl_edit_current_cash_flow;

    @BindView(R.id.mViewPager)
    MyGridViewPager mViewPager;

    @BindView(R.id.rl_tip)
    RelativeLayout rl_tip;
    @BindView(R.id.tv_tip)
    TextView tv_tip;
    @BindView(R.id.tv_right)
    TextView tv_right;

    /**
     * Assigned nowhere in the shown code; initView calls ButterKnife.bind without keeping the
     * result.
     */
    Unbinder unbinder;

    /**
     * Root view from initView, kept so onResume can pass it to initHeader.
     */
    View view;

    /**
     * Records the dismissal under "key_tip" followed by the current yyyy-MM month, so the
     * dismissal holds only until the calendar month changes.
     */
    @OnClick(R.id.iv_close_tip)
    public void doCloseTip() {
        rl_tip.setVisibility(View.GONE);
        String nowMonth = CalendarUtils.getTime("yyyy-MM");
        Storage.saveInt("key_tip"+nowMonth,1);
    }

    /**
     * If this month's tip was dismissed, the banner is hidden. Otherwise the tip text and click
     * action are chosen. With a stored first-use day more than five days (by getDayDiffWork)
     * before calendarNow, or with no stored first-use day, days 1 to 5 of the month offer the
     * month-start cash flow editor. With a first-use day five or fewer days back, the company
     * initial cash flow editor is offered. Every branch sets the banner to GONE.
     */
    private void doValidateToShowTip() {
        Calendar calendar = Calendar.getInstance();
        String nowMonth = CalendarUtils.getTime("yyyy-MM");
        int val = Storage.getInt("key_tip"+nowMonth);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        if(val == 1){
            rl_tip.setVisibility(View.GONE);
        }else{
            String firstuseday = Storage.getString("firstuseday");
            if(!TextUtils.isEmpty(firstuseday)){
                Date firstusedayDate = CalendarUtils.getDay(firstuseday);
                Calendar calendarTemp = Calendar.getInstance();
                calendarTemp.setTime(firstusedayDate);
                int dayDiff = CalendarUtils.getDayDiffWork(calendarNow, calendarTemp);
                if(dayDiff > 5) {
                    String tipQichuMonth = Storage.getString("");
                    // day < 6 means only the first five days of the month, for example day 5
                    // passes and day 6 does not.
                    if(day < 6){
                        tv_tip.setText("点击修改本月初始现金流");
                        rl_tip.setVisibility(View.GONE);
                        rl_tip.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                doEidtMonthFirstFee();
                            }
                        });
                    }else{
                        rl_tip.setVisibility(View.GONE);
                    }
                }else{
                    rl_tip.setVisibility(View.GONE);
                    tv_tip.setText("点击修改公司初始现金流");
                    rl_tip.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // true lets the user dismiss the initial cash dialog.
                            doEidtCashFlowFee(true);
                        }
                    });
                }
            }else {
                if(day < 6){
                    tv_tip.setText("点击修改本月初始现金流");
                    rl_tip.setVisibility(View.GONE);
                    rl_tip.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            doEidtMonthFirstFee();
                        }
                    });
                }else{
                    rl_tip.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Shared by the profit-total tap and the edit button; both open the profit statistics screen.
     */
    private void goProfitStatistics() {
        UIHelper.startActivity(getMActivity(), ProfitStatisticsActivity.class);
    }

    @OnClick(R.id.tv_current_fee)
    public void doSeeCapitalFlow() {
        goProfitStatistics();
    }

    @OnClick(R.id.tv_edit_current_fee)
    public void doEditCurrentFee() {
        goProfitStatistics();
    }

    /**
     * Blocks only users whose isAuth is 1 and who are not admins; admins, and any user whose
     * isAuth is not 1, reach the dialog. cancelable is passed through to it.
     */
    public void doEidtCashFlowFee(boolean cancelable){
        User loginUser = AppContext.getInstance().getLoginUser();
        if (loginUser.getIsAuth() == 1 && !loginUser.isAdmin()) {
            ToastUtils.toast("只有管理员才能操作");
        } else {
            MaterialDialogHelper.showInitCashDataDialog(getMActivity(), true,cancelable);
        }

    }

    /**
     * Stricter than doEidtCashFlowFee: only isAdmin counts. The dialog is prefilled with
     * MainDataSource's month-start value for today. On confirm, the entered amount and the first
     * day of the current month go to the presenter.
     */
    public void doEidtMonthFirstFee(){
        User loginUser = AppContext.getInstance().getLoginUser();
        if (!loginUser.isAdmin()) {
            ToastUtils.toast("只有管理员才能操作");
        } else {
            String nowMonth = CalendarUtils.getTime("yyyy-MM");
            double fee = MainDataSource.getInstance(getMActivity())
                    .getQiChuCashFlow(CalendarUtils.getTime("yyyy-MM-dd"));
            MaterialDialogHelper.showInitMonthFeeDialog(getMyActivity(), "校正本月初始现金流", "校正"+nowMonth + "初始现金流",fee, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Calendar currentCalendar = Calendar.getInstance();
                    // Day forced to 1 so dateStr is the first of the current month in yyyy-MM-01
                    // form.
                    currentCalendar.set(Calendar.DAY_OF_MONTH,1);
                    String dateStr = CalendarUtils.getDayStr(currentCalendar.getTime(),"yyyy-MM-dd");
                    // Thousands separators are removed before parsing, so "1,234.5" becomes
                    // 1234.5.
                    double fee = StringUtils.toDouble(((EditText) v).getText().toString().replace(",", ""));
                    mPresenter.doUpdateCurrentMonthCashFlow(dateStr,fee);
                }
            });
        }
    }

    @Override
    public void showMinDate(String minDateStr) {
    }

    /**
     * Hides the keyboard, then opens the month picker with selectedDate preselected. A pick
     * updates the label, reloads, and centres the chart on that month's "yyyy.MM" label.
     */
    @OnClick(R.id.tv_month)
    public void doMonthSelect() {
        hideSoftInput();
        dateSelectPicker.setSelectedDate(selectedDate);
        dateSelectPicker.showMonth("选择款项数据月份", new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                selectedDate = date;
                tv_month.setText(CalendarUtils.getDayStr(selectedDate, "yyyy年 MM月"));
                refreshData();
                centerToView(CalendarUtils.getDayStr(selectedDate, "yyyy.MM"));
            }
        }, null, null);
    }

    /**
     * The tip and the grid follow selectedDate, but the cash flow request always uses today's
     * date. Presenter calls are skipped while mPresenter is null.
     */
    private void refreshData() {
        doValidateToShowTip();
        if (mPresenter != null) {
            mPresenter.doGetMinDate();
            mPresenter.doGetCurrentCashFlow(CalendarUtils.getDayStr(new Date(), "yyyy-MM-dd"));
        }
        refreshViewGridData();
    }

    private void refreshViewGridData() {
        // Keeps calendarTemp in step with the selection before the label and the pager are
        // refreshed.
        calendarTemp.setTime(selectedDate);
        tv_month.setText(CalendarUtils.getDayStr(selectedDate, "yyyy年 MM月"));
        if (mViewPager != null) {
            mViewPager.refreshData(selectedDate);
        }
    }

    /**
     * Jumps back to today: it relabels, centres the chart on the current month's label, and moves
     * the pager. It does not recolour tv_back_current itself.
     */
    @OnClick(R.id.tv_back_current)
    public void doBackCurrentMonth() {
        selectedDate = new Date();
        tv_month.setText(CalendarUtils.getDayStr(selectedDate, "yyyy年 MM月"));
        String yearMonth = CalendarUtils.getDayStr(selectedDate, "yyyy.MM");
        centerToView(yearMonth);
        mViewPager.moveToCurrentMonth();
    }


    @OnClick(R.id.btn_moredata)
    public void doSeeMoreUnit() {
        UIHelper.startActivity(getMActivity(), CashFlowListUnitActivity.class);
    }

    @OnClick(R.id.tv_right)
    public void doScanClick() {
        UIHelper.startActivity(getMActivity(), ScanLoginInfoActivity.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_main;
    }

    /**
     * Order matters here. Views must be bound before they are used, dateSelectPicker must exist
     * before initCalendarView reads its limits, and selectedDate must be set before initCombData
     * formats it for the first chart request.
     */
    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        this.view = view;
        ButterKnife.bind(this, view);
        EventBus.getDefault().register(this);
        tv_right.setText("网页版");
        tv_right.setVisibility(View.VISIBLE);
        dateSelectPicker = new DateSelectPicker(getMyActivity());
        selectedDate = new Date();
        tv_month.setText(CalendarUtils.getDayStr(selectedDate, "yyyy年 MM月"));
        // Starts greyed with the drawable filter, matching the current-month case in
        // validateIsCurrentMonth, since the initial month is today's.
        tv_back_current.setTextColor(Color.parseColor("#c3c3c3"));
        tv_back_current.setText("回到当月");
        UIHelper.addDrawableFilter(tv_back_current);
        mProgressBar.setIndeterminateDrawable(new ChromeFloatingCirclesDrawable.Builder(getMActivity())
                .colors(new int[]{Color.parseColor("#19baa9"), Color.parseColor("#ff9c38"), Color.parseColor("#73A3EB"), Color.parseColor("#ea6666")})
                .build());

        initCombData();
        initCalendarView();
        refreshData();
        super.initView(view, savedInstanceState);
    }

    /**
     * Limits the pager to the picker's date range. On each page change it parses monthDay into
     * selectedDate, updates the label and back button, and looks up the month's "yyyy.MM" label in
     * the chart. For a match it recomputes the chart's min and max at that index. It centres only
     * when at least five labels follow: with 24 labels, index 18 centres and index 19 does not.
     */
    private void initCalendarView() {
        mViewPager.setMinDate(dateSelectPicker.getMinDate());
        mViewPager.setMaxDate(dateSelectPicker.getMaxDate());
        mViewPager.init();
        mViewPager.setOnPageChangedListener(new MyGridViewPager.OnPageChangedListener() {
            @Override
            public void onPageChanged(String monthDay) {
                selectedDate = CalendarUtils.getDay(monthDay);
                tv_month.setText(CalendarUtils.getDayStr(selectedDate, "yyyy年 MM月"));
                validateIsCurrentMonth();
                String yearMonth = CalendarUtils.getDayStr(selectedDate, "yyyy.MM");
                targetMonth = yearMonth;
                String monthDayKey = (yearMonth+".01").replace(".","-");
                List<String> mXValues = mChart.getBarData().getXVals();
                for (int i = 0; i < mXValues.size(); i++) {
                    if (yearMonth.equals(mXValues.get(i))) {
                        CombinedChartManager.generateMinAndMax(mChart, i);
                        mChart.invalidate();
                        if (i < mXValues.size() - 5) {
                            centerToView(i);
                        }
                        break;
                    }
                }
            }
        });
    }

    /**
     * true：有更多年份
     */
    private boolean validateHasMoreNextYear(Date date) {
        // Counts the labels before the first one whose first four characters equal the year of
        // date. It returns true only if such a label exists. With 3 labels and the first match at
        // index 2, count is 2 and the result is true; with no match, count reaches 3 and the
        // result is false.
        calendarTemp.setTime(date);
        String currentYearStr = (calendarTemp.get(Calendar.YEAR) - 0) + "";
        List<String> mXValues = mChart.getBarData().getXVals();
        int count = 0;
        for (int i = 0; i < mXValues.size(); i++) {
            String yearStr = mXValues.get(i).substring(0, 4);
            if (currentYearStr.equals(yearStr)) {
                break;
            }
            count++;
        }
        if (count == mXValues.size()) {
            return false;
        } else {
            return true;
        }

    }

    /**
     * The title falls back to the string resource unless a non-empty "logined_user_name" is
     * stored. The header's double-click handler does nothing. Data reloads only when the fragment
     * is visible.
     */
    @Override
    public void onResume() {
        super.onResume();
        String title = getResources().getString(R.string.title_home);
        AppContext.getInstance().getLoginUser().getCompanyId();
        String companyName = Storage.getString("logined_user_name");

        if (!TextUtils.isEmpty(companyName)) {
            title = companyName;
        }
        initHeader(view, title, false, new AppBaseFragment.OnDoubleClickListener() {
            @Override
            public void onDoubleClick() {
            }
        });
        if (isVisible()) {
            refreshData();
        }
    }

    /**
     * Classifies selectedDate against now as the same month (0), a later month or year (1), or
     * earlier (-1). The current month greys the back button and adds its drawable filter; both
     * other cases use the normal colour and clear the filter. Any exception is printed and
     * swallowed.
     */
    private void validateIsCurrentMonth() {
        try {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(selectedDate);
            Calendar calendarNow = Calendar.getInstance();
            int type = 0;
            if (calendar.get(Calendar.YEAR) == calendarNow.get(Calendar.YEAR)
                    && calendar.get(Calendar.MONTH) == calendarNow.get(Calendar.MONTH)) {
                type = 0;
            } else if ((calendar.get(Calendar.YEAR) == calendarNow.get(Calendar.YEAR)
                    && calendar.get(Calendar.MONTH) > calendarNow.get(Calendar.MONTH))
                    || calendar.get(Calendar.YEAR) > calendarNow.get(Calendar.YEAR)) {
                type = 1;
            } else {
                type = -1;
            }

            if (type == 0) {
                tv_back_current.setTextColor(Color.parseColor("#c3c3c3"));
                UIHelper.addDrawableFilter(tv_back_current);
            } else if (type == 1) {
                tv_back_current.setTextColor(getResources().getColor(R.color.text_normal));
                UIHelper.clearDrawableFilter(tv_back_current);
            } else if (type == -1) {
                tv_back_current.setTextColor(getResources().getColor(R.color.text_normal));
                UIHelper.clearDrawableFilter(tv_back_current);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * With drag deceleration off and zero friction, the chart stops moving as soon as the finger
     * lifts, with no fling momentum.
     */
    private void initCombData() {
        mChart.setDragDecelerationEnabled(false);
        mChart.setDragDecelerationFrictionCoef(0f);
        //启用触摸手势
        mChart.setTouchEnabled(true);
        mChart.setNoDataTextDescription("");

        mChart.getAxisLeft().setValueFormatter(new YAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, com.jn.chart.components.YAxis yAxis) {
                // Magnitudes strictly between 10,000 and 10,000,000 are divided by 10,000 and
                // suffixed 万, for example 25,000 gives 2.5 with 万. Magnitudes above 10,000,000 are
                // divided by 100,000,000 and suffixed 亿, so 20,000,000 gives 0.2 with 亿. Exactly
                // 10,000 or 10,000,000 falls through to the plain value.
                if (value > 10000 && value < 10000000 || (value < -10000 && value > -10000000)) {
                    return StringUtils.toDecimal2String(value / 10000) + "万";
                } else if (value > 10000000 || (value < -10000000)) {
                    return StringUtils.toDecimal2String(value / 100000000f) + "亿";
                }
                return StringUtils.toDecimal2String(value);
            }
        });

        addListener(getMActivity(), mChart);
        refreshComboData();
    }

    /**
     * Centres the x axis on the given index, keeping y at 0 on the left axis.
     */
    private void centerToView(int index) {
        mChart.centerViewTo(index, 0, com.jn.chart.components.YAxis.AxisDependency.LEFT);
    }

    /**
     * Searches the static CombinedChartManager.xValuesAll list, not the chart's own labels. If no
     * label matches, the chart does not move.
     */
    private void centerToView(String xLabel) {
        for (int i = 0; i < CombinedChartManager.xValuesAll.size(); i++) {
            if (xLabel.equals(CombinedChartManager.xValuesAll.get(i))) {
                centerToView(i);
                break;
            }
        }
    }

    private void addListener(Context context, CombinedChart combinedChart) {
        mChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, int DataSetIndex, Highlight h) {
                // The tapped entry's x index selects a "yyyy.MM" label, which becomes the first
                // day of that month via yyyy-MM-01.
                String xAxisValue = mChart.getData().getXVals().get(e.getXIndex());
                UIHelper.HxLog("xAxisValue", "------------->" + xAxisValue);
                int currentEventIndex = e.getXIndex();
                targetMonth = xAxisValue;
                String monthDay = (xAxisValue+".01").replace(".","-");
                selectedDate = CalendarUtils.getDay(monthDay);
                validateIsCurrentMonth();
                // A tap updates only the button, the grid and the chart centre; unlike a drag, it
                // does not call refreshData.
                refreshViewGridData();
                centerToView(xAxisValue);
            }

            @Override
            public void onNothingSelected() {

            }
        });

        combinedChart.setOnChartGestureListener(new OnChartGestureListener() {
            private boolean isDrag;

            @Override
            public void onChartGestureStart(MotionEvent me, ChartTouchListener.ChartGesture
                    lastPerformedGesture) {
                isDrag = true;
            }

            // Only a finished drag is handled. The chart's extra left and top offsets are
            // converted from pixels to chart values. The x value is rounded up and 2 is added,
            // with the result capped at the last label. For example, 7.3 becomes 8, then 10. That
            // label's month becomes selectedDate, the chart centres on it, and refreshData runs.
            @Override
            public void onChartGestureEnd(MotionEvent me, ChartTouchListener.ChartGesture
                    lastPerformedGesture, float dx, float dy) {
                //判断是否拖拽结束
                if (lastPerformedGesture == ChartTouchListener.ChartGesture.DRAG) {
                    isDrag = false;
                    Transformer transformer = combinedChart.getTransformer(com.jn.chart.components.YAxis.AxisDependency.LEFT);
                    float[] eventPts = new float[] {
                            combinedChart.getExtraLeftOffset(),
                            combinedChart.getExtraTopOffset()};
                    transformer.pixelsToValue(eventPts);
                    int currentEventIndex = (int) Math.ceil(eventPts[0]);
                    currentEventIndex += 2;
                    if (currentEventIndex >= combinedChart.getBarData().getXVals().size()) {
                        currentEventIndex = combinedChart.getBarData().getXVals().size() - 1;
                    }

                    String currentMonth = combinedChart.getBarData().getXVals().get(currentEventIndex);
                    centerToView(currentMonth);
                    UIHelper.HxLog("onChartGestureEnd 拖动停止  dx--->" + dx + " currentEventIndex:" + currentEventIndex + " currentMonth" + currentMonth);

                    String yearMonthDay = (currentMonth+".01").replace(".","-");
                    selectedDate = CalendarUtils.getDay(yearMonthDay);

                    tv_month.setText(CalendarUtils.getDayStr(selectedDate, "yyyy年 MM月"));
                    validateIsCurrentMonth();
                    refreshData();
                }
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
                // Fling, translate and the other gestures are only logged or ignored; only drag
                // end changes the selection.
                UIHelper.HxLog("Fling... Chart flinged. VeloX: " + velocityX + ", VeloY: " + velocityY);
            }

            @Override
            public void onChartScale(MotionEvent me, float scaleX, float scaleY) {
            }

            @Override
            public void onChartTranslate(MotionEvent me, float dX, float dY) {
                UIHelper.HxLog("onChartTranslate   dx--->" + dX);
            }
        });

    }

    /**
     * Clears the static chart manager state and swaps the chart for the progress bar until
     * showCombData swaps them back. Data is requested for selectedDate.
     */
    private void refreshComboData() {
        CombinedChartManager.clear();
        mChart.setVisibility(View.INVISIBLE);
        mProgressBar.setVisibility(View.VISIBLE);
        mPresenter.doShowCombData(CalendarUtils.getDayStr(selectedDate, "yyyy-MM-dd"));
    }

    /**
     * Finds selectedDate's "yyyy.MM" label in xValues, using index 0 when none matches. It builds
     * the chart around that index, attaches the marker view, redraws, and centres on the index.
     */
    @Override
    public void showCombData(ArrayList<String> xValues,
                             ArrayList<Entry> yValuesLineIncome,
                             ArrayList<Entry> yValuesLineExpedient,
                             ArrayList<BarEntry> yValuesBarCashFlow) {
        mChart.setVisibility(View.VISIBLE);
        mProgressBar.setVisibility(View.GONE);
        String yearMonth = CalendarUtils.getDayStr(selectedDate, "yyyy.MM");
        int index = 0;
        for(int i=0;i<xValues.size();i++){
            if(yearMonth.equals(xValues.get(i))){
                index = i;
                break;
            }
        }
        CombinedChartManager.initCombinedChart(getMActivity(), mChart, xValues, yValuesLineIncome, yValuesLineExpedient, yValuesBarCashFlow,index);

        //实例化标记视图
        MyMakerView myMakerView = new MyMakerView(getMActivity());
        //设置标记视图
        mChart.setMarkerView(myMakerView);
        //传入图表控件
        myMakerView.setChartView(mChart);
        mChart.invalidate();
        mChart.centerViewTo(index, 0, YAxis.AxisDependency.LEFT);
    }

    @Override
    public void showMoreCombData(ArrayList<String> xValues,
                                 ArrayList<Entry> yValuesLineIncome,
                                 ArrayList<Entry> yValuesLineExpedient,
                                 ArrayList<BarEntry> yValuesBarCashFlow) {
    }

    @Override
    public void showCurrentCashFlow(double fee) {
        // Stored alongside the label update, which shows the value with two decimals after a fixed
        // prefix.
        currentCashFee = fee;
        tv_current_fee.setText("利润总额：" + StringUtils.toDecimal2String(fee));
    }

    @Override
    public void showGridData(List<GridData> gridDatas, String month) {
    }


    @Override
    public void showUpdateCurrentCashFlowSuccess() {
        // Both update-success callbacks run the same steps: start the sync service with
        // "ACTION_DO", show a toast, then reload the grid, tip and total, and the chart.
        ActivityHelper.startSyncService(getMActivity(), "ACTION_DO");
        ToastUtils.toast("校正成功");
        refreshData();
        refreshComboData();
    }

    @Override
    public void showUpdateCurrentMonthFlowSuccess() {
        ActivityHelper.startSyncService(getMActivity(), "ACTION_DO");
        ToastUtils.toast("校正成功");
        refreshData();
        refreshComboData();
    }

    @Override
    protected void ComponentInject() {
        // Dagger builds the component with this fragment as the module's view and injects the
        // presenter.
        DaggerMainFragmentComponent.builder()
                .mainFragmentModule(new MainFragmentModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void startProgress(String... args) {

    }

    @Override
    public void stopProgress() {

    }

    @Override
    public void setPresenter(MainFragmentContract.Presenter presenter) {

    }

    @Override
    public void showFail(String msg) {
        ToastUtils.toast(msg);
    }

    @Override
    public AppCompatActivity getMActivity() {
        // Returns the AppCompatActivity from getMyActivity, which the dialogs and activity
        // launches here use.
        return getMyActivity();
    }

    /**
     * With no threadMode given, EventBus delivers this on the posting thread. Messages 1 and 2100
     * reset the pager and reload everything; other codes, null events and events without a message
     * are ignored.
     */
    @Subscribe
    public void onEventMainThread(MainFragmentEvent event) {
        if (event == null || event.getMessage() == null) {
            return;
        }
        Message message = event.getMessage();
        switch (message.what) {
            case 1:
            case 2100:
                initCalendarView();
                refreshData();
                refreshComboData();
                break;
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering stops the bus from holding this fragment; the presenter is destroyed after
        // that.
        EventBus.getDefault().unregister(this);
        mPresenter.destroy();

    }
}
