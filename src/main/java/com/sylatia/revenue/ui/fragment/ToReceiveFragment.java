/*
 * Shows one paged, pull-to-refresh list of contracts whose mode comes from the "ACTION_DO"
 * argument: outstanding contracts (the default), paid ones, one customer's contracts, or a
 * statistics view. initView sets the title, buttons and empty view for the mode and then creates
 * the presenter. Each load builds a Contract query from the search text, date, customer guid and
 * status. The presenter answers through showList or showDataEmpty, and loadResult then refreshes
 * page 1 or appends later pages. ContractEvent posts reload the whole list or patch one row in
 * place.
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
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.sylatia.haoxilib.ui.DividerItemDecoration;
import com.sylatia.haoxilib.ui.MyProgressDialog;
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
import com.sylatia.revenue.contract.presenter.ContractsListPresenter;
import com.sylatia.revenue.data.local.ContractDataSource;
import com.sylatia.revenue.entity.Contract;
import com.sylatia.revenue.entity.ContractStatus;
import com.sylatia.revenue.entity.Customer;
import com.sylatia.revenue.ui.ContainerViewActivity;
import com.sylatia.revenue.ui.base.AppBaseFragment;
import com.sylatia.revenue.ui.base.BaseSwipeRefreshFragment;
import com.sylatia.revenue.ui.contracts.ContractDetailActivity;
import com.sylatia.revenue.ui.contracts.EditContractActivity;
import com.sylatia.revenue.utils.Storage;
import com.sylatia.revenue.utils.ToastUtils;
import com.jaeger.library.StatusBarUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 待收款合同页面
 * 查询合同列表页面
 * 已收款合同列表页面
 * 按关键字查询合同页面
 */
public class ToReceiveFragment extends BaseSwipeRefreshFragment implements ContractsListContract.View {
    @BindView(R.id.btn_cancle)
    Button btn_cancle;
    @BindView(R.id.btn_right)
    Button btn_right;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.ivbtn_left)
    View ivBack;//返回按钮
    /**
     * Assigned in initView or in setEmptyView, whichever inflates the empty layout, and underlined
     * there as an "add contract" link.
     */
    TextView tv_add, tv_text;
    @BindView(R.id.ivbtn_add)
    ImageButton ivbtn_add;
    @BindView(R.id.et_input)
    EditText et_input;
    @BindView(R.id.fake_status_bar)
    View fake_status_bar;
    /**
     * Set only by setEmptyView; the paid-contracts branch of initView uses rl_action and tv_text,
     * so it needs that method to have run first.
     */
    RelativeLayout rl_action;
    ImageView iv_empty;
    /**
     * 客户信息
     */
    private Customer customer;
    /**
     * 显示数据页面类型
     */
    private String actionDo;
    private ContractsListContract.Presenter mPresenter;

    RecordReceivableAdapter mAdapter;

    private Unbinder unbinder;
    /**
     * Kept so that setTrans can remove an overlay still showing once the guide flag has been
     * stored.
     */
    private HighLight mHightLight;
    MyProgressDialog myProgressDialog;
    private String selectedDate;//选中的日期

    @Override
    protected BaseRecyclerAdapter getRecyclerAdapter() {
        // Kept in a field as well, because onItemClick and the event handler read rows through
        // mAdapter.
        mAdapter = new RecordReceivableAdapter(getActivity());
        return mAdapter;
    }

    @Override
    protected void initView(View root) {
        super.initView(root);
        unbinder = ButterKnife.bind(this, root);
        ivbtn_add.setVisibility(View.GONE);
        btn_cancle.setVisibility(View.GONE);
        // greenrobot EventBus throws if a subscriber registers twice, so a repeated initView
        // checks first.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);

        if (getArguments() != null) {
            actionDo = getArguments().getString("ACTION_DO");
            selectedDate = getArguments().getString("DATE_DAY");
            customer = (Customer) getArguments().getSerializable("DATA_CUSTOMER");
        }

        myProgressDialog = new MyProgressDialog(getActivity().getSupportFragmentManager());
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideSoftInput();
                getActivity().finish();
            }
        });

        // A missing argument is switched as "", so it takes the default branch, which stores
        // "ACTION_DO"; after this actionDo is never null or empty.
        switch (actionDo == null ? "" : actionDo) {
            case "ACTION_ADD":
                tv_title.setText(R.string.title_record_receivable);
                ivBack.setVisibility(View.VISIBLE);
                ivbtn_add.setVisibility(View.VISIBLE);
                ivbtn_add.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        doAdd();
                    }
                });
                break;
            // The current-month outstanding view; its right button opens a new container screen in
            // paid mode rather than changing this list.
            case "STATISTICS_ACTION_UNFINISHED":
                tv_title.setText(R.string.title_to_received_curr_month);
                fake_status_bar.setVisibility(View.GONE);
                ivBack.setVisibility(View.VISIBLE);
                btn_right.setText(R.string.label_action_has_finished);
                btn_right.setVisibility(View.VISIBLE);
                btn_right.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(getActivity(), ContainerViewActivity.class);
                        intent.setAction("ACTION_RECORD_RECEIVABLE");
                        intent.putExtra("ACTION_DO", "STATISTICS_ACTION_HAS_FINISHED");
                        startActivity(intent);
                    }
                });
                ivbtn_add.setVisibility(View.VISIBLE);
                ivbtn_add.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        doAdd();
                    }
                });
                break;
            // Paid mode is read-only: it sets no add handler, and the add row of the empty view is
            // hidden.
            case "STATISTICS_ACTION_HAS_FINISHED":
                tv_title.setText(R.string.label_action_has_finished);
                ivBack.setVisibility(View.VISIBLE);
                rl_action.setVisibility(View.GONE);
                tv_text.setText("您还没有已回款的合同");
                fake_status_bar.setVisibility(View.GONE);
                break;
            case "ACTION_SEARCH_CUSTOMERS_DATA":
                tv_title.setText("客户合同");
                ivBack.setVisibility(View.VISIBLE);
                ivbtn_add.setVisibility(View.VISIBLE);
                fake_status_bar.setVisibility(View.GONE);
                ivbtn_add.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        doAdd();
                    }
                });
                break;
            case "STATISTICS_ACTION_CURRENTMONTH_ADDED":
                tv_title.setText(R.string.label_action_current_added);
                ivBack.setVisibility(View.VISIBLE);
                fake_status_bar.setVisibility(View.GONE);
                break;
            default: //合同页面
                actionDo = "ACTION_DO";
                tv_title.setText(R.string.title_contract);
                ivBack.setVisibility(View.GONE);
                ivbtn_add.setVisibility(View.VISIBLE);
                ivbtn_add.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        doAdd();
                    }
                });
                btn_right.setText(R.string.label_action_has_finished);
                btn_right.setVisibility(View.VISIBLE);
                btn_right.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(getActivity(), ContainerViewActivity.class);
                        intent.setAction("ACTION_RECORD_RECEIVABLE");
                        intent.putExtra("ACTION_DO", "STATISTICS_ACTION_HAS_FINISHED");
                        startActivity(intent);
                    }
                });
                break;
        }

        setTopDoubleClick(root, new AppBaseFragment.OnDoubleClickListener() {
            @Override
            public void onDoubleClick() {
                recyclerView.scrollToPosition(0);
            }
        });

        // Every mode except paid uses the contract empty layout with an underlined add link; paid
        // mode uses the plain library layout.
        if (!"STATISTICS_ACTION_HAS_FINISHED".equals(actionDo)) {
            initEmptyView(R.layout.layout_empty_contract);
            tv_add = (TextView) getEmptyView().findViewById(R.id.tv_add);
            tv_add.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            tv_add.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    doAdd();
                }
            });
        } else {
            initEmptyView(com.sylatia.haoxilib.R.layout.layout_empty_view);
        }
        // Only page 1 is ever requested by the list's own paging, so loadResult normally takes its
        // refresh path.
        recyclerView.setLoadingMoreEnabled(false);//不显示加载更多
        // Made before addEvent attaches the text watcher, so typing always finds a presenter.
        mPresenter = new ContractsListPresenter(this);
        addEvent();
        setTrans();
    }

    private void addEvent() {
        et_input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The cancel button shows only for non-blank text; for example "  " trims to empty
                // and hides it.
                if (StringUtils.isNotEmpty(et_input.getText().toString().trim())) {
                    btn_cancle.setVisibility(View.VISIBLE);
                } else {
                    btn_cancle.setVisibility(View.GONE);
                }
                // Every keystroke reloads page 1 without the loading dialog, so results follow the
                // search box as it is edited.
                loadData(1, false);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }

        });
        btn_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing the text fires the watcher above, which hides this button and reloads
                // the unfiltered list.
                et_input.setText("");
                hideSoftInput();
            }
        });
    }

    //引导提示，只适用于待收款页面即当月应收款页面
    private void setTrans() {
        // The guide appears only in the current-month outstanding mode, and only until the user
        // has clicked through it once.
        if ("STATISTICS_ACTION_UNFINISHED".equals(actionDo)) {
            boolean mHasShown = Storage.getBoolean("TRANS_HAS_SHOWN_RECE");
            if (mHasShown) {
                if (mHightLight != null)
                    mHightLight.remove();
            } else {
                // The Handler is tied to the looper of the thread that runs initView, so
                // showHighLight runs on that thread 50 ms later.
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showHighLight();
                    }
                }, 50);
            }
        }

    }

    private void showHighLight() {
        // Marks two controls: btn_right gets the top tip, offset 8 dp and 50 dp from its bottom
        // right; ivbtn_add gets the bottom tip, offset 8 dp and 36 dp from its top left.
        mHightLight = new HighLight(getMActivity())
                .addHighLight(btn_right, R.layout.receivable_top_tip,
                        new OnBottomRightPosCallback(DisplayUtil.dip2px(getMActivity(), 8), DisplayUtil.dip2px(getMActivity(), 50)),
                        new OvelLightShape(0, 0, DisplayUtil.dip2px(getMActivity(), 3), DisplayUtil.dip2px(getMActivity(), 3)))
                .addHighLight(ivbtn_add, R.layout.receivable_bottom_tip,
                        new OnTopLeftPosCallback(DisplayUtil.dip2px(getMActivity(), 8), DisplayUtil.dip2px(getMActivity(), 36)), new OvelLightShape())
                .setClickCallback(new HighLightInterface.OnClickCallback() {
                    @Override
                    public void onClick() {
                        // Puts back the header colour that setTranslucent replaced while the
                        // overlay was up, then stores the flag so that setTrans skips the guide
                        // next time.
                        StatusBarUtil.setColor(getMActivity(), getMActivity().getColor(com.sylatia.haoxilib.R.color.header_color), 0);
                        Storage.saveBoolean("TRANS_HAS_SHOWN_RECE", true);
                    }
                });
        mHightLight.show();
        StatusBarUtil.setTranslucent(getMActivity());
    }

    //只用于标识没有待收款的合同
    @Override
    public View setEmptyView() {
        // Builds the no-data view and fills the fields initView later uses for paid mode; its
        // default text names the current month's outstanding contracts.
        View ll_message = getActivity().getLayoutInflater().inflate(
                R.layout.layout_no_data_view, null);
        iv_empty = (ImageView) ll_message.findViewById(R.id.iv_empty);
        tv_text = (TextView) ll_message.findViewById(R.id.tv_text);
        rl_action = (RelativeLayout) ll_message.findViewById(R.id.rl_action);
        tv_add = (TextView) ll_message.findViewById(R.id.tv_add);
        tv_add.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tv_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                doAdd();
            }
        });
        tv_text.setText("您当月没有待收款的合同");
        return ll_message;
    }

    private void doAdd() {
        // A user who is not logged in sees the login window first; the editor opens only from that
        // window's click callback.
        if (!AppContext.getInstance().isAlreadyLogin()) {
            AppContext.getInstance().showLoginWindow(getMActivity(), new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    startEditContract();
                }
            });
        } else {
            startEditContract();
        }

    }

    private void startEditContract() {
        Intent intent = new Intent(getActivity(), EditContractActivity.class);
        // The editor receives the current mode as its intent action, plus the customer, which is
        // null unless one was passed in the arguments.
        intent.setAction(actionDo);
        intent.putExtra("DATA_CUSTOMER", customer);
        startActivity(intent);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initData();
    }

    @Override
    public void onResume() {
        super.onResume();

    }


    @Override
    protected void setItemDivider(boolean headDivider) {
        Drawable drawable = getResources().getDrawable(R.drawable.divider_index);
        recyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL, drawable));
    }


    @Override
    public void onItemClick(View view, int position) {
        super.onItemClick(view, position);
        // Ignores clicks while the adapter has no rows; otherwise position is used directly as the
        // row index.
        if (mAdapter == null || mAdapter.getData() == null || mAdapter.getData().size() <= 0) {
            return;
        }
        Contract data = (Contract) mAdapter.getData().get(position);
        Intent intent = new Intent(getActivity(), ContractDetailActivity.class);
        intent.putExtra("DATA_ID", data.getGuid());
        startActivity(intent);
    }

    @Override
    protected void requestData(int currentpage) {
        loadData(currentpage, true);
    }

    /**
     * Does nothing until a presenter exists; isShowLoading is true for pull-to-refresh and false
     * for search typing.
     */
    private void loadData(int pageNo, boolean isShowLoading) {
        if (mPresenter == null) return;
        Contract contract = new Contract();
        contract.setName(et_input.getText().toString().trim());
        // Because initView leaves actionDo non-empty, selectedDate is sent for every mode and may
        // be null when no "DATE_DAY" argument was given.
        contract.setDealTime(StringUtils.isNotEmpty(actionDo) ? selectedDate : "");
        // Only the guid is copied into a fresh Customer, so the query carries no other customer
        // fields.
        if (this.customer != null) {
            Customer customer = new Customer();
            customer.setGuid(this.customer.getGuid());
            contract.setCustomer(customer);
        }
        // Relies on initView having replaced a null actionDo, since switching on a null String
        // throws. Paid mode asks for finished contracts; every other mode, including ACTION_ADD
        // and the current-month added view, asks for unfinished ones.
        switch (actionDo) {
            case "STATISTICS_ACTION_HAS_FINISHED":
                contract.setStatus(ContractStatus.HASFINISHED.getValue());
                break;
            case "STATISTICS_ACTION_UNFINISHED":
                contract.setStatus(ContractStatus.UN_FINISHED.getValue());
                break;
            case "ACTION_DO":
                contract.setStatus(ContractStatus.UN_FINISHED.getValue());
                break;
            default:
                contract.setStatus(ContractStatus.UN_FINISHED.getValue());
                break;
        }
        mPresenter.loadListToReceive(contract, pageNo, isShowLoading);
    }

    /**
     * Reports whether the fragment is currently attached to an activity.
     */
    @Override
    public boolean isActive() {
        return isAdded();
    }


    @Override
    public void showList(List<Contract> result) {
        loadResult(result);
    }

    @Override
    public void showDataEmpty() {
        // An empty result goes through the same path as data, with null as the list.
        loadResult(null);
    }

    private void loadResult(List result) {
        // Page 1 replaces the list contents, so a new search or a refresh drops earlier rows;
        // higher pages are passed to updateView instead.
        if (getCurrentPage() == 1) {
            refreshView(result);
        } else {
            updateView(result);
        }
    }

    @Override
    public void showContractListCount(long count) {

    }

    @Override
    public void setPresenter(ContractsListContract.Presenter presenter) {
        mPresenter = presenter;
    }


    @Subscribe
    public void onEventMainThread(ContractEvent event) {
        if (event != null && event.getMessage() != null) {
            Message msg = event.getMessage();
            // Codes 1 and -1 both reload from the start. Code 3 carries a contract guid in obj and
            // patches only the row with that guid.
            if (msg.what == 1) {
                initData();
            } else if (msg.what == -1) {
                initData();
            } else if (msg.what == 3) {
                String guid = StringUtils.toString(msg.obj);
                if (StringUtils.isEmpty(guid)) return;
                for (int i = 0; i < mAdapter.getData().size(); i++) {
                    Contract item = (Contract) mAdapter.getData().get(i);
                    if (guid.equals(item.getGuid())) {
                        // The row is reloaded from the local ContractDataSource; a contract that
                        // is now finished is removed from this list, and any other is replaced in
                        // place at the same index.
                        Contract result = ContractDataSource.getInstance(getMActivity()).loadOnlyDetail(item.getGuid());
                        if (result.getStatus() == ContractStatus.HASFINISHED.getValue()) {
                            mDataAdapter.remove(i);
                        } else {
                            mDataAdapter.update(result, i);
                        }
                        // Guids are matched one at a time, so only the first matching row is
                        // changed.
                        break;
                    }
                }
            }
            mDataAdapter.getData().size();
        }
    }

    @Override
    public void startProgress(String... msg) {
        // The message arguments are ignored; the host activity's own progress display is used.
        getMyActivity().showProgress();
    }

    @Override
    public void stopProgress() {
        getMyActivity().dismissProgress();
    }

    @Override
    public void showFail(String msg) {
        ToastUtils.toast(msg);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The bindings and the presenter belong to the view; the EventBus subscription stays until
        // onDestroy.
        unbinder.unbind();
        mPresenter.destroy();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_recordreceivable;
    }
}
