/*
 * Shows a list of receivable plans in a swipe-refresh list, lets the user switch between the two
 * ranges in datas, and opens a contract's detail when a row is tapped. initView reads the intent
 * extras (action, type, title, DATE_DAY, ACTION_DO), fixes the starting day and hides the range
 * selector in several cases, and addEvent wires the selector and creates the presenter. Each
 * onResume reloads through refreshSelected or requestData, which both call doGetHuikuanList with
 * the shared fields month, selectedIndex and type. The presenter answers through showHuikuanList,
 * showHuikuanEmpty and the progress and failure callbacks.
 */
package com.sylatia.revenue.ui.huikuan;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sylatia.haoxilib.ui.DividerItemDecoration;
import com.sylatia.haoxilib.ui.pickerview.OptionsPickerView;
import com.sylatia.haoxilib.utils.StringUtils;
import com.sylatia.revenue.R;
import com.sylatia.revenue.adapter.BaseRecyclerAdapter;
import com.sylatia.revenue.adapter.HuiKuanAdapter;
import com.sylatia.revenue.contract.ipv.HuiKuanContract;
import com.sylatia.revenue.contract.presenter.HuiKuanPresenter;
import com.sylatia.revenue.entity.ReceiverPlanBean;
import com.sylatia.revenue.entity.enumerate.ReceiverPlanEnum;
import com.sylatia.revenue.ui.ContainerViewActivity;
import com.sylatia.revenue.ui.base.BaseSwipeRefreshActivity;
import com.sylatia.revenue.ui.contracts.ContractDetailActivity;
import com.sylatia.revenue.utils.CalendarUtils;
import com.sylatia.revenue.utils.CustomClickableSpan;
import com.sylatia.revenue.utils.ToastUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class HuiKuanPlanActivity extends BaseSwipeRefreshActivity implements HuiKuanContract.View {



    @BindView(R.id.rl_select_date_range)
    RelativeLayout rl_select_date_range;
    @BindView(R.id.tv_text)
    TextView      tv_text;

    /**
     * Reused calendar: in initView it holds the current time for the same-month check, and
     * afterwards refreshSelected overwrites it with each requested day.
     */
    Calendar mCalendar;
    /**
     * Filter type from the "type" extra, 0 when absent; it is sent unchanged with every list
     * request and compared with ReceiverPlanEnum values to hide the range selector or to choose
     * the reload path.
     */
    private int type;

    private String action;
    /**
     * Day string in yyyy-MM-dd form, sent as the first argument of each request.
     */
    private String month;
    private Date selectedDate;
    /**
     * Picker labels; their positions are the only values selectedIndex can take, 0 for "本月" and 1
     * for "未来7天".
     */
    ArrayList<String> datas        = new ArrayList<>();
    /**
     * Index of the chosen range, 0 until the picker changes it; 1 adds seven days to the requested
     * day and sets the request flag to true.
     */
    private int       selectedIndex;
    private HuiKuanContract.Presenter mPresenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_hui_kuan_plan;
    }

    @Override
    protected void initView() {
        // Read before super.initView(), so action is already set if the base setup calls the
        // overridden empty-view hooks.
        action = getIntent().getAction();
        super.initView();
        initHeader(R.string.title_to_received_curr_month);
        ButterKnife.bind(this);
        // Captured before the same-month comparison below, so that comparison is made against the
        // current year and month.
        mCalendar = Calendar.getInstance();
        type = getIntent().getIntExtra("type", 0);
        month = getIntent().hasExtra("DATE_DAY") ? getIntent().getStringExtra("DATE_DAY") : CalendarUtils.getTime("yyyy-MM-dd");
        // The DATE_DAY extra (today when absent) sets the starting day and is also the month sent
        // in later requests until refreshSelected overwrites it.
        selectedDate = CalendarUtils.getDay(month);
        String title = getIntent().getStringExtra("title");
        String actionDo = getIntent().getStringExtra("ACTION_DO");
        // A non-empty title extra replaces the header; only without one does ACTION_DO "total"
        // change the header and hide the range selector.
        if(StringUtils.isNotEmpty(title)){
            initHeader(title);
        }else if("total".equals(actionDo)){
            initHeader("待收款（不含逾期）");
            rl_select_date_range.setVisibility(View.GONE);
        }
        recyclerView.setLoadingMoreEnabled(false);

        // Example: with DATE_DAY in a different month from now, the year or month differs, the
        // selector is hidden, and the list stays on the passed day.
        Date day = CalendarUtils.getDay(month);
        Calendar instance = Calendar.getInstance();
        instance.setTime(day);
        //不是本月的查询就隐藏时间选择
        if(instance.get(Calendar.YEAR)!=mCalendar.get(Calendar.YEAR)
                || instance.get(Calendar.MONTH)!=mCalendar.get(Calendar.MONTH)){
            rl_select_date_range.setVisibility(View.GONE);
        }

        if(type == ReceiverPlanEnum.FILTER_TYPE_ALL_OVER_DUE.getValue()){
            rl_select_date_range.setVisibility(View.GONE);
        }

        //未逾期回款计划，隐藏时间选择
        if(type == ReceiverPlanEnum.FILTER_TYPE_NOT_OVERDUE_PLAN.getValue()){
            rl_select_date_range.setVisibility(View.GONE);
        }

        // Cleared before adding, so the list holds exactly these two labels and matches the
        // indexes refreshSelected checks.
        datas.clear();
        datas.add("本月");
        datas.add("未来7天");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads every time the screen returns to the foreground. The not-overdue-plan type goes
        // through requestData, which passes its type. All others use refreshSelected, which passes
        // it too.
        if(type != ReceiverPlanEnum.FILTER_TYPE_NOT_OVERDUE_PLAN.getValue()){
            refreshSelected(selectedDate);
        }else{
            requestData(type);
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        super.onItemClick(view, position);
        // The position indexes the adapter's current data, cast to ReceiverPlanBean, and the row's
        // contract id goes to the detail screen as DATA_ID.
        ReceiverPlanBean item = (ReceiverPlanBean) mDataAdapter.getData().get(position);
        Intent intent = new Intent(activity, ContractDetailActivity.class);
        intent.putExtra("DATA_ID", item.getContractId());
        startActivity(intent);
    }

    @Override
    protected void setItemDivider(boolean horizontal) {
        // Adds the same divider whatever the horizontal argument is.
        Drawable divider = getResources().getDrawable(R.drawable.divider_bg_2);
        recyclerView.addItemDecoration(new DividerItemDecoration(this, 1, divider));
    }

    @Override
    protected BaseRecyclerAdapter getRecyclerAdapter() {
        return new HuiKuanAdapter(this);
    }

    @Override
    protected void addEvent() {
        rl_select_date_range.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag holds the index refreshSelected last stored, so the picker opens on the
                // current choice.
                int cursor = StringUtils.toInt(tv_text.getTag());
                OptionsPickerView pvOptions = new OptionsPickerView.Builder(getMActivity(), new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        // Any selection resets the base day to now rather than to the DATE_DAY
                        // value, then reloads with the chosen index.
                        selectedIndex = options1;
                        selectedDate = new Date();
                        refreshSelected(selectedDate);
                    }
                }).setTitleText("选择时间").build();
                pvOptions.setSelectOptions(cursor);
                pvOptions.setPicker(datas);
                pvOptions.show();
            }
        });

        // mPresenter is first created here, and refreshSelected and onDestroy use it without a
        // null check, so addEvent must have run before onResume and onDestroy.
        mPresenter = new HuiKuanPresenter(this);
    }



    /**
     * Updates the label and tag from selectedIndex, then derives month from the given day and
     * requests. Example: with index 1, the 28th of a 30-day month becomes the 5th of the next
     * month and is sent with flag true; with index 0, the day itself is sent with flag false.
     */
    private void refreshSelected(Date date) {
        tv_text.setText(datas.get(selectedIndex));
        tv_text.setTag(selectedIndex);

        mCalendar.setTime(date);
        if (selectedIndex == 1) {
            mCalendar.add(Calendar.DATE, 7);
            month = CalendarUtils.getDayStr(mCalendar.getTime(), "yyyy-MM-dd");
            mPresenter.doGetHuikuanList(month, true, type);
        } else {
            month = CalendarUtils.getDayStr(mCalendar.getTime(), "yyyy-MM-dd");
            mPresenter.doGetHuikuanList(month, false, type);
        }
    }

    @Override
    protected void requestData(int pageType) {
        // Reuses the stored month with the flag of the chosen range and this screen's type.
        super.requestData(pageType);
        if (mPresenter != null) {
            mPresenter.doGetHuikuanList(month, selectedIndex == 1, type);
        }
    }

    @Override
    public void showHuikuanList(List<ReceiverPlanBean> huikuanArrayList) {
        refreshView(huikuanArrayList);
    }

    @Override
    public void showHuikuanEmpty() {
        // Clears the list before the empty view is shown.
        refreshView(null);
        showEmptyView();
    }

    @Override
    public void setEmptyText(int text) {
        // The passed resource id is not used: only the ACTION_TO_OUT action sets a text, and other
        // actions make no call to the base.
        if("ACTION_TO_OUT".equals(action)){
            super.setEmptyText(R.string.msg_no_out_date);
        }
    }

    @Override
    public View setEmptyView() {
        View emptyView;
        // ACTION_TO_RECEIVE keeps the base empty view; every other action builds a view with the
        // no-data image and a tappable link inside the message.
        if ("ACTION_TO_RECEIVE".equals(action)) {
            return super.setEmptyView();
        }
        emptyView = getLayoutInflater().inflate(R.layout.layout_empty_contract, null);

        ImageView iv_empty = emptyView.findViewById(R.id.iv_empty);
        ImageView iv_empty2 = emptyView.findViewById(R.id.iv_empty2);

        iv_empty2.setVisibility(View.GONE);
        iv_empty.setVisibility(View.VISIBLE);

        TextView tv_text = emptyView.findViewById(R.id.tv_text);
        iv_empty.setImageResource(R.mipmap.no_data);
        SpannableString spannable = new SpannableString("咦~无数据?\n快去『合同列表』添加回款计划吧~");
        // Offsets 9 to 15 cover the six characters 『合同列表』, the bracketed part of the message, so
        // any change to the text must move these offsets. A tap opens ContainerViewActivity with
        // the receivable-record action.
        spannable.setSpan(new CustomClickableSpan("咦~无数据?\n快去『合同列表』添加回款计划吧~") {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(activity, ContainerViewActivity.class);
                intent.setAction("ACTION_RECORD_RECEIVABLE");
                intent.putExtra("ACTION_DO", "STATISTICS_ACTION_UNFINISHED");
                startActivity(intent);
            }
        }, 9, 15, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_text.setText(spannable);
        // LinkMovementMethod is what lets the clickable span receive taps.
        tv_text.setMovementMethod(LinkMovementMethod.getInstance());
        return emptyView;
    }



    @Override
    public void startProgress(String... msgId) {
        showProgress();
    }

    @Override
    public void stopProgress() {
        dismissProgress();
    }

    @Override
    public void setPresenter(HuiKuanContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void showFail(String msg) {
        ToastUtils.toast(msg);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Relies on mPresenter having been set in addEvent or by setPresenter.
        mPresenter.destroy();
    }
}
