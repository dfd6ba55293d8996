/*
 * Backs password recovery in two steps. doGetCode asks ValidateCodeHelper to send a verification
 * code for the find-password purpose and then calls getCodeSuccess. doFindPwd posts the telephone,
 * the code and the hashed new password to user/UpdateWithVerifyCode. doModifyPwd sends the same
 * request, so both flows share one endpoint and one set of view callbacks.
 */
package com.sylatia.revenue.contract.presenter;

import android.view.View;

import com.sylatia.HaoConnect.HaoResult;
import com.sylatia.HaoConnect.HaoUtility;
import com.sylatia.revenue.contract.ipv.ForgetPwdContract;
import com.sylatia.revenue.dagger.scope.ActivityScope;
import com.sylatia.revenue.net.ErrorBean;
import com.sylatia.revenue.net.NetRequestBiz;
import com.sylatia.revenue.net.NetRequestBizImpl;
import com.sylatia.revenue.net.NetRequestCallBack;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

@ActivityScope
public class ForgetPwdPresenter extends BasePresenter<ForgetPwdContract.View> implements ForgetPwdContract.Presenter {

    /**
     * One NetRequestBiz is created in the constructor and reused for every password request this
     * presenter sends.
     */
    private NetRequestBiz netRequestBiz;

    @Inject
    public ForgetPwdPresenter() {
        netRequestBiz = new NetRequestBizImpl();

    }

    @Override
    public void start(String... args) {

    }

    @Override
    public void doGetCode(String telephone) {
        // A new helper is built around the current view on each call, so no helper state carries
        // over between code requests.
        ValidateCodeHelper validateCodeHelper = new ValidateCodeHelper(mView);

        validateCodeHelper.doGetValidateCode(telephone, ValidateCodeHelper.USERFOR_FINDPWD, new View.OnClickListener() {
            // Whenever ValidateCodeHelper invokes this listener, the view is told getCodeSuccess;
            // the View argument is not used.
            @Override
            public void onClick(View v) {

                mView.getCodeSuccess();
            }
        });
    }

    @Override
    public void doFindPwd(String telephone, String verifyCode, String newspassword) {
        mView.startProgress();
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("telephone", telephone);
        map.put("verifycode", verifyCode);
        // The new password goes through HaoUtility.encodeMD5String before it enters the map, so
        // the raw text is not sent.
        map.put("newpassword", HaoUtility.encodeMD5String(newspassword));

        netRequestBiz.doPost(mView.getMActivity(), "user/UpdateWithVerifyCode", map, new NetRequestCallBack() {
            @Override
            public void onSuccess(HaoResult result) {
                mView.findPwdSuccess();

            }

            @Override
            public void onFail(ErrorBean error) {
                mView.showFail(error.getMessage());
            }

            @Override
            public void onComplete() {
                mView.stopProgress();
            }
        });
    }

    /**
     * This delegates unchanged, so any change to doFindPwd also changes the modify-password flow.
     */
    @Override
    public void doModifyPwd(String telephone, String verifyCode, String newspassword) {
        doFindPwd(telephone, verifyCode, newspassword);
    }
}
