/*
 * Shows the pay side of the app as a month calendar, a grid of figures and a row of add buttons,
 * and keeps them in step as the user moves through dates. initView binds the views, registers with
 * EventBus and sets selectedDate and clickedDate to now. It then sets up the calendar, the
 * listeners and the grid. The presenter answers doLoadGridData and doGetPayTotal through
 * showGridData and showPayTotal. selectedDate holds the month the grid is loaded for, and
 * clickedDate holds the tapped day, which is cleared on every page change. onResume, a
 * PayTypeEvent and the month picker all reload presenter data and redraw the calendar, and
 * validateIsCurrentMonth then sets which buttons are enabled.
 */
package com.sylatia.revenue.ui.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.sylatia.haoxilib.utils.DisplayUtil;
import com.sylatia.haoxilib.utils.StringUtils;
import com.sylatia.haoxilib.utils.UIHelper;
import com.sylatia.revenue.R;
import com.sylatia.revenue.adapter.BaseGridDataAdapter;
import com.sylatia.revenue.config.PayTypeEvent;
import com.sylatia.revenue.contract.ipv.PayHomeContract;
import com.sylatia.revenue.dagger.inject.DaggerPayFragmentComponent;
import com.sylatia.revenue.dagger.module.PayFragmentModule;
import com.sylatia.revenue.entity.GridData;
import com.sylatia.revenue.entity.TeamModual;
import com.sylatia.revenue.ui.base.MvpAppBaseFragment;
import com.sylatia.revenue.utils.CalendarUtils;
import com.sylatia.revenue.utils.DateSelectPicker;
import com.sylatia.revenue.utils.HaoUiUtil;
import com.sylatia.revenue.utils.Logger;
import com.sylatia.revenue.utils.ToastUtils;
import com.sylatia.revenue.widget.MGridView;
import com.sylatia.revenue.widget.MyListView;
import com.sylatia.revenue.widget.calendarview.CalendarBean;
import com.sylatia.revenue.widget.calendarview.CalendarDataView;
import com.sylatia.revenue.widget.calendarview.MyCalendarView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * The type argument ties this fragment to PayHomeContract.Presenter, whose load calls come back
 * through the View methods below.
 */
public class PayFragment extends MvpAppBaseFragment<PayHomeContract.Presenter> implements PayHomeContract.View {


    @BindView(R.id.mScrollView)
    ScrollView mScrollView;
    @BindView(R.id.btn_right)
    Button btn_right;
    @BindView(R.id.tv_right)
    TextView tv_right;

    @BindView(R.id.tv_tip)
    TextView tv_tip;

    /**
     * This is the same list instance the adapter holds. showGridData refills it in place, and the
     * grid click handler indexes into it by position.
     */
    private List<GridData> gridDatas;
    @BindView(R.id.gridview)
    MGridView gridview;


    private BaseGridDataAdapter adapter;
    @BindView(R.id.tv_month)
    TextView tv_month;

    @BindView(R.id.tv_back_current)
    TextView tv_back_current;


    @BindView(R.id.btn_add_pay)
    Button btn_add_pay;
    @BindView(R.id.btn_add_topay)
    Button btn_add_topay;

    private Unbinder unbinder;

    /**
     * Holds the yyyy-MM-dd text of the last tapped day or, after a page change, of the day the
     * calendar reports. On a page change it is parsed back into selectedDate.
     */
    private String dateOfFirstDay;

    @BindView(R.id.mCalendarDateView)
    MyCalendarView mCalendarDateView;
    private DateSelectPicker dateSelectPicker;

    @BindView(R.id.tv_big_month)
    TextView tv_big_month;
    /**
     * This month is formatted as yyyy-MM-dd for every doLoadGridData call and for the DATE_DAY
     * extra of each grid entry.
     */
    private Date selectedDate;
    @BindView(R.id.mListView)
    MyListView mListView;
    //当前被点击的数据时间
    private Date clickedDate;
    @BindView(R.id.rl_calendar)
    RelativeLayout rl_calendar;

    @OnClick(R.id.tv_tip)
    public void doSeePayUinit() {
        HaoUiUtil.goPayList(getMyActivity());
    }

    @OnClick(R.id.btn_right)
    public void doSeePayOrderList() {
        HaoUiUtil.goPactList(getActivity());
    }

    @OnClick(R.id.btn_add_pay)
    public void doAddPay() {
        // Passes the tapped day, not the selected month, as yyyy-MM-dd.
        HaoUiUtil.goAddExpend(getActivity(), CalendarUtils.getDayStr(clickedDate, "yyyy-MM-dd"));
    }

    @OnClick(R.id.tv_right)
    public void doScanClick() {
        HaoUiUtil.goScanLogin(getActivity());
    }

    @OnClick(R.id.btn_add_topay)
    public void doAddToPayOrder() {
        HaoUiUtil.goAddPact(getActivity(), CalendarUtils.getDayStr(clickedDate, "yyyy-MM-dd"));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_pay;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);
        // Views must be bound before anything below touches them; onDestroyView releases the
        // binding through unbinder.
        unbinder = ButterKnife.bind(this, view);
        // Registration lives until onDestroy, while initView runs on each view creation, so the
        // check prevents a second registration when the view is recreated.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initHeader(view, R.string.title_pay_manage, false, () -> {
        });

        btn_right.setText("应付单");
        btn_right.setVisibility(View.VISIBLE);


        // Both dates start at now, so the first grid load and the add buttons use today.
        selectedDate = new Date();
        clickedDate = new Date();

        dateOfFirstDay = CalendarUtils.getDayStr(selectedDate, "yyyy-MM-dd");

        //设置月份显示
        tv_month.setText(CalendarUtils.getDayStr(this.selectedDate, "yyyy年 MM月"));
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(this.selectedDate);

        // Calendar.MONTH counts from zero, so one is added: a date in March gives 2 + 1 = 3.
        tv_big_month.setText(calendar.get(Calendar.MONTH) + 1 + "");

        // The picker must exist before initCalendarView, which reads its min and max dates.
        dateSelectPicker = new DateSelectPicker((AppCompatActivity) getActivity());

        mListView.setFocusable(false);
        initCalendarView();

        mCalendarDateView.setListView(mListView);
        mCalendarDateView.initData();

        addEvent();

        initGrid();
        // When TeamModual.isLegal_PAY() holds and isLegal_RECEIVE() does not, the order-list
        // button is hidden and the right slot shows only a scan icon.
        if (TeamModual.isLegal_PAY() && !TeamModual.isLegal_RECEIVE()) {
            btn_right.setVisibility(View.GONE);
            tv_right.setText("");
            tv_right.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.scan, 0, 0, 0);
            tv_right.setVisibility(View.VISIBLE);
        }

    }


    private void initCalendarView() {
        // The bounds come from the picker so that the calendar and the month dialog share one
        // range; refreshData and the event handler apply them again before each redraw.
        mCalendarDateView.setMinDate(dateSelectPicker.getMinDate());
        mCalendarDateView.setMaxDate(dateSelectPicker.getMaxDate());
        mCalendarDateView.init(MyCalendarView.TYPE_PAY);
    }

    private void addEvent() {

        mCalendarDateView.setOnItemClickListener(new CalendarDataView.OnItemClickListener() {

            @Override
            public void onItemClick(View v, int position, CalendarBean date) {

                // A tap that reports no date changes nothing, so the last tapped day stays in
                // effect.
                if (date != null) {

                    Calendar calendar = Calendar.getInstance();
                    calendar.set(Calendar.YEAR, date.year);
                    // CalendarBean months count from one and Calendar.MONTH from zero, so a moth
                    // of 3 becomes 2 here. The time of day stays at the current time.
                    calendar.set(Calendar.MONTH, date.moth - 1);
                    calendar.set(Calendar.DATE, date.day);

                    dateOfFirstDay = CalendarUtils.getDayStr(calendar.getTime(), "yyyy-MM-dd");
                    clickedDate = calendar.getTime();
                    Logger.e("第一次" + dateOfFirstDay);
                    Logger.e("点击那天" + clickedDate);
                    Logger.e(date.getDisplayWeek());
                    // The button states follow the tapped day, not the month shown.
                    validateIsCurrentMonth(clickedDate);
                }

            }
        });

        mCalendarDateView.setOnPageChangedListener(new MyCalendarView.OnPageChangedListener() {


            @Override
            public void onPageChanged(CalendarBean date, int calendarHeight, Date refreshToDate) {
                //刷新数据
                clickedDate = null;
                // clickedDate was just cleared, so until a day is tapped, the add buttons and the
                // delayed redraw in onResume see null.
                if (date != null) {
                    tv_month.setText(date.year + "年 " + StringUtils.getDisPlayNumber(date.moth) + "月");
                    tv_big_month.setText(date.moth + "");

                    // The page's year, month and day are joined into text and parsed by
                    // CalendarUtils.getDay into selectedDate, so the grid reload below uses the
                    // new page.
                    dateOfFirstDay = date.year + "-" + StringUtils.getDisPlayNumber(date.moth) + "-" + StringUtils.getDisPlayNumber(date.day);

                    selectedDate = CalendarUtils.getDay(dateOfFirstDay);
                    mPresenter.doLoadGridData(CalendarUtils.getDayStr(selectedDate, "yyyy-MM-dd"));
                }

                // A height of zero means no resize is reported; otherwise the container is set to
                // the calendar height plus DisplayUtil.dip2px of 20.
                if (calendarHeight != 0) {
                    ViewGroup.LayoutParams layoutParams = rl_calendar.getLayoutParams();
                    layoutParams.height = calendarHeight + DisplayUtil.dip2px(getActivity(), 20);
                    rl_calendar.setLayoutParams(layoutParams);
                }

                // When refreshToDate is given, it decides the button states instead of
                // selectedDate.
                if (refreshToDate != null) {

                    validateIsCurrentMonth(refreshToDate);

                } else {
                    validateIsCurrentMonth(selectedDate);
                }

            }
        });

        //回到当前月按钮初始为不可用
        tv_back_current.setTextColor(Color.parseColor("#c3c3c3"));
        // The label starts greyed and disabled because the calendar opens on today.
        UIHelper.addDrawableFilter(tv_back_current);
        tv_back_current.setEnabled(false);
        tv_back_current.setOnClickListener(v -> {
            //回到当前月
            tv_back_current.setTextColor(Color.parseColor("#c3c3c3"));
            UIHelper.addDrawableFilter(tv_back_current);
            // The click greys the label at once but leaves its enabled flag untouched; the flag
            // changes only through validateIsCurrentMonth.
            mCalendarDateView.moveToCurrentMonth(MyCalendarView.TYPE_PAY);
        });


        tv_month.setOnClickListener(view -> {
            hideSoftInput();
            // The dialog is seeded with the current month. The lambda parameter shadows the field,
            // so the field is written through PayFragment.this.
            dateSelectPicker.setSelectedDate(selectedDate);
            dateSelectPicker.showMonth("选择款项数据月份", (selectedDate, dialogView) -> {
                // The steps run in this order: reload the grid, redraw the calendar at the chosen
                // date, update the buttons. An exception skips the remaining steps and its message
                // is shown as a toast.
                try {
                    PayFragment.this.selectedDate = selectedDate;
                    mPresenter.doLoadGridData(CalendarUtils.getDayStr(PayFragment.this.selectedDate, "yyyy-MM-dd"));
                    mCalendarDateView.refreshData(MyCalendarView.TYPE_PAY, PayFragment.this.selectedDate);
                    validateIsCurrentMonth(PayFragment.this.selectedDate);

                } catch (Exception e) {
                    ToastUtils.toast(e.getMessage());

                }
            });

        });
    }

    //判断日期是否为今天,并设置回到当前月和新增支出按钮的状态
    private void validateIsCurrentMonth(Date date) {
        //date==null时候为当前时间
        if (date == null) {
            Logger.e("date--为空");
            date = new Date();
        }
        // A call that arrives after unbind has cleared the views returns here.
        if (btn_add_pay == null || tv_back_current == null) {
            return;
        }
        Logger.e("date--不为空");

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);

        Calendar today = Calendar.getInstance();

        // The add button is first reset to its enabled look; only the future-date branch below
        // undoes this, so today and past days keep it enabled.
        btn_add_pay.getBackground().clearColorFilter();
        btn_add_pay.setTextColor(getColor(com.sylatia.haoxilib.R.color.get_bg));
        btn_add_pay.setBackgroundResource(R.drawable.btn_yellow_stroke);
        btn_add_pay.setEnabled(true);
        UIHelper.clearDrawableFilter(btn_add_pay);

        // The date matches today's year, month and day, so back-to-current is greyed and disabled.
        if (calendar.get(Calendar.YEAR) == today.get(Calendar.YEAR)
                && calendar.get(Calendar.MONTH) ==
                today.get(Calendar.MONTH) && calendar.get(Calendar.DAY_OF_MONTH) ==
                today.get(Calendar.DAY_OF_MONTH)) {

            tv_back_current.setTextColor(Color.parseColor("#c3c3c3"));
            UIHelper.addDrawableFilter(tv_back_current);
            tv_back_current.setEnabled(false);
        } else {
            tv_back_current.setEnabled(true);

            // Tests whether the date is later than today by year, then month, then day. One day
            // after today in the same month, or any day of a later month, disables the add button;
            // yesterday leaves it enabled.
            if (calendar.get(Calendar.YEAR) > today.get(Calendar.YEAR) || (calendar.get(Calendar.YEAR) == today.get(Calendar.YEAR) && (calendar.get(Calendar.MONTH) >
                    today.get(Calendar.MONTH))) || (calendar.get(Calendar.YEAR) == today.get(Calendar.YEAR) && calendar.get(Calendar.MONTH) ==
                    today.get(Calendar.MONTH) && calendar.get(Calendar.DAY_OF_MONTH) > today.get(Calendar.DAY_OF_MONTH))) {

                // Only btn_add_pay is disabled; btn_add_topay keeps its state for future days.
                UIHelper.addDrawableFilter(btn_add_pay);
                UIHelper.addBgDrawableFilter(btn_add_pay);
                btn_add_pay.setEnabled(false);
                btn_add_pay.setBackgroundResource(R.drawable.btn_grey_stroke);

            }

            // Any day other than today re-enables back-to-current with the normal text colour.
            tv_back_current.setTextColor(getColor(com.sylatia.haoxilib.R.color.text_normal));
            UIHelper.clearDrawableFilter(tv_back_current);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // A fragment that is hidden or not added skips the reload.
        if (this.isVisible()) {

            refreshData();

            if (mCalendarDateView != null) {//延迟刷新数据
                // After refreshData's immediate redraw, this redraws the calendar at the tapped
                // day 50 ms later. Nothing happens if no day has been tapped since the last page
                // change.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (clickedDate != null) {
                            Logger.e("刷新数据", "clickdate" + clickedDate.toString());
                            mCalendarDateView.refreshData(MyCalendarView.TYPE_PAY, clickedDate);
                        }
                    }
                }, 50);
            }

        }
    }

    /**
     * Reloads the pay total and the selected month's grid, then reapplies the calendar bounds and
     * redraws at clickedDate, which may be null. The null checks let it run before the presenter
     * is set or after the views are unbound.
     */
    public void refreshData() {


            if (mPresenter != null) {
                mPresenter.doGetPayTotal();
                mPresenter.doLoadGridData(CalendarUtils.getDayStr(selectedDate, "yyyy-MM-dd"));
            }

            if (mCalendarDateView != null) {
                initCalendarView();
                mCalendarDateView.refreshData(MyCalendarView.TYPE_PAY, clickedDate);
                Logger.e("刷新日历" + clickedDate);
            }


    }

    private void initGrid() {
        gridDatas = new ArrayList<>();
        adapter = new BaseGridDataAdapter(getActivity(), gridDatas);
        gridview.setAdapter(adapter);
        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View itemView, int i, long id) {
                // Position i indexes the list the adapter shows, so the entry matches the tapped
                // cell.
                GridData gridData = gridDatas.get(i);
                if (gridData.getTargetClass() != null) {
                    // Only the current-month to-pay entry sets an action; the other entries start
                    // their target with an empty action string.
                    String actionMethod = "";
                    Bundle bundle = new Bundle();
                    GridData.GridDataEnum gridDataEnum = gridData.getGridDataEnum();
                    switch (gridDataEnum) {
                        case PAY_CURRENT_MONTH_TO_PAY:

                            bundle.putString("DATE_DAY", CalendarUtils.getDayStr(PayFragment.this.selectedDate, "yyyy-MM-dd"));
                            bundle.putString("title", getResources().getText(R.string.title_currentmonth_topay).toString());
                            actionMethod = "ACTION_ADD_PAY_CURRENT_MONTH";

                            break;

                        case PAY_CURRENT_MONTH_FUTURE_PAY:

                            bundle.putString("DATE_DAY", CalendarUtils.getDayStr(PayFragment.this.selectedDate, "yyyy-MM-dd"));
                            bundle.putString("title", getResources().getText(R.string.title_currentmonth_topay_order).toString());

                            break;

                        case PAY_PAST_MONTH_TO_PAY:
                            bundle.putString("DATE_DAY", CalendarUtils.getDayStr(PayFragment.this.selectedDate, "yyyy-MM-dd"));
                            bundle.putString("title", gridDataEnum.getName());
                            break;

                        case PAY_CURRENT_MONTH_FACT_PAY:
                            bundle.putString("DATE_DAY", CalendarUtils.getDayStr(PayFragment.this.selectedDate, "yyyy-MM-dd"));

                            bundle.putInt("selectedType", 2);
                            bundle.putString("title", getResources().getText(R.string.title_payed).toString());
                            break;
                        // Entries of any other kind still open their target, with an empty bundle.
                        default:
                            break;

                    }
                    // Nothing starts for an entry whose target class is null.
                    UIHelper.startActivity(getActivity(), gridData.getTargetClass(), actionMethod, bundle);

                }
            }
        });

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls every bound view field, which is why the late callbacks check those
        // fields for null.
        unbinder.unbind();
        mPresenter.destroy();
    }

    @Override
    public void setPresenter(PayHomeContract.Presenter presenter) {

    }

    @Override
    public void startProgress(String... values) {
    }

    @Override
    public void stopProgress() {
    }

    @Override
    public void showPayTotal(double payTotal) {

        // tv_tip is null once the views are unbound, so a presenter reply that arrives after that
        // is dropped.
        if (tv_tip == null) {
            return;
        }
        tv_tip.setText("支出统计：" + StringUtils.toDecimal2String(payTotal));

    }

    @Override
    public void showFail(String msg) {
        ToastUtils.toast(msg);
    }

    @Override
    public void showGridData(List<GridData> gridDatas) {

        // The same list instance the adapter holds is cleared and refilled. A null argument makes
        // addAll throw; the exception is caught, so the grid is left empty.
        this.gridDatas.clear();
        try {
            this.gridDatas.addAll(gridDatas);
        } catch (Exception e) {
            e.printStackTrace();
        }

        adapter.notifyDataSetChanged();
    }

    @Override
    protected void ComponentInject() {
        // Builds the Dagger component with a module that wraps this fragment and injects into it.
        DaggerPayFragmentComponent.builder().payFragmentModule(new PayFragmentModule(this)).build().inject(this);
    }


    @Subscribe
    public void onEventMainThread(PayTypeEvent event) {
        // Events that arrive while the fragment is not added are ignored.
        if (!isAdded()) {
            return;
        }

        try {
            // Only events with a message trigger a reload, which runs the same reload and delayed
            // redraw at clickedDate as onResume.
            if (event != null && event.getMessage() != null) {
                refreshData();
                initCalendarView();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (mCalendarDateView != null) {
                            mCalendarDateView.refreshData(MyCalendarView.TYPE_PAY, clickedDate);
                        }
                    }
                }, 50);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This pairs with the registration in initView. Between onDestroyView and this call,
        // events still arrive and rely on the isAdded check and the null checks.
        EventBus.getDefault().unregister(this);
    }
}
