/*
 * Registration screen that collects phone, SMS code, password, company name and company founding
 * date, checks them locally, and hands them to the injected presenter, which answers through the
 * RegisterContract.View callbacks. A successful code request reaches getCodeSuccess, which starts
 * a countdown on the send button; onDestroy cancels it. While the phone field is empty, typing in
 * it or tapping it asks for READ_PHONE_STATE, and a grant shows a popup offering the number read
 * in initData. The auth code that initView stores as the company field's tag is read back into the
 * User on submit, so initView must run before the register button is used.
 */
package com.sylatia.revenue.ui.user;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sylatia.HaoConnect.HaoResult;
import com.sylatia.haoxilib.ui.MPopView;
import com.sylatia.haoxilib.ui.materialdialog.MaterialDialog;
import com.sylatia.haoxilib.ui.pickerview.TimePickerView;
import com.sylatia.haoxilib.utils.AppManager;
import com.sylatia.haoxilib.utils.DisplayUtil;
import com.sylatia.haoxilib.utils.StringUtils;
import com.sylatia.haoxilib.utils.UIHelper;
import com.sylatia.revenue.AppContext;
import com.sylatia.revenue.R;
import com.sylatia.revenue.contract.ipv.RegisterContract;
import com.sylatia.revenue.dagger.AppComponent;
import com.sylatia.revenue.dagger.inject.DaggerRegisterComponent;
import com.sylatia.revenue.dagger.module.RegisterModule;
import com.sylatia.revenue.entity.User;
import com.sylatia.revenue.ui.base.MvpAppBaseActivity;
import com.sylatia.revenue.utils.CalendarUtils;
import com.sylatia.revenue.utils.CountTimer;
import com.sylatia.revenue.utils.DateSelectPicker;
import com.sylatia.revenue.utils.HaoUiUtil;
import com.sylatia.revenue.utils.ToastUtils;

import java.util.Date;

/**
 * The Dagger graph built in setupActivityComponent receives this activity through RegisterModule
 * as the contract's view.
 */
public class RegisterActivity extends MvpAppBaseActivity<RegisterContract.Presenter> implements RegisterContract.View {

    @BindView(R.id.tv_line)
    TextView tv_line;
    @BindView(R.id.et_phone)
    EditText et_phone;
    @BindView(R.id.et_code)
    EditText et_code;
    @BindView(R.id.et_pwd)
    EditText et_pwd;
    @BindView(R.id.et_company)
    EditText et_company;
    @BindView(R.id.btn_send_code)
    TextView btn_send_code;
    /**
     * Bound to the btn_tour id although the field is named btn_register; its click handler builds
     * and submits the User.
     */
    @BindView(R.id.btn_tour)
    Button btn_register;
    /**
     * Null until the first successful code request; after that it holds the latest timer, which
     * may already be cancelled.
     */
    private CountTimer countTimer;
    @BindView(R.id.ivbtn_eye)
    CheckBox ivbtn_eye;

    @BindView(R.id.et_com_reg_time)
    EditText et_com_reg_time;

    /**
     * Request code for the READ_PHONE_STATE prompt; onRequestPermissionsResult handles only this
     * code itself and passes every other code to the superclass.
     */
    private static final int REQUEST_PERMISSION = 0;
    /**
     * Set once the own-number popup has actually been shown; from then on showInfomInput only
     * dismisses an open popup, so the hint appears at most once per activity instance.
     */
    boolean haShow;
    /**
     * The current own-number popup, or null before one is first built; an edit or tap that leaves
     * the phone field non-empty dismisses it.
     */
    MPopView mPopView;
    /**
     * Starts empty and is filled once in initData; showInfomInput builds no popup while it is
     * empty.
     */
    String phone = "";

    /**
     * Any earlier countdown is cancelled first so that only one timer drives the view; the view is
     * attached with setBtn before start, using 60 * 1000 = 60 000 ms and 1 000 ms as the
     * arguments.
     */
    private void initTimer(TextView view) {
        stopTimer();
        countTimer = new CountTimer(getCurrentActivity(), 60 * 1000, 1000);
        countTimer.setBtn(view);
        countTimer.start();
    }

    /**
     * Does nothing before the first countdown exists; the cancelled timer stays in the field and
     * is replaced by the next initTimer.
     */
    private void stopTimer() {
        if (countTimer != null) {
            countTimer.cancel();
        }
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        // Builds the component from the app component plus a RegisterModule holding this activity,
        // then injects this activity's fields.
        DaggerRegisterComponent.builder().appComponent(appComponent).registerModule(new RegisterModule(this)).build().inject(this);
    }

    @Override
    protected void initView() {
        // The layout must be set before ButterKnife.bind, which looks up the annotated views
        // inside it.
        setContentView(R.layout.activity_register);
        ButterKnife.bind(this);
        if (getIntent() != null) {
            // Only an intent with action ACTION_ADD gets a header action that opens LoginActivity
            // and finishes this screen; any other action, or no intent at all, gets a title-only
            // header.
            if ("ACTION_ADD".equals(getIntent().getAction())) {
                initHeader(R.string.title_register, R.string.title_login, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(new Intent(activity, LoginActivity.class));
                        finish();
                    }
                });
            } else {
                initHeader(R.string.title_register);
            }
        } else {
            initHeader(R.string.title_register);
        }
        // The register click reads this tag back with toString and stores it as the User's auth
        // code, so the tag must be set here before any submit.
        et_company.setTag(AppContext.getInstance().getAuthCode());
        // Prefills the company name when a user is already logged in; otherwise the field starts
        // blank.
        if (AppContext.getInstance().getLoginUser() != null) {
            et_company.setText(AppContext.getInstance().getLoginUser().getCompanyName());
        }
    }

    @Override
    protected void addEvent() {
        // Asks the presenter for a code only after validatePhone passes; the countdown starts
        // later in getCodeSuccess, not on this click.
        btn_send_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!validatePhone()){
                    return;
                }
                hideSoftInput();
                mPresenter.doRegisterGetCode(et_phone.getText().toString().trim());
            }
        });

        btn_register.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Checks run in the order phone, code, password, company, founding date; the first
                // failing one toasts its message and returns, so one tap shows at most one error.
                if(!validatePhone()){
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
                if (StringUtils.isEmpty(et_company.getText().toString())) {
                    ToastUtils.toast(R.string.empty_company);
                    return;
                }
                if (StringUtils.isEmpty(et_com_reg_time.getText().toString())) {
                    ToastUtils.toast(R.string.empty_com_reg_time);
                    return;
                }
                hideSoftInput();
                // Phone and code are trimmed, but the password and company name are sent exactly
                // as typed.
                User user = new User();
                user.setPhone(et_phone.getText().toString().trim());
                user.setPassword(et_pwd.getText().toString());
                user.setCompanyName(et_company.getText().toString());
                user.setAuthCode(et_company.getTag().toString());
                user.setCashTime(et_com_reg_time.getText().toString());
                mPresenter.doRegister(user, et_code.getText().toString().trim());

            }
        });
        ivbtn_eye.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // A checked eye box hands true to UIHelper.setPasswordEdit for the password field,
                // an unchecked one false.
                UIHelper.setPasswordEdit(isChecked, et_pwd);
            }
        });

        et_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any text closes the own-number popup; deleting back to an empty field asks for
                // READ_PHONE_STATE again, and a grant leads to showInfomInput.
                if (StringUtils.isNotEmpty(et_phone.getText().toString())) {
                    if (mPopView != null) {
                        mPopView.dismiss();
                    }
                } else {
                    requestPermission();
                }
            }
        });

        et_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap follows the same rule as an edit, so an empty field also raises the
                // permission request when tapped.
                if (StringUtils.isNotEmpty(et_phone.getText().toString())) {
                    if (mPopView != null) {
                        mPopView.dismiss();
                    }
                } else {
                    requestPermission();
                }
            }
        });

        et_com_reg_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The keyboard is hidden and focus moved to this field before the picker opens.
                UIHelper.hideSoftInput(RegisterActivity.this);
                et_com_reg_time.requestFocusFromTouch();

                DateSelectPicker picker = new DateSelectPicker(activity);
                Date selectedDate = new Date();
                // The picker starts at the date CalendarUtils derives from the field's current
                // text; a chosen date is written back in yyyy-MM-dd form, and that text is what
                // the register click sends as cash time.
                picker.setSelectedDate(CalendarUtils.getCompanyDefaultRegisterDate(et_com_reg_time.getText().toString()));
                picker.show(null, selectedDate, "请选择公司成立时间", new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        et_com_reg_time.setText(CalendarUtils.getDayStr(date, "yyyy-MM-dd"));
                    }
                });
            }
        });
    }

    /**
     * Returns false with a toast when the field is empty or its trimmed length is not 11; only the
     * empty case also moves focus to the field. For example, "12345" trims to length 5 and gets
     * the illegal-phone toast.
     */
    private boolean validatePhone() {
        if (StringUtils.isEmpty(et_phone.getText().toString())) {
            ToastUtils.toast(R.string.empty_phone);
            et_phone.requestFocus();
            return false;
        } else if (et_phone.getText().toString().trim().length() != 11) {
            ToastUtils.toast(R.string.illegal_phone);
            return false;
        }

        return true;
    }

    @Override
    protected void initData() {
        // Read once here; showInfomInput shows this stored value and does not read the number
        // again.
        phone = HaoUiUtil.getLine1Telephone(this);
    }

    /**
     * 获取到权限后展示 使用本机号码输入提示
     */
    private void showInfomInput() {

        // An open popup is closed first, even when haShow then stops a new one from appearing.
        if (mPopView != null) {
            mPopView.dismiss();
        }
        if (haShow) {
            return;
        }

        if (StringUtils.isNotEmpty(phone)) {
            View view = getMActivity().getLayoutInflater().inflate(R.layout.layout_input_inform, null);
            TextView tv_info = view.findViewById(R.id.tv_str);
            TextView tv_inform = view.findViewById(R.id.tv_inform);
            // The popup shows only the tv_str line, carrying the device number.
            tv_inform.setVisibility(View.GONE);
            tv_info.setText("使用本机号码：" + phone);
            mPopView = new MPopView(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
            mPopView.setAnimationStyle(R.style.anim_popup_info);
            // Dismissing the popup restores the window alpha through UIHelper.removeWindowAlpha.
            mPopView.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    UIHelper.removeWindowAlpha(getMActivity());
                }
            });
            // Placed below tv_line, shifted right by the screen width minus 200 dp and up by 20
            // dp; if dip2px turns 200 dp into 600 px on a 1080 px wide screen, the x offset is
            // 1080 - 600 = 480 px.
            mPopView.showAsDropDown(tv_line, AppContext.screenWidth - DisplayUtil.dip2px(getMActivity(), 200), -DisplayUtil.dip2px(getMActivity(), 20));
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the popup fills the phone field and puts the cursor at its end; the
                    // new text also makes the watcher dismiss again.
                    mPopView.dismiss();
                    et_phone.setText(phone);
                    et_phone.setSelection(et_phone.getText().length());
                }
            });
            // Set only after a popup was really shown, so while the number is empty a later grant
            // can still try again.
            haShow = true;
        }
    }

    private void requestPermission() {
        ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.READ_PHONE_STATE}, REQUEST_PERMISSION);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_PERMISSION:
                // The popup is tried only when exactly one result came back and it is a grant; a
                // denial or an empty result does nothing.
                if (grantResults != null && grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    showInfomInput();
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    @Override
    public void getCodeSuccess() {
        // Focuses the code field and starts the countdown on the send button once the presenter
        // reports the code request succeeded.
        et_code.requestFocus();
        initTimer(btn_send_code);
    }

    @Override
    public void setPresenter(RegisterContract.Presenter presenter) {
    }

    @Override
    public void startProgress(String... progressText) {
        // The progress text arguments are not passed on; the default progress is shown.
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
    public void showRegisterAlert(HaoResult result) {
        // Error code 1211 gets a two-button dialog with the server's message: the left button
        // finishes this screen and opens ForgetPwdActivity, the right finishes it and any open
        // LoginActivity, then starts a new LoginActivity. Every other error is only toasted.
        if (result.errorCode == 1211) {
            String errorMsg = result.errorStr;
            showAlert("忘记密码", "前往登录", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getMActivity().finish();
                    getMActivity().startActivity(new Intent(getMActivity(), ForgetPwdActivity.class));
                }
            }, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getMActivity().finish();
                    AppManager.getInstance().finishActivity(LoginActivity.class);
                    getMActivity().startActivity(new Intent(getMActivity(), LoginActivity.class));
                }
            }, errorMsg);
        } else {
            showFail(result.errorStr);
        }
    }

    private void showAlert(String leftBtnText, String rightBtnText, View.OnClickListener leftBtnClick, View.OnClickListener rightBtnClick, String message) {
        MaterialDialog dialog = UIHelper.showAlertDialog(getMActivity(), message);
        // The left text and listener go to the negative button, the right ones to the positive
        // button.
        dialog.setNegativeButton(leftBtnText, leftBtnClick);
        dialog.setPositiveButton(rightBtnText, rightBtnClick);
        dialog.show();
    }

    @Override
    public void registerSuccess(HaoResult result) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any countdown so it no longer drives the send button after the activity is
        // destroyed.
        stopTimer();
    }

    @Override
    public void unionLoginSuccess(User user) {

    }
}
