/*
 * Shows and edits the logged-in user's name together with the company name and registration date.
 * An injected presenter loads user info in initView and again, with company info, on each
 * onResume, and calls back showUserInfo and showCompanyInfo to fill the fields. showCompanyInfo
 * makes the company fields read-only or editable depending on whether the login user's isAuth is
 * 1. The header save button runs doSave, which validates the input, sends the user name through
 * the presenter and posts the company fields straight to "company/update". currentDate is shared
 * between the loaded company data and the date picker, so the picker opens on the last known date.
 */
package com.sylatia.revenue.ui.user;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sylatia.HaoConnect.HaoResult;
import com.sylatia.haoxilib.ui.pickerview.TimePickerView;
import com.sylatia.haoxilib.utils.StringUtils;
import com.sylatia.haoxilib.utils.UIHelper;
import com.sylatia.revenue.AppContext;
import com.sylatia.revenue.R;
import com.sylatia.revenue.contract.ipv.UserEditContract;
import com.sylatia.revenue.dagger.AppComponent;
import com.sylatia.revenue.dagger.inject.DaggerUserEditComponent;
import com.sylatia.revenue.dagger.module.UserEditModule;
import com.sylatia.revenue.data.remote.CompanyDatasource;
import com.sylatia.revenue.entity.CompanyEntity;
import com.sylatia.revenue.entity.User;
import com.sylatia.revenue.interfaces.OnTextChangeListener;
import com.sylatia.revenue.net.ErrorBean;
import com.sylatia.revenue.net.NetRequestBizImpl;
import com.sylatia.revenue.net.NetRequestCallBack;
import com.sylatia.revenue.ui.base.MvpAppBaseActivity;
import com.sylatia.revenue.utils.CalendarUtils;
import com.sylatia.revenue.utils.DateSelectPicker;
import com.sylatia.revenue.utils.Logger;
import com.sylatia.revenue.utils.Storage;
import com.sylatia.revenue.utils.ToastUtils;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * 用户信息
 */
public class UserInfoActivity extends MvpAppBaseActivity<UserEditContract.Presenter> implements UserEditContract.View {
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.et_name)
    EditText et_name;
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.et_phone)
    EditText et_phone;
    @BindView(R.id.tv_company_name)
    TextView tvCompanyName;
    @BindView(R.id.et_company_name)
    EditText etCompanyName;
    @BindView(R.id.tv_company_register_date)
    TextView tvCompanyRegisterDate;
    @BindView(R.id.et__company_register_date)
    EditText etCompanyRegisterDate;
    /**
     * Created in addEvent before the register-date click listener that uses it is attached.
     */
    private DateSelectPicker dateSelectPicker;
    /**
     * Register time from the most recent showCompanyInfo call.
     */
    private String registerTime;
    /**
     * Date preselected when the picker opens; null until showCompanyInfo parses the loaded
     * register time, then replaced by each pick.
     */
    private Date currentDate;

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        // Injection fills mPresenter, which initView and onResume call, so this must run before
        // either.
        DaggerUserEditComponent.builder().appComponent(appComponent).userEditModule(new UserEditModule(this))
                .build().inject(this);
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_user_info);
        // Must follow setContentView, because the binding looks views up in the window's decor
        // view.
        ButterKnife.bind(this);
        initHeader(R.string.title_user_info, R.string.btn_save, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                doSave();
            }
        });
        mPresenter.doLoadUserInfo();
    }


    @Override
    protected void addEvent() {
        // The two arrays are matched by position: et_name with tv_name, etCompanyName with
        // tvCompanyName, etCompanyRegisterDate with tvCompanyRegisterDate.
        OnTextChangeListener.addTextChangedListener(new EditText[]{et_name, etCompanyName, etCompanyRegisterDate}
                , new TextView[]{tv_name, tvCompanyName, tvCompanyRegisterDate});
        tv_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tap does something only when the login user has no phone; it then offers to
                // open BindPhoneActivity with the extra "bindfrommine".
                String phone = AppContext.getInstance().getLoginUser().getPhone();
                if (StringUtils.isEmpty(phone)) {
                    UIHelper.showConfirm(activity, "您还没有绑定手机号，是否立即去绑定手机号？", new UIHelper.onSureClickListener() {
                        @Override
                        public void onSureClick() {
                            UIHelper.startActivity(activity, BindPhoneActivity.class, "bindfrommine");
                        }
                    });
                }
            }
        });
        CalendarUtils.getTime("yyyy-MM-dd");
        dateSelectPicker = new DateSelectPicker(getMActivity());
        tvCompanyRegisterDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tvCompanyRegisterDate.requestFocusFromTouch();
                // The range runs from the system minimum date to now, so future dates cannot be
                // picked; the picker opens on currentDate.
                showDatePicker(currentDate, CalendarUtils.getSystemMinDate(), new Date(), "请选择公司创建日期", new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View view) {
                        // Keeping the picked date lets the next open of the picker start on it.
                        currentDate = date;
                        tvCompanyRegisterDate.setText(CalendarUtils.getDayStr(currentDate, "yyyy-MM-dd"));
                    }
                });
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, for example after binding a phone, so phone and
        // company fields show fresh values.
        mPresenter.doLoadUserInfo();
        mPresenter.doLoadCompanyInfo();
    }
    @Override
    protected void initData() {

    }


    /**
     * Both a name and the date text are required; the company name is not checked, so an empty
     * name can be posted.
     */
    private void doSave() {
        if (StringUtils.isEmpty(et_name.getText().toString())) {
            ToastUtils.toast("请填写姓名");
            return;
        }
        String companyName = etCompanyName.getText().toString().trim();
        // The date comes from the TextView filled by the picker or by showCompanyInfo, not from
        // etCompanyRegisterDate.
        String registerTime = tvCompanyRegisterDate.getText().toString().trim();
        if (StringUtils.isEmpty(registerTime)) {
            ToastUtils.toast("请选择日期");
            return;
        }
        int isAuth = AppContext.getInstance().getLoginUser().getIsAuth();
        // When isAuth is 1 the company name is read from the read-only tvCompanyName; otherwise it
        // is read from etCompanyName and also stored under "logined_user_name".
        if (isAuth == 1) {
            HashMap<String, Object> map = new HashMap<>();
            map.put("id", AppContext.getInstance().getLoginUser().getId());
            map.put("username", et_name.getText().toString().trim());
            // The user update and the company post are started one after the other without waiting
            // for each other.
            mPresenter.doUpdateUserInfo(map);
            //这里用tv  因为et不可编辑
            String text = tvCompanyName.getText().toString().trim();
            saveCompanyInfo(text, registerTime);
        } else {
            Storage.saveString("logined_user_name", companyName);
            HashMap<String, Object> map = new HashMap<>();
            map.put("id", AppContext.getInstance().getLoginUser().getId());
            map.put("username", et_name.getText().toString().trim());
            mPresenter.doUpdateUserInfo(map);
            saveCompanyInfo(companyName, registerTime);
        }

    }

    @Override
    public void showUserInfo(User user) {
        et_name.setText(user.getUserName());
        if (StringUtils.isNotEmpty(user.getUserName())) {
            // Puts the cursor after the name; the guard avoids calling length on a null or empty
            // name.
            et_name.setSelection(user.getUserName().length());
        }
        tv_phone.setText(user.getPhone());
    }

    @Override
    public void showCompanyInfo(CompanyEntity companyEntity) {
        // The company name shown comes from the stored login user; only the register time comes
        // from companyEntity.
        User loginUser = AppContext.getInstance().getLoginUser();
        loginUser.setUserName(loginUser.getUserName());
        AppContext.getInstance().saveLoginUser(loginUser);
        String name = loginUser.getCompanyName();
        registerTime = companyEntity.getRegisterTime();
        // Parsing here makes the picker open on the loaded registration date.
        currentDate = CalendarUtils.getDay(registerTime);
        // isAuth 1 shows a gray, disabled date field, so tapping it cannot open the picker; any
        // other value shows the editable EditText and a blue, enabled date field.
        if (loginUser.getIsAuth() == 1) {
            //因不可编辑，取首页公司名称仍展示在tv上
            tvCompanyName.setVisibility(View.VISIBLE);
            tvCompanyName.setText(name);
            tvCompanyRegisterDate.setText(registerTime);
            tvCompanyRegisterDate.setTextColor(getColor(R.color.text_gray));
            tvCompanyRegisterDate.setEnabled(false);
        } else {
            tvCompanyName.setVisibility(View.GONE);
            etCompanyName.setVisibility(View.VISIBLE);
            etCompanyName.setText(name);
            tvCompanyRegisterDate.setText(registerTime);
            tvCompanyRegisterDate.setTextColor(getColor(R.color.text_blue));
            tvCompanyRegisterDate.setEnabled(true);
        }
    }

    @Override
    public void showUpdateSuccess() {
        User loginUser = AppContext.getInstance().getLoginUser();
        // Copies the name that was sent into the stored login user so local data matches the
        // server, then closes the screen.
        loginUser.setUserName(et_name.getText().toString().trim());
        AppContext.getInstance().saveLoginUser(loginUser);
        ToastUtils.toast("保存成功");
        finish();
    }

    @Override
    public void setPresenter(UserEditContract.Presenter presenter) {

    }

    @Override
    public void startProgress(String... loadMesage) {
        // Any message arguments are ignored; the base progress indicator is shown instead.
        showProgress();
    }

    @Override

    public void stopProgress() {
        dismissProgress();
    }

    @Override
    public void showFail(String msg) {
        ToastUtils.toast(msg);
    }

    /**
     * Fills the company name and date EditTexts and puts each cursor at the end of its text; null
     * data leaves the fields as they are, and onComplete hides the progress indicator either way.
     */
    private void loadData() {
        showProgress();
        CompanyDatasource.getInstance().getCompanyInfo(getCurrentActivity(), new CompanyDatasource.OnLoadCompanyCertiicate<CompanyEntity>() {
            @Override
            public void onSuccess(CompanyEntity data) {
                if (data != null) {
                    String companyName = data.getName();
                    String registerTime = data.getRegisterTime();
                    etCompanyName.setText(companyName);
                    if (StringUtils.isNotEmpty(companyName)) {
                        etCompanyName.setSelection(companyName.length());
                    }
                    etCompanyRegisterDate.setText(registerTime);
                    if (StringUtils.isNotEmpty(registerTime)) {
                        etCompanyRegisterDate.setSelection(registerTime.length());
                    }
                }
            }

            @Override
            public void onComplete() {
                dismissProgress();
            }
        });
    }

    /**
     * Posts the auth code, the name and the date string as "cash_time"; a non-null result shows a
     * toast and closes the screen, a failure shows and logs the error message, and onComplete
     * hides the progress indicator in both cases.
     */
    private void saveCompanyInfo(String name, String registerTime) {
        showProgress();
        Map<String, Object> param = new HashMap<>();
        String authCode = AppContext.getInstance().getAuthCode();
        param.put("authcode", authCode);
        param.put("name", name);
        param.put("cash_time", registerTime);
        new NetRequestBizImpl().doPost(UserInfoActivity.this, "company/update", param, new NetRequestCallBack() {
            @Override
            public void onSuccess(HaoResult result) {
                if (result != null) {
                    ToastUtils.toast("保存成功");
                    finish();
                }
            }

            @Override
            public void onFail(ErrorBean error) {
                ToastUtils.toast(error.getMessage());
                Logger.e(error.getMessage());
            }

            @Override
            public void onComplete() {
                dismissProgress();
            }
        });
    }

    private void showDatePicker(Date date, Date minDate, Date maxDate, String title, final TimePickerView.OnTimeSelectListener listener) {
        // Clears focus from the company name and hides the keyboard so it does not stay over the
        // picker.
        etCompanyName.clearFocus();
        hideSoftInput();
        dateSelectPicker.setSelectedDate(date);
        dateSelectPicker.show(listener, minDate, maxDate, title);
    }
}
