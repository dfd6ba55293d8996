/*
 * Read-only detail screen for a receivable. initView reads the receivable and contract ids from
 * the intent, hides every optional section and sets up a header edit action. initData, which needs
 * the uuid that initView sets, asks the presenter for the detail and for the invoice overview. The
 * presenter answers through showDetail and showInvoiceOverview, which reveal only sections that
 * have data. The edit action opens the edit screen with the same ids and closes this one.
 */
package com.sylatia.revenue.ui.contracts;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sylatia.haoxilib.utils.StringUtils;
import com.sylatia.revenue.R;
import com.sylatia.revenue.contract.ipv.ReceivableDetailPV;
import com.sylatia.revenue.dagger.AppComponent;
import com.sylatia.revenue.dagger.inject.DaggerReceivableDetailComponent;
import com.sylatia.revenue.dagger.module.ReceivableDetailModule;
import com.sylatia.revenue.databaseEntity.ContractsTable;
import com.sylatia.revenue.databaseEntity.FileTable;
import com.sylatia.revenue.entity.Invoices;
import com.sylatia.revenue.entity.InvoicesItems;
import com.sylatia.revenue.entity.Receivable;
import com.sylatia.revenue.ui.base.MvpAppBaseActivity;
import com.sylatia.revenue.utils.HaoUiUtil;
import com.sylatia.revenue.utils.ImageUtil;
import com.sylatia.revenue.widget.keyboard.SecretEditText;

import java.util.ArrayList;
import java.util.List;

public class PreviewReceivableDetailActivity extends MvpAppBaseActivity<ReceivableDetailPV.Presenter> implements ReceivableDetailPV.View {

    @BindView(R.id.tv_contract_title)
    TextView tv_contract_title;
    @BindView(R.id.ll_receive_time)
    LinearLayout ll_receive_time;
    @BindView(R.id.ll_fee)
    LinearLayout ll_fee;
    @BindView(R.id.et_fee)
    SecretEditText et_fee;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.ll_remark)
    LinearLayout ll_remark;
    @BindView(R.id.tv_remark)
    TextView tv_remark;
    @BindView(R.id.ll_invoice)
    LinearLayout ll_invoice;
    @BindView(R.id.tv_invoice)
    TextView tv_invoice;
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

    /** 对应的合同*/
    private String contractId;
    /** 对应的应收款id*/
    private String uuid;

    @BindView(R.id.rl_add)
    RelativeLayout rl_add;
    @BindView(R.id.iv_photo)
    ImageView iv_photo;
    @BindView(R.id.pb_progress)
    ProgressBar pb_progress;

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        DaggerReceivableDetailComponent.builder()
                .appComponent(appComponent)
                .receivableDetailModule(new ReceivableDetailModule(this))
                .build()
                .inject(this);
    }

    /**
     * The contract title appears only when the linked contract exists and has a name.
     */
    @Override
    public void showDetail(Receivable receivable) {
        ContractsTable table = receivable.getContractTb();
        if (table != null && StringUtils.isNotEmpty(table.getName())) {
            tv_contract_title.setVisibility(View.VISIBLE);
            tv_contract_title.setText(table.getName());
        }
        //金额
        if (receivable.getFee() > 0) {
            // Commas are stripped from the two-decimal string so addComma regroups plain digits; a
            // fee of zero or less leaves the field as laid out.
            String fee = StringUtils.toFloat2String(receivable.getFee()).trim().replaceAll(",", "");
            et_fee.setText(StringUtils.addComma(fee, et_fee));
        }
        // Disabled in every case, so the amount cannot be edited on this screen.
        et_fee.setEnabled(false);
        //收款时间
        if (StringUtils.isNotEmpty(receivable.getToreceiveTime())) {
            tv_time.setVisibility(View.VISIBLE);
            tv_time.setText(receivable.getToreceiveTime());
        }
        //备注
        if (StringUtils.isNotEmpty(receivable.getRemark())) {
            // The remark row stays hidden from initView unless a non-empty remark exists.
            ll_remark.setVisibility(View.VISIBLE);
            tv_remark.setText(receivable.getRemark());
        }

        showPhoto(receivable);

    }

    @Override
    public void showInvoiceOverview(Invoices invoices) {
        // For non-null invoices, the steps below always end with rl_item visible and ll_invoice
        // hidden, whatever the guid.
        if (invoices != null) {
            if (StringUtils.isNotEmpty(invoices.getGuid())) {
                ll_invoice.setVisibility(View.VISIBLE);
                rl_item.setVisibility(View.VISIBLE);
            }
            invoices.getGuid();
            rl_item.setVisibility(View.VISIBLE);
            ll_invoice.setVisibility(View.GONE);

            btn_edit.setVisibility(View.GONE);
            // Opens the invoice editor in detail mode with the contract, receivable and invoice
            // ids.
            btn_edit.setOnClickListener(view -> {
                HaoUiUtil.goEditInvoice(activity, contractId, 2, "ACTION_DETAIL", uuid, invoices.getGuid());
            });

            // Builds the summary: numbers joined with "，" in list order, distinct dates in
            // first-seen order, fees summed, count equal to item count. Items (A, d1, 10), (B, d1,
            // 5.5), (C, d2, 1) give "A，B，C", "d1，d2", 16.5 and 3; a null or empty list gives empty
            // texts, 0.0 and 0.
            String num = "";
            String date = "";
            List<String> days = new ArrayList<>();
            int count = 0;
            double fee = 0.0;
            if (invoices.getInvoicesItemsList() != null && invoices.getInvoicesItemsList().size() > 0) {
                count = invoices.getInvoicesItemsList().size();
                for (int i = 0; i < invoices.getInvoicesItemsList().size(); i++) {
                    num += invoices.getInvoicesItemsList().get(i).getInvoiceNumber();
                    String invoDate = invoices.getInvoicesItemsList().get(i).getInvoiceDate();
                    // Dates are compared with equals, so a repeated date is written only once.
                    if (!days.contains(invoDate)) {
                        if (!date.isEmpty()) {
                            date += "，";
                        }
                        date += invoDate;
                        days.add(invoDate);
                    }
                    fee += invoices.getInvoicesItemsList().get(i).getInvoiceFee();
                    if (i < invoices.getInvoicesItemsList().size() - 1) {
                        num += "，";
                    }
                }
            }
            rl_item.setVisibility(View.VISIBLE);
            tv_invoice_num.setText("发票号码：" + num);
            tv_invoice_date.setText("开票日期：" + date);
            tv_invoice_fee.setText("金        额：" + StringUtils.toFloat2String(Double.valueOf(fee)).trim());
            tv_invoice_tax_rate.setText("税        率：" + invoices.getInvoiceRate() + "%");
            tv_invoice_count.setText("发票张数：" + count + "张");
        } else {
            rl_item.setVisibility(View.GONE);
            ll_invoice.setVisibility(View.GONE);
        }

    }

    @Override
    protected void initView() {
        // The layout is set before binding, since binding searches the window for these views.
        setContentView(R.layout.activity_preview_receivable_detail);
        ButterKnife.bind(this);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            uuid = bundle.getString("KEY_UUID");
            contractId = bundle.getString("KEY_CONTRACT_UUID");
        }
        //隐藏不需要显示的view
        tv_contract_title.setVisibility(View.GONE);
        btn_edit.setVisibility(View.GONE);
        ll_remark.setVisibility(View.GONE);
        ll_invoice.setVisibility(View.GONE);
        rl_item.setVisibility(View.GONE);

        rl_add.setVisibility(View.GONE);

        // The edit action finishes this screen after starting the edit screen, so going back does
        // not return to a stale detail.
        initHeader(R.string.txt_receivable_detail, R.string.txt_edit, v -> {
            HaoUiUtil.goEditToReceivedFee(activity, uuid, contractId);
            finish();
        });
    }

    @Override
    protected void initData() {
        // Without a uuid nothing is requested and the optional sections stay hidden.
        if (StringUtils.isNotEmpty(uuid)) {
            mPresenter.loadDetail(uuid);
            mPresenter.loadInvoiceOverview(uuid);
        }
    }

    @Override
    protected void addEvent() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is released after the base class's own teardown.
        mPresenter.destroy();
    }

    @Override
    public void setPresenter(ReceivableDetailPV.Presenter presenter) {

    }

    /**
     * Load failures are ignored here; no message is shown.
     */
    @Override
    public void showFail(String msg) {

    }

    @Override
    public void startProgress(String... messages) {

    }

    @Override
    public void stopProgress() {

    }

    /**
     * Shows the photo section only when the receivable has a file with a non-empty path.
     */
    private void showPhoto(Receivable receivable) {
        FileTable fileTable = receivable.getFileTb();
        if (fileTable != null && StringUtils.isNotEmpty(fileTable.getFilePath())) {
            String path = fileTable.getFilePath();
            rl_add.setVisibility(View.VISIBLE);
            // The progress bar is hidden again as soon as showPicture returns, so it is visible
            // only during that call.
            pb_progress.setVisibility(View.VISIBLE);
            ImageUtil.showPicture(getMActivity(), path, iv_photo);
            // Tapping the thumbnail opens a large preview of the same path.
            iv_photo.setOnClickListener(v -> {
                ImageUtil.previewLargeImage(getMActivity(), path);
            });
            pb_progress.setVisibility(View.GONE);
        }
    }
}
