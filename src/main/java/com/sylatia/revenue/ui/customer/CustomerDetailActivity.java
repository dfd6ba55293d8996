/*
 * Shows one contact, chosen by the DATA_ID extra, along with tabs of its receivable and payable
 * contract lists. addEvent creates the presenter; onResume then asks it for the detail and for the
 * header tip of the current contact type. The presenter answers through showDetail, which fills
 * the text views, sets the edit button and builds the tabs, and through showHeadData, which sets
 * the tip. The user's role and the client type decide which tabs appear. Picking a tab switches
 * between Customer and Supplier and fetches the tip again.
 */
package com.sylatia.revenue.ui.customer;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.sylatia.haoxilib.utils.StringUtils;
import com.sylatia.haoxilib.utils.UIHelper;
import com.sylatia.revenue.AppContext;
import com.sylatia.revenue.R;
import com.sylatia.revenue.config.Config;
import com.sylatia.revenue.contract.ipv.CustomerDetailContract;
import com.sylatia.revenue.contract.presenter.CustomerDetailPresenter;
import com.sylatia.revenue.entity.Customer;
import com.sylatia.revenue.ui.base.AppBaseFragmentActivity;
import com.sylatia.revenue.ui.fragment.ContractListFragment;
import com.sylatia.revenue.ui.newpay.ToPayOrderListFragment;
import com.sylatia.revenue.utils.ToastUtils;
import com.sylatia.revenue.widget.ActionSheetDialog;

import java.util.ArrayList;

/**
 * 客户详情
 * <p>
 * 按角色展示：管理/员工 应收合同，采购 应付合同，老板/财务 应收与应付合同
 */

public class CustomerDetailActivity extends AppBaseFragmentActivity implements CustomerDetailContract.View {

    @BindView(R.id.tv_contact)
    TextView tv_contact;
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.tv_contact2)
    TextView tv_contact2;
    @BindView(R.id.tv_phone2)
    TextView tv_phone2;
    @BindView(R.id.tv_remark)
    TextView tv_remark;
    @BindView(R.id.tv_tip)
    TextView tv_tip;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.tv_bankname)
    TextView tv_bankname;
    @BindView(R.id.tv_banknum)
    TextView tv_banknum;
    @BindView(R.id.tv_taxnum)
    TextView tv_taxnum;
    @BindView(R.id.tv_showmore)
    TextView tv_showmore;
    @BindView(R.id.btn_generate_account)
    Button btn_generate_account;
    @BindView(R.id.ll_contact_phone2)
    LinearLayout ll_contact_phone2;
    @BindView(R.id.ll_basic_info)
    LinearLayout ll_basic_info;

    @BindView(R.id.ll_more)
    LinearLayout ll_more;

    @BindView(R.id.tl_content)
    TabLayout tl_content;

    @BindView(R.id.vp_content)
    ViewPager vp_content;

    /**
     * Contact type sent with every header-tip request; roles not named in initView keep the
     * Customer default until a tab is picked.
     */
    private Customer.ContactType currentSelectContactType = Customer.ContactType.Customer;

    /**
     * Id from the intent; every presenter request and the edit screen use it.
     */
    private String customerId;
    /**
     * Null until showDetail runs; the address and phone handlers rely on it.
     */
    private Customer customer;

    /**
     * The two list fragments are created once, with the customer loaded at that time in their
     * arguments, and reused on later rebuilds.
     */
    private ContractListFragment recordReceivableFragment;
    private ToPayOrderListFragment toPayOrderListFragment;

    CustomerDetailContract.Presenter mPresenter;

    FragmentPagerAdapter fragmentPagerAdapter;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_customer_detail;
    }

    @Override
    protected int getFragmentContentId() {
        // No single fragment container is used; the ViewPager holds the pages.
        return 0;
    }


    @Override
    protected void initView() {
        ButterKnife.bind(this);
        if (btn_generate_account != null) {
            btn_generate_account.setVisibility(View.GONE);
        }
        if (getIntent() != null) {
            customerId = getIntent().getStringExtra("DATA_ID");
        }
        // Sets the type used by the first header request: Supplier for purchasing, Customer for
        // manager and employee.
        switch (AppContext.getInstance().getUserRole()) {
            case MANAGER:
            case EMPLOYEE:
                currentSelectContactType = Customer.ContactType.Customer;
                break;
            case PURCHASING:
                currentSelectContactType = Customer.ContactType.Supplier;
                break;
        }
    }

    @OnClick(R.id.tv_showmore)
    public void switchShowMore() {
        // Shows or hides the extra info block and the second contact row together, and sets the
        // label and arrow to match.
        if (ll_more.getVisibility() == View.VISIBLE) {
            ll_more.setVisibility(View.GONE);
            ll_contact_phone2.setVisibility(View.GONE);
            tv_showmore.setText("展示更多");
            tv_showmore.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.bottom_arrow), null);
        } else {
            ll_more.setVisibility(View.VISIBLE);
            tv_showmore.setText("隐藏更多");
            ll_contact_phone2.setVisibility(View.VISIBLE);
            tv_showmore.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.top_arrow), null);
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void addEvent() {

        // Created here, before onResume calls reloadData, so the first reload can reach the
        // presenter.
        mPresenter = new CustomerDetailPresenter(this);

        tv_address.setOnClickListener(v -> {
            // Nothing happens until the detail is loaded and has an address.
            if (customer == null || StringUtils.isEmpty(customer.getAddress())) {
                return;
            }
            // Checks by package name whether either map app is installed.
            boolean flag_baidu = UIHelper.isInstallByread("com.baidu.BaiduMap");
            boolean flag_gaode = UIHelper.isInstallByread("com.autonavi.minimap");
            if (flag_baidu || flag_gaode) {
                ActionSheetDialog.createMap(getMActivity(), flag_baidu, flag_gaode, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {

                            // In the sheet, layout_camera opens Gaode and layout_lib opens Baidu,
                            // both with the address text and "0" for the numeric arguments.
                            if (v.getId() == R.id.layout_camera) {
                                UIHelper.openGaoDeMap(getMActivity(), customer.getAddress(), "0", "0");
                            } else if (v.getId() == R.id.layout_lib) {
                                UIHelper.openBaiduMap(getMActivity(), customer.getAddress(), "", "0", "0");
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                }).show();
            } else {
                // With neither app installed, the address opens in Gaode's web map.
                UIHelper.openGaodeWebMap(getMActivity(), customer.getAddress(), "0", "0", "0", "0");
            }
        });
    }

    /**
     * Runs from showDetail on every detail load, so the tab lists and a new adapter are rebuilt
     * each time.
     */
    private void loadFragmentData() {
        if (recordReceivableFragment == null) {
            recordReceivableFragment = new ContractListFragment();
            Bundle bundle = new Bundle();//生成对象
            bundle.putString("ACTION_DO", "ACTION_SEARCH_CUSTOMERS_DATA_OWN");//设置名称跟值（健值对）
            bundle.putSerializable("DATA_CUSTOMER", customer);
            recordReceivableFragment.setArguments(bundle);
        }
        if (toPayOrderListFragment == null) {
            toPayOrderListFragment = new ToPayOrderListFragment();
            Bundle bundle = new Bundle();//生成对象
            bundle.putString("ACTION_DO", "ACTION_DO_FROM_CUSTOMER");//设置名称跟值（健值对）
            bundle.putSerializable("DATA_CUSTOMER", customer);
            bundle.putBoolean("DATA_BOOLEAN", true);
            toPayOrderListFragment.setArguments(bundle);
        }

        ArrayList<Fragment> fragmentList = new ArrayList<>();
        ArrayList<String> titleList = new ArrayList<>();
        // Without auth the receivable tab always appears, and the payable tab appears only when
        // the client type is RECEIVE_AND_PAY.
        if (!AppContext.getInstance().isAuth()) {
            titleList.add("应收合同");
            fragmentList.add(recordReceivableFragment);
            if(AppContext.getInstance().getClientType()==Config.RECEIVE_AND_PAY){
                fragmentList.add(toPayOrderListFragment);
                titleList.add("应付合同");
            }

        } else {
            // With auth the role decides; a role missing from this switch adds no tab.
            switch (AppContext.getInstance().getUserRole()) {
                case MANAGER:
                case EMPLOYEE:
                    titleList.add("应收合同");
                    fragmentList.add(recordReceivableFragment);
                    break;
                case PURCHASING:
                    titleList.add("应付合同");
                    fragmentList.add(toPayOrderListFragment);
                    break;
                case FINCIAL:
                case BOSS:
                    titleList.add("应收合同");
                    titleList.add("应付合同");
                    fragmentList.add(recordReceivableFragment);
                    fragmentList.add(toPayOrderListFragment);
                    break;
            }
        }


        // titleList and fragmentList are filled in pairs, so entry i of each describes the same
        // tab.
        fragmentPagerAdapter = new MyViewPageAdapter(getSupportFragmentManager(), titleList, fragmentList);

        //绑定adapter
        vp_content.setAdapter(fragmentPagerAdapter);
        // 设置关联的ViewPager
        tl_content.setupWithViewPager(vp_content);
        // Fixed tabs that fill the bar share its width.
        tl_content.setTabMode(TabLayout.MODE_FIXED);
        tl_content.setTabGravity(TabLayout.GRAVITY_FILL);
        tl_content.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The fragment at the tab position, not its title, picks the type: the payable list
                // is Supplier, the receivable list is Customer.
                // The header tip is then reloaded for that type.
                int position = tab.getPosition();
                currentSelectContactType = fragmentList.get(position) == toPayOrderListFragment
                        ? Customer.ContactType.Supplier : Customer.ContactType.Customer;
                mPresenter.doShowHeadData(customerId, currentSelectContactType);

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    private void reloadData() {
        // Returns without loading while the presenter is null; otherwise asks for the detail and
        // for the tip of the current type.
        if (mPresenter != null) {
            mPresenter.doShowDetail(customerId);
            mPresenter.doShowHeadData(customerId, currentSelectContactType);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so changes saved in the edit screen show on return.
        reloadData();
    }

    @Override
    public void showHeadData(SpannableString spannableString, double[] wavers) {
        // Only the styled text is displayed.
        tv_tip.setText(spannableString);
    }

    @Override
    public void showDetail(Customer customer) {
        // On a null result a toast is shown, and the views keep what they had.
        if (customer == null) {
            ToastUtils.toast("数据异常，请联系客服");
            return;
        }

        this.customer = customer;
        // The header shows the contact's name and an edit button that opens the edit screen for
        // the same id.
        initHeader(customer.getName(), R.string.btn_edit, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getMActivity(), CustomerEditActivity.class);
                intent.setAction("ACTION_EDIT");
                intent.putExtra("DATA_ID", customerId);
                startActivity(intent);
            }
        });

        // The edit button shows for users with privilege, or when the contact's user id string
        // equals the logged-in user's id as text, such as "42" and 42.
        if (AppContext.getInstance().checkPrivilege()) {
            btn_right.setVisibility(View.VISIBLE);
        } else if (customer.getUserId().equals("" + AppContext.getInstance().getLoginUser().getId())) {
            btn_right.setVisibility(View.VISIBLE);
        } else {
            btn_right.setVisibility(View.GONE);
        }

        tv_contact.setText(getDefaultStr(customer.getContact()));
        tv_phone.setText(StringUtils.formatTelephone(customer.getPhone()));
        tv_contact2.setText(getDefaultStr(customer.getContact2()));
        tv_phone2.setText(StringUtils.formatTelephone(customer.getPhone2()));

        tv_bankname.setText("开 户 银 行：" + getDefaultStr(customer.getBank()));
        tv_banknum.setText("银 行 账 号：" + getDefaultStr(customer.getAccountNum()));
        tv_taxnum.setText("纳税人识别号：" + getDefaultStr(customer.getTaxAccountNum()));
        tv_address.setText("详 细 地 址：" + getDefaultStr(customer.getAddress()));
        tv_remark.setText("备注：" + getDefaultStr(customer.getRemark()));

        tv_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tap dials only when the contact has a phone number.
                if (StringUtils.isNotEmpty(customer.getPhone())) {
                    UIHelper.callPhoneStartActivity(getMActivity(), customer.getPhone());
                }
            }
        });


        // The tabs are built only after customer is set, so the fragments get the loaded contact.
        loadFragmentData();

    }

    private String getDefaultStr(String value) {
        // An empty value is shown as "无".
        if (StringUtils.isEmpty(value)) {
            return "无";
        }
        return value;
    }

    @Override
    public void setPresenter(CustomerDetailContract.Presenter presenter) {
        // The contract's setter; it replaces the presenter created in addEvent.
        mPresenter = presenter;
    }

    @Override
    public void showFail(String error) {
        ToastUtils.toast(error);
    }

    @Override
    public boolean isActive() {
        return true;
    }

    @Override
    public void startProgress(String... msgs) {

    }

    @Override
    public void stopProgress() {

    }

    /**
     * 视图适配器
     *
     */
    public class MyViewPageAdapter extends FragmentPagerAdapter {
        /**
         * Parallel to fragments: the title at index i names the page at index i.
         */
        private ArrayList<String> titles = new ArrayList<>();
        private ArrayList<Fragment> fragments;

        public MyViewPageAdapter(FragmentManager fm, ArrayList<String> titles, ArrayList<Fragment> fragments) {
            super(fm);
            this.titles = titles;
            this.fragments = fragments;
        }

        @Override
        public Fragment getItem(int position) {

            return fragments.get(position);
        }

        @Override
        public int getCount() {
            // The page count comes from the fragments, so titles must be at least as long.
            return fragments.size();
        }

        //标题
        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Uses the presenter made in addEvent, which must exist by now.
        mPresenter.destroy();
    }

}
