/*
 * Screen where the user enters a phone number, SMS code and password to bind or change the account
 * phone. The intent action, kept in fromAction, picks the header, the button labels and what
 * happens after success. The send-code and submit handlers check the input and pass it to the
 * injected presenter. The presenter answers through getCodeSuccess, bindSuccess, showFail and the
 * progress methods. A successful code request starts a 60-second CountTimer on the send button; an
 * earlier timer is cancelled first, and the timer is also cancelled on destroy. Leaving the
 * launcher flow by back or the left header button clears the login.
 */
package com.sylatia.revenue.ui.user;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylatia.haoxilib.utils.StringUtils;
import com.sylatia.haoxilib.utils.UIHelper;
import com.sylatia.revenue.AppContext;
import com.sylatia.revenue.R;
import com.sylatia.revenue.contract.ipv.BindPhoneContract;
import com.sylatia.revenue.dagger.AppComponent;
import com.sylatia.revenue.dagger.inject.DaggerBindPhoneComponent;
import com.sylatia.revenue.dagger.module.BindPhoneModule;
import com.sylatia.revenue.ui.MainActivity;
import com.sylatia.revenue.ui.base.MvpAppBaseActivity;
import com.sylatia.revenue.ui.company.CompanyActivity;
import com.sylatia.revenue.utils.CountTimer;
import com.sylatia.revenue.utils.Logger;
import com.sylatia.revenue.utils.Storage;
import com.sylatia.revenue.utils.ToastUtils;

public class BindPhoneActivity extends MvpAppBaseActivity<BindPhoneContract.Presenter> implements BindPhoneContract.View {

    @BindView(R.id.et_phone)
    EditText et_phone;
    @BindView(R.id.et_code)
    EditText et_code;
    @BindView(R.id.et_pwd)
    EditText et_pwd;
    @BindView(R.id.btn_send_code)
    TextView btn_send_code;
    @BindView(R.id.btn_submit)
    Button btn_submit;
    @BindView(R.id.ivbtn_eye)
    CheckBox ivbtn_eye;
    @BindView(R.id.rl_set_pwd)
    RelativeLayout rl_set_pwd;
    @BindView(R.id.tv_tip)
    TextView tv_tip;
    /**
     * Holds at most one countdown at a time: initTimer replaces it and onDestroy cancels it, so no
     * timer keeps ticking after the screen is gone.
     */
    private CountTimer countTimer;
    /**
     * Intent action read in initView. The values handled are bindfromlauncher, bindfrommine and
     * change, and the skip, back and success paths all branch on it.
     */
    private String fromAction;

    /**
     * Cancels any previous countdown before making a new one, so repeated code requests never
     * leave two timers driving the same button. 60 * 1000 ms in total with 1000 ms ticks gives a
     * 60-second countdown updated once a second.
     */
    private void initTimer(TextView textView) {
        stopTimer();
        countTimer = new CountTimer(getCurrentActivity(), 60 * 1000, 1000);
        countTimer.setBtn(textView);
        countTimer.start();
    }
    private void stopTimer() {
        if (null != countTimer) {
            countTimer.cancel();
        }
    }


    @Override
    protected void initView() {
        setContentView(R.layout.activity_bind_phone);
        ButterKnife.bind(this);
        fromAction = getIntent().getAction();
        // Both bind actions share a header with skip and back handlers; the change action gets its
        // own title, hides the tip and sets up neither handler.
        if ("bindfromlauncher".equals(fromAction) || "bindfrommine".equals(fromAction)) {
            initHeader(R.string.title_bind_phone);
            btn_right.setText("跳过");
            btn_right.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Records the skip choice in storage, then routes the same way as a successful
                    // launcher bind. With no auth code the user goes to CompanyActivity with the
                    // TARGET_FREE_UES target; otherwise the user goes straight to MainActivity.
                    Storage.saveBoolean("ACTION_SKIP_PHONE_BIND",true);
                    if (StringUtils.isEmpty(AppContext.getInstance().getAuthCode())) {
                        Intent intent = new Intent(activity, CompanyActivity.class);
                        intent.putExtra("ACTION_TARGET","TARGET_FREE_UES");
                        startActivity(intent);
                    }else {
                        Logger.e("FunctionChoose","clientType="+AppContext.getInstance().getClientType());
                        startActivity(new Intent(activity, MainActivity.class));

                    }
                    finish();
                }
            });
            ivbtn_left.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only the launcher flow clears the login when backing out, so the user
                    // returns logged out; coming from the mine page keeps the session.
                    if ("bindfromlauncher".equals(fromAction)) {
                        AppContext.getInstance().clearLogin();
                    }
                    finish();
                }
            });
            // The two bind flows show the password field and differ only in the submit button
            // label.
            et_pwd.setVisibility(View.VISIBLE);
            if ("bindfrommine".equals(fromAction)) {
                btn_submit.setText("提 交");
                btn_right.setVisibility(View.GONE);
            } else {
                btn_submit.setText("下一步");
                btn_right.setVisibility(View.GONE);
            }
        } else if ("change".equals(fromAction)) {
            tv_tip.setVisibility(View.GONE);
            initHeader(R.string.title_change_phone);
            btn_right.setVisibility(View.GONE);
            btn_submit.setText("确 定");
        }
    }

    @OnClick(R.id.btn_submit)
    protected void doClickSubmit() {
        // Checks run in the order phone, code, password, and the first failure shows a toast and
        // stops. The password is required in every mode, including change.
        if (!validatePhone()) {
            return;
        }
        if (StringUtils.isEmpty(et_code.getText().toString())) {
            ToastUtils.toast(R.string.empty_vcode);
            return;
        }
        if (StringUtils.isEmpty(et_pwd.getText().toString())) {
            ToastUtils.toast(R.string.empty_pwd);
            return;
        }
        hideSoftInput();
        // fromAction goes to the presenter with the trimmed inputs so it can tell bind from
        // change. The outcome returns through bindSuccess or showFail.
        mPresenter.doBindPhone(et_phone.getText().toString().trim(), et_code.getText().toString().trim(), et_pwd.getText().toString().trim(), fromAction);
    }

    @OnClick(R.id.btn_send_code)
    protected void doClickSendCode() {
        if (!validatePhone()) {
            return;
        }
        hideSoftInput();
        // The countdown starts only in getCodeSuccess, so a failed request leaves the send button
        // usable right away.
        mPresenter.doGetCode(et_phone.getText().toString().trim());
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void addEvent() {
        ivbtn_eye.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The eye checkbox switches et_pwd between hidden and visible text each time it is
                // toggled.
                UIHelper.setPasswordEdit(isChecked, et_pwd);
            }
        });
    }

    @Override
    public void setPresenter(BindPhoneContract.Presenter presenter) {

    }

    /**
     * Empty input shows a toast and moves focus to the field. Otherwise the trimmed text must be
     * exactly 11 characters, so an 11-digit number padded with spaces passes and a 10-digit one
     * fails. Only the length is checked, not the characters.
     */
    private boolean validatePhone() {
        if (StringUtils.isEmpty(et_phone.getText().toString())) {
            ToastUtils.toast(R.string.empty_phone);
            et_phone.requestFocus();
            return false;
        }
        if (et_phone.getText().toString().trim().length()!=11) {
            ToastUtils.toast(R.string.illegal_phone);
            return false;
        }
        return true;
    }

    @Override
    public void getCodeSuccess() {
        initTimer(btn_send_code);
    }

    @Override
    public void bindSuccess() {
        // A launcher bind continues into the app with the same auth-code routing as skip. Change
        // and mine binds only show a toast, and every case closes the screen afterwards.
        switch (fromAction) {
            case "bindfromlauncher":
                if (StringUtils.isEmpty(AppContext.getInstance().getAuthCode())) {
                    Intent intent = new Intent(activity, CompanyActivity.class);
                    intent.putExtra("ACTION_TARGET","TARGET_FREE_UES");
                    startActivity(intent);
                }else {
                    Logger.e("FunctionChoose","clientType="+AppContext.getInstance().getClientType());
                    startActivity(new Intent(activity, MainActivity.class));
                }
                break;
            case "change":
                ToastUtils.toast("手机号修改成功");
                break;
            case "bindfrommine":
            default:
                ToastUtils.toast("手机号绑定成功");
                break;
        }
        finish();
    }

    @Override
    public void changePhoneSuccess() {
    }

    @Override
    public void showHasBindOtherLoginPlatform() {
        UIHelper.showAlertDialog(activity, "确认", "该手机号码已绑定别的微信账号，是否更改绑定到当前账号？", new UIHelper.onSureClickListener() {
            @Override
            public void onSureClick() {
            }
        });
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
    public void showFail(String message) {
        ToastUtils.toast(message);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the countdown so it stops updating the send button once the activity is
        // destroyed.
        stopTimer();
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        // Builds the Dagger component with this activity as the view given to BindPhoneModule,
        // then injects this activity's fields.
        DaggerBindPhoneComponent.builder()
                .appComponent(appComponent)
                .bindPhoneModule(new BindPhoneModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void onBackPressed() {
        // Mirrors the left header button: backing out of the launcher flow clears the login before
        // the default back handling finishes the screen.
        if ("bindfromlauncher".equals(fromAction)) {
            AppContext.getInstance().clearLogin();
        }
        super.onBackPressed();
    }
}
