/*
 * Requests an SMS verification code for a phone number and reports the result through the IView it
 * was built with. Both doGetValidateCode overloads post the number and a purpose code to the same
 * endpoint and show progress until the request completes. On success they show the server's
 * errorStr, or a fixed sent message, and then call the caller's listener with a null view. When
 * the first attempt fails, showConfirm picks a follow-up by error code. Accepting the 1216 dialog
 * reruns the request through the four-argument overload with the bind-confirm flag set, and
 * failures of that retry only toast.
 */
package com.sylatia.revenue.contract.presenter;

import android.os.Bundle;
import android.view.View;

import com.sylatia.HaoConnect.HaoResult;
import com.sylatia.haoxilib.ui.materialdialog.MaterialDialog;
import com.sylatia.haoxilib.utils.AppManager;
import com.sylatia.haoxilib.utils.StringUtils;
import com.sylatia.haoxilib.utils.UIHelper;
import com.sylatia.revenue.IView;
import com.sylatia.revenue.net.ErrorBean;
import com.sylatia.revenue.net.NetRequestBiz;
import com.sylatia.revenue.net.NetRequestBizImpl;
import com.sylatia.revenue.net.NetRequestCallBack;
import com.sylatia.revenue.ui.user.ForgetPwdActivity;
import com.sylatia.revenue.ui.user.LoginActivity;
import com.sylatia.revenue.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

public class ValidateCodeHelper {

    /**
     * Purpose codes sent as the usefor parameter. doLoginGetCode passes USERFOR_LOGIN, and other
     * callers pass their own code through doGetValidateCode.
     */
    public final static int USERFOR_REGISTER = 1;
    public final static int USERFOR_LOGIN = 2;
    public final static int USERFOR_FINDPWD = 3;
    public final static int USERFOR_BIND_PHONE = 4;

    /**
     * Each helper creates its own request object. The field is protected so a subclass can replace
     * it before a request is made.
     */
    protected NetRequestBiz netRequestBiz = new NetRequestBizImpl();

    /**
     * Supplies the activity for requests and dialogs, plus the progress and message display. Every
     * network callback reaches back into it after the request returns.
     */
    private IView mView;

    public ValidateCodeHelper(IView mView) {
        this.mView = mView;
    }

    /**
     * Shortcut for a login-purpose code. The listener runs only after a successful send.
     */
    public void doLoginGetCode(final String phone, final View.OnClickListener onClickListener) {
        doGetValidateCode(phone, USERFOR_LOGIN, onClickListener);
    }

    /**
     * First attempt, sent without the bind-confirm flag. Its onFail goes to showConfirm instead of
     * a plain toast.
     */
    public void doGetValidateCode(final String phone, final int type, final View.OnClickListener onClickListener) {
        Map<String, Object> map = new HashMap<>();
        map.put("telephone", phone);
        map.put("usefor", type);
        mView.startProgress();

        netRequestBiz.doPost(mView.getMActivity(), "sms_verify/send_verify_code", map, new NetRequestCallBack() {
            @Override
            public void onSuccess(HaoResult mHaoResult) {
                String msg;
                // A non-empty errorStr on a successful response takes priority over the fixed sent
                // message, so server text reaches the user.
                if (StringUtils.isNotEmpty(mHaoResult.errorStr)) {
                    msg = mHaoResult.errorStr;
                } else {
                    msg = "验证码已发送，请查收";
                }
                mView.showFail(msg);
                // The listener always receives null here, so it must not dereference its view
                // argument.
                if (onClickListener != null) {
                    onClickListener.onClick(null);
                }
            }

            @Override
            public void onFail(ErrorBean errorBean) {

                // Only the confirm button of the 1216 dialog invokes this listener, and it tags
                // its view with 99 first.
                showConfirm(phone, errorBean.getHaoResult().errorCode, errorBean.getMessage(), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // tag 99 is set by the confirm button of the dialog
                        if ("99".equals("" + v.getTag())) {
                            // Retries with confirm true so the server receives is_bind_confirm=1.
                            // The original listener is passed through so it still fires on
                            // success.
                            ValidateCodeHelper.this.doGetValidateCode(phone, type, true, onClickListener);
                        }
                    }
                });
            }

            @Override
            public void onComplete() {
                // Runs for both outcomes, so progress stops even when a failure dialog is shown.
                mView.stopProgress();
            }
        });
    }

    /**
     * Retry overload. Failures here only toast and never reopen the confirm dialog, so accepting
     * the dialog cannot start a loop of retries.
     */
    public void doGetValidateCode(final String phone, final int type, boolean confirm, final View.OnClickListener onClickListener) {
        Map<String, Object> map = new HashMap<>();
        map.put("telephone", phone);
        map.put("usefor", type);
        // The key is added only when confirm is true, so whenever it is present its value is 1.
        if (confirm)
            map.put("is_bind_confirm", confirm ? 1 : 0);
        mView.startProgress();

        netRequestBiz.doPost(mView.getMActivity(), "sms_verify/send_verify_code", map, new NetRequestCallBack() {
            @Override
            public void onSuccess(HaoResult mHaoResult) {
                String msg;
                if (StringUtils.isNotEmpty(mHaoResult.errorStr)) {
                    msg = mHaoResult.errorStr;
                } else {
                    msg = "验证码已发送，请查收";
                }
                mView.showFail(msg);
                if (onClickListener != null) {
                    onClickListener.onClick(null);
                }
            }

            @Override
            public void onFail(ErrorBean errorBean) {
                ToastUtils.toast(errorBean.getMessage());
            }

            @Override
            public void onComplete() {
                mView.stopProgress();
            }
        });
    }


    /**
     * Chooses a follow-up for a failed send by error code. For 1216 it asks the user to confirm
     * and retry. For 1211 it offers password recovery or login for the same phone. Any other code
     * just toasts the message. The dialog is created before the check, so in the toast branch it
     * is built but never shown.
     */
    void showConfirm(final String phone, int errorCode, String msg, final View.OnClickListener onClickListener) {
        final MaterialDialog dialog = UIHelper.showAlertDialog(mView.getMActivity(), msg);

        if (errorCode == 1216) {
            dialog.setNegativeButton("取消", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            dialog.setPositiveButton("确定", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    // The tag must be set before the callback, because the listener from
                    // doGetValidateCode ignores any click whose tag is not 99.
                    v.setTag(99);
                    onClickListener.onClick(v);
                }
            });
            dialog.show();

        } else if (errorCode == 1211) {
            dialog.setNegativeButton("忘记密码", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    // The phone is passed on under the key phone so the next screen receives the
                    // same number.
                    Bundle bundle = new Bundle();
                    bundle.putString("phone", phone);
                    UIHelper.startActivity(mView.getMActivity(), ForgetPwdActivity.class, bundle);
                }
            });
            dialog.setPositiveButton("前往登录", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    // Finishes an existing LoginActivity through AppManager before starting a new
                    // one with the phone in its bundle.
                    AppManager.getInstance().finishActivity(LoginActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("phone", phone);
                    UIHelper.startActivity(mView.getMActivity(), LoginActivity.class, bundle);
                }
            });
            dialog.show();

        } else {
            ToastUtils.toast(msg);
        }
    }
}
