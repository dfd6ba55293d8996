/*
 * Drives the backup screen's actions: it checks with the server that the logged-in user has an
 * authorization code, counts the contracts stored locally, rebinds the account to another user,
 * and lists the local files to upload. Network calls go through a request helper and report back
 * through NetRequestCallBack, while local queries run through requestAsyncTask. The login user
 * held by AppContext feeds the identity check and is replaced after a successful rebind. Both
 * public network actions start a progress indicator, which one of their callbacks then stops.
 */
package com.sylatia.revenue.contract.presenter;

import android.os.Handler;

import com.google.gson.JsonObject;
import com.sylatia.HaoConnect.HaoResult;
import com.sylatia.haoxilib.utils.StringUtils;
import com.sylatia.revenue.AppContext;
import com.sylatia.revenue.contract.ipv.BackUpDataContract;
import com.sylatia.revenue.dagger.scope.FragmentScope;
import com.sylatia.revenue.data.local.ContractDataSource;
import com.sylatia.revenue.entity.User;
import com.sylatia.revenue.net.ErrorBean;
import com.sylatia.revenue.net.NetRequestBiz;
import com.sylatia.revenue.net.NetRequestBizImpl;
import com.sylatia.revenue.net.NetRequestCallBack;
import com.sylatia.revenue.utils.Storage;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

@FragmentScope
public class BackUpDataPresenter extends BasePresenter<BackUpDataContract.View> implements BackUpDataContract.Presenter {

    public static final String TAG = "BackUpDataPresenter";

    /**
     * One request helper per presenter instance, shared by every network call in this class.
     */
    private NetRequestBiz netRequestBiz = new NetRequestBizImpl();

    @Inject
    public BackUpDataPresenter() {
        super();
    }

    @Override
    public void validateAuthCodeIsTheSame() {
        // The server is asked for the detail of the user id held by AppContext, so a logged-in
        // user must exist before this runs.
        Map<String, Object> param = new HashMap<>();
        param.put("id", AppContext.getInstance().getLoginUser().getId());
        mView.startProgress("正在验证身份信息...");
        netRequestBiz.doGet(mView.getMActivity(), "user/detail", param, new NetRequestCallBack() {
            @Override
            public void onSuccess(HaoResult result) {
                try {
                    if (result != null) {
                        // An empty or missing authCode in the reply is handled the same way as a
                        // null reply: the failure message is shown and progress stops.
                        String authCode = StringUtils.toString(result.find("authCode"));
                        if (StringUtils.isNotEmpty(authCode)) {
                            Storage.saveInt("HAS_SELECT_FINALLY_DATA", 0);
                            // The stored HAS_SELECT_FINALLY_DATA flag is reset to 0 first. new
                            // Handler() binds to the Looper of the thread running this callback,
                            // and after 1500 ms it stops progress and calls canUploadFiles with
                            // null rather than a list.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    mView.stopProgress();
                                    mView.canUploadFiles(null);
                                }
                            }, 1500);
                        } else {
                            mView.showFail("系统不存在您的用户信息，不能备份");
                            mView.stopProgress();
                        }
                    } else {
                        mView.showFail("系统不存在您的用户信息，不能备份");
                        mView.stopProgress();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    mView.stopProgress();
                }
            }

            @Override
            public void onFail(ErrorBean errorBean) {
                mView.showFail(errorBean.getMessage());
                mView.stopProgress();
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void start(String... params) {

    }

    @Override
    public void doLoadLocalContractCount() {
        requestAsyncTask(new OnAsyncTaskToDoListener() {
            @Override
            public Object doInBackground() {
                return ContractDataSource.getInstance().findCount();
            }

            @Override
            public void onSuccess(Object data) {
                // A null count from ContractDataSource is reported as 0, so loadedContractCount
                // always receives a number.
                if (data != null) {
                    int count = StringUtils.toInt(data);
                    mView.loadedContractCount(count);
                } else {
                    mView.loadedContractCount(0);
                }
            }

            @Override
            public void onFail(String errorMsg) {

            }
        });
    }

    /**
     * Sends the target user's id and auth code. On success, the server's id, companyName and
     * authCode overwrite the fields of the same User object passed in, which is then saved as the
     * login user before the view is told.
     */
    @Override
    public void doChangeBindUser(User user) {
        Map<String, Object> param = new HashMap<>();
        param.put("userid", user.getId());
        param.put("authcode", user.getAuthCode());
        mView.startProgress();
        netRequestBiz.doPost(mActivity, "user/changeBindUser", param, new NetRequestCallBack() {
            @Override
            public void onSuccess(HaoResult result) {
                user.setId(StringUtils.toInt(result.find("id")));
                user.setCompanyName(StringUtils.toString(result.find("companyName")));
                user.setAuthCode(StringUtils.toString(result.find("authCode")));
                AppContext.getInstance().saveLoginUser(user);
                mView.changeBindUserSuccess();
            }

            @Override
            public void onFail(ErrorBean errorBean) {
                mView.showFail(errorBean.getMessage());
            }

            // Progress is stopped only here; onSuccess and onFail leave the indicator running.
            @Override
            public void onComplete() {
                mView.stopProgress();
            }
        });
    }

    @Override
    public void doUploadFileToQiniu() {
        requestAsyncTask(new OnAsyncTaskToDoListener() {
            @Override
            public Object doInBackground() {
                return ContractDataSource.getInstance(mActivity).queryFielsToUpload();
            }

            @Override
            public void onSuccess(Object data) {
                // A null result is passed on as null, so canUploadFiles has to accept null, which
                // validateAuthCodeIsTheSame also sends it.
                if(data != null) {
                    List list = (List) data;
                    mView.canUploadFiles(list);
                }else {
                    mView.canUploadFiles(null);
                }
            }

            @Override
            public void onFail(String errorMsg) {

            }
        });
    }

    private void doLoadContractCount(User user) {
        Map<String, Object> param = new HashMap<>();
        param.put("authcode", user.getAuthCode());
        param.put("page", 1);
        param.put("size", 0);
        param.put("iscountall", 1);
        netRequestBiz.doGet(mActivity, "contract/list", param, new NetRequestCallBack() {
            @Override
            public void onSuccess(HaoResult result) {
                try {
                    int count = 0;
                    if(result.extraInfo != null) {
                        JsonObject asJsonObject = result.extraInfo.getAsJsonObject();
                        count = asJsonObject.get("countTotal").getAsInt();
                    }
                    mView.loginHasExistsCompany(user, count);
                } catch (Exception e) {
                    mView.showFail("");

                }
            }

            @Override
            public void onFail(ErrorBean errorBean) {
                mView.showFail(errorBean.getMessage());
            }

            @Override
            public void onComplete() {
                mView.stopProgress();
            }
        });
    }

    private void updateData(String jsonDataArray) {
        Map<String, Object> param = new HashMap<>();
        param.put("content", jsonDataArray);
        netRequestBiz.doPost(mView.getMActivity(), "company/backup", param, new NetRequestCallBack() {
            @Override
            public void onSuccess(HaoResult result) {
                mView.backupSuccess();
            }

            @Override
            public void onFail(ErrorBean errorBean) {
                mView.showFail(errorBean.getMessage());
            }

            @Override
            public void onComplete() {
                mView.stopProgress();
            }
        });
    }
}
