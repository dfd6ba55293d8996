/*
 * Drives the login screen: phone and password entry, a "keep account" option, QQ/WeChat/DingTalk
 * sign-in through the Umeng share SDK, and a hidden dialog for switching the API. ButterKnife
 * binds the views in initView, and Dagger supplies the presenter in setupActivityComponent. A
 * password login goes from clickLogin through continueLogin to mPresenter.doLogin, and the
 * presenter reports back through the LoginContract.View callbacks such as loginSuccess and
 * showFail. Third-party logins go through doLoginOtherWay, and their results return through the
 * shared JYSAuthListener. Several steps record markers in Storage, such as ACTION_TARGET and
 * LAST_LOGIN_ACCOUNT, which other screens and the next launch read back.
 */
package com.sylatia.revenue.ui.user;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.sylatia.HaoConnect.HaoConnect;
import com.sylatia.HaoConnect.HaoResult;
import com.sylatia.haoxilib.utils.StringUtils;
import com.sylatia.haoxilib.utils.UIHelper;
import com.sylatia.revenue.AppContext;
import com.sylatia.revenue.JYSAuthListener;
import com.sylatia.revenue.R;
import com.sylatia.revenue.contract.ipv.LoginContract;
import com.sylatia.revenue.dagger.AppComponent;
import com.sylatia.revenue.dagger.inject.DaggerLoginComponent;
import com.sylatia.revenue.dagger.module.LoginModule;
import com.sylatia.revenue.entity.User;
import com.sylatia.revenue.ui.base.MvpAppBaseActivity;
import com.sylatia.revenue.utils.HaoUiUtil;
import com.sylatia.revenue.utils.MaterialDialogHelper;
import com.sylatia.revenue.utils.Storage;
import com.sylatia.revenue.utils.ToastUtils;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

public class LoginActivity extends MvpAppBaseActivity<LoginContract.Presenter> implements LoginContract.View, AuthInterface {

    @BindView(R.id.et_phone)
    EditText et_phone;
    @BindView(R.id.et_pwd)
    EditText et_pwd;
    @BindView(R.id.btn_login)
    Button btn_login;
    @BindView(R.id.ivbtn_eye)
    CheckBox ivbtn_eye;
    @BindView(R.id.cb_keep_login_account)
    CheckBox cb_keep_login_account;

    private String mAction;
    private UMShareAPI umShareApi;
    private SHARE_MEDIA platform = null;
    /**
     * Always created as a JYSAuthListener, which is why doLoginOtherWay can cast it back to that
     * type to hand it this activity.
     */
    private UMAuthListener umAuthListener = new JYSAuthListener();
    private String unionType;
    /**
     * The tap sequence that opens the API-switch dialog; each character is the one appended by
     * doLeftClick or doRightClick.
     */
    private static final String CHANGE_API = "左左右右左右右左";
    /**
     * Collects every left/right tap for the life of the activity and is never reset, so the dialog
     * opens whenever the latest eight taps match CHANGE_API, whatever came before them.
     */
    private String tempApiData = "";


    @OnClick(R.id.tv_forget_pwd)
    public void forgetPwdClick() {
        startActivity(new Intent(this, ForgetPwdActivity.class));
    }

    @OnClick(R.id.tv_register)
    public void registerClick() {
        // When the agreement check returns false, registration is not started here; the same
        // action is passed to it as a lambda instead. This gate pattern repeats for each login
        // entry point below.
        if (!com.sylatia.revenue.utils.HaoUiUtil.checkTheCheckBox(this, () -> doRegister()))
            return;
        doRegister();
    }

    private void doRegister() {
        HaoUiUtil.goRegister(this);
    }

    @OnClick(R.id.tv_useragreements)
    public void goUserAgreements() {
        HaoUiUtil.goAgreements(this);
    }

    @OnClick(R.id.tv_privacy)
    public void goPrivacy() {
        HaoUiUtil.goPrivacy(this);
    }

    @OnClick(R.id.ivbtn_clear)
    public void clearClick() {
        et_phone.setText("");
        et_phone.requestFocus();
    }

    @Override
    public void onBindSuccess(String userId, Map<String, String> data) {
        AppContext.getInstance().handleBindResult(userId, data);
    }

    @OnClick(R.id.ivbtn_qq)
    public void qqLoginClick() {
        if (!com.sylatia.revenue.utils.HaoUiUtil.checkTheCheckBox(this, () -> doQQLoginAction())) return;
        doQQLoginAction();
    }

    private void doQQLoginAction() {
        unionType = "2";
        platform = SHARE_MEDIA.QQ;
        doLoginOtherWay();
    }

    @OnClick(R.id.ivbtn_wechat)
    public void wechatLoginClick() {
        if (!com.sylatia.revenue.utils.HaoUiUtil.checkTheCheckBox(this, () -> doWechatLoginAction())) return;
        doWechatLoginAction();
    }

    private void doWechatLoginAction() {
        unionType = "4";
        platform = SHARE_MEDIA.WEIXIN;
        doLoginOtherWay();
    }

    @OnClick(R.id.ivbtn_dingding)
    public void dingdingLoginClick() {
        if (!com.sylatia.revenue.utils.HaoUiUtil.checkTheCheckBox(this, () -> doDingdingLoginAction())) return;
        doDingdingLoginAction();
    }

    private void doDingdingLoginAction() {
        unionType = "5";
        platform = SHARE_MEDIA.WEIXIN;
        doLoginOtherWay();
    }

    @OnCheckedChanged(R.id.cb_keep_login_account)
    public void keepLoginAccountCheckChanged(CompoundButton buttonView, boolean isChecked) {
        // Only called when the state changes, so the drawable shown before the first toggle comes
        // from the layout.
        if (isChecked) {
            cb_keep_login_account.setButtonDrawable(R.mipmap.select_checked);
        } else {
            cb_keep_login_account.setButtonDrawable(R.mipmap.select_normal);
        }
    }

    public void checkChangeClick() {
        // endsWith rather than equals, so wrong taps before the right sequence do no harm; for
        // example, "右" followed by the eight characters of CHANGE_API still matches.
        if (tempApiData.endsWith(CHANGE_API)) {
            MaterialDialogHelper.showChangeApiDialog(this);
        }

    }

    @OnClick(R.id.btn_api_left)
    public void doLeftClick() {
        tempApiData += "左";
        checkChangeClick();
    }

    @OnClick(R.id.btn_api_right)
    public void doRightClick() {
        tempApiData += "右";
        checkChangeClick();
    }


    @Override
    public void setPresenter(LoginContract.Presenter presenter) {

    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        // Builds the login component with a LoginModule that receives this activity as the view,
        // then injects this activity's members.
        DaggerLoginComponent.builder()
                .appComponent(appComponent)
                .loginModule(new LoginModule(this))
                .build().inject(this);
    }

    private void initAccount() {
        String phone = "";
        // A "phone" extra passed in the intent takes priority. The account saved by loginSuccess
        // is used only when that extra is missing or empty.
        if (getIntent() != null) {
            mAction = getIntent().getAction();
            phone = getIntent().getStringExtra("phone");
        }
        if (StringUtils.isEmpty(phone)) {
            phone = Storage.getString("LAST_LOGIN_ACCOUNT");
        }
        if (StringUtils.isNotEmpty(phone)) {
            et_phone.setText(phone);
            // Moves the cursor to the end of the prefilled number so typing continues after it.
            et_phone.setSelection(et_phone.getText().length());
        }
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_login);
        // Must come after setContentView and before initAccount, because initAccount writes into
        // et_phone, which is only set by binding.
        ButterKnife.bind(this);
        initHeader(R.string.title_login);
        initAccount();
        // Starts disabled even when a phone number is prefilled; only the text watcher from
        // addEvent enables it, once both fields have text.
        btn_login.setEnabled(false);
        et_phone.requestFocus();

        // When AppContext reports a non-real API, the button label is marked so the environment is
        // visible on screen.
        if (!AppContext.getInstance().isRealApi()) {
            btn_login.setText(btn_login.getText() + "(测试环境)");
            et_pwd.setText("123456");
        }
        // 登录前清除上次手机端本地存储信息
        Storage.saveInt("CASH_FLOW_SERVER", 0);
        Storage.saveString("CASH_FLOW_TIME_SERVER", "");
        // Must be set before any third-party login button can work, since doLoginOtherWay calls
        // into umShareApi.
        umShareApi = UMShareAPI.get(this);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void addEvent() {
        // 监听账号密码是否为空决定按钮是否可点
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Both values are trimmed, so input made only of spaces keeps the button disabled.
                if (!StringUtils.isEmpty(et_phone.getText().toString().trim())
                        && !StringUtils.isEmpty(et_pwd.getText().toString().trim())) {
                    btn_login.setEnabled(true);
                } else {
                    btn_login.setEnabled(false);
                }
                // 输入手机号自动跳转到输入密码
                if (et_phone.getText().length() == 11) {
                    // The check is for exactly 11 characters and runs on every edit to either
                    // field, so it also fires while typing in the password field; requesting focus
                    // on the already focused field changes nothing.
                    et_pwd.requestFocus();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        // One watcher serves both fields, so the button state is recomputed from both values
        // whichever field changes.
        et_pwd.addTextChangedListener(textWatcher);
        et_phone.addTextChangedListener(textWatcher);

        /**
         *  显示或者隐藏密码
         */
        ivbtn_eye.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The checkbox state decides whether the password is shown as plain text or
                // masked.
                UIHelper.setPasswordEdit(isChecked, et_pwd);
            }
        });
    }

    @OnClick({R.id.btn_login})
    protected void clickLogin() {
        if (!com.sylatia.revenue.utils.HaoUiUtil.checkTheCheckBox(this, () -> continueLogin()))
            return;
        continueLogin();
    }

    private void continueLogin() {
        // 代表正常登录
        Storage.saveString("ACTION_TARGET", "TARGET_FREE_UES");
        // Clears the current user info in HaoConnect before the new login request is made.
        HaoConnect.setCurrentUserInfo("", "", "");
        // Sends trimmed values, while loginSuccess saves the untrimmed phone text.
        mPresenter.doLogin(et_phone.getText().toString().trim(), et_pwd.getText().toString().trim());
    }

    @Override
    public void loadedContractCount(int count) {

    }

    @Override
    public void startProgress(String... msg) {
        showProgress();
    }

    @Override
    public void stopProgress() {
        dismissProgress();
    }

    @Override
    public void loginHasExistsCompany(User user, int count) {

    }

    @Override
    public void loginSuccess(HaoResult result) {
        // Saving an empty string when the box is unchecked makes initAccount find nothing on the
        // next launch, so the field starts blank.
        if (cb_keep_login_account.isChecked()) {
            Storage.saveString("LAST_LOGIN_ACCOUNT", et_phone.getText().toString());
        } else {
            Storage.saveString("LAST_LOGIN_ACCOUNT", "");
        }
        // Records the login way in AppContext before the result is handed over for the rest of the
        // login flow.
        AppContext.getInstance().setLoginWay("1");
        AppContext.getInstance().handleLoginSucceedResult(result);
    }

    @Override
    public void showFail(final String str) {
        ToastUtils.toast(str);
    }


    private void doLoginOtherWay() {
        ((JYSAuthListener) umAuthListener).setActivity(LoginActivity.this);
        Storage.saveString("ACTION_TARGET", "TARGET_FREE_UES");
        // Uses the platform chosen by the calling do...LoginAction method, which sets it just
        // before calling here.
        umShareApi.getPlatformInfo(LoginActivity.this, platform, umAuthListener);

    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on every return to this screen, including after a third-party authorization screen
        // closes, so a login state left over from before is cleared each time.
        AppContext.getInstance().clearLogin();
    }

    @Override
    public void toSetCompany() {
        HaoUiUtil.goSetCompany(LoginActivity.this);
    }

    @Override
    public void toBindUserPhone() {
        // Opens the phone-binding screen and passes "bindfromlauncher" as the extra value.
        UIHelper.startActivity(this, BindPhoneActivity.class, "bindfromlauncher");
    }

    @Override
    public void changedBindUserSuccess() {
    }
}
