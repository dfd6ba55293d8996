/*
 * Drives a receivables home screen built from a month calendar, a grid of statistic tiles, a
 * summary tip and two buttons for adding a receipt or a contract. Calendar page changes, day taps,
 * the month picker and the return-to-current label update three pieces of date state:
 * selectedDate, dateOfFirstDay and clickedDate. refreshData then asks the presenter to load data
 * for selectedDate, and the presenter's results arrive through showGridData and showHeadData.
 * validateIsCurrentMonth compares a date with today and sets which buttons are enabled, and
 * initOperationButtons combines that time check with the user's role privilege. Lifecycle hooks
 * bind views and register on EventBus, load today's data, refresh the calendar after a 50 ms delay
 * on resume and on sync events, and release bindings, the subscription and the presenter at
 * teardown.
 */
package com.sylatia.revenue.ui.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.sylatia.revenue.AppContext;
import com.sylatia.revenue.R;
import com.sylatia.revenue.adapter.BaseGridDataAdapter;
import com.sylatia.revenue.config.ReceiveMainEvent;
import com.sylatia.revenue.config.SyncStatusController;
import com.sylatia.revenue.contract.ipv.HomeContract;
import com.sylatia.revenue.dagger.inject.DaggerHomeFragmentComponent;
import com.sylatia.revenue.dagger.module.HomeFragmentModule;
import com.sylatia.revenue.entity.ContractStatistic;
import com.sylatia.revenue.entity.GridData;
import com.sylatia.revenue.entity.User;
import com.sylatia.revenue.ui.ContainerViewActivity;
import com.sylatia.revenue.ui.base.MvpAppBaseFragment;
import com.sylatia.revenue.ui.contracts.EditContractActivity;
import com.sylatia.revenue.ui.huikuan.ReceiverStatisticsActivity;
import com.sylatia.revenue.ui.user.ScanLoginInfoActivity;
import com.sylatia.revenue.utils.CalendarUtils;
import com.sylatia.revenue.utils.DateSelectPicker;
import com.sylatia.revenue.utils.Logger;
import com.sylatia.revenue.utils.Storage;
import com.sylatia.revenue.utils.ToastUtils;
import com.sylatia.revenue.widget.MGridView;
import com.sylatia.revenue.widget.MyListView;
import com.sylatia.revenue.widget.calendarview.MyCalendarView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * home页面
 */
public class ReceiveMainFragment extends MvpAppBaseFragment<HomeContract.Presenter> implements HomeContract.View {
    @BindView(R.id.image_guide_1)
    ImageView image_guide_1;
    @BindView(R.id.image_guide_7)
    ImageView image_guide_7;
    @BindView(R.id.ivbtn_exit)
    ImageButton ivbtn_exit;
    @BindView(R.id.mCalendarDateView)
    MyCalendarView mCalendarDateView;
    @BindView(R.id.rl_calendar)
    RelativeLayout rl_calendar;
    @BindView(R.id.ll_running_tips)
    LinearLayout ll_running_tips;
    @BindView(R.id.tv_tip)
    TextView tv_tip;
    @BindView(R.id.btn_right)
    Button btn_right;
    @BindView(R.id.tv_right)
    TextView tv_right;

    @BindView(R.id.tv_back_current)
    TextView tv_back_current;
    @BindView(R.id.tv_month)
    TextView tv_month;
    @BindView(R.id.tv_big_month)
    TextView tv_big_month;
    @BindView(R.id.btn_add_contract)
    Button btn_add_contract;
    @BindView(R.id.btn_add_receiver)
    Button btn_add_receiver;
    @BindView(R.id.gridview)
    MGridView gridview;
    @BindView(R.id.rl_content)
    RelativeLayout rl_content;

    /**
     * Handle returned by ButterKnife.bind in initView and released in onDestroyView; after
     * unbinding, the bound view fields are null, which is why several setters check for null
     * first.
     */
    private Unbinder unbinder;

    @BindView(R.id.mScrollView)
    ScrollView mScrollView;

    /**
     * Day whose data the presenter loads and whose month the header shows. It starts as today in
     * onViewCreated, moves to the page's day on a page change and to the picked month from the
     * picker; a single day tap does not change it.
     */
    private Date selectedDate;
    /**
     * A "yyyy-MM-dd" day string that is handed to the add-receipt and add-contract screens as
     * their default day. A day tap or a page change sets it, but the month picker leaves it
     * unchanged.
     */
    private String dateOfFirstDay;
    private DateSelectPicker dateSelectPicker;
    /**
     * Last tapped calendar day, cleared on every page change; it is passed to the calendar's
     * refreshData so the refresh is told which day was tapped.
     */
    private Date clickedDate;
    @BindView(R.id.mListView)
    MyListView mListView;
    /**
     * The adapter holds this same list instance, so showGridData replaces its contents in place
     * instead of assigning a new list.
     */
    private List<GridData> gridDatas = new ArrayList<>();
    private BaseGridDataAdapter adapter;
    /**
     * The add-receipt button is enabled only when both this role check and the date check below
     * are true.
     */
    private boolean isPrivilegeOKForAddReceiver;
    private boolean isTimeOKForAddReceiver;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_receive;
    }

    @OnClick(R.id.btn_right_2)
    public void doScanClick(){
        UIHelper.startActivity(getActivity(), ScanLoginInfoActivity.class);
    }

    /**
     * Checks run in order: an unauthenticated user, then the creator (own id equal to the admin
     * id), then the role.
     */
    private boolean getAddReceiverPrivilege() {
        User user = AppContext.getInstance().getLoginUser();
        if (user.getIsAuth() == 0) { //没有认证，都可以
            return true;
        }
        if(user.getId() == user.getAdminUserId()){ //如果是创建者，当然"可以"
            return true;
        }
        // FINCIAL has no break, so when finance checking is off it falls through to default and
        // returns isCreatorCanCheck, the same answer any other role gets.
        switch (User.Role.getRole(user.getRoleId())) {
            case BOSS:
                return true;
            case FINCIAL: //只有开启了，才“可以”
                if (AppContext.getInstance().isFinanceCanCheck()) {
                    return true;
                }
            default: //否则看是否只有创建者，可记录应收应付
                return AppContext.getInstance().isCreatorCanCheck();
        }
    }

    @Override
    protected void initOperationButtons() {
        isPrivilegeOKForAddReceiver = getAddReceiverPrivilege();
        setAddReceiverButton(isPrivilegeOKForAddReceiver && isTimeOKForAddReceiver);
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);

        // The guard keeps the fragment from being registered twice when its view is rebuilt while
        // the instance is still registered, since EventBus rejects a duplicate registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Must run before any use of the @BindView fields below.
        unbinder = ButterKnife.bind(this, view);
        // The calendar setup on the next lines reads its min and max dates from this picker, so it
        // has to be created first.
        dateSelectPicker = new DateSelectPicker((AppCompatActivity) getActivity());

        mListView.setFocusable(false);
        setGridView();
        initCalendarView();
        mCalendarDateView.setListView(mListView);
        ivbtn_exit.setVisibility(View.GONE);
        mCalendarDateView.initData();
        addEvent(view);
    }

    private void setGridView() {
        adapter = new BaseGridDataAdapter(getActivity(), gridDatas);
        gridview.setAdapter(adapter);
        // Tiles whose target class is null ignore clicks. Every launch carries the tile's name as
        // "title" and selectedDate as DATE_DAY. The action stays "ACTION_MINE" for the will-income
        // and fact-received tiles, because their cases do not reassign it.
        gridview.setOnItemClickListener((parent, viewclick, position, id) -> {
            GridData data = gridDatas.get(position);
            if (data.getTargetClass() != null) {

                Bundle bundle = new Bundle();
                bundle.putString("title", data.getGridDataEnum().getName());
                bundle.putString("DATE_DAY", CalendarUtils.getDayStr(selectedDate, "yyyy-MM-dd"));

                String action = "ACTION_MINE";
                switch (data.getGridDataEnum()) {
                    case RECEIVE_CURRENT_MONTH_TO_RECEIVED:
                        action = "ACTION_TO_RECEIVE";
                        break;
                    case RECEIVE_CURRENT_MONTH_ADDED:
                        action = "ACTION_RECORD_RECEIVABLE";
                        bundle.putString("ACTION_DO", "STATISTICS_ACTION_CURRENTMONTH_ADDED");
                        break;
                    case RECEIVE_CURRENT_MONTH_WILL_INCOME:
                        bundle.putDouble("DATE_FEE", data.getFee());
                        bundle.putString("ACTION_DO", "STATISTICS_ACTION_CURRENTMONTH_RECEIVED_FACT");
                        break;
                    // There is no break here, so the invoice tile puts the formatted "total" and
                    // then falls into default, which sets the action to an empty string. The cases
                    // listed after default are still matched by value.
                    case RECEIVE_CURRENT_MONTH_INVOICE_FEE:
                        bundle.putString("total", StringUtils.formatAmount(data.getFee()));
                    default:
                        action = "";
                        break;
                    case RECEIVE_CURRENT_MONTH_TO_RECEIVED_OUTDATE:
                        action = "ACTION_TO_OUT";
                        break;
                    case RECEIVE_CURRENT_MONTH_WILL_OVER_CONTRACT:
                        action = "ACTION_RECORD_RECEIVABLE";
                        bundle.putString("ACTION_DO", "STATISTICS_ACTION_CURRENTMONTH_OUT_DATE_CONTRACT");
                        break;
                    case RECEIVE_CURRENT_MONTH_FACT_RECEIVED:
                        bundle.putString("ACTION_DO", "STATISTICS_ACTION_CURRENTMONTH_RECEIVED");
                        break;
                }
                UIHelper.startActivity(getActivity(), data.getTargetClass(), action, bundle);
            }
        });
    }

    private void initCalendarView() {
        // Bounding the calendar by the picker's range keeps both controls on the same set of
        // months.
        mCalendarDateView.setMinDate(dateSelectPicker.getMinDate());
        mCalendarDateView.setMaxDate(dateSelectPicker.getMaxDate());
        mCalendarDateView.init(MyCalendarView.TYPE_RECEIVE);
    }

    private void addEvent(View root) {
        // The exit button is shown only when the stored target is demo use; after confirmation it
        // logs the user out.
        if ("TARGET_DEMO_USE".equals(Storage.getString("ACTION_TARGET"))) {
            ivbtn_exit.setVisibility(View.VISIBLE);
            ivbtn_exit.setOnClickListener(v -> {
                UIHelper.showConfirm(getActivity(), getResources().getString(R.string.tip_exit_demo), () -> {
                    AppContext.getInstance().logout(getActivity());
                });
            });
        }
        mCalendarDateView.setOnItemClickListener((view, position, calendarBean) -> {
            if (calendarBean != null) {
                // getInstance keeps today's time of day, and only year, month and day are
                // replaced. The bean's month is 1-based while Calendar.MONTH is 0-based, so moth 3
                // becomes 2, which is March.
                final Calendar calendar = Calendar.getInstance();
                calendar.set(Calendar.YEAR, calendarBean.year);
                calendar.set(Calendar.MONTH, calendarBean.moth - 1);
                calendar.set(Calendar.DATE, calendarBean.day);

                clickedDate = calendar.getTime();
                //直接展开数据，而非跳转
                dateOfFirstDay = CalendarUtils.getDayStr(clickedDate, "yyyy-MM-dd");
                // A tap only re-checks the button states and the default day for the add screens;
                // it neither reloads data nor changes selectedDate.
                validateIsCurrentMonth(clickedDate);
            }
        });
        mCalendarDateView.setOnPageChangedListener((calendarBean, height, date) -> {
            clickedDate = null;//翻页后，清除点击的日期
            if (calendarBean != null) {
                tv_month.setText(calendarBean.year + "年 " + StringUtils.getDisPlayNumber(calendarBean.moth) + "月");
                tv_big_month.setText("" + calendarBean.moth);
                // The page's year, month and day are joined into a "yyyy-MM-dd" style string and
                // parsed back into selectedDate, so the data reload uses the new page.
                dateOfFirstDay = calendarBean.year + "-" + StringUtils.getDisPlayNumber(calendarBean.moth) + "-" + StringUtils.getDisPlayNumber(calendarBean.day);
                selectedDate = CalendarUtils.getDay(dateOfFirstDay);
                refreshData();
            }
            // A height of 0 leaves the container as it is; otherwise the container is the calendar
            // height plus 20 dp converted to pixels.
            if (height != 0) {
                ViewGroup.LayoutParams params = rl_calendar.getLayoutParams();
                params.height = height + DisplayUtil.dip2px(getActivity(), 20);//额外加20dp
                rl_calendar.setLayoutParams(params);
            }

            // While the flag is unset, each page change schedules setTrans again, and the flag is
            // saved only one second later.
            if (!Storage.getBoolean("TRANS_HAS_SHOWN")) {
                setTrans(true);
            }
            // The date reported by the listener takes priority; if it is absent, selectedDate,
            // which was just updated above, is checked instead.
            if (date != null) {
                validateIsCurrentMonth(date);
            } else {
                validateIsCurrentMonth(selectedDate);
            }
        });
        // If selectedDate is still null at this point, validateIsCurrentMonth treats it as today.
        validateIsCurrentMonth(selectedDate);

        root.findViewById(R.id.tv_back_current).setOnClickListener((v) -> {
            tv_back_current.setTextColor(Color.parseColor("#c3c3c3"));
            UIHelper.addDrawableFilter(tv_back_current);
            mCalendarDateView.moveToCurrentMonth(MyCalendarView.TYPE_RECEIVE);
        });
        root.findViewById(R.id.tv_month).setOnClickListener((v) -> {
            hideSoftInput();
            dateSelectPicker.setSelectedDate(selectedDate);
            // A picked month updates selectedDate, the header text, the presenter data and the
            // calendar page, then re-checks the buttons; any exception is shown as a toast with
            // its message.
            dateSelectPicker.showMonth("选择款项数据月份", ((date1, view1) -> {
                try {
                    selectedDate = date1;
                    setHeadDateView();
                    refreshData();
                    mCalendarDateView.refreshData(MyCalendarView.TYPE_RECEIVE, selectedDate);
                    validateIsCurrentMonth(selectedDate);
                } catch (Exception e) {
                    ToastUtils.toast(e.getMessage());
                }
            }));
        });

        // The receipt screen gets the default day under DATA_TO_DAY, whereas the contract screen
        // below gets it under DATE_DAY.
        root.findViewById(R.id.btn_add_receiver).setOnClickListener(v -> {
            Intent intent = new Intent(getActivity(), ContainerViewActivity.class);
            intent.setAction("ACTION_IN_ACCOUNT");
            intent.putExtra("ACTION_DO", "ACTION_ADD");
            intent.putExtra("DATA_TO_DAY", dateOfFirstDay);
            startActivity(intent);
        });

        root.findViewById(R.id.btn_add_contract).setOnClickListener(v -> {
            Intent intent = new Intent(getActivity(), EditContractActivity.class);
            intent.setAction("ACTION_DO");
            intent.putExtra("DATE_DAY", dateOfFirstDay);
            startActivity(intent);
        });
    }

    /**
     * The old background color filter is cleared first so a tint from the previous state does not
     * carry over onto the new background.
     */
    private void setAddReceiverButton(boolean enable) {
        if (btn_add_receiver == null) {
            return;
        }
        if (btn_add_receiver.getBackground() != null) {
            btn_add_receiver.getBackground().clearColorFilter();
        }
        btn_add_receiver.setEnabled(enable);
        if (enable) {
            UIHelper.clearDrawableFilter(btn_add_receiver);
            btn_add_receiver.setBackgroundResource(R.drawable.btn_yellow_stroke);
            btn_add_receiver.setEnabled(true);
            btn_add_receiver.setTextColor(getColor(R.color.get_bg));
            UIHelper.setDrawableLeft((AppCompatActivity) getActivity(), btn_add_receiver, R.mipmap.btn_record_to);
        } else {
            UIHelper.addDrawableFilter(btn_add_receiver);
            btn_add_receiver.setEnabled(false);
            btn_add_receiver.setTextColor(getColor(R.color.text_label));
            btn_add_receiver.setBackgroundResource(R.drawable.btn_grey_stroke);
            UIHelper.setDrawableLeft((AppCompatActivity) getActivity(), btn_add_receiver, R.mipmap.jidao_grey);
        }
    }

    /**
     * Same null guard and filter reset as the receipt button, but this button has no privilege
     * check; only the date decides its state.
     */
    private void setAddContractButton(boolean enable) {
        if (btn_add_contract == null) {
            return;
        }
        btn_add_contract.setEnabled(enable);
        if (btn_add_contract.getBackground() != null) {
            btn_add_contract.getBackground().clearColorFilter();
        }

        if (enable) {
            btn_add_contract.setBackgroundResource(R.drawable.btn_green_stroke);
            UIHelper.clearDrawableFilter(btn_add_contract);
            UIHelper.setDrawableLeft((AppCompatActivity) getActivity(), btn_add_contract, R.mipmap.btn_record_get);
            btn_add_contract.setTextColor(getActivity().getColor(R.color.point_blue));
        } else {
            UIHelper.clearDrawableFilter(btn_add_contract);
            btn_add_contract.setTextColor(getActivity().getColor(R.color.text_label));
            btn_add_contract.setBackgroundResource(R.drawable.btn_grey_stroke);
            UIHelper.setDrawableLeft((AppCompatActivity) getActivity(), btn_add_contract, R.mipmap.jiying_grey);
            UIHelper.addDrawableFilter(btn_add_contract);
        }
    }

    private void setBackCurrentEnability(Boolean enable) {
        if (tv_back_current == null) {
            return;
        }
        if (enable) {
            tv_back_current.setEnabled(true);
            tv_back_current.setTextColor(getActivity().getColor(R.color.text_normal));
            UIHelper.clearDrawableFilter(tv_back_current);
        } else {
            tv_back_current.setTextColor(Color.parseColor("#c3c3c3"));
            tv_back_current.setEnabled(false);
            UIHelper.addDrawableFilter(tv_back_current);
        }
    }

    /**
     * 日期晚于今天时，禁用新增合同和记录回款按钮；日期为今天时，禁用“回到当前”
     */
    private void validateIsCurrentMonth(Date date) {
        // A null date is replaced by now. The flags are first reset to allowed, and the comparison
        // goes year, then month, then day. For example, a day in next month of the same year has a
        // greater MONTH, so both add buttons turn off; an earlier day in this month leaves them on
        // but enables return-to-current.
        try {
            if (date == null) {
                Logger.v("date--为空");
                date = new Date();
            }
            Logger.v("date--不为空");
            final Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            Calendar current = Calendar.getInstance();

            // This is reset on every call, so moving back from a future date to today re-enables
            // the receipt button.
            isTimeOKForAddReceiver = true;
            setAddContractButton(true);
            if (calendar.get(Calendar.YEAR) == current.get(Calendar.YEAR)
                    && (calendar.get(Calendar.MONTH) == current.get(Calendar.MONTH))
                    && (calendar.get(Calendar.DATE) == current.get(Calendar.DATE))) {
                setBackCurrentEnability(false);
            } else {
                setBackCurrentEnability(true);

                if (calendar.get(Calendar.YEAR) > current.get(Calendar.YEAR)
                        || (calendar.get(Calendar.YEAR) == current.get(Calendar.YEAR)
                        && calendar.get(Calendar.MONTH) > current.get(Calendar.MONTH))
                        || (calendar.get(Calendar.YEAR) == current.get(Calendar.YEAR)
                        && calendar.get(Calendar.MONTH) == current.get(Calendar.MONTH)
                        && calendar.get(Calendar.DATE) > current.get(Calendar.DATE))) {
                    setAddContractButton(false);

                    isTimeOKForAddReceiver = false;
                }

            }
        } catch (Exception ex) {
            // An exception only prints its stack trace; the button update below still runs because
            // it sits outside the try.
            ex.printStackTrace();
        }
        initOperationButtons();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setHeader(view);

        // Today is the default both for loading data and for the add screens.
        selectedDate = new Date();
        dateOfFirstDay = CalendarUtils.getDayStr(selectedDate, "yyyy-MM-dd");//默认点击当前

        setHeadDateView();
        mCalendarDateView.initData();
        refreshData();
        if (mCalendarDateView != null) {
            // clickedDate is null here unless a day was already tapped.
            mCalendarDateView.refreshData(MyCalendarView.TYPE_RECEIVE, clickedDate);
        }
    }

    /**
     * Uses the stored user name as the title, or a fixed fallback when it is empty; the right
     * button is hidden and the text label is shown in its place. Returns the title for initHeader.
     */
    private String setHeaderAsHome() {
        String title = Storage.getString("logined_user_name");
        if (!StringUtils.isNotEmpty(title)) {
            title = "首页";
        }
        btn_right.setVisibility(View.GONE);
        tv_right.setText("网页版");
        tv_right.setVisibility(View.VISIBLE);
        return title;
    }

    /**
     * The right button opens the receivables list with the unfinished-statistics action.
     */
    private String setHeaderAsModule() {
        String title = getResources().getString(R.string.title_receive_manage);
        btn_right.setText("应收单");
        btn_right.setVisibility(View.VISIBLE);
        btn_right.setOnClickListener((v) -> {
            Bundle bundle = new Bundle();
            bundle.putString("ACTION_DO", "STATISTICS_ACTION_UNFINISHED");
            UIHelper.startActivity(getActivity(), ContainerViewActivity.class, "ACTION_RECORD_RECEIVABLE", bundle);
        });
        return title;
    }

    /**
     * Unauthenticated users and the BOSS and FINCIAL roles get the module header; every other role
     * gets the home header. The callback given to initHeader scrolls the page back to the top.
     */
    private void setHeader(View view) {
        String title;

        if (AppContext.getInstance().getLoginUser().getIsAuth() == 0) {//没有认证
            title = setHeaderAsModule();
        } else {
            switch (AppContext.getInstance().getUserRole()) {

                case BOSS:
                case FINCIAL:
                    title = setHeaderAsModule();
                    break;
                default:
                    title = setHeaderAsHome();
                    break;
            }
        }

        initHeader(view, title, false, () -> mScrollView.scrollTo(0, 0));
    }

    /**
     * Only delegates to the presenter; with a null presenter, nothing loads.
     */
    private void refreshData() {
        validateLoginToShowTip();
    }

    private void validateLoginToShowTip() {
        if (mPresenter != null) {
            mPresenter.loadData(CalendarUtils.getDayStr(selectedDate, "yyyy-MM-dd"));
        }
    }

    /**
     * Left empty; the presenter is supplied through ComponentInject instead.
     */
    @Override
    public void setPresenter(HomeContract.Presenter presenter) {

    }

    @Override
    protected void ComponentInject() {
        // Builds the Dagger component with a module wrapping this fragment as the view, then
        // injects this fragment.
        DaggerHomeFragmentComponent.builder().homeFragmentModule(new HomeFragmentModule(this)).build().inject(this);
    }

    @Override
    public void showFail(String msg) {
    }

    @Override
    public void startProgress(String... msg) {

    }

    @Override
    public void stopProgress() {

    }

    @Override
    public void showGridData(List<GridData> datas) {
        // If datas is null, addAll throws, the exception is caught and printed, and the grid is
        // redrawn empty.
        gridDatas.clear();
        try {
            gridDatas.addAll(datas);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        adapter.notifyDataSetChanged();
    }

    @Subscribe
    public void onEventMainThread(ReceiveMainEvent receiveMainEvent) {
        // Events that arrive after the fragment is detached are ignored. The header is rebuilt for
        // every event, even one with a null message.
        if (!isAdded()) {
            return;
        }
        try {
            setHeader(getView());
            if (receiveMainEvent == null) {
                return;
            }
            if (receiveMainEvent.getMessage() == null) {
                return;
            }
            switch (receiveMainEvent.getMessage().what) {
                // A message code of 1 and the sync-completed status both refresh the calendar
                // after 50 ms, and the view is re-checked for null inside the delayed task.
                case 1:
                case SyncStatusController.SYNC_STATUS_ALL_EXCEPT_FILE_COMPLETED:
                    new Handler().postDelayed(() -> {
                        if (mCalendarDateView != null) {
                            mCalendarDateView.refreshData(MyCalendarView.TYPE_RECEIVE, clickedDate);
                        }
                    }, 50);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showHighlight() {
        Storage.saveBoolean("TRANS_HAS_SHOWN", true);
    }

    /**
     * With needTips true, only the shown flag is saved, one second later; with false, nothing
     * happens.
     */
    public void setTrans(boolean needTips) {
        if (needTips) {
            new Handler().postDelayed(() -> showHighlight(), 1000);
        }
    }

    private void setHeadDateView() {
        if (isAdded() && (selectedDate != null)) {
            final Calendar calendar = Calendar.getInstance();
            calendar.setTime(selectedDate);
            // Calendar.MONTH is 0-based, so 1 is added to show months 1 to 12.
            tv_big_month.setText((calendar.get(Calendar.MONTH) + 1) + "");
            tv_month.setText(CalendarUtils.getDayStr(selectedDate, "yyyy年 MM月"));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads only when the fragment is visible. The calendar refresh is delayed by 50 ms and
        // re-checks the view inside the task, since the view may be gone by then.
        if (isVisible()) {
            refreshData();
            if (mCalendarDateView != null) {
                new Handler().postDelayed(() -> {
                    if (mCalendarDateView != null) {
                        mCalendarDateView.refreshData(MyCalendarView.TYPE_RECEIVE, clickedDate);
                    }
                }, 50);
            }
        }
    }

    @Override
    public void showHeadData(SpannableString spanText, ContractStatistic statistic) {
        // After unbinding, both views are null and the data is dropped. The click listener is
        // replaced on every call, so a tap always opens the statistics screen with the latest
        // statistic.
        if (ll_running_tips == null) {
            return;
        }

        tv_tip.setText(spanText);
        ll_running_tips.setOnClickListener(v -> {
            Intent intent = new Intent(getActivity(), ReceiverStatisticsActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("DATA_ARRAY", statistic);
            intent.putExtras(bundle);
            startActivity(intent);
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ends the subscription made in initView, then releases the presenter.
        EventBus.getDefault().unregister(this);
        mPresenter.destroy();
    }
}
