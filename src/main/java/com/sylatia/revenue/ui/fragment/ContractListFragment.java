/*
 * Shows a swipe-to-refresh list of contracts whose filter, title, header buttons and empty-state
 * text depend on the "ACTION_DO" string in the fragment arguments. initView reads the arguments
 * and sets up the header for that mode. loadData turns the mode, search text, day and customer
 * into a Contract filter and asks the presenter for a page of rows and a total. The presenter
 * answers through showList and showContractListCount, which refill the adapter and put the total
 * in the title. ContractEvent messages reload the list or patch one row, and the add buttons lead
 * through a VIP and login check to the contract editor.
 */
package com.sylatia.revenue.ui.fragment;

import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.sylatia.haoxilib.ui.DividerItemDecoration;
import com.sylatia.haoxilib.ui.highlight.HighLight;
import com.sylatia.haoxilib.ui.highlight.interfaces.HighLightInterface;
import com.sylatia.haoxilib.ui.highlight.position.OnBottomRightPosCallback;
import com.sylatia.haoxilib.ui.highlight.position.OnTopLeftPosCallback;
import com.sylatia.haoxilib.ui.highlight.shape.OvelLightShape;
import com.sylatia.haoxilib.utils.DisplayUtil;
import com.sylatia.haoxilib.utils.StringUtils;
import com.sylatia.revenue.AppContext;
import com.sylatia.revenue.R;
import com.sylatia.revenue.adapter.BaseRecyclerAdapter;
import com.sylatia.revenue.adapter.RecordReceivableAdapter;
import com.sylatia.revenue.config.ContractEvent;
import com.sylatia.revenue.contract.ipv.ContractsListContract;
import com.sylatia.revenue.dagger.inject.DaggerContractListComponent;
import com.sylatia.revenue.dagger.module.ContractListModule;
import com.sylatia.revenue.data.local.ContractDataSource;
import com.sylatia.revenue.entity.Contract;
import com.sylatia.revenue.entity.ContractStatus;
import com.sylatia.revenue.entity.Customer;
import com.sylatia.revenue.ui.ContainerViewActivity;
import com.sylatia.revenue.ui.base.AppBaseFragment;
import com.sylatia.revenue.ui.base.MvpAppBaseSwipeRefreshFragment;
import com.sylatia.revenue.ui.contracts.ContractDetailActivity;
import com.sylatia.revenue.ui.contracts.EditContractActivity;
import com.sylatia.revenue.utils.Storage;
import com.jaeger.library.StatusBarUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ContractListFragment extends MvpAppBaseSwipeRefreshFragment<ContractsListContract.Presenter> implements ContractsListContract.View {

    /**
     * Created only in getRecyclerAdapter, and onItemClick reads rows from it, so it stays null
     * until the base class asks for the adapter.
     */
    RecordReceivableAdapter mAdapter;

    @BindView(R.id.ll_search)
    LinearLayout ll_search;
    @BindView(R.id.rl_top)
    RelativeLayout rl_top;
    @BindView(R.id.btn_right)
    Button btn_right;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.ivbtn_left)
    View ivBack;
    @BindView(R.id.ivbtn_add)
    ImageView ivbtn_add;
    @BindView(R.id.et_input)
    EditText et_input;
    @BindView(R.id.btn_cancle)
    Button btn_cancle;
    TextView tv_text;
    RelativeLayout rl_action;
    private Unbinder unbinder;
    @BindView(R.id.fake_status_bar)
    View fake_status_bar;
    TextView tv_add;

    @BindView(R.id.ivbtn_exit)
    ImageView ivbtn_exit;
    ImageView iv_empty;
    ImageView iv_empty2;
    /**
     * Day string from the "DATE_DAY" argument, null when absent; it is forwarded to the filter,
     * the count request and the editor.
     */
    private String selectedDate;
    @Override
    protected BaseRecyclerAdapter getRecyclerAdapter() {
        mAdapter = new RecordReceivableAdapter(getActivity());
        return mAdapter;
    }
    private Customer customer;
    private String title;
    /**
     * -1 means no total has arrived yet, and loadResult then falls back to the size of the loaded
     * page.
     */
    private long totalCount = -1;
    /**
     * tv_text, iv_empty, iv_empty2 and rl_action are assigned in setEmptyView, and several
     * branches of the mode switch below write to them, so they must already be set when this runs.
     */
    @Override
    protected void initView(View view) {
        super.initView(view);
        title = "";
        // Binding happens after the base initView, so the @BindView fields are null until this
        // line and every use of them here comes after it.
        unbinder = ButterKnife.bind(this, view);
        ivbtn_add.setVisibility(View.GONE);
        btn_cancle.setVisibility(View.GONE);
        ivbtn_exit.setVisibility(View.GONE);
        if (recyclerView != null) {
            recyclerView.setLoadingMoreEnabled(false);
        }
        // The check keeps a repeated initView on the same instance from registering twice, which
        // EventBus rejects. Registration is undone only in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        if (getArguments() != null) {
            actionDo = getArguments().getString("ACTION_DO");
            selectedDate = getArguments().getString("DATE_DAY");
            customer = (Customer) getArguments().getSerializable("DATA_CUSTOMER");
        }
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideSoftInput();
                getMActivity().finish();
            }
        });
        // An absent or empty mode falls back to ACTION_VIEW, which the switch handles the same way
        // as any unknown value.
        if (StringUtils.isEmpty(actionDo)) {
            actionDo = Intent.ACTION_VIEW;
        }
        switch (actionDo) {
            // Main tab mode rewrites the mode to "ACTION_DO", so loadData filters unfinished
            // contracts and startEditContract sends "ACTION_DO" as the editor's action. Back is
            // hidden, and an exit button that logs out appears when the stored "ACTION_TARGET" is
            // "TARGET_DEMO_USE".
            case Intent.ACTION_VIEW:
            default:
                if ("TARGET_DEMO_USE".equals(Storage.getString("ACTION_TARGET"))) {
                    ivbtn_exit.setVisibility(View.VISIBLE);
                    ivbtn_exit.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            AppContext.getInstance().logout(getMActivity());
                        }
                    });
                }
                iv_empty.setVisibility(View.GONE);
                iv_empty2.setVisibility(View.VISIBLE);
                actionDo = "ACTION_DO";
                title = getString(R.string.title_contract_tab);
                ivBack.setVisibility(View.GONE);
                ivbtn_add.setVisibility(View.VISIBLE);
                ivbtn_add.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        doAdd();
                    }
                });
                btn_right.setText(R.string.label_action_has_finished);
                btn_right.setVisibility(View.VISIBLE);
                // Opens ContainerViewActivity with "STATISTICS_ACTION_HAS_FINISHED", the same
                // value this fragment's switch maps to the finished-contracts filter.
                btn_right.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getActivity(),ContainerViewActivity.class);
                        intent.setAction("ACTION_RECORD_RECEIVABLE");
                        intent.putExtra("ACTION_DO", "STATISTICS_ACTION_HAS_FINISHED");
                        startActivity(intent);

                    }
                });
                break;
            // Same header actions as the tab mode, plus a back button; this is the only mode in
            // which setTrans shows the first-run guide.
            case "STATISTICS_ACTION_UNFINISHED":
                iv_empty.setVisibility(View.VISIBLE);
                iv_empty2.setVisibility(View.GONE);
                title = "合同列表";
                fake_status_bar.setVisibility(View.GONE);
                ivBack.setVisibility(View.VISIBLE);
                btn_right.setText(R.string.label_action_has_finished);
                btn_right.setVisibility(View.VISIBLE);
                btn_right.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getActivity(),ContainerViewActivity.class);
                        intent.setAction("ACTION_RECORD_RECEIVABLE");
                        intent.putExtra("ACTION_DO", "STATISTICS_ACTION_HAS_FINISHED");
                        startActivity(intent);
                    }
                });
                ivbtn_add.setVisibility(View.VISIBLE);
                ivbtn_add.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        doAdd();
                    }
                });
                tv_text.setText("您还没有待收款的合同");
                break;
            case "ACTION_ADD":
                iv_empty.setVisibility(View.VISIBLE);
                iv_empty2.setVisibility(View.GONE);
                title = getString(R.string.title_record_receivable);
                ivBack.setVisibility(View.VISIBLE);
                ivbtn_add.setVisibility(View.VISIBLE);
                ivbtn_add.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        doAdd();
                    }
                });
                tv_text.setText("您还没有待收款的合同");
                break;
            // The top bar and search row are both hidden here, so the search text stays empty and
            // only the customer argument, if given, narrows the list.
            case "ACTION_SEARCH_CUSTOMERS_DATA_OWN":
                iv_empty.setVisibility(View.VISIBLE);
                iv_empty2.setVisibility(View.GONE);
                rl_top.setVisibility(View.GONE);
                fake_status_bar.setVisibility(View.GONE);
                ll_search.setVisibility(View.GONE);
                ivbtn_add.setVisibility(View.VISIBLE);
                ivbtn_add.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        doAdd();
                    }
                });
                tv_text.setText("您还没有待收款的合同");
                break;
            // The title is built from customer.getName(), so this mode needs a "DATA_CUSTOMER"
            // argument.
            case "ACTION_SEARCH_CUSTOMERS_DATA":
                iv_empty.setVisibility(View.VISIBLE);
                iv_empty2.setVisibility(View.GONE);
                title = customer.getName() + " - 合同列表";
                ivBack.setVisibility(View.VISIBLE);
                ivbtn_add.setVisibility(View.VISIBLE);
                fake_status_bar.setVisibility(View.GONE);
                ivbtn_add.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        doAdd();
                    }
                });
                tv_text.setText("您还没有待收款的合同");
                break;

            case "STATISTICS_ACTION_NOT_RECEIVED":
                title = "待收款";
                ivBack.setVisibility(View.VISIBLE);
                fake_status_bar.setVisibility(View.GONE);
                iv_empty.setVisibility(View.VISIBLE);
                iv_empty2.setVisibility(View.GONE);
                tv_text.setText("您还没有待收款的合同");
                break;
            case "STATISTICS_ACTION_HAS_FINISHED":
                title = getResources().getText(R.string.label_action_has_finished).toString();
                ivBack.setVisibility(View.VISIBLE);
                // Hiding rl_action removes the add link from the empty view in this mode.
                rl_action.setVisibility(View.GONE);
                tv_text.setText("您还没有已回款的合同");
                fake_status_bar.setVisibility(View.GONE);
                iv_empty.setVisibility(View.VISIBLE);
                iv_empty2.setVisibility(View.GONE);
                break;
            case "STATISTICS_ACTION_CURRENTMONTH_ADDED":
                title = getString(R.string.label_action_current_added);
                ivBack.setVisibility(View.VISIBLE);
                fake_status_bar.setVisibility(View.GONE);
                iv_empty.setVisibility(View.VISIBLE);
                iv_empty2.setVisibility(View.GONE);
                tv_text.setText("您还没有待收款的合同");
                break;
            case "STATISTICS_ACTION_CURRENTMONTH_OUT_DATE_CONTRACT":
                title = getString(R.string.label_action_will_out);
                ivBack.setVisibility(View.VISIBLE);
                fake_status_bar.setVisibility(View.GONE);
                iv_empty.setVisibility(View.VISIBLE);
                iv_empty2.setVisibility(View.GONE);
                tv_text.setText("当前还没有到期合同");
                break;
            case "ACTION_ABORT_CONTRACTS":
                iv_empty.setVisibility(View.VISIBLE);
                iv_empty2.setVisibility(View.GONE);
                fake_status_bar.setVisibility(View.GONE);
                tv_text.setText("恭喜，您还没有已坏账的合同");
                title = "已终止合同";
                break;
        }
        // Double-tapping the top area jumps the list back to the first row.
        setTopDoubleClick(view, new AppBaseFragment.OnDoubleClickListener() {
            @Override
            public void onDoubleClick() {
                recyclerView.scrollToPosition(0);
            }
        });

        addEvent();
        setTrans();
    }

    /**
     * Mode key from the "ACTION_DO" argument; after initView it is never empty and picks both the
     * header layout and the status filter in loadData.
     */
    private String actionDo;

    private void addEvent() {
        et_input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The cancel button shows only while the trimmed text is non-empty, so input of
                // only spaces keeps it hidden.
                if(StringUtils.isNotEmpty(et_input.getText().toString().trim())){
                    btn_cancle.setVisibility(View.VISIBLE);
                }else{
                    btn_cancle.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit reloads page 1 without the loading indicator, so the list follows the
                // search text as it is typed.
                loadData(1,false);
            }
        });

        btn_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Emptying the text fires the watcher above, which hides this button and reloads
                // page 1 with an empty name filter.
                et_input.setText("");
                hideSoftInput();
            }
        });
    }

    /**
     * The guide appears only in "STATISTICS_ACTION_UNFINISHED" mode and only until the
     * "TRANS_HAS_SHOWN_RECE" flag is stored; once stored, any overlay still held is removed
     * instead.
     */
    private void setTrans() {
        if ("STATISTICS_ACTION_UNFINISHED".equals(actionDo)){
            if(Storage.getBoolean("TRANS_HAS_SHOWN_RECE")){
                if (mHightLight != null) {
                    mHightLight.remove();
                }
            }else{
                // The guide is posted 50 ms later on the current thread's looper instead of being
                // shown inside initView.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showHighLight();
                    }
                }, 50);
            }
        }
    }
    private HighLight mHightLight;

    /**
     * Highlights the finished-contracts button and the add button, each with its own tip layout
     * and dp offsets turned into pixels, and makes the status bar translucent while the overlay is
     * up. A click restores the header colour and stores the flag, so setTrans skips the guide next
     * time.
     */
    private void showHighLight() {
        mHightLight = new HighLight(getMActivity())
                .addHighLight(btn_right, R.layout.receivable_top_tip, new OnBottomRightPosCallback(DisplayUtil.dip2px(getMActivity(), 8), DisplayUtil.dip2px(getMActivity(), 50)), new OvelLightShape(0, 0, DisplayUtil.dip2px(getMActivity(), 3), DisplayUtil.dip2px(getMActivity(), 3)))
                .addHighLight(ivbtn_add, R.layout.receivable_bottom_tip, new OnTopLeftPosCallback(DisplayUtil.dip2px(getMActivity(), 8), DisplayUtil.dip2px(getMActivity(), 36)), new OvelLightShape())
                .setClickCallback(new HighLightInterface.OnClickCallback() {
                    @Override
                    public void onClick() {
                        StatusBarUtil.setColor(getMActivity(), getMActivity().getColor(com.sylatia.haoxilib.R.color.header_color),0);
                        Storage.saveBoolean("TRANS_HAS_SHOWN_RECE", true);
                    }
                });
        mHightLight.show();
        StatusBarUtil.setTranslucent(getMActivity());
    }

    @Override
    public View setEmptyView() {
        View view = getActivity().getLayoutInflater().inflate(R.layout.layout_empty_contract, null);
        tv_text = (TextView) view.findViewById(R.id.tv_text);
        tv_text.setText("");
        iv_empty2 = (ImageView) view.findViewById(R.id.iv_empty2);
        iv_empty = (ImageView) view.findViewById(R.id.iv_empty);
        iv_empty2.setVisibility(View.VISIBLE);
        iv_empty.setVisibility(View.GONE);
        rl_action = (RelativeLayout) view.findViewById(R.id.rl_action);
        tv_add = (TextView) view.findViewById(R.id.tv_add);
        tv_add.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tv_add.setOnClickListener(clickedView -> {

            doAdd();
        });
        return view;
    }

    /**
     * Past the free limit only the VIP prompt shows; otherwise the editor opens when logged in.
     */
    private void doAdd() {
        if (!AppContext.getInstance().hasVipPrivilege(1)) {
            AppContext.getInstance().showBuyVIPConfirm();
            return;
        }
        if (!AppContext.getInstance().isAlreadyLogin()) {
            // Without a login, the editor starts from the login window's callback, after that
            // window reports back.
            AppContext.getInstance().showLoginWindow(getMActivity(), view -> {
                startEditContract();
            });
        } else {
            startEditContract();
        }


    }

    /**
     * The current mode goes in as the intent action, with the customer and day, so the editor
     * opens in this list's context; customer and day may be null.
     */
    private void startEditContract() {
        Intent intent = new Intent(getActivity(), EditContractActivity.class);
        intent.setAction(actionDo);
        intent.putExtra("DATA_CUSTOMER", customer);
        intent.putExtra("DATE_DAY", selectedDate);
        startActivity(intent);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    protected void setItemDivider(boolean isVertical) {
        // The isVertical flag is ignored, and a vertical divider drawn from divider_index is
        // always added.
        Drawable mDivider = getMActivity().getDrawable(R.drawable.divider_index);
        recyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL,mDivider));
    }

    @Override
    public void onResume() {
        super.onResume();
        // initData is called on every resume, not only on first display.
        initData();

    }

    @Override
    public void onItemClick(View viewholder, int position) {
        super.onItemClick(viewholder, position);
        // The size check keeps a click from indexing into an empty list. The detail screen gets
        // only the contract's guid, as "DATA_ID".
        if (mAdapter != null && mAdapter.getData() != null && mAdapter.getData().size() > 0) {
            Contract mContract = (Contract) mAdapter.getData().get(position);
            Intent intent = new Intent(getActivity(), ContractDetailActivity.class);
            intent.putExtra("DATA_ID", mContract.getGuid());
            startActivity(intent);
        }

    }

    @Override
    protected void requestData(int currentPage) {
        loadData(currentPage,true);
    }

    /**
     * Builds a new filter on each call and requests both the page and the total for the same
     * status. It does nothing while the presenter or the bound search box is null, which covers
     * calls before binding and after unbind.
     */
    private void loadData(int currentPage,boolean isLoading) {
        if (mPresenter != null && et_input != null) {
            Contract filter = new Contract();
            filter.setName(et_input.getText().toString().trim());
            filter.setDealTime(StringUtils.isNotEmpty(actionDo) ? selectedDate : "");
            // Only the customer's guid is copied, so no other field of the argument narrows the
            // query.
            if (customer != null) {
                Customer filterCustomer = new Customer();
                filterCustomer.setGuid(customer.getGuid());
                filter.setCustomer(filterCustomer);
            }
            // Modes not listed here, such as "ACTION_ADD" or the customer search modes, leave the
            // status unset, so only the name, day and customer narrow the list.
            switch (actionDo) {
                case "STATISTICS_ACTION_UNFINISHED":
                    filter.setStatus(ContractStatus.UN_FINISHED.getValue());
                    break;
                case "STATISTICS_ACTION_HAS_FINISHED":
                    filter.setStatus(ContractStatus.HASFINISHED.getValue());
                    break;
                case "STATISTICS_ACTION_NOT_RECEIVED":
                    filter.setStatus(ContractStatus.UN_FINISHED.getValue());
                    break;
                case "STATISTICS_ACTION_CURRENTMONTH_ADDED":
                    filter.setStatus(ContractStatus.CURRENT_MONTH_ADD.getValue());
                    filter.setSelectDate(selectedDate);
                    break;
                // Here the day goes into the select and end dates, and the deal date set above is
                // cleared again.
                case "STATISTICS_ACTION_CURRENTMONTH_OUT_DATE_CONTRACT":
                    filter.setStatus(ContractStatus.CURRENT_MONTH_END.getValue());
                    filter.setSelectDate(selectedDate);
                    filter.setEndTime(selectedDate);
                    filter.setDealTime("");
                    break;
                case "ACTION_ABORT_CONTRACTS":
                    filter.setStatus(ContractStatus.ABORT.getValue());
                    break;
                case "ACTION_DO":
                    filter.setStatus(ContractStatus.UN_FINISHED.getValue());
                    break;
            }
            mPresenter.loadList(filter, currentPage,isLoading);
            // The count request gets only the status and the day; the search text and the customer
            // are not passed to it.
            mPresenter.loadContractListCount(filter.getStatus(),selectedDate);
        }


    }


    @Override
    public boolean isActive() {
        return isAdded();
    }

    @Override
    public void showList(List<Contract> contracts) {
        loadResult(contracts);

    }

    @Override
    public void showDataEmpty() {
        refreshView(null);
    }

    /**
     * Caches the total and appends it to the title, e.g. title "Contracts" with count 12 gives
     * "Contracts(12)". tv_title is null after unbind, so a late answer only updates the cache.
     */
    @Override
    public void showContractListCount(long count) {
        totalCount = count;
        if(tv_title == null)return;
        tv_title.setText(title+"("+count+")");
    }

    @Override
    public void showFail(String s) {

    }


    private void loadResult(List<Contract> contracts) {
        // Page 1 replaces the adapter content; later pages are appended.
        if (getCurrentPage() == 1) {
            refreshView(contracts);
        } else {
            updateView(contracts);
        }
        // The title shows the known total; until one arrives it shows this page's size.
        // A later count from loadContractListCount overwrites it.
        showContractListCount(totalCount >= 0 ? totalCount : contracts.size());
    }

    @Subscribe
    public void onEventMainThread(ContractEvent event) {
        if (event == null || event.getMessage() == null) {
            return;
        }
        Message message = event.getMessage();
        if (message.what == 1) {
            loadData(1,false);
        } else if (message.what == -1) {
            loadData(1,false);
        } else if (message.what == 2) {

        } else if (message.what == 3) {
            String targetGuid = StringUtils.toString(message.obj);
            // An empty guid, like a guid that matches no row, leaves the list unchanged.
            if (StringUtils.isEmpty(targetGuid)) {
                return;
            }
            for (int i = 0; i < mAdapter.getData().size(); i++) {
                Contract item = (Contract) mAdapter.getData().get(i);
                if (targetGuid.equals(item.getGuid())) {
                    item = ContractDataSource.getInstance(getMActivity()).loadOnlyDetail(item.getGuid());
                    if(item.getStatus() == ContractStatus.HASFINISHED.getValue()){
                        mDataAdapter.remove(i);
                        break;
                    }else{
                        mDataAdapter.update(item, i);
                        break;
                    }

                }
            }
        }
        mDataAdapter.getData().size();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_recordreceivable;
    }

    @Override
    public void startProgress(String... messages) {
        if (isActive())
            getMyActivity().showProgress();
    }

    @Override
    public void stopProgress() {
        if (isActive())
            getMyActivity().dismissProgress();
    }

    @Override
    public void setPresenter(ContractsListContract.Presenter presenter) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        mPresenter.destroy();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Event registration lasts until the fragment itself is destroyed, not just its view.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void ComponentInject() {
        DaggerContractListComponent.builder().contractListModule(new ContractListModule(this))
                .build().inject(this);
    }
}
