/*
 * Binds a phone number to the account: it requests a validation code for the phone, then submits
 * the phone, code and password to the server. A successful bind reply is handed to AppContext as a
 * login result before the view is told.
 */
package com.sylatia.revenue.contract.presenter;

import android.view.View;

import com.sylatia.HaoConnect.HaoConnect;
import com.sylatia.HaoConnect.HaoResult;
import com.sylatia.HaoConnect.HaoUtility;
import com.sylatia.HaoConnect.ReqCallBack;
import com.sylatia.revenue.AppContext;
import com.sylatia.revenue.contract.ipv.BindPhoneContract;
import com.sylatia.revenue.dagger.scope.ActivityScope;
import com.sylatia.revenue.net.NetRequestBiz;
import com.sylatia.revenue.net.NetRequestBizImpl;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

@ActivityScope
public class BindPhonePresenter extends BasePresenter<BindPhoneContract.View> implements BindPhoneContract.Presenter{

    private NetRequestBiz netRequestBiz = new NetRequestBizImpl();

    @Inject
    public BindPhonePresenter() {
        super();
    }

    @Override
    public void doGetCode(String phone) {
        // The listener passed here calls getCodeSuccess when ValidateCodeHelper invokes it.
        new ValidateCodeHelper(mView).doGetValidateCode(phone, ValidateCodeHelper.USERFOR_BIND_PHONE, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mView.getCodeSuccess();
            }
        });
    }

    @Override
    public void doBindPhone(String phone, String code, String password, String fromAction) {
        mView.startProgress();
        Map<String, Object> param = new HashMap<>();
        param.put("telephone", phone);
        param.put("verify_code", code);
        // When fromAction is "change", the MD5-hashed password is sent as oldpassword; any other
        // value, null included, sends it as newpassword.
        if ("change".equals(fromAction)) {
            param.put("oldpassword", HaoUtility.encodeMD5String(password));
        } else {
            param.put("newpassword", HaoUtility.encodeMD5String(password));
        }
        param.put("is_bind_confirm", 1);
        // Progress started above is stopped on both success and failure. On success,
        // handleLoginSucceedResult runs before bindSuccess.
        HaoConnect.request("user/update_with_oldpassword", param, "post", new ReqCallBack<HaoResult>() {
            @Override
            public void onReqSuccess(HaoResult result) {
                AppContext.getInstance().handleLoginSucceedResult(result);
                mView.bindSuccess();
                mView.stopProgress();
            }

            @Override
            public void onReqFailed(HaoResult result, String errorMsg) {
                mView.showFail(errorMsg);
                mView.stopProgress();
            }
        }, AppContext.getInstance());
    }

    @Override
    public void doChangePhone(String phone, String code) {

    }

    @Override
    public void start(String... params) {

    }
}
