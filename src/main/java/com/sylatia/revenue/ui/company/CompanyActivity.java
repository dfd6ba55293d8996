/*
 * Lets a user name a company and pick its registration date, then saves the company through one of
 * two remote calls. On success it stores the returned auth code on the login user and opens
 * MainActivity. The ACTION_TARGET value in Storage picks the call: "TARGET_OFFLINE_USE" uses
 * addCompany with only the name, and any other value uses addCompanyByUnion, which also sends the
 * user id, the current auth code and the date. Each response is parsed by its own method and must
 * carry a non-empty authCode before setCompanyInfo saves the user and moves on. onResume skips
 * this screen when an auth code is already present, and leaving by the back key or the header's
 * left button clears the login.
 */
package com.sylatia.revenue.ui.company;

import android.content.Intent;
import android.graphics.Paint;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylatia.HaoConnect.HaoResult;
import com.sylatia.haoxilib.ui.pickerview.TimePickerView;
import com.sylatia.haoxilib.utils.AppManager;
import com.sylatia.haoxilib.utils.StringUtils;
import com.sylatia.haoxilib.utils.UIHelper;
import com.sylatia.revenue.AppContext;
import com.sylatia.revenue.R;
import com.sylatia.revenue.data.remote.CompanyDatasource;
import com.sylatia.revenue.entity.User;
import com.sylatia.revenue.net.ErrorBean;
import com.sylatia.revenue.net.NetRequestCallBack;
import com.sylatia.revenue.ui.MainActivity;
import com.sylatia.revenue.ui.base.AppBaseActivity;
import com.sylatia.revenue.utils.CalendarUtils;
import com.sylatia.revenue.utils.DateSelectPicker;
import com.sylatia.revenue.utils.Storage;
import com.sylatia.revenue.utils.ToastUtils;

import java.util.Date;
import java.util.HashMap;

/**
 * ivbtn_left and activity, used below, are inherited from AppBaseActivity.
 */
public class CompanyActivity extends AppBaseActivity {

	@BindView(R.id.et_name)
	EditText et_name;
	@BindView(R.id.et_com_reg_time)
	EditText et_com_reg_time;
	@BindView(R.id.btn_save)
	Button btn_save;
	@BindView(R.id.tv_qq)
	TextView tv_qq;
	//TARGET = TARGET_OFFLINE_USE 在初始化时，未登陆
	private String target;

	@Override//初始化View
	protected void initView() {
		// The layout must be set before ButterKnife.bind, because the binding looks views up in
		// the window's decor view.
		this.setContentView(R.layout.activity_company);
		ButterKnife.bind(this);
		initHeader(R.string.title_company);

		tv_qq.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		// Read here for the first save, and read again in onResume so later decisions use the
		// current stored value.
		target = Storage.getString("ACTION_TARGET");
	}

	@Override
	protected void initData() {
	}

	@Override//增加控件事件
	protected void addEvent() {
		tv_qq.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
			}
		});
		ivbtn_left.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Leaving through the header button clears the login before closing, which matches
				// onBackPressed.
				AppContext.getInstance().clearLogin();
				finish();
			}
		});
		et_com_reg_time.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Hides the keyboard and moves focus to the field, so the field acts as a picker
				// trigger rather than a text input.
				UIHelper.hideSoftInput(CompanyActivity.this);
				et_com_reg_time.requestFocusFromTouch();
				DateSelectPicker dateselect = new DateSelectPicker(activity);
				Date date = new Date();
				// The picker opens on a date derived from whatever text the field holds now.
				dateselect.setSelectedDate(
						CalendarUtils.getCompanyDefaultRegisterDate(et_com_reg_time.getText().toString()));

				dateselect.show(null,date,"请选择公司注册时间", new TimePickerView.OnTimeSelectListener() {
					@Override
					public void onTimeSelect(Date date, View v) {
						// The picked date is written back as a four-digit year, month and day
						// joined by hyphens. onClickSave then sees a non-empty date.
						et_com_reg_time.setText(CalendarUtils.getDayStr(date, "yyyy-MM-dd"));
					}
				});
			}
		});
	}

	/**
	 * Checks run in order, and only the first empty field is reported. The date must be filled
	 * even on the offline path, where it is not sent.
	 */
	@OnClick({R.id.btn_save})
	protected void onClickSave() {
		if (StringUtils.isEmpty(et_name.getText().toString())) {
			ToastUtils.toast(R.string.hint_companyname);
		} else if (StringUtils.isEmpty(et_com_reg_time.getText().toString())) {
			ToastUtils.toast(R.string.empty_com_reg_time);
			//未登陆
		}else if ("TARGET_OFFLINE_USE".equals(target)) {
			addCompany();
		} else {
			addCompanyByUnion();
		}
	}

	private void addCompanyByUnion() {
		String companyName = et_name.getText().toString().trim();
		// Sends an empty userid when no one is logged in. Otherwise it sends the numeric id turned
		// into a string.
		String userId = AppContext.getInstance().isAlreadyLogin()?("" + AppContext.getInstance().getLoginUser().getId()):"";
		String authCode = AppContext.getInstance().getAuthCode();

		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("userid",userId);
		params.put("companyname",companyName);
		params.put("authcode",authCode);
		params.put("client_type",2);
		params.put("cash_time",et_com_reg_time.getText().toString());

		// The progress indicator shown here is dismissed in onComplete.
		showProgress();
		CompanyDatasource.getInstance().updateComInfoByUnion(this, params, new NetRequestCallBack() {
			@Override
			public void onSuccess(HaoResult result) {
				// Success is parsed by getCompanyAuthInfoByUnion, which reads the name under
				// "companyName".
				CompanyActivity.this.getCompanyAuthInfoByUnion(result);
			}

			@Override
			public void onFail(ErrorBean errorBean) {
				// Failures only show the server's message. Nothing is stored and the screen stays
				// open.
				ToastUtils.toast(errorBean.getMessage());
			}

			@Override
			public void onComplete() {
				CompanyActivity.this.dismissProgress();
			}
		});
	}

	private void addCompany(){
		this.showProgress();
		String companyName = et_name.getText().toString().trim();
		CompanyDatasource.getInstance().addCompany(this, companyName, new NetRequestCallBack() {
			@Override
			public void onSuccess(HaoResult result) {
				CompanyActivity.this.getCompanyAuthInfo(result);
			}

			@Override
			public void onFail(ErrorBean errorBean) {
				ToastUtils.toast(errorBean.getMessage());
			}

			@Override
			public void onComplete() {
				CompanyActivity.this.dismissProgress();
			}
		});
	}


	/**
	 * Reads "name" from the addCompany response, while getCompanyAuthInfoByUnion reads "companyName". A
	 * null result or empty authCode is treated as a failed save, and nothing is stored.
	 */
	private void getCompanyAuthInfo(HaoResult result){
		// Any exception while parsing, saving or starting MainActivity is caught and shown as an
		// "error:" toast instead of crashing the screen.
		try {
			if (result == null) {
				ToastUtils.toast(getString(R.string.save_fail));
				return;
			}
			String authCode = StringUtils.toString(result.find("authCode"));
			String name = StringUtils.toString(result.find("name"));
			if (StringUtils.isEmpty(authCode)) {
				ToastUtils.toast(getString(R.string.save_fail));
				return;
			}
			setCompanyInfo(authCode, name);
		} catch (Exception e) {
			e.printStackTrace();
			ToastUtils.toast("error:" + e.getMessage());
		}
	}

	/**
	 * Same checks as getCompanyAuthInfo, but for the addCompanyByUnion response.
	 */
	private void getCompanyAuthInfoByUnion(HaoResult result){
		try {
			if (result == null) {
				ToastUtils.toast(getString(R.string.save_fail));
				return;
			}
			String authCode = StringUtils.toString(result.find("authCode"));
			String name = StringUtils.toString(result.find("companyName"));
			if (StringUtils.isEmpty(authCode)) {
				ToastUtils.toast(getString(R.string.save_fail));
				return;
			}
			setCompanyInfo(authCode, name);

		} catch (Exception e) {
			e.printStackTrace();
			ToastUtils.toast("error:" + e.getMessage());
		}
	}

	private void setCompanyInfo(String authCode,String name){
		User user = AppContext.getInstance().getLoginUser();
		// Writes the new auth code and name onto the login user and persists it through
		// saveLoginUser.
		user.setAuthCode(authCode);
		user.setCompanyName(name);
		AppContext.getInstance().saveLoginUser(user);

		// An empty target is not written back, so it cannot overwrite a stored value.
		if(StringUtils.isNotEmpty(target)){
			Storage.saveString("ACTION_TARGET", target);
		}

		startMain();
	}

	@Override
	protected void onResume() {
		super.onResume();
		//已登陆且已添加公司
		target = Storage.getString("ACTION_TARGET");
		if ("TARGET_OFFLINE_USE".equals(target)) {
			if (StringUtils.isNotEmpty(AppContext.getInstance().getAuthCode())) {
				startMain();
			}
		} else {
			if (AppContext.getInstance().isAlreadyLogin()) {
				if (StringUtils.isNotEmpty(AppContext.getInstance().getAuthCode())) {
					startMain();
				}
			}
		}
	}

	private void startMain(){
		// Loads user details, opens MainActivity and finishes this screen through AppManager, so
		// pressing back does not return here.
		AppContext.getInstance().doLoadUserDetail();
		this.startActivity(new Intent(activity, MainActivity.class));
		AppManager.getInstance().finishActivity(this);
	}

	@Override
	public void onBackPressed() {
		// The activity is finished first, and then the login is cleared.
		super.onBackPressed();
		//清除登录
		AppContext.getInstance().clearLogin();
	}

}
