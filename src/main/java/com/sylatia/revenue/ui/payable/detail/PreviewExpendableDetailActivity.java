/*
 * Shows one Expendable record together with its invoice summary. initView reads the record id and
 * contract id from the launching intent, binds the views and hides the optional sections. initData
 * asks the presenter for the record and for its invoice overview. The presenter answers through
 * showDetail and showInvoiceOverview, which fill in and reveal sections only when their data is
 * present. The header's right action opens the edit screen for the same record and closes this
 * one. The progress, failure and setPresenter callbacks are accepted but do nothing.
 */
package com.sylatia.revenue.ui.payable.detail;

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
import com.sylatia.revenue.contract.ipv.ExpendableDetailPV;
import com.sylatia.revenue.dagger.AppComponent;
import com.sylatia.revenue.dagger.inject.DaggerExpendableDetailComponent;
import com.sylatia.revenue.dagger.module.ExpendableDetailModule;
import com.sylatia.revenue.databaseEntity.FileTable;
import com.sylatia.revenue.databaseEntity.PactTable;
import com.sylatia.revenue.entity.Expendable;
import com.sylatia.revenue.entity.InvoiceItemPact;
import com.sylatia.revenue.entity.InvoicePact;
import com.sylatia.revenue.ui.base.MvpAppBaseActivity;
import com.sylatia.revenue.utils.HaoUiUtil;
import com.sylatia.revenue.utils.ImageUtil;
import com.sylatia.revenue.widget.keyboard.SecretEditText;

import java.util.ArrayList;
import java.util.List;

public class PreviewExpendableDetailActivity extends MvpAppBaseActivity<ExpendableDetailPV.Presenter> implements ExpendableDetailPV.View {

	@BindView(R.id.et_fee)
	SecretEditText et_fee;

	@BindView(R.id.tv_time)
	TextView tv_time;
	@BindView(R.id.tv_remark)
	TextView tv_remark;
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
	@BindView(R.id.tv_contract_title)
	TextView tv_contract_title;
	@BindView(R.id.ll_fee)
	LinearLayout ll_fee;
	@BindView(R.id.ll_receive_time)
	LinearLayout ll_receive_time;
	@BindView(R.id.ll_remark)
	LinearLayout ll_remark;
	@BindView(R.id.rl_add)
	RelativeLayout rl_add;
	@BindView(R.id.iv_photo)
	ImageView iv_photo;
	@BindView(R.id.pb_progress)
	ProgressBar pb_progress;
	/**
	 * Record id from the KEY_UUID extra. It is null when no extras were passed, and then initData
	 * loads nothing.
	 */
	private String uuid;
	/**
	 * Contract id from the KEY_CONTRACT_UUID extra. It is passed on unchanged to the edit screens.
	 */
	private String contractId;
	private String invoiceUUID;


	@Override
	protected void setupActivityComponent(AppComponent appComponent) {
		DaggerExpendableDetailComponent.builder()
				.appComponent(appComponent)
				.expendableDetailModule(new ExpendableDetailModule(this))
				.build()
				.inject(this);

	}

	@Override
	protected void initView() {
		setContentView(R.layout.activity_preview_expendable_detail);
		// ButterKnife.bind must follow setContentView, since its lookups search the view tree that
		// the layout creates.
		ButterKnife.bind(this);
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			uuid = bundle.getString("KEY_UUID");
			contractId = bundle.getString("KEY_CONTRACT_UUID");
		}
		// Starts with the optional sections hidden. The show methods reveal each one only when its
		// data is non-empty.
		tv_contract_title.setVisibility(View.GONE);
		btn_edit.setVisibility(View.GONE);
		ll_remark.setVisibility(View.GONE);
		ll_invoice.setVisibility(View.GONE);
		rl_item.setVisibility(View.GONE);
		rl_add.setVisibility(View.GONE);

		// The header action opens the edit screen for this record and finishes this preview, so
		// going back from the editor skips it.
		initHeader(R.string.txt_expendable_detail, R.string.txt_edit, new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				HaoUiUtil.goEditToPayFeeActivity(activity, uuid, contractId);
				finish();
			}
		});

	}

	@Override
	protected void addEvent() {
	}

	@Override
	protected void initData() {
		// Both loads use the same record id. An empty or absent id leaves the screen in its hidden
		// initial state.
		if (StringUtils.isNotEmpty(uuid)) {
			mPresenter.loadDetail(uuid);
			mPresenter.loadInvoiceOverview(uuid);
		}
	}

	@Override
	public void setPresenter(ExpendableDetailPV.Presenter presenter) {

	}

	@Override
	public void startProgress(String... msg) {

	}

	@Override
	public void stopProgress() {

	}

	@Override
	public void showFail(String error) {

	}

	@Override
	public void showDetail(Expendable data) {
		// getPactTb may return null. The title stays hidden unless a contract with a non-empty
		// name is found.
		PactTable pactTb = data.getPactTb(true);
		if (pactTb != null && StringUtils.isNotEmpty(pactTb.getName())) {
			tv_contract_title.setVisibility(View.VISIBLE);
			tv_contract_title.setText(pactTb.getName());
		}
		// A zero or negative fee leaves the fee field as laid out. Otherwise commas are stripped
		// from the formatted string before addComma applies its own grouping, so grouping from the
		// first formatter is not doubled.
		if (data.getFee() > 0) {
			String feeStr = StringUtils.toFloat2String(Double.valueOf(data.getFee())).trim().replaceAll(",", "");
			et_fee.setText(StringUtils.addComma(feeStr, et_fee));
		}
		if (StringUtils.isNotEmpty(data.getToreceiveTime())) {
			tv_time.setVisibility(View.VISIBLE);
			tv_time.setText(data.getToreceiveTime());
		}
		if (StringUtils.isNotEmpty(data.getRemark())) {
			ll_remark.setVisibility(View.VISIBLE);
			tv_remark.setText(data.getRemark());
		}
		showPhoto(data);
	}

	@Override
	public void showInvoiceOverview(InvoicePact overview) {
		if (overview != null) {
			if (StringUtils.isNotEmpty(overview.getGuid())) {
				ll_invoice.setVisibility(View.VISIBLE);
				rl_item.setVisibility(View.VISIBLE);
			}
			int invoiceType = 2;
			invoiceUUID = overview.getGuid();
			rl_item.setVisibility(View.VISIBLE);
			ll_invoice.setVisibility(View.GONE);
			btn_edit.setVisibility(View.GONE);
			btn_edit.setOnClickListener(v -> {
				HaoUiUtil.goEditInvoice(activity, contractId,
						invoiceType, "ACTION_DETAIL", uuid, overview.getGuid());
			});
			// Builds the summary from the item list. Numbers are joined in list order, distinct
			// dates are joined in first-seen order, fees are summed, and the count is the list
			// size. For example, items (A, d1, 10), (B, d1, 5), (C, d2, 2.5) give "A，B，C",
			// "d1，d2", 17.5 and 3.
			String InvoiceNum = "";
			String InvoiceDate = "";
			double InvoiceFee = 0;
			int InvoiceCount = 0;
			// distinct invoice dates already shown
			List<String> dataList = new ArrayList<>();
			List<InvoiceItemPact> items = overview.getInvoicesItemsList();
			// A null or empty list leaves the number and date blank and both fee and count at 0,
			// but the labels are still written below.
			if (items != null && overview.getInvoicesItemsList().size() > 0) {
				InvoiceCount = overview.getInvoicesItemsList().size();
				for (int i = 0; i < overview.getInvoicesItemsList().size(); i++) {
					InvoiceNum += overview.getInvoicesItemsList().get(i).getInvoiceNumber();
					String date = overview.getInvoicesItemsList().get(i).getInvoiceDate();
					if (!dataList.contains(date)) {
						// A date's separator is prepended only when an earlier date is already
						// present, so the joined text never starts with a comma.
						if (!dataList.isEmpty()) {
							InvoiceDate += "，";
						}
						InvoiceDate += date;
						dataList.add(date);
					}
					InvoiceFee += overview.getInvoicesItemsList().get(i).getInvoiceFee();
					// A number's separator goes after every item except the last, whereas dates
					// prepend theirs.
					if (i < overview.getInvoicesItemsList().size() - 1) {
						InvoiceNum += "，";
					}
				}
			}
			rl_item.setVisibility(View.VISIBLE);
			tv_invoice_num.setText("发票号码：" + InvoiceNum);
			tv_invoice_date.setText("开票日期：" + InvoiceDate);
			// The total is formatted as a money value, the same way as the fee above.
			tv_invoice_fee.setText("金        额：" + StringUtils.toFloat2String(Double.valueOf(InvoiceFee)).trim());
			// The rate is shown exactly as the overview returns it, followed by a percent sign,
			// with no rounding applied.
			tv_invoice_tax_rate.setText("税        率：" + overview.getInvoiceRate() + "%");
			tv_invoice_count.setText("发票张数：" + InvoiceCount + "张");
		}
	}

	/**
	 * Reveals the photo block only when the record has a file with a non-empty path, and hands
	 * that path to ImageUtil.showPicture for iv_photo.
	 */
	private void showPhoto(Expendable data) {
		FileTable file = data.getFileTb(true);
		if (file != null && StringUtils.isNotEmpty(file.getFilePath())) {
			rl_add.setVisibility(View.VISIBLE);
			pb_progress.setVisibility(View.VISIBLE);
			ImageUtil.showPicture(getMActivity(), file.getFilePath(), iv_photo);
			pb_progress.setVisibility(View.GONE);
		}
	}
}
