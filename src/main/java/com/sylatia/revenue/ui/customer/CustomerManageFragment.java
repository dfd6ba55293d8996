/*
 * Shows the customer list, either customers whose contracts are in progress or, when the
 * "isfinished" argument is set, customers whose contracts are finished, with search, an alphabet
 * index bar and swipe actions on each row. onCreate reads the arguments; initView binds the views,
 * registers for EventBus events and builds the list, adapter, decorations and a
 * CustomerListPresenter. Loading then runs through loadData on resume and on search edits. The
 * presenter answers through the CustomerListContract.View callbacks, which refill the shared
 * mDatas list and switch the empty, finished-link and loading views. onDestroyView undoes the
 * binding and EventBus registration.
 */
package com.sylatia.revenue.ui.customer;

import android.app.Activity;
import androidx.appcompat.app.AppCompatActivity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.sylatia.haoxilib.ui.pinyinsort.IndexBar.widget.IndexBar;
import com.sylatia.haoxilib.ui.pinyinsort.suspension.SuspensionDecoration;
import com.sylatia.haoxilib.utils.DisplayUtil;
import com.sylatia.haoxilib.utils.UIHelper;
import com.sylatia.revenue.ActivityHelper;
import com.sylatia.revenue.AppContext;
import com.sylatia.revenue.R;
import com.sylatia.revenue.adapter.CustomerManageAdapter;
import com.sylatia.revenue.config.CustomerEvent;
import com.sylatia.revenue.contract.ipv.CustomerListContract;
import com.sylatia.revenue.contract.presenter.CustomerListPresenter;
import com.sylatia.revenue.entity.Customer;
import com.sylatia.revenue.ui.MainActivity;
import com.sylatia.revenue.ui.base.AppBaseFragment;
import com.sylatia.revenue.utils.Logger;
import com.sylatia.revenue.utils.MyPreferences;
import com.sylatia.revenue.utils.Storage;
import com.sylatia.revenue.utils.ToastUtils;
import com.sylatia.revenue.widget.decoration.DividerItemDecoration;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class CustomerManageFragment extends AppBaseFragment implements CustomerListContract.View {


    @BindView(R.id.et_input)
    EditText et_input;
    @BindView(R.id.btn_cancle)
    Button btn_cancle;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.mRecycler)
    XRecyclerView mRecycler;

    @BindView(R.id.btn_right)
    Button btn_right;
    @BindView(R.id.ll_empty)
    LinearLayout ll_empty;
    @BindView(R.id.tv_left)
    TextView tv_left;

    @BindView(R.id.ll_finished)
    LinearLayout ll_finished;

    @BindView(R.id.rl_empty)
    RelativeLayout rl_empty;

    @BindView(R.id.ivbtn_exit)
    ImageButton ivbtn_exit;

    /**
     * Shared by the adapter, the suspension decoration and the index bar. It is cleared and
     * refilled in place, so every holder sees the current rows.
     */
    private List<Customer> mDatas = new ArrayList<>();
    private SwipeDelMenuAdapter mAdapter;

    /**
     * Reset to 1 before a full reload; showEmptyCustomer steps it back when a later page comes
     * back empty.
     */
    private int currentPage = 1;
    /**
     * Delays event-triggered reloads. A Handler built with no arguments uses the Looper of the
     * thread that creates the fragment.
     */
    Handler handler = new Handler();
    private CustomerListContract.Presenter mPresenter;
    private Unbinder unbinder;
    @BindView(R.id.pb_loading)
    ProgressBar pbLoading;

    @BindView(R.id.indexBar)
    IndexBar mIndexBar;        //indexBar
    @BindView(R.id.tvSideBarHint)
    TextView mTvSideBarHint;    //HintTextView
    private LinearLayoutManager mManager;
    private SuspensionDecoration mDecoration;

    @BindView(R.id.guide_img)
    ImageView guide_img;

    /**
     * Dismisses the first-use guide overlay. It hides the overlay, restores the MainActivity tabs
     * that initView hid, and records the class name so the overlay is not shown again. It acts
     * only in in-progress mode, and the cast assumes the host is MainActivity.
     */
    @OnClick(R.id.guide_img)
    public void guideClick() {
        if (!isfinished) {
            guide_img.setVisibility(View.GONE);
            ((MainActivity) getMyActivity()).showTab();
            MyPreferences.setIsGuided(getMActivity(), getClass().getName());
        }
    }

    /**
     * Opens CusterManagerActivity with isfinished=true, the same bundle the footer link builds, so
     * the finished list opens in its own screen.
     */
    @OnClick(R.id.ll_finished)
    public void finishedClick() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("isfinished", true);
        UIHelper.startActivity(getMActivity(), CusterManagerActivity.class, bundle);
    }

    /**
     * True when this instance lists finished customers. It is read from the arguments in onCreate
     * and passed to every presenter query.
     */
    private boolean isfinished;

    private boolean showback;
    /**
     * SwipeDelMenuAdapter reads this at bind time to show or hide the footer link;
     * showContractFinishedCount rewrites it.
     */
    private boolean showFootView;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments, all three flags stay false: the in-progress list, with no back button
        // and no footer.
        if (getArguments() != null) {
            isfinished = getArguments().getBoolean("isfinished");
            showback = getArguments().getBoolean("showback");
            showFootView = getArguments().getBoolean("showFootView");
        }
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // Binding must come first, because every later step touches bound views.
        unbinder = ButterKnife.bind(this, view);
        EventBus.getDefault().register(this);
        ivbtn_exit.setVisibility(View.GONE);
        // The exit button appears only when the stored action equals "TARGET_DEMO_USE"; confirming
        // its dialog logs out through AppContext.
        String action = Storage.getString("ACTION_TARGET");

        if ("TARGET_DEMO_USE".equals(action)) {
            ivbtn_exit.setVisibility(View.VISIBLE);
            ivbtn_exit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UIHelper.showConfirm(getMActivity(), getResources().getString(R.string.tip_exit_demo), new UIHelper.onSureClickListener() {
                        @Override
                        public void onSureClick() {
                            AppContext.getInstance().logout(getMActivity());
                        }
                    });
                }
            });
        }

        // Double-tapping the header scrolls the list back to the first position.
        initHeader(view, R.string.title_customer, showback, new OnDoubleClickListener() {
            @Override
            public void onDoubleClick() {
                mRecycler.scrollToPosition(0);
            }
        });
        btn_right.setVisibility(View.VISIBLE);
        btn_right.setText(R.string.btn_add);
        btn_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UIHelper.startActivity(getMActivity(), CustomerEditActivity.class);
            }
        });
        rl_empty.setVisibility(View.GONE);
        Logger.e("空布局隐藏");
        ll_empty.setVisibility(View.GONE);
        tv_left.setText("当前没有客户");
        // Pull-refresh and paging are both off, so the list reloads only through loadData, events
        // and delete results.
        mRecycler.setLoadingMoreEnabled(false);
        mRecycler.setPullRefreshEnabled(false);
        mRecycler.setLayoutManager(mManager = new LinearLayoutManager(getMActivity()));
        mAdapter = new SwipeDelMenuAdapter(getMActivity(), mDatas, showFootView);
        mRecycler.setAdapter(mAdapter);
        // setHeaderViewCount(1) tells the decoration that one header row comes before the data
        // rows, so section headers line up with mDatas entries.
        mRecycler.addItemDecoration(mDecoration = new SuspensionDecoration(getMActivity(), mDatas).setHeaderViewCount(1));
        mRecycler.addItemDecoration(new DividerItemDecoration(getMActivity(), 1, getResources().getDrawable(R.drawable.divider_bg_default)));

        // The guide overlay and tab hiding apply only to the in-progress list; in finished mode
        // the ll_finished link is hidden instead.
        if (!isfinished) {
            if (MyPreferences.activityIsGuided(getMActivity(), getClass().getName())) {
                guide_img.setVisibility(View.GONE);
                ((MainActivity) getMyActivity()).showTab();
            } else {
                guide_img.setVisibility(View.VISIBLE);
                ((MainActivity) getMyActivity()).hideTab();
            }
        } else {
            btn_right.setVisibility(View.VISIBLE);
            ll_finished.setVisibility(View.GONE);
        }


        et_input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear button shows only when the trimmed text is non-empty, so input made of
                // spaces keeps it hidden. loadData still sends the untrimmed text as the search
                // key.
                if (!TextUtils.isEmpty(et_input.getText().toString().trim())) {
                    btn_cancle.setVisibility(View.VISIBLE);
                } else {
                    btn_cancle.setVisibility(View.GONE);
                }
                loadData();
            }

            @Override
            public void afterTextChanged(Editable s) {
                loadData();
            }
        });

        btn_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting empty text fires the watcher, which reloads the unfiltered list and
                // hides this button.
                et_input.setText("");
                hideSoftInput();
            }
        });

        // The bar receives the hint view it fills while pressed and the layout manager of the list
        // it moves.
        mIndexBar.setmPressedShowTextView(mTvSideBarHint)//设置HintTextView
                .setNeedRealIndex(true)
                .setmLayoutManager(mManager);      //设置RecyclerView的LayoutManager

        // Spreads the usable height evenly over the index entries. Example: a 1920 px screen at 3
        // px per dp gives 1920 - 210 - 150 = 1560 px; with 26 entries each gets 60 px. Integer
        // division drops any remainder.
        int indexBarHeight = (AppContext.screenHeight - DisplayUtil.dip2px(getMActivity(), 70) - DisplayUtil.dip2px(getMActivity(), 50));
        int itemheight = indexBarHeight / IndexBar.INDEX_STRING.length;

        mIndexBar.setGapHeight(itemheight);
        // Created last, so the null check in onResume skips loading until initView has run.
        mPresenter = new CustomerListPresenter(this);


    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_customer_manage;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so returning from the edit or detail screen reloads the list with
        // the current search text.
        hideSoftInput();
        if (mPresenter != null) {
            loadData();
        }
    }

    /**
     * Hides the finished link until the presenter's callbacks set it again. The spinner shows only
     * when no rows are loaded, so a reload keeps existing rows visible. The search text is passed
     * untrimmed, together with isfinished and false.
     */
    private void loadData() {
        ll_finished.setVisibility(View.GONE);
        if (mDatas.isEmpty()) {
            pbLoading.setVisibility(View.VISIBLE);
        }
        String searchKey = et_input.getText().toString();
        mPresenter.loadCustomerList(searchKey, isfinished, false);
    }


    /**
     * Ignores events once the fragment is no longer added, and events without a message; only a
     * message whose what is 1 triggers a reload.
     */
    @Subscribe
    public void onEventMainThread(final CustomerEvent event) {
        if (isActive() == false)
            return;
        if (event == null || event.getMessage() == null) {
            return;
        }
        // The reload runs 50 ms later and reads the search box at that moment, not when the event
        // arrived.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Message msg = event.getMessage();
                if (msg.what == 1) {
                    currentPage = 1;
                    if (mPresenter != null) {
                        mPresenter.loadCustomerList(et_input.getText().toString(), isfinished, false);
                    }
                }
            }
        }, 50);
    }

    @Override
    public boolean isActive() {
        return this.isAdded();
    }


    /**
     * Replaces mDatas with the presenter's rows, then hands the same list to the adapter, the
     * index bar and the decoration. An empty result shows ll_empty; a non-empty result hides the
     * empty views only in in-progress mode. Exactly one row hides the index bar, and any other
     * count, including zero, shows it.
     */
    @Override
    public void showCustomerList(List<Customer> datas) {
        if (pbLoading != null) {
            pbLoading.setVisibility(View.GONE);
        }
        mRecycler.setVisibility(View.VISIBLE);
        mRecycler.refreshComplete();

        mDatas.clear();

        Logger.e("空布局隐藏");

        mDatas.addAll(datas);

        if (datas == null || datas.size() == 0) {
            ll_empty.setVisibility(View.VISIBLE);
        } else {
            if (!isfinished && mDatas.size() > 0) {
                ll_empty.setVisibility(View.GONE);
                rl_empty.setVisibility(View.GONE);
            }
        }
        mAdapter.setDatas(mDatas);
        mAdapter.notifyDataSetChanged();
        if (mDatas.size() == 1) {
            mIndexBar.setVisibility(View.GONE);
        } else {
            mIndexBar.setVisibility(View.VISIBLE);
        }
        showTitle();

        mIndexBar.setmSourceDatas(mDatas)//设置数据
                .invalidate();
        mDecoration.setmDatas(mDatas);
    }


    /**
     * The title carries the size of mDatas; for example, 12 rows in finished mode give
     * 合同已完成客户（12）.
     */
    private void showTitle() {
        if (isfinished) {
            tv_title.setText("合同已完成客户（" + mDatas.size() + "）");
        } else {
            tv_title.setText("合同进行中客户（" + mDatas.size() + "）");
        }
    }

    /**
     * Called when there are no rows: it clears mDatas and hides the list. In finished mode only
     * ll_empty shows. Otherwise the finished link and rl_empty show, so the user can switch to
     * finished customers.
     */
    @Override
    public void showEmptyCustomer() {
        pbLoading.setVisibility(View.GONE);
        mDatas.clear();
        mRecycler.setVisibility(View.GONE);
        if (isfinished) {
            ll_finished.setVisibility(View.GONE);
            ll_empty.setVisibility(View.VISIBLE);
            rl_empty.setVisibility(View.GONE);
        } else {
            ll_finished.setVisibility(View.VISIBLE);
            ll_empty.setVisibility(View.GONE);
            rl_empty.setVisibility(View.VISIBLE);
        }
        showTitle();
        mRecycler.refreshComplete();
        mRecycler.loadMoreComplete();
        // When a later page comes back empty, the counter returns to the previous page and paging
        // is turned off.
        if (currentPage > 1) {
            currentPage--;
            mRecycler.setLoadingMoreEnabled(false);
        }
    }

    /**
     * After a delete, starts the sync service with "ACTION_DO" and reloads from page 1 with the
     * current search text.
     */
    @Override
    public void deleteSuccess() {
        ActivityHelper.startSyncService(getMActivity(), "ACTION_DO");
        currentPage = 1;
        mPresenter.loadCustomerList(et_input.getText().toString(), isfinished, false);
        ToastUtils.toast("删除成功");
    }

    @Override
    public void startProgress(String... args) {
        getMyActivity().showProgress();
    }

    @Override
    public void stopProgress() {
        getMyActivity().dismissProgress();
    }

    /**
     * The alert says the customer cannot be deleted until its contracts are deleted; its confirm
     * callback does nothing.
     */
    @Override
    public void deleteHasUsed() {
        UIHelper.showAlert(getMActivity(), "该客户无法删除，如需删除，请先删除合同。", new UIHelper.onSureClickListener() {
            @Override
            public void onSureClick() {

            }
        });
    }

    @Override
    public void deleteFailed() {
        UIHelper.showAlert(getMActivity(), "抱歉，删除客户出错，请联系客服，谢谢！", new UIHelper.onSureClickListener() {
            @Override
            public void onSureClick() {

            }
        });
    }

    /**
     * Sets the empty and footer views from the finished-customer count together with the rows in
     * mDatas, so the result depends on what mDatas holds when this runs. In-progress mode with
     * count > 0: no rows shows rl_empty and the finished link, while rows enable the footer
     * instead. In-progress mode with count 0: rows hide all empty views, and no rows shows
     * ll_empty. Finished mode turns the footer off and hides the list when count is 0.
     */
    @Override
    public void showContractFinishedCount(int count) {
        try {
            if (!isfinished) {
                if (count > 0) {
                    if (mDatas.size() == 0) {
                        mIndexBar.setVisibility(View.GONE);
                        ll_empty.setVisibility(View.GONE);
                        rl_empty.setVisibility(View.VISIBLE);
                        tv_left.setText("您没有合同进行中的客户");
                        // A change to showFootView takes effect the next time the footer row is
                        // bound.
                        showFootView = false;
                        ll_finished.setVisibility(View.VISIBLE);
                    } else {
                        rl_empty.setVisibility(View.GONE);
                        ll_empty.setVisibility(View.GONE);
                        showFootView = true;
                        ll_finished.setVisibility(View.GONE);
                        mIndexBar.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (mDatas != null && mDatas.size() > 0) {
                        showFootView = true;
                        ll_finished.setVisibility(View.GONE);
                        ll_empty.setVisibility(View.GONE);
                        rl_empty.setVisibility(View.GONE);
                    } else {
                        showFootView = false;
                        ll_finished.setVisibility(View.GONE);
                        rl_empty.setVisibility(View.GONE);
                        ll_empty.setVisibility(View.VISIBLE);
                    }

                }
            } else {
                rl_empty.setVisibility(View.GONE);
                ll_empty.setVisibility(View.GONE);
                ll_finished.setVisibility(View.GONE);
                showFootView = false;
                if (count == 0) {
                    mRecycler.setVisibility(View.GONE);
                    rl_empty.setVisibility(View.VISIBLE);
                    tv_left.setText("您没有已完成的客户");
                } else {
                    mRecycler.setVisibility(View.VISIBLE);
                    rl_empty.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            // An exception is only printed, so the views keep whatever state they had reached.
            e.printStackTrace();
        }


    }

    @Override
    public void showFail(String msg) {
        ToastUtils.toast(msg);
    }

    /**
     * Replaces the presenter created in initView; later loads and deletes go to this one.
     */
    @Override
    public void setPresenter(CustomerListContract.Presenter presenter) {
        this.mPresenter = presenter;
    }


    @Override
    public AppCompatActivity getMActivity() {
        return getMyActivity();
    }

    /**
     * Unbinding nulls the bound views. Unregistering matches the register in initView, so the next
     * initView can register again without EventBus rejecting a duplicate subscriber.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }


    /**
     * Adds the per-row actions on top of CustomerManageAdapter's binding. Listeners are set again
     * on every bind, so each one captures the customer for the row's current position.
     */
    private class SwipeDelMenuAdapter extends CustomerManageAdapter {
        public SwipeDelMenuAdapter(Context mContext, List<Customer> mDatas, boolean showFootView) {
            super(mContext, mDatas, showFootView);
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
            super.onBindViewHolder(holder, position);
            if (holder instanceof CustomerManageAdapter.ItemViewHolder) {
                // The row's customer is read from the fragment's mDatas at the bound position.
                final Customer customer = CustomerManageFragment.this.mDatas.get(position);
                final CustomerManageAdapter.ItemViewHolder itemViewHolder = (CustomerManageAdapter.ItemViewHolder) holder;
                // Edit closes the swipe menu first, then opens CustomerEditActivity with the
                // customer's guid as DATA_ID. The cast assumes the row root is a SwipeMenuLayout.
                itemViewHolder.itemView.findViewById(R.id.btnModify).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {//修改
                        ((SwipeMenuLayout) itemViewHolder.itemView).quickClose();
                        Intent intent = new Intent(getMActivity(), CustomerEditActivity.class);
                        intent.putExtra("DATA_ID", customer.getGuid());
                        startActivity(intent);
                    }
                });
                View deleteButton = itemViewHolder.itemView.findViewById(R.id.btnDel);
                // The delete button is wired only when the row layout has one. Cancel and confirm
                // both close the swipe menu; only confirm asks the presenter to delete by guid.
                if (deleteButton != null) {
                    deleteButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {//删除
                            UIHelper.showConfirmN(getMActivity(), "是否确定删除该客户？", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    ((SwipeMenuLayout) holder.itemView).quickClose();
                                }
                            }, new UIHelper.onSureClickListener() {
                                @Override
                                public void onSureClick() {
                                    ((SwipeMenuLayout) holder.itemView).quickClose();
                                    mPresenter.deleteCustomer(customer.getGuid());
                                }
                            });
                        }
                    });
                }
                // Tapping the row body opens the customer detail for the row's guid.
                itemViewHolder.itemView.findViewById(R.id.ll_item).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {//详情
                        ActivityHelper.startCustomerDetail(getMActivity(), customer.getGuid());
                    }
                });
            } else if (holder instanceof FootViewHolder) {
                // Whether the footer shows depends on the fragment's showFootView at bind time;
                // when shown, its link opens the finished list the same way finishedClick does.
                FootViewHolder footViewHolder = (FootViewHolder) holder;
                if (CustomerManageFragment.this.showFootView) {
                    footViewHolder.itemView.setVisibility(View.VISIBLE);
                    footViewHolder.itemView.findViewById(R.id.ll_finished).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Logger.e("点击开启已完成页面");
                            Bundle bundle = new Bundle();
                            bundle.putBoolean("isfinished", true);
                            UIHelper.startActivity(getMActivity(), CusterManagerActivity.class, bundle);
                        }
                    });
                } else {
                    footViewHolder.itemView.setVisibility(View.GONE);
                }
            }

        }
    }

}
