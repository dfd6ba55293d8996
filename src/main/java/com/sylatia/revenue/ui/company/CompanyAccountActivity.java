/*
 * Shows the logged-in company's account and invoicing details from the company/detail endpoint,
 * and lets the user share a link to them or open CompanyAccountEditActivity. initView binds the
 * views and decides whether the header's edit button is visible. addEvent wires the text watchers
 * and the share button. onResume calls loadData every time the screen returns, so values saved on
 * the edit screen appear on return. loadData's success callback sets canShare, which the share
 * button checks on each tap, and onActivityResult passes results on to the share SDK.
 */
package com.sylatia.revenue.ui.company;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sylatia.HaoConnect.HaoConfig;
import com.sylatia.HaoConnect.HaoResult;
import com.sylatia.haoxilib.utils.StringUtils;
import com.sylatia.haoxilib.utils.UIHelper;
import com.sylatia.revenue.AppContext;
import com.sylatia.revenue.JYSShareListener;
import com.sylatia.revenue.R;
import com.sylatia.revenue.entity.TeamModual;
import com.sylatia.revenue.entity.User;
import com.sylatia.revenue.interfaces.FourNumTextWatcher;
import com.sylatia.revenue.interfaces.PhoneNumTextWatcher;
import com.sylatia.revenue.net.ErrorBean;
import com.sylatia.revenue.net.NetRequestBizImpl;
import com.sylatia.revenue.net.NetRequestCallBack;
import com.sylatia.revenue.ui.base.AppBaseActivity;
import com.sylatia.revenue.utils.CalendarUtils;
import com.sylatia.revenue.utils.Storage;
import com.sylatia.revenue.utils.ToastUtils;
import com.sylatia.revenue.widget.ShareView;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;

import java.util.HashMap;
import java.util.Map;

public class CompanyAccountActivity extends AppBaseActivity {

	@BindView(R.id.tv_company_name)
	TextView tv_company_name;
	@BindView(R.id.tv_company_desc)
	TextView tv_company_desc;
	@BindView(R.id.tv_account_name)
	TextView tv_account_name;
	@BindView(R.id.tv_bank)
	TextView tv_bank;
	@BindView(R.id.tv_account)
	TextView tv_account;
	@BindView(R.id.tv_licenceNum)
	TextView tv_licenceNum;
	@BindView(R.id.tv_address)
	TextView tv_address;
	@BindView(R.id.tv_phone)
	TextView tv_phone;
	@BindView(R.id.tv_created_date)
	TextView tv_created_date;

	@BindView(R.id.btn_save)
	Button btn_share;

	@Override
	protected void initView() {
		setContentView(R.layout.activity_company_account);
		ButterKnife.bind(this);

		// The header click listener captures this value, so its demo check uses the value read
		// when the screen was built.
		String target = Storage.getString("ACTION_TARGET");

		initHeader(R.string.title_account, R.string.btn_edit, new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				if ("TARGET_DEMO_USE".equals(target)) {
					ToastUtils.toast("体验版不可编辑");
					return;
				}

				UIHelper.startActivity(activity, CompanyAccountEditActivity.class);
			}
		});

		// Demo mode hides the edit button. When getIsAuth() is 1, the button shows only for admins
		// or when TeamModual.isLegal_TEAM_MANAGE() is true. Any other getIsAuth() value shows it.
		// Example: a non-admin with getIsAuth() 1 and no team-manage permission gets GONE.
		if (!"TARGET_DEMO_USE".equals(target)) {

			User user = AppContext.getInstance().getLoginUser();
			if (user.getIsAuth() == 1) {
				if (user.isAdmin()) {
					btn_right.setVisibility(View.VISIBLE);
				} else {

					if (TeamModual.isLegal_TEAM_MANAGE()) {
						btn_right.setVisibility(View.VISIBLE);
					} else {
						btn_right.setVisibility(View.GONE);
					}
				}
			} else {
				btn_right.setVisibility(View.VISIBLE);
			}
		} else {
			btn_right.setVisibility(View.GONE);
		}

	}

	@Override
	protected void addEvent() {
		tv_account.addTextChangedListener(new FourNumTextWatcher(tv_account));
		tv_licenceNum.addTextChangedListener(new FourNumTextWatcher(tv_licenceNum));

		btn_share.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// canShare stays false until loadData succeeds with account name, bank and account
				// number all non-empty. A tap before the first response, or with any of those
				// missing, shows the prompt instead.
				if (canShare) {
					//分享
					ShareView shareView = new ShareView(activity);
					String companyName = AppContext.getInstance().getLoginUser().getCompanyName();
					shareView.setTitle(companyName);
					shareView.setContent("请点击查看" + companyName + "的收款帐号信息及开票信息！");
					// The link puts the current authcode as a query parameter on the share host
					// from HaoConfig, over plain http.
					shareView.setTargetUrl("http://" + HaoConfig.getShareAipHost() + "/card/?authcode=" + AppContext.getInstance().getAuthCode());
					shareView.setUmShareListener(umShareListener);
					shareView.show();
				}else{
					ToastUtils.toast("请先完善资料");
				}
			}
		});

		tv_phone.addTextChangedListener(new PhoneNumTextWatcher(tv_phone));
	}

	/**
	 * Only loadData's success callback writes this, and only the share button's click listener
	 * reads it.
	 */
	private boolean canShare;

	private UMShareListener umShareListener = new JYSShareListener();

	@Override
	protected void initData() {
		// Uses the device's date when the screen is created, not a value from the server, and
		// onResume does not refresh it.
		tv_created_date.setText("生成日期：" + CalendarUtils.getTime("yyyy-MM-dd"));
	}

	@Override
	protected void onResume() {
		super.onResume();
		loadData();
	}

	/**
	 * Shows progress before the request and relies on onComplete to dismiss it. A null result
	 * fills no views.
	 */
	private void loadData() {
		Map<String, Object> params = new HashMap<>();
		params.put("authcode", AppContext.getInstance().getAuthCode());
		showProgress();
		new NetRequestBizImpl().doGet(this, "company/detail", params, new NetRequestCallBack() {
			@Override
			public void onSuccess(HaoResult result) {
				if (result != null) {
					String accountName = result.findAsString("accountTitle");
					String bankName = result.findAsString("bankName");
					String accountNum = result.findAsString("accountNumber");
					String accountKey = StringUtils.toString(result.findAsString("accountKey"));
					String phone = StringUtils.toString(result.findAsString("telephone"));
					// The button is enabled in both branches and only its selected state changes.
					// It still takes clicks, and canShare decides between sharing and the prompt.
					if (StringUtils.isNotEmpty(accountName) && StringUtils.isNotEmpty(bankName) && StringUtils.isNotEmpty(accountNum)) {
						canShare = true;
						btn_share.setEnabled(true);
						btn_share.setSelected(true);
					} else {
						canShare = false;
						btn_share.setEnabled(true);
						btn_share.setSelected(false);
					}

					// The company name comes from the login user, not from this response.
					String companyName = AppContext.getInstance().getLoginUser().getCompanyName();
					tv_company_name.setText(companyName + "收款账号");
					tv_company_desc.setText("以下信息是" + companyName + "的银行收款帐号 & 开票信息，仅用于" + companyName + "与其客户的资金往来，请注意保密。");
					tv_account_name.setText(StringUtils.toString(accountName, "待完善"));
					tv_bank.setText(StringUtils.toString(bankName, "待完善"));
					tv_account.setText(StringUtils.toString(accountNum, "待完善"));
					tv_licenceNum.setText(StringUtils.toString(accountKey, "待完善"));

					tv_address.setText(StringUtils.toString(result.findAsString("address"), "待完善"));
					tv_phone.setText(StringUtils.toString(phone, "待完善"));
				}
			}

			@Override
			public void onFail(ErrorBean errorBean) {
				// A failure leaves the views as they were, so after a reload on resume the earlier
				// values stay visible.
				ToastUtils.toast(errorBean.getMessage());
			}

			@Override
			public void onComplete() {
				dismissProgress();
			}
		});
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

		super.onActivityResult(requestCode, resultCode, data);
		// Forwarding here lets the share SDK receive results from activities it launched while
		// sharing.
		UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
	}


}
