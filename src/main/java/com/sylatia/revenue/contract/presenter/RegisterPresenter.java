/*
 * Drives account registration. It first requests a validation code for a phone number through
 * ValidateCodeHelper, then posts the registration form to "user/add" through NetRequestBiz. On
 * success, AppContext records the login way, the last account and the returned login result, user
 * details start loading, MainActivity opens and the registration activity finishes. On failure,
 * the view shows the server result as an alert. The progress indicator starts before the post and
 * stops in onComplete, whichever way the request ends.
 */
package com.sylatia.revenue.contract.presenter;

import android.view.View;

import com.sylatia.HaoConnect.HaoResult;
import com.sylatia.HaoConnect.HaoUtility;
import com.sylatia.haoxilib.utils.UIHelper;
import com.sylatia.revenue.AppContext;
import com.sylatia.revenue.contract.ipv.RegisterContract;
import com.sylatia.revenue.dagger.scope.ActivityScope;
import com.sylatia.revenue.entity.User;
import com.sylatia.revenue.net.ErrorBean;
import com.sylatia.revenue.net.NetRequestBiz;
import com.sylatia.revenue.net.NetRequestBizImpl;
import com.sylatia.revenue.net.NetRequestCallBack;
import com.sylatia.revenue.ui.MainActivity;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

@ActivityScope
public class RegisterPresenter extends BasePresenter<RegisterContract.View> implements RegisterContract.Presenter {

    /**
     * Each presenter builds its own request helper directly instead of receiving one through
     * injection.
     */
    NetRequestBiz netRequestBiz = new NetRequestBizImpl();

    @Inject
    public RegisterPresenter() {
    }

    @Override
    public void doRegisterGetCode(String phone) {
        ValidateCodeHelper helper = new ValidateCodeHelper(mView);
        // The helper receives a click listener. When that listener fires, its only action is to
        // tell the view that getting the code succeeded.
        helper.doGetValidateCode(phone, ValidateCodeHelper.USERFOR_REGISTER, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mView.getCodeSuccess();
            }
        });
    }

    @Override
    public void doRegister(final User user, String verifyCode) {
        mView.startProgress();
        Map<String, Object> params = new HashMap<>();
        params.put("telephone", user.getPhone());
        params.put("verifycode", verifyCode);
        // The password goes into the map only after it passes through HaoUtility.encodeMD5String;
        // the raw value from the User is never put in the map.
        params.put("password", HaoUtility.encodeMD5String(user.getPassword()));
        params.put("companyname", user.getCompanyName());
        params.put("authcode", user.getAuthCode());
        params.put("cash_time", user.getCashTime());
        params.put("client_type", 2);
        netRequestBiz.doPost(mView.getMActivity(), "user/add", params, new NetRequestCallBack() {
            @Override
            public void onSuccess(HaoResult result) {
                // The phone number used to register is stored as the last login account. This
                // happens before handleLoginSucceedResult processes the server result and before
                // doLoadUserDetail is called.
                AppContext.getInstance().setLoginWay("1");
                AppContext.getInstance().setLastLoginAccount(user.getPhone());
                AppContext.getInstance().handleLoginSucceedResult(result);
                AppContext.getInstance().doLoadUserDetail();
                UIHelper.startActivity(AppContext.getInstance(), MainActivity.class);
                // The main screen is started from the application context and then the
                // registration activity is finished, so back navigation does not return to the
                // registration form.
                mView.getMActivity().finish();
            }

            @Override
            public void onFail(ErrorBean errorBean) {
                mView.showRegisterAlert(errorBean.getHaoResult());
            }

            @Override
            public void onComplete() {
                mView.stopProgress();
            }
        });
    }
}
