/*
 * Lets the user create or edit one contact record that can be a customer, a supplier or both, and
 * send it to the presenter for saving. On open, the intent's ID decides between add mode and edit
 * mode: add mode builds a fresh Customer and limits the allowed type by user role, and edit mode
 * asks the presenter for the stored record. The shared customer object holds the contact type,
 * which two radio-style labels toggle, and gets the text field values copied in when the user taps
 * save. A save result arrives as an EventBus event; on success the presenter is asked for the
 * record last saved under that name, and returnLastSavedCustomer passes it back to the caller and
 * closes the screen.
 */
package com.sylatia.revenue.ui.customer;

import android.content.Intent;
import android.graphics.Color;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylatia.haoxilib.utils.StringUtils;
import com.sylatia.haoxilib.utils.UIHelper;
import com.sylatia.revenue.AppContext;
import com.sylatia.revenue.R;
import com.sylatia.revenue.config.ContactFragmentEvent;
import com.sylatia.revenue.config.IntentConfig;
import com.sylatia.revenue.contract.ipv.CustomerEditContract;
import com.sylatia.revenue.contract.presenter.CustomerEditPresenter;
import com.sylatia.revenue.entity.Customer;
import com.sylatia.revenue.ui.base.AppBaseActivity;
import com.sylatia.revenue.utils.Logger;
import com.sylatia.revenue.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class CustomerEditActivity extends AppBaseActivity implements CustomerEditContract.View {

    @BindView(R.id.et_account)
    EditText et_account;
    @BindView(R.id.et_address)
    EditText et_address;
    @BindView(R.id.et_bank_name)
    EditText et_bank_name;
    @BindView(R.id.et_contact)
    EditText et_contact;
    @BindView(R.id.et_contact2)
    EditText et_contact2;
    @BindView(R.id.et_name)
    EditText et_name;
    @BindView(R.id.et_phone)
    EditText et_phone;
    @BindView(R.id.et_phone2)
    EditText et_phone2;
    @BindView(R.id.et_tax_num)
    EditText et_tax_num;
    @BindView(R.id.tv_select_customer)
    TextView tv_select_customer;
    @BindView(R.id.tv_select_supplier)
    TextView tv_select_supplier;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.btn_right)
    Button btnRight;
    @BindView(R.id.btn_save)
    Button btn_save;
    @BindView(R.id.rl_top)
    RelativeLayout rlTop;
    @BindView(R.id.et_remark)
    EditText et_remark;
    @BindView(R.id.ivbtn_left)
    Button ivbtnLeft;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.rl_head)
    RelativeLayout rlHead;
    @BindView(R.id.vline)
    View vline;

    CustomerEditContract.Presenter mPresenter;
    @BindView(R.id.ll_contact)
    LinearLayout llContact;
    @BindView(R.id.ll_phone)
    LinearLayout llPhone;
    @BindView(R.id.ll_address)
    LinearLayout llAddress;
    @BindView(R.id.ll_customer_name)
    LinearLayout llCustomerName;
    @BindView(R.id.ll_remark)
    LinearLayout llRemark;
    @BindView(R.id.activity_customer_edit)
    LinearLayout activityCustomerEdit;
    @BindView(R.id.image_guide_4)
    ImageButton image_guide_4;
    /**
     * Only set to true when a field or the name input is clicked, not when its text changes; it is
     * read by the back button and the header's back action to decide whether to ask before
     * leaving.
     */
    private boolean hasModified;

    @OnClick({R.id.et_account, R.id.et_address, R.id.et_bank_name, R.id.et_contact, R.id.et_contact2, R.id.et_name,
                     R.id.et_phone, R.id.et_phone2, R.id.et_remark, R.id.et_tax_num})

    public void setHasModified() {
        hasModified = true;
    }


    /**
     * Redraws both radio labels from the customer's current type. Both unfinished and finished
     * customers are drawn as plain customers, NONE clears both, and Customer_Supplier checks both.
     * It dereferences customer, so it must run only after customer has been assigned.
     */
    private void setSelectStatus() {
        switch (customer.getContactType()) {
            case unFinishedCustomers:
            case FinishedCustomers:
            case Customer:
                tv_select_customer.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.rdo_checked), null, null, null);
                tv_select_supplier.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.rdo_unchecked), null, null, null);
                break;
            case NONE:
                tv_select_customer.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.rdo_unchecked), null, null, null);
                tv_select_supplier.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.rdo_unchecked), null, null, null);
                break;
            case Supplier:
                tv_select_customer.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.rdo_unchecked), null, null, null);
                tv_select_supplier.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.rdo_checked), null, null, null);
                break;
            case Customer_Supplier:
                tv_select_customer.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.rdo_checked), null, null, null);
                tv_select_supplier.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.rdo_checked), null, null, null);
                break;
        }

    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_customer_edit);
        // Binding must come before any field access below, and registering here is paired with the
        // unregister in onDestroy.
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);//注册事件
        // With no intent, mAction, customerId and customer stay null, and the rest of setup is
        // skipped.
        if (getIntent() == null)//防止intent为空，发生Null pointer错误
            return;
        mAction = getIntent().getAction();
        customerId = getIntent().getStringExtra("DATA_ID");
        String text = getIntent().getStringExtra("DATA_TEXT");
        // StringUtils.toString guards against a missing DATA_TEXT extra so that trim is not called
        // on null; the caller can use this extra to pre-fill the name.
        et_name.setText(StringUtils.toString(text).trim());


        // An empty ID means add mode, and only this branch creates customer here. In edit mode
        // customer stays null until showDetail delivers the stored record.
        if (StringUtils.isEmpty(customerId)) {
            initHeader(R.string.title_add_customer);
            customer = new Customer();
            customer.setContactType(Customer.ContactType.Customer);
            //采购角色
            switch (AppContext.getInstance().getUserRole()) {
                case MANAGER:
                case EMPLOYEE://普通员工或经理只能添加客户
                    tv_select_supplier.setEnabled(false);
                    tv_select_supplier.setTextColor(Color.LTGRAY);
                    tv_select_supplier.setCompoundDrawablesWithIntrinsicBounds(getResources()
                            .getDrawable(R.mipmap.rdo_unchecked), null, null, null);
                    //禁止编辑供应商类型
                    tv_select_customer.setCompoundDrawablesWithIntrinsicBounds(getResources()
                            .getDrawable(R.mipmap.rdo_disabled), null, null, null);
                    customer.setContactType(Customer.ContactType.Customer);
                    break;
                case PURCHASING://采购角色只能添加供应商
                    tv_select_customer.setEnabled(false);
                    tv_select_customer.setCompoundDrawablesWithIntrinsicBounds(getResources()
                            .getDrawable(R.mipmap.rdo_unchecked), null, null, null);
                    //禁止编辑客户类型
                    tv_select_supplier.setCompoundDrawablesWithIntrinsicBounds(getResources()
                            .getDrawable(R.mipmap.rdo_disabled), null, null, null);
                    tv_select_customer.setTextColor(Color.LTGRAY);
                    customer.setContactType(Customer.ContactType.Supplier);
                    break;
            }
        } else {
            // In edit mode the header's back action behaves like onBackPressed and asks for
            // confirmation only once hasModified is set.
            initHeader(R.string.title_edit_customer, 0, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (hasModified) {
                        UIHelper.showConfirm(getApplicationContext(), "是否确认返回？", new UIHelper.onSureClickListener() {
                            @Override
                            public void onSureClick() {
                                finish();
                            }
                        });
                    } else {
                        finish();
                    }
                }
            }, null);
        }
        //新增客户或者供应商
        if (mAction != null) {
            switch (mAction) {
                case "ACTION_ADD_SUPPLIER":
                    tv_select_customer.setCompoundDrawablesWithIntrinsicBounds(getResources()
                            .getDrawable(R.mipmap.rdo_unchecked), null, null, null);
                    tv_select_supplier.setCompoundDrawablesWithIntrinsicBounds(getResources()
                            .getDrawable(R.mipmap.rdo_checked), null, null, null);
                    customer.setContactType(Customer.ContactType.Supplier);
                    break;
                case "ACTION_ADD_CUSTOMER":
                    tv_select_customer.setCompoundDrawablesWithIntrinsicBounds(getResources()
                            .getDrawable(R.mipmap.rdo_checked), null, null, null);
                    tv_select_supplier.setCompoundDrawablesWithIntrinsicBounds(getResources()
                            .getDrawable(R.mipmap.rdo_unchecked), null, null, null);
                    customer.setContactType(Customer.ContactType.Customer);
                    break;
            }
        }
        et_name.requestFocus();

    }

    private Customer customer;

    @Override
    protected void initData() {

    }

    private String successCustomerId;

    @Override
    protected void addEvent() {

        et_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hasModified = true;
            }
        });
        // Tapping the customer label toggles the customer part of the type: FinishedCustomers goes
        // to NONE, NONE goes to Customer, Supplier goes to Customer_Supplier, and
        // Customer_Supplier goes back to Supplier. Types that are not listed stay as they are.
        tv_select_customer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (customer.getContactType()) {
                    case FinishedCustomers:
                        customer.setContactType(Customer.ContactType.NONE);
                        break;
                    case NONE:
                        customer.setContactType(Customer.ContactType.Customer);
                        break;
                    case Supplier:
                        customer.setContactType(Customer.ContactType.Customer_Supplier);
                        break;
                    case Customer_Supplier:
                        customer.setContactType(Customer.ContactType.Supplier);
                        break;
                    case unFinishedCustomers:
                        break;

                }
                setSelectStatus();
            }
        });
        // Tapping the supplier label toggles the supplier part of the type: Customer goes to
        // Customer_Supplier, NONE goes to Supplier, Supplier goes to NONE, and Customer_Supplier
        // goes to Customer. Both customer-status types are left unchanged.
        tv_select_supplier.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (customer.getContactType()) {
                    case Customer:
                        customer.setContactType(Customer.ContactType.Customer_Supplier);
                        break;
                    case NONE:
                        customer.setContactType(Customer.ContactType.Supplier);
                        break;
                    case Supplier:
                        customer.setContactType(Customer.ContactType.NONE);
                        break;
                    case Customer_Supplier:
                        customer.setContactType(Customer.ContactType.Customer);
                        break;
                }
                setSelectStatus();
            }
        });
        // The presenter is created here, so initView's code runs without it; showDetail and the
        // save calls below depend on this line running first.
        mPresenter = new CustomerEditPresenter(this);
        // Checks come first: an empty name or a NONE type stops the save with a toast and copies
        // nothing into customer.
        btn_save.setOnClickListener(v -> {
            if (StringUtils.isEmpty(et_name.getText().toString())) {
                ToastUtils.toast("请填写客户名");
                return;
            }
            // Covers edit mode when the tap comes before showDetail has assigned the stored
            // record.
            if (customer == null) {
                customer = new Customer();
            }
            if (customer.getContactType() == Customer.ContactType.NONE) {
                ToastUtils.toast("请选择联系人类型");
                return;
            }
            customer.setName(et_name.getText().toString());
            customer.setContact(et_contact.getText().toString());
            customer.setPhone(et_phone.getText().toString());
            customer.setContact2(et_contact2.getText().toString());
            customer.setPhone2(et_phone2.getText().toString());
            customer.setBank(et_bank_name.getText().toString());
            customer.setAccountNum(et_account.getText().toString());
            customer.setTaxAccountNum(et_tax_num.getText().toString());
            customer.setAddress(et_address.getText().toString());
            customer.setRemark(et_remark.getText().toString());
            hideSoftInput();
            // Edit mode stamps the record with its ID and asks for confirmation before saving with
            // the record's user ID. Add mode saves at once with an empty user ID.
            if (StringUtils.isNotEmpty(customerId)) {
                customer.setGuid(customerId);
                UIHelper.showConfirm(activity, "是否保存客户资料的修改？", () ->
                        doSaveData(customer, customer.getUserId()));
            } else {
                doSaveData(customer, "");

            }
        });
        // Reads customerId from initView, so edit-mode details are requested only after the
        // listeners and presenter exist.
        if (StringUtils.isNotEmpty(customerId)) {
            mPresenter.doShowDetail(customerId);
        }
    }

    /**
     * Records the user ID passed in, which is empty for a new contact, then starts the save and
     * shows the progress dialog. The dialog is closed by the event handler or by showFail.
     */
    private void doSaveData(Customer customer, String userId) {
        hideSoftInput();
        successCustomerId = userId;
        mPresenter.saveCustomer(customer, userId);
        showProgress("正在保存...");
    }


    /**
     * 通过customerId获得Customer详细信息
     */
    @Override
    public void showDetail(Customer customer) {
        this.customer = customer;
        et_name.setText(customer.getName());
        et_contact.setText(customer.getContact());
        et_phone.setText(customer.getPhone());
        et_contact2.setText(customer.getContact2());
        et_phone2.setText(customer.getPhone2());
        et_bank_name.setText(customer.getBank());
        et_account.setText(customer.getAccountNum());
        et_tax_num.setText(customer.getTaxAccountNum());
        et_address.setText(customer.getAddress());
        et_remark.setText(customer.getRemark());
        setSelectStatus();
    }


    @Override
    public void startProgress(String... msg) {

    }


    private String mAction;

    @Override
    public void stopProgress() {
        progressDialog.dismiss();
    }

    @Override
    public boolean isActive() {
        return true;
    }

    @Override
    public void setPresenter(CustomerEditContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void saveSuccess(Customer customer) {

    }

    @Override
    public void showFail(String errorMsg) {
        ToastUtils.toast(errorMsg);
        dismissProgress();
    }

    @Override
    public void returnLastSavedCustomer(Customer customer) {
        switch (StringUtils.toString(mAction)) {
            case "ACTION_EDIT":
            case "ACTION_ADD_CUSTOMER":
            case "ACTION_ADD_SUPPLIER":
                stopProgress();
                ToastUtils.toast("数据保存成功");
                Intent intent = new Intent();
                intent.putExtra("DATA_ENTITY", customer);
                setResult(RESULT_OK, intent);
                finish();
                break;
            default:
                break;
        }
    }

    private String customerId;

    @Override
    public void onBackPressed() {
        if (StringUtils.isNotEmpty(customerId)) {
            if (hasModified) {
                UIHelper.showConfirm(getMActivity(), "是否确认返回？", new UIHelper.onSureClickListener() {
                    @Override
                    public void onSureClick() {
                        finish();
                    }
                });
            } else {
                finish();
            }
        } else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters so the bus no longer delivers events to a destroyed activity; the presenter
        // is then told to release its work.
        EventBus.getDefault().unregister(this);
        mPresenter.destroy();
    }

    @Subscribe
    public void onEventMainThread(ContactFragmentEvent event) {
        //   接收数据
        dismissProgress();
        if (event == null) {
            return;
        }
        if (event.getMessage() != null) {
            Message msg = event.getMessage();
            // Add, update and delete success codes, plus the literal 1, all ask the presenter for
            // the record last saved under the current name. That lookup reads customer, which is
            // assigned by this point on every path that reaches a save.
            switch (msg.what) {
                case 1://后台保存客户成功后返回的状态
                case IntentConfig.MSG_WHAT_CONTACT_ADD_SUCCESS:
                case IntentConfig.MSG_WHAT_CONTACT_UPDATE_SUCCESS:
                case IntentConfig.MSG_WHAT_CONTACT_DELETE_SUCCESS:
                    Logger.d(customer.getName());
                    mPresenter.getLastSavedCustomer(customer.getName());
                    break;
                case IntentConfig.MSG_WHAT_CONTACT_FAILURE://网络加载失败
                    // For a failure message, the error text is taken from msg.obj.
                    showFail(msg.obj.toString());
                    break;
                default:
                    break;
            }
        }
    }

    @OnClick({R.id.ll_customer_name, R.id.ll_contact, R.id.ll_phone, R.id.ll_address, R.id.ll_remark})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_customer_name:
                et_name.requestFocus();
                et_name.setSelection(et_name.getText().toString().length());
                break;
            case R.id.ll_contact:
                et_contact.requestFocus();
                et_contact.setSelection(et_contact.getText().toString().length());
                break;
            case R.id.ll_phone:
                et_phone.requestFocus();
                et_phone.setSelection(et_phone.getText().toString().length());
                break;
            case R.id.ll_address:
                et_address.requestFocus();
                et_address.setSelection(et_address.getText().toString().length());
                break;
            case R.id.ll_remark:
                et_remark.requestFocus();
                et_remark.setSelection(et_remark.getText().toString().length());
                break;
        }
    }
}
