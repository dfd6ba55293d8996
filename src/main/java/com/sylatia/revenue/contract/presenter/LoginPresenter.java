/*
 * Runs the login flow against the server through NetRequestBiz and reports each step to
 * LoginContract.View. doLogin posts the credentials and, on success, hands the result to the view.
 * The two count methods report how many contracts exist for a user on the server or in the local
 * ContractDataSource. doChangeBindUser updates and saves the logged-in user. doLogin and
 * doChangeBindUser start the progress indicator; it is stopped in failure branches and in the
 * onComplete callbacks of the server count and bind requests.
 */
package com.sylatia.revenue.contract.presenter;

import com.sylatia.HaoConnect.HaoConnect;
import com.sylatia.HaoConnect.HaoResult;
import com.sylatia.HaoConnect.HaoUtility;
import com.sylatia.haoxilib.utils.StringUtils;
import com.sylatia.revenue.AppContext;
import com.sylatia.revenue.IPresenter;
import com.sylatia.revenue.contract.ipv.LoginContract;
import com.sylatia.revenue.dagger.scope.ActivityScope;
import com.sylatia.revenue.data.local.ContractDataSource;
import com.sylatia.revenue.entity.User;
import com.sylatia.revenue.net.ErrorBean;
import com.sylatia.revenue.net.NetRequestBiz;
import com.sylatia.revenue.net.NetRequestBizImpl;
import com.sylatia.revenue.net.NetRequestCallBack;
import com.sylatia.revenue.utils.Storage;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

@ActivityScope
public class LoginPresenter extends BasePresenter<LoginContract.View> implements LoginContract.Presenter {

    /**
     * One request helper per presenter, shared by all three network calls.
     */
    private NetRequestBiz netRequestBiz = new NetRequestBizImpl();

    @Inject
    public LoginPresenter() {
    }

    @Override
    public void start(String... params) {

    }

    @Override
    public void doLogin(String name, String pwd) {

        Map<String, Object> params = new HashMap<String, Object>();
        params.put("telephone", name);
        // The password is sent only as the output of HaoUtility.encodeMD5String, never as the
        // plain value.
        params.put("password", HaoUtility.encodeMD5String(pwd));
        params.put("authcode", AppContext.getInstance().getAuthCode());
        mView.startProgress();
        // Called before doPost, so the reset of the current user info takes effect ahead of the
        // login request.
        HaoConnect.setCurrentUserInfo("", "", "");
        netRequestBiz.doPost(mView.getMActivity(), "user/login", params, new NetRequestCallBack() {

            @Override
            public void onSuccess(HaoResult result) {

                // A null result and a result that is not OK get the same fixed failure message,
                // and both stop the progress indicator.
                if (result == null) {
                    mView.stopProgress();
                    mView.showFail("登录失败，请重新尝试");
                    return;
                }
                if (result.isResultsOK()) {
                    // On success the progress indicator is left running. The ACTION_TARGET key is
                    // stored before loginSuccess is called, so the value is already saved when the
                    // view reacts.
                    Storage.saveString("ACTION_TARGET", "TARGET_FREE_UES");
                    mView.loginSuccess(result);
                } else {
                    mView.stopProgress();
                    mView.showFail("登录失败，请重新尝试");
                }
            }

            @Override
            public void onFail(ErrorBean error) {
                mView.stopProgress();
                mView.showFail(error.getMessage());

            }

            @Override
            public void onComplete() {

            }

        });

    }

    @Override
    public void doLoadServerContractCount(final User user) {

        // Requests page 1 with size 0 and sets the iscountall flag; only the countTotal read from
        // extraInfo is used.
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("authcode", user.getAuthCode());
        params.put("page", 1);
        params.put("size", 0);
        params.put("iscountall", 1);// 是否获取总数 标志
        netRequestBiz.doGet(mView.getMActivity(), "contract/list", params, new NetRequestCallBack() {
            @Override
            public void onSuccess(HaoResult result) {
                try {
                    // The count defaults to 0 when extraInfo is null. Any exception while reading
                    // it, including a missing countTotal or a null result, ends in showFail with
                    // an empty message instead of loginHasExistsCompany.
                    int countAll = 0;
                    if(result.extraInfo!=null){
                        countAll=result.extraInfo.getAsJsonObject().get("countTotal").getAsInt();
                    }
                    mView.loginHasExistsCompany(user, countAll);
                } catch (Exception e) {
                    mView.showFail("");
                }
            }

            @Override
            public void onFail(ErrorBean error) {
                mView.showFail(error.getMessage());
            }

            @Override
            public void onComplete() {
                // This method starts no progress itself, yet it stops the indicator here on every
                // outcome.
                mView.stopProgress();
            }
        });
    }

    @Override
    public void doLoadLocalContractCount() {
        requestAsyncTask(new IPresenter.OnAsyncTaskToDoListener() {
            @Override
            public Object doInBackground() {
                return ContractDataSource.getInstance().findCount();
            }

            @Override
            public void onSuccess(Object o) {
                if (o != null) {
                    // The result of findCount is converted with StringUtils.toInt, and a null
                    // result reports 0.
                    int countAll = StringUtils.toInt(o);
                    mView.loadedContractCount(countAll);
                } else {
                    mView.loadedContractCount(0);
                }
            }

            @Override
            public void onFail(String msg) {

            }
        });
    }


    @Override
    public void doChangeBindUser(final User user) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("userid", user.getId());
        params.put("authcode", user.getAuthCode());


        mView.startProgress();
        netRequestBiz.doPost(mView.getMActivity(), "user/changeBindUser", params, new NetRequestCallBack() {

            @Override
            public void onSuccess(HaoResult result) {
                try {
                    // Both setters run before saveLoginUser, so the stored user carries the new
                    // company name and auth code. An exception at any step skips the later steps
                    // and shows the exception message.
                    user.setCompanyName(StringUtils.toString(result.find("companyName")));
                    user.setAuthCode(StringUtils.toString(result.find("authCode")));
                    AppContext.getInstance().saveLoginUser(user);
                    mView.changedBindUserSuccess();
                } catch (Exception e) {
                    mView.showFail("error:" + e.getMessage());
                }
            }

            @Override
            public void onFail(ErrorBean error) {
                mView.showFail(error.getMessage());
            }

            @Override
            public void onComplete() {
                // Balances the startProgress call made before the request, on success and failure
                // alike.
                mView.stopProgress();
            }
        });
    }
}
