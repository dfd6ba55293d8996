/*
 * Shows the user's contacts as a swipeable, alphabetically indexed list, split into customers with
 * pending receipts, customers without, and suppliers, or all together. A view switches
 * `mContactType`, and `reloadData` asks the presenter for the filtered list of that type and the
 * current search text. The presenter's result comes back through `showContacts`, which fills the
 * shared `mCurrentDatas` list that the adapter, the index bar and the suspension headers all read.
 * `onResume` loads all three categories so `setContactData` can refresh the per-category counts in
 * the header. Deletions and add/update results from other screens come back as callbacks or
 * EventBus events that trigger a reload.
 */
package com.sylatia.revenue.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylatia.haoxilib.ui.pinyinsort.IndexBar.widget.IndexBar;
import com.sylatia.haoxilib.ui.pinyinsort.suspension.SuspensionDecoration;
import com.sylatia.haoxilib.utils.DisplayUtil;
import com.sylatia.haoxilib.utils.StringUtils;
import com.sylatia.haoxilib.utils.UIHelper;
import com.sylatia.revenue.AppContext;
import com.sylatia.revenue.R;
import com.sylatia.revenue.adapter.CustomerManageAdapter;
import com.sylatia.revenue.config.ContactFragmentEvent;
import com.sylatia.revenue.config.IntentConfig;
import com.sylatia.revenue.contract.presenter.ContactFragmentPresenter;
import com.sylatia.revenue.entity.Customer;
import com.sylatia.revenue.entity.User;
import com.sylatia.revenue.ui.base.HXBaseFragment;
import com.sylatia.revenue.ui.customer.CustomerEditActivity;
import com.sylatia.revenue.ui.customer.ImportContactActivity;
import com.sylatia.revenue.ui.user.OpenPayableActivity;
import com.sylatia.revenue.utils.HaoUiUtil;
import com.sylatia.revenue.utils.Logger;
import com.sylatia.revenue.utils.Storage;
import com.sylatia.revenue.utils.ToastUtils;
import com.sylatia.revenue.widget.decoration.DividerItemDecoration;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ContactFragment extends HXBaseFragment<ContactFragmentPresenter> {

    @BindView(R.id.tvSideBarHint)
    TextView mTvSideBarHint;
    @BindView(R.id.indexBar)
    IndexBar mIndexBar;
    @BindView(R.id.btn_cancle)
    Button btn_cancle;
    @BindView(R.id.btn_right)
    Button btn_right;
    @BindView(R.id.tv_unfinishedCustomer)
    TextView tv_unfinishedCustomer;
    @BindView(R.id.tv_finishedCustomer)
    TextView tv_finishedCustomer;
    @BindView(R.id.tv_supplier)
    TextView tv_supplier;
    @BindView(R.id.ib_unfinishedCustomer)
    ImageButton ib_unfinishedCustomer;
    @BindView(R.id.ib_finishedCustomer)
    ImageButton ib_finishedCustomer;
    @BindView(R.id.ib_supplier)
    ImageButton ib_supplier;
    @BindView(R.id.ll_category)
    LinearLayout ll_category;
    @BindView(R.id.pb_loading)
    ProgressBar pbLoading;

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.et_input)
    EditText et_input;
    @BindView(R.id.ivbtn_exit)
    ImageButton ivbtn_exit;

    @BindView(R.id.mRecycler)
    RecyclerView mRecycler;

    /**
     * Category currently shown. `NONE` means the combined list with the category row hidden. It is
     * chosen by the category buttons, by `switchAll`, and by the role default in `initView`.
     */
    Customer.ContactType mContactType = Customer.ContactType.unFinishedCustomers;

    /**
     * Per-category caches used for the header counts. `setContactData` replaces them outright, and
     * `showContacts` refills only the one matching the current type.
     */
    List<Customer> unFinishedCustomers = new ArrayList<>();
    List<Customer> finishedCustomers = new ArrayList<>();
    List<Customer> suppliers = new ArrayList<>();

    /**
     * Last list delivered to `showContacts`, unfiltered by category. For BOSS and FINCIAL its size
     * becomes the title count.
     */
    private List<Customer> mAllDatas = new ArrayList<>();
    /**
     * The one list instance handed to the adapter, `SuspensionDecoration` and `IndexBar`. It is
     * always cleared and refilled in place, never reassigned, so all three keep seeing the same
     * data.
     */
    private List<Customer> mCurrentDatas = new ArrayList<>();

    User.Role mCurrentRole;
    private ContactSwipeDelMenuAdapter mAdapter;
    private SuspensionDecoration mDecoration;

    /**
     * Request code matched in `onActivityResult` to recognise the result of the import screen.
     */
    public static final int requestCodeForImport = 1000;

    @Override
    protected void initPresenter() {
        mPresenter = new ContactFragmentPresenter(this);
    }

    private void initSearchView() {
        // Every edit of the search box reloads the list with the trimmed text as filter. The
        // cancel button is shown only while that text is non-empty.
        et_input.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                String searchCondition = et_input.getText().toString().trim();
                if (StringUtils.isNotEmpty(searchCondition)) {
                    btn_cancle.setVisibility(View.VISIBLE);
                } else {
                    btn_cancle.setVisibility(View.GONE);
                }
                reloadData();
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                reloadData();
            }
        });
        // Clearing the text fires the watcher above, which hides this button and reloads the
        // unfiltered list.
        btn_cancle.setOnClickListener(view -> {
            et_input.setText("");
            hideSoftInput();
        });
    }

    /**
     * Toggles between the combined view and the unfinished-customer category. The button label
     * always names the mode a further tap would switch to. Callers must follow it with
     * `reloadData`, as the right-button listener does.
     */
    private void switchAll() {
        if (mContactType != Customer.ContactType.NONE) {
            mContactType = Customer.ContactType.NONE;
            ll_category.setVisibility(View.GONE);
            btn_right.setText(R.string.btn_customer_catetory);
        } else {
            btn_right.setText(R.string.btn_all);
            mContactType = Customer.ContactType.unFinishedCustomers;
            ll_category.setVisibility(View.VISIBLE);
        }

    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);
        ButterKnife.bind(this, view);
        // Registered so that onEventMainThread receives ContactFragmentEvent posts. The registration
        // lasts until onDestroy, so a recreated view must not register again.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);

        ivbtn_exit.setVisibility(View.GONE);
        // The exit button only appears when the stored `ACTION_TARGET` equals the demo marker.
        // Confirming it logs the user out through `AppContext`.
        if ("TARGET_DEMO_USE".equals(Storage.getString("ACTION_TARGET"))) {
            ivbtn_exit.setVisibility(View.VISIBLE);
            ivbtn_exit.setOnClickListener(view1 -> UIHelper.showConfirm(getActivity(), getString(R.string.tip_exit_demo), () -> {
                AppContext.getInstance().logout(getActivity());
            }));
        }
        // Tapping the header scrolls the list back to the first contact.
        initHeader(view, R.string.title_customer, false, () -> mRecycler.scrollToPosition(0));
        initSearchView();
        //自动选择默认身份
        if (AppContext.getInstance().getLoginUser().getIsAuth() == 1) {
            // Of the authenticated roles, only PURCHASING changes the starting category, to
            // suppliers. The others keep the field's default of unfinished customers.
            switch (AppContext.getInstance().getUserRole()) {
                case BOSS:
                    break;
                case MANAGER:
                    break;
                case EMPLOYEE:
                    break;
                case FINCIAL:
                    break;
                case PURCHASING:
                    mContactType = Customer.ContactType.Supplier;
                    break;
            }
        }

        btn_right.setVisibility(View.VISIBLE);

        btn_right.setText(R.string.btn_all);
        // Switches mode first so that `reloadData` queries with the new `mContactType`.
        btn_right.setOnClickListener(view1 -> {
            switchAll();
            reloadData();
        });

        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        mRecycler.setLayoutManager(manager);
        mAdapter = new ContactSwipeDelMenuAdapter(getActivity(), mCurrentDatas, false);
        mRecycler.setAdapter(mAdapter);
        // The decoration and the adapter receive the same `mCurrentDatas` reference, so
        // `showContacts` only has to mutate that list and notify.
        mDecoration = new SuspensionDecoration(getActivity(), mCurrentDatas).setHeaderViewCount(0);
        mRecycler.addItemDecoration(mDecoration);

        //indexBar
        mIndexBar.setmPressedShowTextView(mTvSideBarHint)//设置HintTextView
                .setNeedRealIndex(true)//设置需要真实的索引
                .setmLayoutManager(manager);//设置RecyclerView的LayoutManager

        //计算gap的大小
        int gapHeight = (AppContext.screenHeight - DisplayUtil.dip2px(getActivity(), 70) - DisplayUtil.dip2px(getActivity(), 50)) / IndexBar.INDEX_STRING.length;
        // Pixel heights of 70 dp and 50 dp are taken off the screen height, and the rest is split
        // evenly among the index letters. Example: a 1920 px screen at density 3 leaves 1920 − 210
        // − 150 = 1560 px to divide, and the integer division drops any remainder.
        mIndexBar.setGapHeight(gapHeight);
        mRecycler.addItemDecoration(new DividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL, getResources().getDrawable(R.drawable.divider_bg_default)));

    }

    /**
     * Requests all three categories regardless of the one on screen, so every category label can
     * show a count. Called on each `onResume`.
     */
    private void initContactData() {
        mPresenter.loadContactList(Customer.ContactType.unFinishedCustomers);
        mPresenter.loadContactList(Customer.ContactType.FinishedCustomers);
        mPresenter.loadContactList(Customer.ContactType.Supplier);
    }

    /**
     * Stores the list reference for one category and redraws the labels and title. A `NONE` type
     * matches no case and only redraws.
     */
    public void setContactData(Customer.ContactType type, List<Customer> contacts) {

        switch (type) {
            case unFinishedCustomers:
                unFinishedCustomers = contacts;
                break;
            case FinishedCustomers:
                finishedCustomers = contacts;
                break;
            case Supplier:
                suppliers = contacts;
                break;
        }
        setHeadView();
    }

    @Override
    protected void reloadData() {

        // The presenter is expected to answer through `showContacts`. The icons are updated at
        // once rather than waiting for that answer.
        mPresenter.loadContactsList(mContactType, et_input.getText().toString().trim());

        initHeadIcon();
    }

    /**
     * Builds the category labels and title count according to role. Example: MANAGER with 3
     * unfinished and 5 finished customers gets a title count of 8, and the supplier label has no
     * count. BOSS and FINCIAL instead show the size of the last delivered list. A role matching no
     * case leaves the labels untouched.
     */
    private void setHeadView() {
        String title = getString(R.string.title_customer);
        switch (AppContext.getInstance().getUserRole()) {
            case BOSS:
            case FINCIAL:
                tv_unfinishedCustomer.setText("有待收款 " + String.format("(%d)", unFinishedCustomers.size()));
                tv_finishedCustomer.setText("无待收款 " + String.format("(%d)", finishedCustomers.size()));
                tv_supplier.setText("供应商" + String.format("(%d)", suppliers.size()));
                title += "(" + mAllDatas.size() + ")";
                break;
            case MANAGER:
            case EMPLOYEE:
                tv_unfinishedCustomer.setText("有待收款 " + String.format("(%d)", unFinishedCustomers.size()));
                tv_finishedCustomer.setText("无待收款 " + String.format("(%d)", finishedCustomers.size()));
                tv_supplier.setText("供应商");
                title += "(" + (unFinishedCustomers.size() + finishedCustomers.size()) + ")";
                break;
            case PURCHASING:
                tv_unfinishedCustomer.setText("有待收款");
                tv_finishedCustomer.setText("无待收款");
                tv_supplier.setText("供应商" + String.format("(%d)", suppliers.size()));
                title += "(" + suppliers.size() + ")";
                break;
        }
        // Guarded because callbacks can arrive after the view is gone and the bound views are
        // null.
        if (tv_title != null)
            tv_title.setText(title);
    }

    /**
     * Receives the presenter's list for `mContactType`. The matching category cache is replaced in
     * place, and `mCurrentDatas` is rebuilt from it, or from the whole list for `NONE`. Then the
     * adapter, index bar and headers are refreshed.
     */
    public void showContacts(List<Customer> contacts) {

        // Any load result, including an empty one, ends the loading indicator.
        if (pbLoading != null)
            pbLoading.setVisibility(View.GONE);

        switch (mContactType) {
            case unFinishedCustomers:
                unFinishedCustomers.clear();
                if (contacts != null) unFinishedCustomers.addAll(contacts);
                break;
            case FinishedCustomers:
                finishedCustomers.clear();
                if (contacts != null) finishedCustomers.addAll(contacts);
                break;
            case Supplier:
                suppliers.clear();
                if (contacts != null) suppliers.addAll(contacts);
                break;
        }
        mAllDatas.clear();
        mCurrentDatas.clear();

        // After the view is destroyed the bound views are null. The caches are still updated, but
        // nothing is drawn.
        if (mRecycler == null) return;
        // A null result leaves both display lists empty. The adapter is not notified here, and
        // `showEmpty` does nothing in this class.
        if (contacts == null) {
            showEmpty();
            setHeadView();
            return;
        }

        mAllDatas.addAll(contacts);

        switch (mContactType) {
            case unFinishedCustomers:
                mCurrentDatas.addAll(unFinishedCustomers);
                break;
            case FinishedCustomers:
                mCurrentDatas.addAll(finishedCustomers);
                break;
            case Supplier:
                mCurrentDatas.addAll(suppliers);
                break;
            case NONE:
                mCurrentDatas.addAll(mAllDatas);
                break;
        }

        // Passes the same instance the adapter already holds, keeping the adapter's list and
        // `mCurrentDatas` identical for `onBindViewHolder`.
        mAdapter.setDatas(mCurrentDatas);
        setHeadView();
        mRecycler.setVisibility(View.VISIBLE);

        mAdapter.notifyDataSetChanged();

        mIndexBar.setNeedRealIndex(true);//设置需要真实的索引
        mIndexBar.setHeaderViewCount(0);//如果设置了索引列表前面有HeaderView，那么这个方法一定要调用

        // With no rows, the side index is hidden so no letters point at missing positions.
        if (mCurrentDatas.size() == 0)
            mIndexBar.setVisibility(View.GONE);
        else
            mIndexBar.setVisibility(View.VISIBLE);


        // The index bar builds its letters from the current rows. `invalidate` redraws it with the
        // new data.
        mIndexBar.setmSourceDatas(mCurrentDatas)//设置数据
                .invalidate();

        mDecoration.setmDatas(mCurrentDatas);

    }

    /**
     * Adds edit, delete and open-detail actions to the shared customer rows. It reads customers
     * from `mCurrentDatas` by position, which matches the rows only while that list is the one
     * passed to the adapter.
     */
    private class ContactSwipeDelMenuAdapter extends CustomerManageAdapter {

        public ContactSwipeDelMenuAdapter(Context context, List<Customer> dataList, boolean specialFont) {
            super(context, dataList, specialFont);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            super.onBindViewHolder(holder, position);
            if (holder instanceof ContactItemViewHolder) {

                final Customer customer = mCurrentDatas.get(position);
                ContactItemViewHolder contactHolder = (ContactItemViewHolder) holder;

                // Closes the swipe menu before leaving, so the row is not still open on return.
                // Edit mode is signalled by the `ACTION_EDIT` action plus the customer's guid as
                // `DATA_ID`.
                contactHolder.itemView.findViewById(R.id.btnModify).setOnClickListener(v -> {
                    ((SwipeMenuLayout) contactHolder.itemView).quickClose();
                    Intent intent = new Intent(getActivity(), CustomerEditActivity.class);
                    intent.setAction("ACTION_EDIT");
                    intent.putExtra("DATA_ID", customer.getGuid());
                    startActivity(intent);
                });
                View btnDel = contactHolder.itemView.findViewById(R.id.btnDel);
                // Not every row layout has a delete button, so it is looked up and skipped when
                // absent.
                if (btnDel != null) {
                    // Cancelling only closes the menu. Confirming asks the presenter to delete by
                    // guid and shows progress until `deleteFailed` or a delete event ends it.
                    btnDel.setOnClickListener(v -> UIHelper.showConfirmN(getActivity(), "是否确定删除该客户？", view -> ((SwipeMenuLayout) holder.itemView).quickClose(), () -> {
                        ((SwipeMenuLayout) holder.itemView).quickClose();
                        mPresenter.deleteCustomer(customer.getGuid());
                        showProgress("删除中...");
                    }));
                }

                // Tapping the row body opens the contact's detail screen by guid.
                contactHolder.itemView.findViewById(R.id.ll_item).setOnClickListener(v -> {
                    HaoUiUtil.goContactDetail(ContactFragment.this.getActivity(), customer.getGuid());
                });

            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the counts for all three categories every time the fragment becomes visible, so
        // edits made on other screens show up on return.
        initContactData();
    }

    /**
     * Highlights the selected category with the blue icon variant and text, and shows the other
     * two in grey icons with black text. In `NONE` mode nothing changes, because the category row
     * is hidden.
     */
    private void initHeadIcon() {
        ib_unfinishedCustomer.setScaleType(ImageView.ScaleType.FIT_CENTER);
        ib_finishedCustomer.setScaleType(ImageView.ScaleType.FIT_CENTER);
        ib_supplier.setScaleType(ImageView.ScaleType.FIT_CENTER);

        int color = Color.parseColor("#2c84f2");

        switch (mContactType) {
            case unFinishedCustomers:
                ib_unfinishedCustomer.setImageResource(R.mipmap.youdsk_lan);
                ib_finishedCustomer.setImageResource(R.mipmap.wudsk_hui);
                ib_supplier.setImageResource(R.mipmap.gongys_hui);
                tv_unfinishedCustomer.setTextColor(color);
                tv_finishedCustomer.setTextColor(Color.BLACK);
                tv_supplier.setTextColor(Color.BLACK);
                break;
            case FinishedCustomers:
                ib_unfinishedCustomer.setImageResource(R.mipmap.youdsk_hui);
                ib_finishedCustomer.setImageResource(R.mipmap.wudsk_lan);
                ib_supplier.setImageResource(R.mipmap.gongys_hui);
                tv_unfinishedCustomer.setTextColor(Color.BLACK);
                tv_finishedCustomer.setTextColor(color);
                tv_supplier.setTextColor(Color.BLACK);
                break;
            case Supplier:
                ib_unfinishedCustomer.setImageResource(R.mipmap.youdsk_hui);
                ib_finishedCustomer.setImageResource(R.mipmap.wudsk_hui);
                ib_supplier.setImageResource(R.mipmap.gongys_lan);
                tv_unfinishedCustomer.setTextColor(Color.BLACK);
                tv_finishedCustomer.setTextColor(Color.BLACK);
                tv_supplier.setTextColor(color);
                break;
        }

    }

    /**
     * Returns false, after alerting, only for an authenticated PURCHASING user. Unauthenticated
     * users and all other roles may view customers.
     */
    private boolean checkCustomerViewPrivilege() {
        User loginUser = AppContext.getInstance().getLoginUser();
        if (loginUser.getIsAuth() == 1) {
            switch (User.Role.getRole(loginUser.getRoleId())) {
                case BOSS:
                    break;
                case MANAGER:
                    break;
                case EMPLOYEE:
                    break;
                case FINCIAL:
                    break;
                case PURCHASING:
                    UIHelper.showAlert(getActivity(), "确定", "当前身份无客户查看权限，请联系贵公司管理员进行开通", null);
                    return false;
            }
        }
        return true;
    }

    /**
     * Bound to the icon, the label and its outline, so a tap on any of them selects the category.
     */
    @OnClick({R.id.ib_unfinishedCustomer, R.id.tv_unfinishedCustomer, R.id.tv_unfinishedCustomer_stroke})
    public void doLoadUnFinishedContacts() {
        Logger.log("doLoadUnFinishedContacts");
        if (!checkCustomerViewPrivilege())
            return;
        mContactType = Customer.ContactType.unFinishedCustomers;
        reloadData();
    }

    @OnClick({R.id.ib_finishedCustomer, R.id.tv_finishedCustomer, R.id.tv_finishedCustomer_stroke})
    public void doLoadFinishedContacts() {
        Logger.log("doLoadFinishedContacts");
        if (!checkCustomerViewPrivilege())
            return;
        mContactType = Customer.ContactType.FinishedCustomers;
        reloadData();
    }

    @OnClick({R.id.ib_supplier, R.id.tv_supplier, R.id.tv_supplier_stroke})
    public void doLoadSupplier() {
        Logger.log("doLoadSupplier");
        User loginUser = AppContext.getInstance().getLoginUser();

        // An unauthenticated user whose client type is not 2 is offered to open the payables
        // feature and does not switch. With client type 2 they fall through to the supplier list.
        if (loginUser.getIsAuth() == 0) {
            if (AppContext.getInstance().getClientType() != 2) {
                UIHelper.showConfirm(getActivity(), "未开通应付", "未开通应付功能则无供应商，是否现在免费开通?", "暂不开通", null, "确认开通", new UIHelper.onSureClickListener() {
                    @Override
                    public void onSureClick() {
                        UIHelper.startActivity(getActivity(), OpenPayableActivity.class);
                    }
                });
                return;
            }

        } else {
            // Of the authenticated roles, MANAGER and EMPLOYEE are refused supplier access. BOSS,
            // FINCIAL and PURCHASING proceed.
            switch (User.Role.getRole(loginUser.getRoleId())) {
                case BOSS:
                    break;
                case MANAGER:
                    UIHelper.showAlert(getActivity(), "确定", "当前身份无供应商查看权限，请联系贵公司管理员进行开通", null);
                    return;
                case EMPLOYEE:
                    UIHelper.showAlert(getActivity(), "确定", "当前身份无供应商查看权限，请联系贵公司管理员进行开通", null);
                    return;
                case FINCIAL:
                    break;
                case PURCHASING:
                    break;
            }
        }
        mContactType = Customer.ContactType.Supplier;
        reloadData();
    }

    /**
     * Hook for a null load result. It is empty here, so nothing is shown in place of the list.
     */
    protected void showEmpty() {
    }

    @OnClick({R.id.tv_ImportContacts, R.id.tv_import, R.id.iv_ImportContacts})
    public void doImport() {
        Logger.log("doImport");
        Intent intent = new Intent(getContext(), ImportContactActivity.class);
        // The result comes back in `onActivityResult` under `requestCodeForImport`.
        startActivityForResult(intent, requestCodeForImport);

    }

    @OnClick({R.id.btn_add})
    public void doAdd() {
        // In `NONE` mode no case matches, so the add button does nothing until a category is
        // chosen.
        switch (mContactType) {
            case unFinishedCustomers:
            case FinishedCustomers:
                UIHelper.startActivity(getActivity(), CustomerEditActivity.class, "ACTION_ADD_CUSTOMER");
                break;
            case Supplier:
                UIHelper.startActivity(getActivity(), CustomerEditActivity.class, "ACTION_ADD_SUPPLIER");
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case requestCodeForImport:
                // A missing result Intent, as when the import screen returns no data, ends
                // handling. `resultCode` is not consulted.
                if (data == null)
                    return;
                List importContacts = (List) data.getExtras().getSerializable("ImportContacts");
                // The presenter performs the import and returns how many contacts it added. That
                // count goes into the toast.
                int count = mPresenter.importCustomer(importContacts);
                ToastUtils.toast(String.format("成功导入%d个联系人", count));
                break;
        }
    }

    /**
     * Presenter callback after a successful delete. It reloads the current category with the same
     * search text.
     */
    public void deleteSuccess() {
        ToastUtils.toast("删除成功");
        reloadData();
    }

    /**
     * Presenter callback on a failed delete. It shows the server message and ends the progress
     * started in the adapter.
     */
    public void deleteFailed(String msg) {
        ToastUtils.toast(msg);
        stopProgress();
    }

    /**
     * Reached only after the registration in `initView`. `what` value 1 and the add, update and
     * delete success codes reload the list and end any progress. Other codes are ignored.
     */
    @Subscribe
    public void onEventMainThread(ContactFragmentEvent event) {
        if (event == null) return;
        if (event.getMessage() == null) return;

        switch (event.getMessage().what) {
            case 1:
            case IntentConfig.MSG_WHAT_CONTACT_ADD_SUCCESS:
            case IntentConfig.MSG_WHAT_CONTACT_UPDATE_SUCCESS:
            case IntentConfig.MSG_WHAT_CONTACT_DELETE_SUCCESS:
                reloadData();
                stopProgress();
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        // Layout inflated by the base fragment before `initView` binds the views.
        return R.layout.fragment_contact;
    }
}
