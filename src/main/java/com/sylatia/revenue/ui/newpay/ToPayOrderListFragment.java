/*
 * Lists Pact records in one of three modes read from the fragment arguments: the default list, a
 * finished-only list and a per-customer list. The mode sets the title, which header controls show,
 * the status filter sent to the presenter and the empty view. Every load goes through loadData,
 * which builds a Pact as a query from the search box, the date argument and the customer, and asks
 * the presenter for page 1. The presenter answers through showList, showDataEmpty or showFail. An
 * EventBus subscription, registered in initView and dropped in onDestroyView, lets other screens
 * remove one row by guid or force a reload.
 */
package com.sylatia.revenue.ui.newpay;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sylatia.haoxilib.ui.DividerItemDecoration;
import com.sylatia.haoxilib.utils.StringUtils;
import com.sylatia.haoxilib.utils.UIHelper;
import com.sylatia.revenue.R;
import com.sylatia.revenue.adapter.BaseRecyclerAdapter;
import com.sylatia.revenue.adapter.ToPayOrderListAdapterNew;
import com.sylatia.revenue.config.ContractPaysEvent;
import com.sylatia.revenue.contract.ipv.ToPayListContract;
import com.sylatia.revenue.dagger.inject.DaggerToPayListComponent;
import com.sylatia.revenue.dagger.module.ToPayListModule;
import com.sylatia.revenue.entity.Customer;
import com.sylatia.revenue.entity.PactStatus;
import com.sylatia.revenue.entity.newpays.Pact;
import com.sylatia.revenue.ui.base.MvpAppBaseSwipeRefreshFragment;
import com.sylatia.revenue.ui.payable.detail.PactDetailActivity;
import com.sylatia.revenue.utils.HaoUiUtil;
import com.sylatia.revenue.utils.ToastUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ToPayOrderListFragment extends MvpAppBaseSwipeRefreshFragment<ToPayListContract.Presenter> implements ToPayListContract.View {

    @BindView(R.id.et_input)
    EditText et_input;
    @BindView(R.id.btn_right)
    Button btn_right;
    @BindView(R.id.btn_cancle)
    Button btn_cancle;
    @BindView(R.id.iv_add)
    ImageView ivAdd;
    /**
     * Customer used both as a query filter and as the customer handed to the add-pact screen. It
     * is read from the DATA_CUSTOMER argument in each onResume, so it is null before the first
     * resume.
     */
    private Customer mCustomer;
    /**
     * Parts of the empty view, found in setEmptyView and shown or hidden there by mode.
     */
    LinearLayout ll_empty_finished;
    ImageView iv_empty;

    @Override
    protected void ComponentInject() {
        DaggerToPayListComponent.builder().
                toPayListModule(new ToPayListModule(this)).
                build().inject(this);
    }

    /**
     * Day filter from the DATE_DAY argument, copied into every query; it may be null.
     */
    private String selectedDate;
    /**
     * Screen mode. After onCreate it is never null, because a missing argument falls back to
     * ACTION_DO_FROM_LIST; the switch statements on it would throw a NullPointerException on null.
     */
    private String mAction;
    /**
     * Title without the count; showList appends the row count to it.
     */
    private String originTitle;
    private boolean showBack;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            selectedDate = getArguments().getString("DATE_DAY");
            mAction = getArguments().getString("ACTION_DO");
            showBack = getArguments().getBoolean("DATA_BOOLEAN");
        }
        if (mAction == null) {
            mAction = "ACTION_DO_FROM_LIST";
        }
    }

    /**
     * Sets each id found under view to GONE. Ids missing from the layout are skipped rather than
     * throwing.
     */
    private void hideViewWhenFromCustomer(View view, int[] ids) {
        View temp;
        for (int i : ids) {
            temp = view.findViewById(i);
            if (temp != null) {
                temp.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);
        // Must run before any bound field such as ivAdd or btn_right is used below.
        ButterKnife.bind(this, view);
        originTitle = getResources().getString(R.string.title_pay_tab);
        ivAdd.setVisibility(View.VISIBLE);
        // Finished mode replaces the title with a fixed string and hides the add icon.
        if ("ACTION_ADD_PAY_FINISH".equals(mAction)) {
            originTitle = "已完成";
            ivAdd.setVisibility(View.GONE);
        }
        initMyHeader(view, originTitle);

        // Opens the same list screen again, passing ACTION_ADD_PAY_FINISH so the new screen runs
        // in finished mode.
        btn_right.setOnClickListener(v -> UIHelper.startActivity(getActivity(), ContractPaysListActivity.class, "ACTION_ADD_PAY_FINISH"));
        // mCustomer is read when the icon is tapped, so the customer set by the latest onResume is
        // used.
        ivAdd.setOnClickListener(v ->HaoUiUtil.goAddPact(getMActivity(),mCustomer));

        // EventBus throws if the same subscriber registers twice, so registration is guarded in
        // case initView runs again while still registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // finished list hides the finished button; customer page hides header and search; otherwise show the finished button
        switch (mAction) {
            case "ACTION_ADD_PAY_FINISH": {
                btn_right.setVisibility(View.GONE);
            }
            break;
            case "ACTION_DO_FROM_CUSTOMER": {
                hideViewWhenFromCustomer(view, new int[]{R.id.fake_status_bar, R.id.rl_head, R.id.ll_search});
            }
            break;
            default: {
                btn_right.setVisibility(View.VISIBLE);
                btn_right.setText("已完成");
            }
            break;
        }
        // Each edit reloads the list with the new keyword. The clear button shows only while the
        // trimmed text is non-empty, so typing a single space keeps it hidden but still reloads.
        et_input.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (StringUtils.isNotEmpty(et_input.getText().toString().trim())) {
                    btn_cancle.setVisibility(View.VISIBLE);
                } else {
                    btn_cancle.setVisibility(View.GONE);
                }
                loadData();
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                loadData();
            }
        });
        // Setting empty text fires the watcher above, which reloads the unfiltered list.
        btn_cancle.setOnClickListener(v -> {
            et_input.setText("");
            hideSoftInput();
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_to_pay_order_list;
    }

    /**
     * The page number only reaches the base class; loadData always requests page 1.
     */
    @Override
    protected void requestData(int page) {
        super.requestData(page);
        loadData();
    }

    /**
     * Builds the query Pact. The trimmed keyword goes into both name and remark. For example, in
     * customer mode with keyword abc, it sends name abc, remark abc, this customer and status ALL,
     * with the finished flag false.
     */
    private void loadData() {
        String keyword = et_input.getText().toString().trim();
        Pact pact = new Pact();
        pact.setName(keyword);
        pact.setDealTime(selectedDate);
        pact.setCustomer(mCustomer);
        // Default status for ACTION_DO_FROM_LIST and any other mode not matched below; the switch
        // overrides it for the two special modes.
        pact.setStatus(PactStatus.UNFINISHED.getValue());
        pact.setRemark(keyword);
        switch (mAction) {
            case "ACTION_ADD_PAY_FINISH": {
                pact.setStatus(PactStatus.HASFINISHED.getValue());
            }
            break;
            case "ACTION_DO_FROM_CUSTOMER": {
                pact.setStatus(PactStatus.ALL.getValue());
            }
            break;
        }
        // The last argument is true only in finished mode.
        mPresenter.loadListToPay(pact, 1, "ACTION_ADD_PAY_FINISH".equals(mAction));
    }

    @Override
    public void onItemClick(View view, int position) {
        super.onItemClick(view, position);
        // The position indexes the adapter's data directly, and the guid is passed to the detail
        // screen as DATA_ID.
        Pact pact = (Pact) mDataAdapter.getData().get(position);

        Intent intent = new Intent(getMActivity(), PactDetailActivity.class);
        intent.putExtra("DATA_ID", pact.getGuid());
        startActivity(intent);
    }

    @Override
    protected void setItemDivider(boolean needDivider) {
        Drawable drawable = getResources().getDrawable(R.drawable.divider_index);
        recyclerView.addItemDecoration(new DividerItemDecoration(getMActivity(), DividerItemDecoration.VERTICAL, drawable));
    }

    @Override
    protected View setEmptyView() {
        View emptyView = getMActivity().getLayoutInflater().inflate(R.layout.layout_no_to_pay_order, null);
        iv_empty = (ImageView) emptyView.findViewById(R.id.iv_empty);
        ll_empty_finished = (LinearLayout) emptyView.findViewById(R.id.ll_empty_finished);
        TextView tvText = (TextView) emptyView.findViewById(R.id.tv_text);
        // Finished mode shows only the finished block and returns early, so the text is not set.
        // Every other mode shows the image and the fixed text.
        switch (mAction) {
            case "ACTION_ADD_PAY_FINISH": {
                ll_empty_finished.setVisibility(View.VISIBLE);
                iv_empty.setVisibility(View.GONE);
                tvText.setVisibility(View.GONE);
                return emptyView;
            }
            default: {
                ll_empty_finished.setVisibility(View.GONE);
                iv_empty.setVisibility(View.VISIBLE);
            }
        }
        if (tvText != null) {
            tvText.setText("您还没有待付款的合同");
        }
        return emptyView;
    }

    @Override
    protected BaseRecyclerAdapter getRecyclerAdapter() {
        return new ToPayOrderListAdapterNew(getMActivity());
    }

    private void initMyHeader(View rootView, String title) {
        initHeader(rootView, title, showBack, () -> {
        });
    }

    @Override
    public void showList(List<Pact> list) {
        // Load-more is turned off because only page 1 is ever fetched. For three pacts, the title
        // becomes originTitle followed by (3).
        refreshView(list);
        recyclerView.setLoadingMoreEnabled(false);
        tv_title.setText(originTitle + "(" + list.size() + ")");
    }

    @Override
    public void showDataEmpty() {
        refreshView(null);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The customer is re-read before reloading, so each time the fragment comes to the front
        // the query runs with the argument's customer.
        if (getArguments() != null) {
            mCustomer = (Customer) getArguments().getSerializable("DATA_CUSTOMER");
        }
        requestData(1);
    }

    @Override
    public void setPresenter(ToPayListContract.Presenter presenter) {
    }

    @Override
    public void showFail(String s) {
        ToastUtils.toast(s);
    }

    @Subscribe
    public void onEventMainThread(ContractPaysEvent event) {
        // Events without a Message are ignored.
        if (event == null || event.getMessage() == null) {
            return;
        }
        Message message = event.getMessage();
        // A what of -1 removes the first row whose guid matches message.obj, and an empty guid is
        // ignored. A what of 1 reloads the list, and any other value does nothing.
        if (message.what == -1) {
            String guid = StringUtils.toString(message.obj);
            if (StringUtils.isEmpty(guid)) {
                return;
            }
            for (int i = 0; i < mDataAdapter.getData().size(); i++) {
                if (guid.equals(((Pact) mDataAdapter.getData().get(i)).getGuid())) {
                    mDataAdapter.remove(i);
                    return;
                }
            }
        } else if (message.what == 1) {
            loadData();
        }
    }

    @Override
    public void startProgress(String... msg) {

    }

    @Override
    public void stopProgress() {
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Balances the registration in initView, and the presenter is destroyed together with the
        // view.
        EventBus.getDefault().unregister(this);
        mPresenter.destroy();
    }

}
