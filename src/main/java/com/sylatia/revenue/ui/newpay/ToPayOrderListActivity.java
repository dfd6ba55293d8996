/*
 * Shows the list of pending payment entries, optionally limited to one month and filtered by the
 * text in the search box. Each load goes through requestData, which passes the current search text
 * and month to the injected presenter. The presenter answers through showListData,
 * showResetSuccess or showFail. The list reloads on every resume, on every text change and after a
 * successful undo. Rows of type 1 open a contract detail screen, while rows of type 2 open a
 * payment detail screen and have a delete button that asks for confirmation before calling
 * doResetPayable.
 */
package com.sylatia.revenue.ui.newpay;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sylatia.haoxilib.utils.StringUtils;
import com.sylatia.haoxilib.utils.UIHelper;
import com.sylatia.revenue.AppContext;
import com.sylatia.revenue.R;
import com.sylatia.revenue.adapter.BaseRecyclerAdapter;
import com.sylatia.revenue.adapter.BaseViewHolder;
import com.sylatia.revenue.adapter.ToPayOrderListAdapter;
import com.sylatia.revenue.config.PayOrderEvent;
import com.sylatia.revenue.contract.ipv.ToPayOrderListContract;
import com.sylatia.revenue.dagger.AppComponent;
import com.sylatia.revenue.dagger.inject.DaggerToPayOrderListComponent;
import com.sylatia.revenue.dagger.module.ToPayOrderListModule;
import com.sylatia.revenue.entity.Expend;
import com.sylatia.revenue.entity.ExpendPlan;
import com.sylatia.revenue.entity.ToPayEntity;
import com.sylatia.revenue.ui.base.MvpAppBaseSwipeRefreshActivity;
import com.sylatia.revenue.utils.HaoUiUtil;
import com.sylatia.revenue.utils.ToastUtils;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ToPayOrderListActivity extends MvpAppBaseSwipeRefreshActivity<ToPayOrderListContract.Presenter> implements ToPayOrderListContract.View {

    @BindView(R.id.et_input)
    EditText et_input;
    @BindView(R.id.btn_cancle)
    Button btn_cancle;

    /**
     * The backing list handed to refreshView; each result replaces its whole content rather than
     * appending to it.
     */
    private List<ToPayEntity> mDatas = new ArrayList<>();
    /**
     * The month filter from the DATE_DAY extra; it is null when the extra is absent and is passed
     * on unchanged to the presenter.
     */
    private String month;
    private String mAction;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay_order_list;
    }

    @Override
    protected void initView() {
        mAction = getIntent().getAction();
        super.initView();
        // et_input and btn_cancle stay null until this bind. The EventBus registration that
        // follows is paired with the unregister call in onDestroy.
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        month = getIntent().getStringExtra("DATE_DAY");
        String title = getIntent().getStringExtra("title");
        // Load-more is off, and the presenter call in requestData takes no page, so every load
        // returns the full filtered list.
        recyclerView.setLoadingMoreEnabled(false);
        if (StringUtils.isNotEmpty(title)) {
            initHeader(title);
        } else {
            initHeader(R.string.title_currentmonth_topay_order);
        }
        findViewById(R.id.fake_status_bar).setVisibility(View.GONE);
    }

    @Override
    protected void addEvent() {
        et_input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The clear button shows only while the trimmed text is non-empty. For example,
                // text made only of spaces hides the button, but those spaces are still sent as
                // the filter.
                if (StringUtils.isNotEmpty(et_input.getText().toString().trim())) {
                    btn_cancle.setVisibility(View.VISIBLE);
                } else {
                    btn_cancle.setVisibility(View.GONE);
                }
                // Each keystroke starts a new load with the untrimmed text, with no delay between
                // keystrokes.
                requestData(1);
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        btn_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing the text fires onTextChanged, which hides this button and reloads the
                // unfiltered list.
                et_input.setText("");
                hideSoftInput();
            }
        });
    }

    @Override
    protected void setItemDivider(boolean needDivider) {
        // The argument is ignored, so rows never get a divider.
        super.setItemDivider(false);
    }

    @Override
    protected BaseRecyclerAdapter getRecyclerAdapter() {
        return new SwipeDelMenuAdapter(activity);
    }

    @Override
    public void setEmptyText(int resId) {
        // Whatever id the caller passes, the empty message is always msg_no_to_pay.
        super.setEmptyText(R.string.msg_no_to_pay);
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        DaggerToPayOrderListComponent.builder()
                .appComponent(appComponent)
                .toPayOrderListModule(new ToPayOrderListModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void setPresenter(ToPayOrderListContract.Presenter presenter) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on each resume refreshes the list after returning from the detail screens that
        // the row clicks open.
        requestData(1);
    }

    @Override
    protected void requestData(int page) {
        super.requestData(page);
        mPresenter.doLoadData(et_input.getText().toString(), month);
    }

    @Override
    public void showListData(List<ToPayEntity> toPayEntities) {
        // toPayEntities must not be null, because addAll would throw; an empty list leaves the
        // screen empty.
        mDatas.clear();
        mDatas.addAll(toPayEntities);
        refreshView(mDatas);
    }

    @Override
    public void showResetSuccess() {
        ToastUtils.toast("撤销成功");
        // After an undo, a sync is started and page 1 is requested again so the list reflects the
        // change.
        AppContext.getInstance().startSync();
        requestData(1);
    }

    @Override
    public void showFail(String msg) {
        ToastUtils.toast(msg);
    }

    @Override
    public void startProgress(String... message) {

    }

    @Override
    public void stopProgress() {

    }

    @Subscribe
    public void onEventMainThread(PayOrderEvent event) {
        if (event == null) {
            return;
        }
        event.getMessage();
    }

    @Override
    public void onDestroy() {
        // Unregistering here matches the register call in initView; without it EventBus would keep
        // a reference to the destroyed activity.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        mPresenter.destroy();
    }

    private class SwipeDelMenuAdapter extends ToPayOrderListAdapter {

        public SwipeDelMenuAdapter(Context context) {
            super(context);
        }

        @Override
        public void onBindViewHolder(BaseViewHolder holder, int position) {
            super.onBindViewHolder(holder, position);
            ToPayEntity item = (ToPayEntity) mDataAdapter.getData().get(position);
            // A null item keeps only the binding done by the superclass.
            if (item == null) {
                return;
            }
            int type = item.getType();
            switch (type) {
                case 1:
                    ExpendPlan expendPlan = item.getExpendPlan();
                    holder.itemView.findViewById(R.id.ll_item).setOnClickListener(v -> {
                        HaoUiUtil.goPactDetailActivity(activity, expendPlan.getContractId());
                    });
                    break;
                case 2:
                    Expend expend = item.getExpend();
                    holder.itemView.findViewById(R.id.ll_item).setOnClickListener(v -> {
                        HaoUiUtil.goPaysDetails(getMActivity(), expend.getGuid());
                    });
                    // The row root must be a SwipeMenuLayout, since both confirm callbacks cast
                    // itemView to it. The first callback only closes the menu; the second closes
                    // it and then asks the presenter to undo this expend.
                    holder.itemView.findViewById(R.id.btnDel).setOnClickListener(v -> {
                        UIHelper.showConfirmN(getMActivity(), "请确认是否撤销？",
                                t -> ((SwipeMenuLayout) holder.itemView).quickClose(),
                                () -> {
                                    ((SwipeMenuLayout) holder.itemView).quickClose();
                                    mPresenter.doResetPayable(expend);
                                });
                    });
                    break;

                // Types other than 1 and 2 get no click handlers from this method.
                default:
                    break;
            }


        }


    }
}
