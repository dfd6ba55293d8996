/*
 * Handles the Umeng one-tap phone login: a token result is parsed into UMTokenRet and, on success,
 * the token is exchanged with the server for a login. onTokenSuccess sends code 600000 to
 * loginWithToken and 600002 to handleFail, and ignores other codes. onTokenFailed closes the login
 * page first and then branches on the code. Each failure path shown goes through handleFail, which
 * logs, shows a toast and closes the page.
 */
package com.sylatia.revenue;

import com.alibaba.fastjson.JSON;
import com.sylatia.HaoConnect.HaoConnect;
import com.sylatia.HaoConnect.HaoResult;
import com.sylatia.HaoConnect.ReqCallBack;
import com.sylatia.haoxilib.utils.StringUtils;
import com.sylatia.revenue.utils.HaoUiUtil;
import com.sylatia.revenue.utils.Logger;
import com.sylatia.revenue.utils.ToastUtils;
import com.umeng.umverify.listener.UMTokenResultListener;
import com.umeng.umverify.model.UMTokenRet;

import java.util.HashMap;
import java.util.Map;

public class JYSTokenResultListener implements UMTokenResultListener {

    /**
     * Posts the token to user/login_with_token. On success it closes the login page, keeps the
     * returned telephone as the last login account, sets the login way to "9" and lets AppContext
     * finish the login with the whole result.
     */
    private void loginWithToken(String token) {
        Map<String, Object> params = new HashMap<>();
        params.put("token", token);
        HaoConnect.request("user/login_with_token", params, "post",
                new ReqCallBack<HaoResult>() {
                    @Override
                    public void onReqSuccess(HaoResult result) {
                        Logger.log("get telephone:" + StringUtils.toString(result.find("telephone")));
                        AppContext.getInstance().getUMVerifyHelper().quitLoginPage();
                        AppContext.getInstance().setLastLoginAccount(StringUtils.toString(result.find("telephone")));
                        AppContext.getInstance().setLoginWay("9");
                        AppContext.getInstance().handleLoginSucceedResult(result);
                    }

                    @Override
                    public void onReqFailed(HaoResult errorInfo, String failMsg) {
                        handleFail(failMsg);
                    }
                }, AppContext.getInstance());
    }

    private void handleFail(String errorMsg) {
        Logger.e(errorMsg);
        ToastUtils.toast("一键登录获取手机号失败，请使用验证码登录:"+errorMsg);
        AppContext.getInstance().getUMVerifyHelper().quitLoginPage();
    }


    @Override
    public void onTokenSuccess(String s) {
        Logger.d(s);
        UMTokenRet tokenRet = JSON.parseObject(s, UMTokenRet.class);
        switch (tokenRet.getCode()) {
            case "600000"://获取Token成功
                loginWithToken(tokenRet.getToken());
                break;
            case "600002":
                handleFail(tokenRet.getMsg());
                break;
            default:
                break;
        }
    }

    @Override
    public void onTokenFailed(String s) {
        // Parse errors and a null code land in the catch and are only logged, with no toast;
        // quitLoginPage runs before the switch, so the page closes for every code, including
        // 700000.
        try {
            UMTokenRet tokenRet = JSON.parseObject(s, UMTokenRet.class);
            String rstCode = tokenRet.getCode();

            AppContext.getInstance().getUMVerifyHelper().quitLoginPage();

            switch (rstCode) {
                case "700000"://用户点击返回按钮
                    break;
                case "700001"://切换按钮
                    HaoUiUtil.goLogin(AppContext.getInstance().getCurrentContext());
                    break;
                default:
                    handleFail(rstCode + ":" + tokenRet.getMsg());
                    break;
            }
        } catch (Exception e) {
            Logger.e(e.getMessage());
        }
    }
}
