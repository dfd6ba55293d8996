/*
 * Shows a searchable list of items to pay for one month, read from the intent's "DATE_DAY" extra.
 * The injected presenter loads the data. Each change of the search text, each resume, and each
 * setFinishSuccess call triggers a new request with the current text and month. The presenter
 * returns rows through showListData, which passes them to the base class's refreshView. Tapping a
 * row opens either a contract or a payment detail page, depending on the item's type.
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
import com.sylatia.revenue.R;
import com.sylatia.revenue.adapter.BaseRecyclerAdapter;
import com.sylatia.revenue.adapter.BaseViewHolder;
import com.sylatia.revenue.adapter.ToPayOrderListAdapter;
import com.sylatia.revenue.contract.ipv.PayOrderListContract;
import com.sylatia.revenue.dagger.AppComponent;
import com.sylatia.revenue.dagger.inject.DaggerPayOrderListComponent;
import com.sylatia.revenue.dagger.module.PayOrderListModule;
import com.sylatia.revenue.entity.ToPayEntity;
import com.sylatia.revenue.ui.base.MvpAppBaseSwipeRefreshActivity;
import com.sylatia.revenue.utils.HaoUiUtil;
import com.sylatia.revenue.utils.ToastUtils;

import java.util.List;

/**
 * 当月待付: the unpaid payment plans of the month passed as "DATE_DAY", filtered by the search text.
 */
public class PayOrderListActivity extends MvpAppBaseSwipeRefreshActivity<PayOrderListContract.Presenter> implements PayOrderListContract.View {

    /**
     * Assigned by ButterKnife.bind in initView; it is also read by requestData, so a request can
     * happen only after binding.
     */
    @BindView(R.id.et_input)
    EditText et_input;
    @BindView(R.id.btn_cancle)
    Button btn_cancle;

    /**
     * Forwarded unchanged to the presenter on every load; it is null when the intent carries no
     * "DATE_DAY" extra.
     */
    private String month;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay_order_list;
    }

    @Override
    protected void initView() {
        super.initView();
        ButterKnife.bind(this);
        month = getIntent().getStringExtra("DATE_DAY");
        String title = getIntent().getStringExtra("title");
        // Loading more is disabled because every load below asks for the whole filtered list, and
        // requestData never passes a page number to the presenter.
        recyclerView.setLoadingMoreEnabled(false);
        // An intent title overrides the default "current month to pay" header; if the title is
        // empty or missing, the default is used.
        if (StringUtils.isNotEmpty(title)) {
            initHeader(title);
        } else {
            initHeader(R.string.title_currentmonth_topay);
        }
        findViewById(R.id.fake_status_bar).setVisibility(View.GONE);
    }

    @Override
    protected void addEvent() {
        et_input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The cancel button's visibility uses the trimmed text, but the query uses the raw
                // text. So typing "  " hides the button yet still sends "  " as the filter.
                btn_cancle.setVisibility(StringUtils.isNotEmpty(s.toString().trim()) ? View.VISIBLE : View.GONE);
                requestData(1);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        btn_cancle.setOnClickListener(v -> {
            // Clearing the text fires onTextChanged, which hides the button and reloads the
            // unfiltered list.
            et_input.setText("");
            hideSoftInput();
        });
    }

    @Override
    protected void setItemDivider(boolean needDivider) {
        // The requested value is ignored, so this list never shows item dividers.
        super.setItemDivider(false);
    }

    @Override
    protected BaseRecyclerAdapter getRecyclerAdapter() {
        return new ItemClickAdapter(activity);
    }

    /**
     * The requested resource is ignored, so the empty state always shows the "nothing to pay"
     * message.
     */
    @Override
    public void setEmptyText(int resId) {
        super.setEmptyText(R.string.msg_no_to_pay);
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        DaggerPayOrderListComponent.builder()
                .appComponent(appComponent)
                .payOrderListModule(new PayOrderListModule(this))
                .build()
                .inject(this);
    }

    /**
     * The presenter arrives through Dagger injection into mPresenter in setupActivityComponent, so
     * this setter has nothing to do.
     */
    @Override
    public void setPresenter(PayOrderListContract.Presenter presenter) {
    }

    /**
     * Reloading on resume makes the list reflect changes made on the detail screens opened from
     * it.
     */
    @Override
    protected void onResume() {
        super.onResume();
        requestData(1);
    }

    @Override
    protected void requestData(int page) {
        // The base class gets the page number, but the presenter only receives the filter text and
        // month.
        super.requestData(page);
        mPresenter.doLoadData(et_input.getText().toString(), month);
    }

    @Override
    public void showListData(List<ToPayEntity> list) {
        refreshView(list);
    }

    /**
     * After the presenter reports a finished action, the list is fetched again from scratch.
     */
    @Override
    public void setFinishSuccess() {
        requestData(1);
    }

    @Override
    public void showFail(String msg) {
        ToastUtils.toast(msg);
    }

    /**
     * No progress UI is shown for presenter calls on this screen, and stopProgress is likewise
     * empty.
     */
    @Override
    public void startProgress(String... message) {
    }

    @Override
    public void stopProgress() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter is released after the base class's teardown, so no further results are
        // delivered to this view.
        mPresenter.destroy();
    }

    /**
     * A plan opens its pact, a payment its details.
     */
    private class ItemClickAdapter extends ToPayOrderListAdapter {

        ItemClickAdapter(Context context) {
            super(context);
        }

        /**
         * A new click listener is installed on every bind, replacing the one left by the previous
         * row in this holder. The row's item is captured at bind time.
         */
        @Override
        public void onBindViewHolder(BaseViewHolder holder, int position) {
            super.onBindViewHolder(holder, position);
            ToPayEntity item = (ToPayEntity) mDataAdapter.getData().get(position);
            holder.itemView.findViewById(R.id.ll_item).setOnClickListener(v -> {
                // Type 1 rows carry an expend plan and open its contract by contract id; any other
                // type is treated as a recorded expend and opens by guid.
                if (item.getType() == 1) {
                    HaoUiUtil.goPactDetailActivity(activity, item.getExpendPlan().getContractId());
                } else {
                    HaoUiUtil.goPaysDetails(activity, item.getExpend().getGuid());
                }
            });
        }
    }
}
