/*
 * Lets the user edit the company's account and invoicing details and submit them to
 * company/update. initData loads the current values from company/detail into the edit fields once.
 * addEvent wires the per-field watchers and an input filter on the key field. saveClick blocks
 * demo mode, requires account name, bank and account number, then posts all six fields and closes
 * the screen on a non-null success result. Tapping a row moves focus into its field.
 */
package com.sylatia.revenue.ui.company;

import android.text.InputFilter;
import android.text.Spanned;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylatia.HaoConnect.HaoResult;
import com.sylatia.haoxilib.utils.StringUtils;
import com.sylatia.revenue.AppContext;
import com.sylatia.revenue.R;
import com.sylatia.revenue.interfaces.FourNumTextWatcher;
import com.sylatia.revenue.interfaces.OnTextChangeListener;
import com.sylatia.revenue.net.ErrorBean;
import com.sylatia.revenue.net.NetRequestBizImpl;
import com.sylatia.revenue.net.NetRequestCallBack;
import com.sylatia.revenue.ui.base.AppBaseActivity;
import com.sylatia.revenue.utils.Storage;
import com.sylatia.revenue.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

public class CompanyAccountEditActivity extends AppBaseActivity {

	@BindView(R.id.ivbtn_left)
	Button ivbtnLeft;
	@BindView(R.id.tv_title)
	TextView tvTitle;
	@BindView(R.id.tv_right)
	TextView tvRight;
	@BindView(R.id.btn_right)
	Button btnRight;
	@BindView(R.id.rl_head)
	RelativeLayout rlHead;
	@BindView(R.id.rl_top)
	RelativeLayout rlTop;
	@BindView(R.id.et_account_name)
	EditText et_account_name;
	@BindView(R.id.ll_account_name)
	LinearLayout llAccountName;
	@BindView(R.id.et_bank)
	EditText et_bank;
	@BindView(R.id.ll_bank)
	LinearLayout llBank;
	@BindView(R.id.et_account)
	EditText et_account;
	@BindView(R.id.ll_account)
	LinearLayout llAccount;
	@BindView(R.id.et_key)
	EditText et_key;
	@BindView(R.id.ll_key)
	LinearLayout llKey;
	@BindView(R.id.et_address)
	EditText et_address;
	@BindView(R.id.ll_address)
	LinearLayout llAddress;
	@BindView(R.id.et_phone)
	EditText et_phone;
	@BindView(R.id.ll_phone)
	LinearLayout llPhone;
	@BindView(R.id.activity_record_in_account)
	RelativeLayout activityRecordInAccount;
	@BindView(R.id.btn_save)
	Button btnSave;
	@BindView(R.id.tv_account)
	TextView tv_account;
	@BindView(R.id.tv_phone)
	TextView tv_phone;
	@BindView(R.id.tv_key)
	TextView tv_key;
	@BindView(R.id.vline)
    View vline;
	@BindView(R.id.tv_bank)
	TextView tv_bank;
	@BindView(R.id.tv_account_name)
	TextView tv_account_name;

	@Override
	protected void initView() {
		setContentView(R.layout.activity_company_account_edit);

		ButterKnife.bind(this);

		initHeader(R.string.title_edit_account);
	}

	@Override
	protected void addEvent() {
		// Both arrays list the fields in the same order, so a new field must go at the same
		// position in each. The address field is in neither.
		OnTextChangeListener.addTextChangedListener(new EditText[]{et_account_name, et_bank, et_account, et_key, et_phone}
				, new TextView[]{tv_account_name, tv_bank, tv_account, tv_key, tv_phone});
		// These watchers get the paired label as a second view, unlike the one-argument form used
		// on the display screen.
		et_account.addTextChangedListener(new FourNumTextWatcher(et_account,tv_account));
		et_key.addTextChangedListener(new FourNumTextWatcher(et_key,tv_key));
		// Deletions have an empty source and reach the final return null, which keeps the edit as
		// made.
		et_key.setFilters(new InputFilter[]{new InputFilter() {
			public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
				if (source != null && source.length() > 0) {
					// Character.isLetterOrDigit is true for Chinese characters, so this regex
					// rejects them separately. Example: typing 中 matches and is dropped, A passes,
					// and a hyphen fails the letter-or-digit test and is dropped.
					boolean chinese = Pattern.matches("^[\u4E00-\u9FA5]+$", source.toString());

					// The letter-or-digit test looks only at the first inserted character, while
					// the regex must match the whole inserted text.
					if (!Character.isLetterOrDigit(source.charAt(start)) || chinese) {
						// An empty string discards the insertion, and null accepts it unchanged.
						return "";
					}
					return null;
				}
				return null;
			}
		}});
	}

	@Override
	protected void initData() {
		// Loaded only once, unlike the display screen, which reloads on every resume.
		loadData();
	}

	/**
	 * A null result or a failed request leaves the fields as they were, which is empty on the
	 * first load.
	 */
	private void loadData() {
		Map<String, Object> params = new HashMap<>();
		params.put("authcode", AppContext.getInstance().getAuthCode());

		showProgress();
		new NetRequestBizImpl().doGet(this, "company/detail", params, new NetRequestCallBack() {
			@Override
			public void onSuccess(HaoResult result) {
				if (result != null) {
					et_account_name.setText(StringUtils.toString(result.findAsString("accountTitle")));
					et_bank.setText(StringUtils.toString(result.findAsString("bankName")));
					et_account.setText(StringUtils.toString(result.findAsString("accountNumber")));
					et_key.setText(StringUtils.toString(result.findAsString("accountKey")));
					et_phone.setText(StringUtils.toString(result.findAsString("telephone")));
					et_address.setText(StringUtils.toString(result.findAsString("address")));
				}
			}

			@Override
			public void onFail(ErrorBean errorBean) {
				ToastUtils.toast(errorBean.getMessage());
			}

			@Override
			public void onComplete() {
				dismissProgress();
			}
		});
	}

	@OnClick(R.id.btn_save)
	public void saveClick() {

		if ("TARGET_DEMO_USE".equals(Storage.getString("ACTION_TARGET"))) {
			ToastUtils.toast("演示版不支持修改");
			return;
		}

		// Only these three fields are required, and the checks use the untrimmed text. Key,
		// address and phone may be blank and are still sent.
		if (StringUtils.isEmpty(et_account_name.getText().toString())) {
			ToastUtils.toast("请填写户名");
			return;
		}
		if (StringUtils.isEmpty(et_bank.getText().toString())) {
			ToastUtils.toast("请填写开户行");
			return;
		}
		if (StringUtils.isEmpty(et_account.getText().toString())) {
			ToastUtils.toast("请填写账号");
			return;
		}
		showProgress();
		Map<String, Object> params = new HashMap<>();
		params.put("authcode", AppContext.getInstance().getAuthCode());

		// Spaces are removed from the account number and key before sending, so "6222 0212 3456"
		// is posted as "622202123456". The other fields are only trimmed at the ends.
		params.put("account_number", et_account.getText().toString().trim().replace(" ", ""));
		params.put("bank_name", et_bank.getText().toString().trim());
		params.put("account_title", et_account_name.getText().toString().trim());
		params.put("account_key", et_key.getText().toString().trim().replace(" ", ""));
		params.put("address", et_address.getText().toString().trim());
		params.put("telephone", et_phone.getText().toString().trim());

		new NetRequestBizImpl().doPost(CompanyAccountEditActivity.this, "company/update", params, new NetRequestCallBack() {
			@Override
			public void onSuccess(HaoResult result) {
				// The screen closes only on a non-null result. CompanyAccountActivity reloads in
				// onResume, so the saved values show there after finish.
				if (result != null) {
					ToastUtils.toast("保存成功");
					finish();
				}
			}

			@Override
			public void onFail(ErrorBean errorBean) {
				// On failure the screen stays open with the entered values, so the user can
				// correct them and save again.
				ToastUtils.toast(errorBean.getMessage());
			}

			@Override
			public void onComplete() {
				dismissProgress();
			}
		});
	}

	@OnClick({R.id.ll_account_name, R.id.ll_bank, R.id.ll_address, R.id.ll_key, R.id.ll_account, R.id.ll_phone})
	public void onViewClicked(View view) {
		//点击整行时让对应的EditText获取焦点，并把光标移到末尾
		switch (view.getId()) {
			case R.id.ll_account_name:
				et_account_name.requestFocus();
				et_account_name.setSelection(et_account_name.getText().length());
				break;
			case R.id.ll_bank:
				et_bank.requestFocus();
				et_bank.setSelection(et_bank.getText().length());
				break;
			case R.id.ll_account:
				et_account.requestFocus();
				et_account.setSelection(et_account.getText().length());
				break;
			case R.id.ll_key:
				et_key.requestFocus();
				et_key.setSelection(et_key.getText().length());
				break;
			case R.id.ll_address:
				et_address.requestFocus();
				et_address.setSelection(et_address.getText().length());
				break;
			case R.id.ll_phone:
				et_phone.requestFocus();
				et_phone.setSelection(et_phone.getText().length());
				break;
		}
	}

}
