/*
 * Singleton that wraps account requests for the logged-in user. loadUserDetail fetches
 * "user/get_my_detail" and copies its fields onto the current User, into Storage keys and into
 * AppContext, then saves the user and forwards to the caller's callback. loadCompanySyncStatus
 * stores whether the company may sync. The remaining methods post account changes such as ban,
 * data clean and union-login bind or unbind. Most calls go through NetRequestBiz with a caller
 * callback, while the two company/VIP loaders call HaoConnect.request directly with AppContext as
 * context.
 */
package com.sylatia.revenue.data.remote;

import android.content.Context;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.sylatia.HaoConnect.HaoConnect;
import com.sylatia.HaoConnect.HaoResult;
import com.sylatia.HaoConnect.ReqCallBack;
import com.sylatia.revenue.AppContext;
import com.sylatia.revenue.entity.ModuleEntity;
import com.sylatia.revenue.entity.User;
import com.sylatia.revenue.net.ErrorBean;
import com.sylatia.revenue.net.NetRequestBiz;
import com.sylatia.revenue.net.NetRequestBizImpl;
import com.sylatia.revenue.net.NetRequestCallBack;
import com.sylatia.revenue.utils.Storage;
import com.sylatia.revenue.utils.ToastUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UserDataSource {
    /**
     * Created lazily by the synchronized getInstance, so concurrent first calls still share one
     * instance.
     */
    private static UserDataSource instance;
    private NetRequestBiz netRequestBiz;

    private UserDataSource() {
        netRequestBiz = new NetRequestBizImpl();
    }

    public static synchronized UserDataSource getInstance() {
        if (instance == null) {
            instance = new UserDataSource();
        }
        return instance;
    }

    /**
     * Precondition: extraInfo must be a JSON object that holds isVip. The value is stored under
     * LOGIN_COMPANY_IS_VIP and also returned.
     */
    public boolean saveVipInfo(HaoResult haoResult) {
        Boolean companyIsVip = haoResult.extraInfo.getAsJsonObject().get("isVip").getAsBoolean();
        Storage.saveBoolean("LOGIN_COMPANY_IS_VIP", companyIsVip);
        return companyIsVip;
    }

    /**
     * Posts the logged-in user's id with User.BANNED_STATUS; the null callback means the result is
     * not observed here.
     */
    public void banUser(Context context) {
        if (!AppContext.getInstance().isAlreadyLogin()) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("id", AppContext.getInstance().getLoginUser().getId());
        params.put("status", User.BANNED_STATUS);
        netRequestBiz.doPost(context, "user/update", params, null);
    }

    /**
     * cleanWay is passed through unchanged as clean_way for the logged-in user.
     */
    public void cleanData(Context context, int cleanWay) {
        if (!AppContext.getInstance().isAlreadyLogin()) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("user_id", AppContext.getInstance().getLoginUser().getId());
        params.put("clean_way", cleanWay);
        netRequestBiz.doPost(context, "user/clean_data", params, null);
    }

    /**
     * When no one is logged in, the method returns before any request, so none of the caller's
     * callbacks fire, not even onComplete.
     */
    public void loadUserDetail(Context context, final NetRequestCallBack callBack) {
        if (!AppContext.getInstance().isAlreadyLogin()) {
            return;
        }
        netRequestBiz.doGet(context, "user/get_my_detail", null, new NetRequestCallBack() {
            @Override
            public void onSuccess(HaoResult haoResult) {
                //增加vip
                UserDataSource.getInstance().saveVipInfo(haoResult);
                // VIP info is saved first, then the basic fields are set on the in-memory user
                // before the optional extraInfo parts are read.
                User currentUser = AppContext.getInstance().getLoginUser();
                currentUser.setUserName(haoResult.findAsString("username"));
                currentUser.setPhone(haoResult.findAsString("telephone"));
                currentUser.setRoleId(haoResult.findAsInt("userRole"));
                currentUser.setRoleLocal(haoResult.findAsString("userRoleLocal"));

                JsonObject jsonObject = haoResult.extraInfo.getAsJsonObject();
                if(jsonObject != null && !jsonObject.isJsonNull()){

                    //vip到期时间
                    if (jsonObject.get("vipTime") != null && !jsonObject.get("vipTime").isJsonNull()) {
                        Storage.saveString("LOGIN_COMPANY_VIP_TIME", jsonObject.get("vipTime").getAsString());
                    }
                    //增加事件锁定
                    if (!jsonObject.get("isCreatorCanCheck").isJsonNull()) {
                        Storage.saveInt("USER_ISCREATORCANCHECK", jsonObject.get("isCreatorCanCheck").getAsInt());
                    }
                    //发票确认权限
                    if (!jsonObject.get("isFinanceCanCheck").isJsonNull()) {
                        Storage.saveInt("USER_IS_FINANCE_CANCHECK", jsonObject.get("isFinanceCanCheck").getAsInt());
                    }
                    //客户转让权限
                    if (!jsonObject.get("isCustomerShare").isJsonNull()) {
                        Storage.saveInt("USER_IS_CUSTOMER_SHARE",jsonObject.get("isCustomerShare").getAsInt());
                    }

                    //自定义模块
                    JsonElement moduleElement = jsonObject.get("myModeLocal");//取出自定义模块
                    // The module list in AppContext is replaced only when myModeLocal is present
                    // and not null; otherwise the previous list is kept.
                    if(!(moduleElement instanceof JsonNull) && (moduleElement != null)){
                        List<ModuleEntity> datas = ModuleEntity.parseJosn(moduleElement.getAsJsonArray());

                        AppContext.getInstance().setDatasModule(datas);
                    }

                    //公司信息
                    JsonElement companyObj = jsonObject.get("company");
                    if (!(companyObj instanceof JsonNull) && (companyObj != null)) {
                        JsonObject companyJosnObj = companyObj.getAsJsonObject();
                        if(companyJosnObj != null){
                            currentUser.setCompanyName(companyJosnObj.get("name").getAsString());
                            currentUser.setCompanyId(companyJosnObj.get("id").getAsInt());
                            int isAuth = companyJosnObj.get("isAuth").getAsInt();
                            currentUser.setIsAuth(isAuth);

                            JsonElement userIdElement = companyJosnObj.get("userID");
                            // Example: isAuth 1 with userID 42 sets adminUserId 42; isAuth 0
                            // resets it to 0 whatever userID holds.
                            if (isAuth == 1) {
                                if (!userIdElement.isJsonNull()) {
                                    currentUser.setAdminUserId(userIdElement.getAsInt());
                                }
                            } else {
                                currentUser.setAdminUserId(0);
                            }
                            JsonElement clientTypeEle = companyJosnObj.get("clientType");
                            // A null or empty clientType is skipped, which keeps getAsInt from
                            // parsing an empty string.
                            if(!(clientTypeEle instanceof JsonNull) && clientTypeEle != null && !"".equals(clientTypeEle.getAsString())){
                                int clientTypeInt = clientTypeEle.getAsInt();
                                AppContext.getInstance().setClientType(clientTypeInt);
                            }

                        }
                    }
                }

                // The user is saved before the caller's onSuccess, so the caller reads the updated
                // stored user.
                AppContext.getInstance().saveLoginUser(currentUser);
                if (callBack != null){
                    callBack.onSuccess(haoResult);
                }

            }

            @Override
            public void onFail(ErrorBean error) {
                if (callBack != null){
                    callBack.onFail(error);
                }
                // The toast comes after the caller's onFail and is shown even when no callback is
                // given.
                ToastUtils.toast(error.getMessage());
            }

            @Override
            public void onComplete() {
                if (callBack != null){
                    callBack.onComplete();
                }
            }
        });
        // The sync-status request starts as soon as doGet returns, without waiting for the detail
        // callback, so the two requests finish independently.
        loadCompanySyncStatus();
    }

    /**
     * Only error code 1501 stores false; a success or any other failure code, for example 500,
     * stores true.
     */
    public void loadCompanySyncStatus() {
        HaoConnect.request("company/is_can_be_sync", new HashMap(), "get", new ReqCallBack<HaoResult>() {
            @Override
            public void onReqSuccess(HaoResult haoResult) {
                Storage.saveBoolean("LOGIN_COMPANY_CAN_SYNC", true);
            }

            @Override
            public void onReqFailed(HaoResult haoResult, String s) {
                if (haoResult.errorCode != 1501) {
                    Storage.saveBoolean("LOGIN_COMPANY_CAN_SYNC", true);
                } else {
                    Storage.saveBoolean("LOGIN_COMPANY_CAN_SYNC", false);
                }
            }
        }, AppContext.getInstance());

    }

    public void loadCompanyVipInfo() {
        HaoConnect.request("user/get_my_detail", new HashMap(), "get", new ReqCallBack<HaoResult>() {
            @Override
            public void onReqSuccess(HaoResult haoResult) {

            }

            @Override
            public void onReqFailed(HaoResult haoResult, String s) {

            }
        }, AppContext.getInstance());
    }

    /**
     * sales_id is the logged-in user's id, and the caller's callback receives the list result.
     */
    public void loadUnionLoginList(Context context, NetRequestCallBack callBack) {
        Map<String, Object> params = new HashMap<>();
        params.put("sales_id", AppContext.getInstance().getLoginUser().getId());
        netRequestBiz.doGet(context, "union_login/list", params, callBack);
    }

    /**
     * The telephone is the logged-in user's stored phone, and it is sent with the verify code and
     * union type.
     */
    public void doOffUnionLogin(Context context, int unionType, String verifyCode, NetRequestCallBack callBack) {
        Map<String, Object> params = new HashMap<>();
        params.put("union_type", unionType);
        params.put("verify_code", verifyCode);
        params.put("telephone", AppContext.getInstance().getLoginUser().getPhone());
        netRequestBiz.doPost(context, "user/unset_union_login", params, callBack);
    }

    /**
     * The temporary token from the caller is sent as union_token.
     */
    public void doBindUnionLogin(Context context, String unionType, String temporarytoken, NetRequestCallBack callBack) {
        Map<String, Object> params = new HashMap<>();
        params.put("union_type", unionType);
        params.put("union_token", temporarytoken);
        netRequestBiz.doPost(context, "user/set_union_login", params, callBack);
    }
}
