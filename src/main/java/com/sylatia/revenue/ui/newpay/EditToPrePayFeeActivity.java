/*
 * Screen for adding, editing or deleting one pending payment entry under a contract. The entry
 * holds a fee, an expected date, a business date, a remark and an optional attached invoice set.
 * initView reads the entry and contract ids from the intent and picks edit mode, with a delete
 * button, when an entry id is passed; otherwise it makes a new random id. Each onResume asks the
 * presenter for the entry and the contract, and the presenter answers through showContract and
 * showDetail; showDetail then requests the invoices that showInvoices renders. Submit and delete
 * both check amounts against the contract held in mPact, so they depend on showContract having
 * run.
 */
package com.sylatia.revenue.ui.newpay;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylatia.haoxilib.ui.pickerview.TimePickerView;
import com.sylatia.haoxilib.utils.StringUtils;
import com.sylatia.haoxilib.utils.UIHelper;
import com.sylatia.revenue.AppContext;
import com.sylatia.revenue.R;
import com.sylatia.revenue.contract.ipv.ToPayEditContract;
import com.sylatia.revenue.dagger.AppComponent;
import com.sylatia.revenue.dagger.inject.DaggerToPayEditComponent;
import com.sylatia.revenue.dagger.module.ToPayEditModule;
import com.sylatia.revenue.entity.Expendable;
import com.sylatia.revenue.entity.InvoicePact;
import com.sylatia.revenue.entity.newpays.Pact;
import com.sylatia.revenue.interfaces.OnTextChangeListener;
import com.sylatia.revenue.ui.base.MvpAppBaseActivity;
import com.sylatia.revenue.utils.ArithUtil;
import com.sylatia.revenue.utils.CalendarUtils;
import com.sylatia.revenue.utils.DateSelectPicker;
import com.sylatia.revenue.utils.HaoUiUtil;
import com.sylatia.revenue.utils.ToastUtils;
import com.sylatia.revenue.widget.keyboard.SecretEditText;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.UUID;

/**
 * 应付单待付款的新增、编辑与删除
 */
public class EditToPrePayFeeActivity extends MvpAppBaseActivity<ToPayEditContract.Presenter> implements ToPayEditContract.View {

    @BindView(R.id.tv_fee)
    TextView tv_fee;
    @BindView(R.id.et_fee)
    SecretEditText et_fee;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_remark)
    TextView tv_remark;
    @BindView(R.id.et_remark)
    EditText et_remark;
    @BindView(R.id.tv_invoice)
    TextView tv_invoice;
    @BindView(R.id.ll_invoice)
    LinearLayout ll_invoice;
    @BindView(R.id.rl_item)
    RelativeLayout rl_item;
    @BindView(R.id.btn_edit)
    Button btn_edit;
    @BindView(R.id.tv_invoice_num)
    TextView tv_invoice_num;
    @BindView(R.id.tv_invoice_date)
    TextView tv_invoice_date;
    @BindView(R.id.tv_invoice_fee)
    TextView tv_invoice_fee;
    @BindView(R.id.tv_invoice_tax_rate)
    TextView tv_invoice_tax_rate;
    @BindView(R.id.tv_invoice_count)
    TextView tv_invoice_count;
    @BindView(R.id.tv_happen_time)
    TextView tv_happen_time;
    @BindView(R.id.btn_submit)
    Button btn_submit;
    /**
     * Shared by both date fields; each click sets the picker's current date before showing it.
     */
    private DateSelectPicker dateSelectPicker;
    /**
     * Entry id. It is never empty after initView, because add mode fills it with a random UUID, so
     * every later non-empty check on it passes.
     */
    private String uuid;
    private String contractId;
    /**
     * Parsed expected date; it stays null until a loaded detail or a pick sets it, and the click
     * handler then defaults it to today.
     */
    private Date selectedDate;
    /**
     * Guid of the invoice set found by showInvoices, passed to delete; it is null when no invoice
     * set was loaded.
     */
    private String invoicesUUID;
    /**
     * Contract loaded by showContract, read by the delete and submit amount checks.
     */
    private Pact mPact;
    /**
     * Bounds for both date pickers, parsed from the contract's deal and end times.
     */
    private Date beginDate, endDate;
    private Date selectedBusinessDate;
    /**
     * Reused for the one-year shift; setTime resets it on each click, so shifts never pile up.
     */
    private Calendar calendar = Calendar.getInstance();

    @Override
    protected void initView() {
        setContentView(R.layout.activity_edit_to_pay);
        ButterKnife.bind(this);

        // Both ids come from the launching intent; CONTRACT_ID is used for every load, save and
        // invoice call.
        uuid = getIntent().getStringExtra("DATA_ID");
        contractId = getIntent().getStringExtra("CONTRACT_ID");

        dateSelectPicker = new DateSelectPicker(getMActivity());
        if (StringUtils.isNotEmpty(uuid)) {
            initHeader(R.string.title_edit_to_pay, R.string.btn_delete, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Deletion is refused when prepay plus the other entries' pending fees is
                    // below the amount already received; for example 100 + 50 = 150 against 200
                    // received stops here.
                    if (ArithUtil.add(mPact.getPrepay(), mPact.getToReceivedFeeExceptMe())
                            < mPact.getReceivedFee()) {
                        ToastUtils.toast("此待付款不能删除，应付单总额不能小于已付款金额");
                        return;
                    }
                    // Deletion runs only after the user confirms, and it also passes the invoice
                    // set guid, which is null if no invoices were loaded.
                    UIHelper.showConfirm(activity, "是否删除该应付单待付款？", new UIHelper.onSureClickListener() {
                        @Override
                        public void onSureClick() {
                            mPresenter.delete(uuid, invoicesUUID, contractId);
                        }
                    });
                }
            });
        } else {
            initHeader(R.string.title_add_to_pay);
        }
        // Add mode gets its id here, so invoices opened from this screen and the saved entry use
        // the same id.
        if (StringUtils.isEmpty(uuid)) {
            uuid = UUID.randomUUID().toString();
        }
    }

    @Override
    protected void addEvent() {
        OnTextChangeListener.addTextChangedListener(new EditText[]{et_fee, et_remark}, new TextView[]{tv_fee, tv_remark});

        et_fee.setOnSoftKeyboardListener(new SecretEditText.OnSoftKeyboardListener() {
            @Override
            public void onShow(int softHeight) {

            }

            @Override
            public void onHide() {

            }

            // Called when the fee keyboard finishes; a non-empty fee opens the expected-date
            // picker straight away.
            @Override
            public void onFinish() {
                //填写完金额，跳选预计收款时间
                try {
                    if (StringUtils.isNotEmpty(et_fee.getText().toString()) && StringUtils.isNotEmpty(uuid)) {
                        // performClick runs the tv_time listener below, including its focus and
                        // keyboard handling.
                        tv_time.performClick();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        tv_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Focus and the soft keyboard are released before the picker opens.
                et_fee.clearFocus();
                hideSoftInput();
                tv_time.requestFocusFromTouch();

                if (selectedDate == null) {
                    selectedDate = new Date();
                }
                dateSelectPicker.setSelectedDate(selectedDate);


                //可选范围：开始时间至结束时间后一年
                Date endDateTemp = null;
                // With no contract end date the upper limit stays null and is passed to the picker
                // as null.
                if (endDate != null) {
                    calendar.setTime(endDate);
                    calendar.add(Calendar.YEAR, 1);
                    endDateTemp = calendar.getTime();
                }
                dateSelectPicker.show(new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        // The picked date is kept as a Date for reopening the picker and written
                        // to the label as yyyy-MM-dd text, which is what submit reads.
                        selectedDate = date;
                        tv_time.setText(CalendarUtils.getDayStr(selectedDate, "yyyy-MM-dd"));
                    }

                }, beginDate, endDateTemp, "请选择预计收款时间");
            }
        });
        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only these two fields are required, and both are checked by their text alone;
                // the business date is sent as whatever tv_happen_time shows, possibly empty.
                if (StringUtils.isEmpty(et_fee.getText().toString())) {
                    ToastUtils.toast("请填写收款金额");
                    return;
                }
                if (StringUtils.isEmpty(tv_time.getText().toString())) {
                    ToastUtils.toast("请选择预计收款时间");
                    return;
                }

                Expendable expendable = new Expendable();
                // Display commas are stripped before parsing, so "1,234.50" gives 1234.5.
                expendable.setFee(StringUtils.toDouble(et_fee.getText().toString().trim().replace(",", "")));
                expendable.setBusinessTime(tv_happen_time.getText().toString());
                expendable.setToreceiveTime(StringUtils.toString(tv_time.getText().toString()));
                expendable.setRemark(StringUtils.toString(et_remark.getText().toString().trim()));
                expendable.setContractUUID(contractId);
                expendable.setGuid(uuid);

                // The new total must cover what was already received: prepay 0 plus other entries
                // 300 plus this fee 100 is 400, which is refused against 500 received. The uuid
                // test always passes here because initView sets it.
                if (StringUtils.isNotEmpty(uuid) && (ArithUtil.add(ArithUtil.add(mPact.getPrepay(), mPact.getToReceivedFeeExceptMe()), expendable.getFee())
                        < mPact.getReceivedFee())) {
                    ToastUtils.toast("应付单总额不能小于已付款金额");
                    return;
                }
                // doAdd is used in both modes; the guid set above identifies the entry.
                mPresenter.doAdd(expendable);
            }
        });
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Both invoice areas stay hidden until the invoice or empty callbacks pick one. Reloading
        // here also refreshes the screen on return from the invoice editor.
        rl_item.setVisibility(View.GONE);
        ll_invoice.setVisibility(View.GONE);
        if (mPresenter != null) {
            if (StringUtils.isNotEmpty(uuid)) {
                // This always runs, since uuid is filled in initView.
                mPresenter.loadDetail(uuid);
            }
            mPresenter.loadContract(contractId, uuid);
        }
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        // The presenter is injected here from a module built with this activity as its view.
        DaggerToPayEditComponent.builder().appComponent(appComponent)
                .toPayEditModule(new ToPayEditModule(this)).build().inject(this);
    }

    @Override
    public void setPresenter(ToPayEditContract.Presenter presenter) {

    }

    @Override
    public void showContract(Pact pact) {
        // A null contract closes the screen, since the amount checks need it.
        mPact = pact;
        if (mPact != null) {
            String dealTime = pact.getDealTime();
            String endTime = pact.getEndTime();
            beginDate = CalendarUtils.getDay(dealTime);
            endDate = CalendarUtils.getDay(endTime);
        } else {
            ToastUtils.toast("应付单信息加载失败");
            finish();
        }
    }

    @Override
    public void addSuccess() {
        ToastUtils.toast("保存成功");
        //数据库修改完成，发送同步请求
        AppContext.getInstance().startSync();
        finish();
    }

    @Override
    public void showDetail(Expendable expendable) {
        tv_happen_time.setText(expendable.getBusinessTime());
        // A zero fee leaves the field empty instead of showing 0.00; otherwise the value is
        // formatted to two decimals and regrouped with commas.
        if (expendable.getFee() > 0) {
            et_fee.setText(StringUtils.addComma(StringUtils.toFloat2String(expendable.getFee()).trim().replaceAll(",", ""), et_fee));
        }
        // The cursor goes to the end of whatever text the field now holds.
        et_fee.setSelection(et_fee.getText().toString().length());
        tv_time.setText(expendable.getToreceiveTime());
        et_remark.setText(expendable.getRemark());
        // The stored text dates are parsed back so each picker reopens on the saved day.
        selectedBusinessDate = CalendarUtils.getDay(expendable.getBusinessTime());
        selectedDate = CalendarUtils.getDay(expendable.getToreceiveTime());
        // Invoices are requested from here once the detail is shown.
        mPresenter.loadInvoices(uuid);
    }

    @Override
    public void showInvoices(InvoicePact invoices) {
        if (invoices != null) {
            // Kept so delete can pass it.
            invoicesUUID = invoices.getGuid();
            rl_item.setVisibility(View.VISIBLE);
            ll_invoice.setVisibility(View.GONE);
            btn_edit.setVisibility(View.VISIBLE);
            btn_edit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Mode 1 with ACTION_DETAIL opens the existing invoice set; toAddInvoices uses
                    // mode 2 instead.
                    HaoUiUtil.openEditInvoicePaysActivity(activity, contractId, 1, "ACTION_DETAIL", uuid, invoices.getGuid());
                }
            });
            int num = 0;
            double fee = 0;
            String invoiceNum = "";
            String invoiceDate = "";

            List<String> invoiceDates = new ArrayList<>();

            if (invoices.getInvoicesItemsList() != null && invoices.getInvoicesItemsList().size() > 0) {
                num = invoices.getInvoicesItemsList().size();
                // Numbers are joined with a full-width comma between items, and each distinct date
                // is listed once in first-seen order. Fees are summed. Items dated A, A, B give
                // dates "A，B" and a count of 3.
                for (int i = 0; i < invoices.getInvoicesItemsList().size(); i++) {
                    invoiceNum += invoices.getInvoicesItemsList().get(i).getInvoiceNumber();
                    String dateTemp = invoices.getInvoicesItemsList().get(i).getInvoiceDate();
                    //相同的开票日期只显示一次
                    if (!invoiceDates.contains(dateTemp)) {
                        if (!invoiceDates.isEmpty()) {
                            invoiceDate += "，";
                        }
                        invoiceDate += dateTemp;
                        invoiceDates.add(dateTemp);
                    }
                    fee += invoices.getInvoicesItemsList().get(i).getInvoiceFee();
                    if (i < invoices.getInvoicesItemsList().size() - 1) {
                        invoiceNum += "，";
                    }
                }
            }

            tv_invoice_num.setText("发票号码：" + invoiceNum);
            tv_invoice_date.setText("开票日期：" + invoiceDate);
            // The summed fee is shown with two decimals; the tax rate is shown as stored, with a
            // percent sign.
            tv_invoice_fee.setText("金        额：" + StringUtils.toFloat2String(Double.valueOf(fee)).trim());
            tv_invoice_tax_rate.setText("税        率：" + invoices.getInvoiceRate() + "%");
            tv_invoice_count.setText("发票张数：" + num + "张");
        } else {
            // With no invoice set, the add-invoice link shows instead of the invoice card.
            rl_item.setVisibility(View.GONE);
            ll_invoice.setVisibility(View.VISIBLE);
        }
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
    public void showEmptyDetail() {
        // Same layout as showEmptyInvoices: card hidden, add-invoice link shown.
        rl_item.setVisibility(View.GONE);
        ll_invoice.setVisibility(View.VISIBLE);
    }

    @Override
    public void showEmptyInvoices() {
        rl_item.setVisibility(View.GONE);
        ll_invoice.setVisibility(View.VISIBLE);
    }

    @Override
    public void showFail(String msg) {
        ToastUtils.toast(msg);
    }

    @Override
    public void deleteSuccess() {
        ToastUtils.toast("删除成功");
        finish();
    }


    /**
     * Opens the invoice editor in mode 2 with no invoice guid, tied to this entry's id; in add
     * mode that is the random id of an entry not yet saved.
     */
    @OnClick(R.id.tv_invoice)
    public void toAddInvoices() {
        //跳转到编辑发票的页面
        HaoUiUtil.openEditInvoicePaysActivity(activity, contractId, 2, "", uuid, "");
    }

    @OnClick(R.id.tv_happen_time)
    public void doHappenTimeClick() {
        et_fee.clearFocus();
        hideSoftInput();
        // Focus moves to tv_time here as well, as in the expected-date handler.
        tv_time.requestFocusFromTouch();

        // Same defaulting and date range as the expected-date picker, but the result fills the
        // business date.
        if (selectedBusinessDate == null) {
            selectedBusinessDate = new Date();
        }
        dateSelectPicker.setSelectedDate(selectedBusinessDate);


        //可选范围：开始时间至结束时间后一年
        Date endDateTemp = null;
        if (endDate != null) {
            calendar.setTime(endDate);
            calendar.add(Calendar.YEAR, 1);
            endDateTemp = calendar.getTime();
        }
        dateSelectPicker.show(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                selectedBusinessDate = date;
                tv_happen_time.setText(CalendarUtils.getDayStr(selectedBusinessDate, "yyyy-MM-dd"));
            }

        }, beginDate, endDateTemp, "请选择业务发生时间");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter is released after the base teardown.
        mPresenter.destroy();
    }
}
