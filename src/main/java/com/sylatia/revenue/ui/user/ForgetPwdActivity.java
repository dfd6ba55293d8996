/*
 * Handles both resetting a forgotten password and changing the current one. The user enters a
 * phone number, requests a verification code, then submits the code together with a new password.
 * Input checks happen here, and the network work goes to a presenter injected through Dagger in
 * setupActivityComponent. The presenter reports back through findPwdSuccess, getCodeSuccess,
 * showFail and the progress methods. The intent action read in initView decides in initData
 * whether the screen runs in change mode, where the phone is fixed to the logged-in user's.
 */
package com.sylatia.revenue.ui.user;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sylatia.haoxilib.utils.StringUtils;
import com.sylatia.haoxilib.utils.UIHelper;
import com.sylatia.revenue.AppContext;
import com.sylatia.revenue.R;
import com.sylatia.revenue.contract.ipv.ForgetPwdContract;
import com.sylatia.revenue.dagger.AppComponent;
import com.sylatia.revenue.dagger.inject.DaggerForgetPwdComponent;
import com.sylatia.revenue.dagger.module.ForgetPwdModule;
import com.sylatia.revenue.ui.base.MvpAppBaseActivity;
import com.sylatia.revenue.utils.CountTimer;
import com.sylatia.revenue.utils.ToastUtils;

public class ForgetPwdActivity extends MvpAppBaseActivity<ForgetPwdContract.Presenter>implements ForgetPwdContract.View {

    /**
     * "ACTION_EDIT" here switches the screen to change mode and changes the success message to
     * match.
     */
    private String mAction;


    @BindView(R.id.et_phone)
    EditText et_phone;
    @BindView(R.id.et_code)
    EditText et_code;
    @BindView(R.id.et_pwd)
    EditText et_pwd;
    @BindView(R.id.btn_send_code)
    TextView btn_send_code;

    /**
     * At most one countdown runs at a time: initTimer cancels the previous one and onDestroy
     * cancels the current one.
     */
    private CountTimer countTimer;
    @BindView(R.id.btn_submit)
    Button btn_submit;
    @BindView(R.id.ivbtn_eye)
    CheckBox ivbtn_eye;


    private void initTimer(TextView button) {
        stopTimer();
        // A total of 60000 ms with 1000 ms ticks gives a one-minute countdown tied to the
        // send-code button.
        countTimer = new CountTimer(getCurrentActivity(), 60000L, 1000L);
        countTimer.setBtn(button);
        countTimer.start();
    }

    private void stopTimer() {
        if (null != countTimer) {
            countTimer.cancel();
        }
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_forget_pwd);
        ButterKnife.bind(this);
        initHeader(R.string.title_forget_pwd);
        if (getIntent() != null) {
            mAction = getIntent().getAction();
            String phone = getIntent().getStringExtra("phone");
            // A phone number passed in the extra fills the field, with the cursor placed at its
            // end.
            if (StringUtils.isNotEmpty(phone)) {
                et_phone.setText(phone);
                et_phone.setSelection(et_phone.getText().length());
            }
        }
    }

    @Override
    protected void addEvent() {
        btn_send_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A code is requested only for a phone that passes validatePhone; the countdown
                // starts later, in getCodeSuccess.
                if (!validatePhone()) {
                    return;
                }
                hideSoftInput();
                mPresenter.doGetCode(et_phone.getText().toString().trim());
            }
        });
        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!validatePhone()) {
                    return;
                }
                // The code and the password are checked in that order, and only the first missing
                // one is reported.
                if (StringUtils.isEmpty(et_code.getText().toString())) {
                    ToastUtils.toast(R.string.empty_vcode);
                    return;
                }
                if (StringUtils.isEmpty(et_pwd.getText().toString())) {
                    ToastUtils.toast(R.string.empty_pwd);
                    return;
                }
                hideSoftInput();
                mPresenter.doModifyPwd(et_phone.getText().toString().trim(),
                        et_code.getText().toString().trim(), et_pwd.getText().toString().trim());
            }
        });
        ivbtn_eye.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                UIHelper.setPasswordEdit(b, et_pwd);
            }
        });
    }

    private boolean validatePhone() {
        // Emptiness is tested on the raw text and length on the trimmed text. So " 12345678901 "
        // passes as 11 characters, while a 10-character entry gets the illegal-phone message. Only
        // the length is checked, not the characters.
        if (StringUtils.isEmpty(et_phone.getText().toString())) {
            ToastUtils.toast(R.string.empty_phone);
            et_phone.requestFocus();
            return false;
        }
        if (!(et_phone.getText().toString().trim().length() == 11)) {
            ToastUtils.toast(R.string.illegal_phone);
            return false;
        }
        return true;
    }


    @Override
    protected void initData() {
        // Relies on mAction having been set in initView. In change mode the phone comes from the
        // logged-in user and cannot be edited, and the header is retitled.
        if ("ACTION_EDIT".equals(mAction)) {
            et_phone.setEnabled(false);
            et_phone.setText(AppContext.getInstance().getLoginUser().getPhone());
            initHeader(R.string.title_modify_pwd);
        }
    }

    @Override
    public void findPwdSuccess() {
        // The message depends on the mode; confirming closes the screen.
        UIHelper.showAlert(this, "确定", "ACTION_EDIT".equals(mAction) ? "密码修改成功" : "密码重置成功", new UIHelper.onSureClickListener() {
            @Override
            public void onSureClick() {
                finish();
            }
        });
    }

    @Override
    public void getCodeSuccess() {
        // The countdown begins only once the presenter reports the code was sent, so a failed
        // request starts none.
        initTimer(btn_send_code);
    }

    @Override
    public void startProgress(String... messages) {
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
        // Cancels the countdown so it stops driving the button after the screen is destroyed.
        stopTimer();
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        // Builds the Dagger component with a module created from this view and injects this
        // activity's dependencies.
        DaggerForgetPwdComponent.builder().appComponent(appComponent).forgetPwdModule(new ForgetPwdModule(this)).build().inject(this);
    }

    @Override
    public void setPresenter(ForgetPwdContract.Presenter presenter) {

    }
}
