/*
 * Wraps the company, team-application, role and company-mode endpoints as calls on one lazily
 * created instance that shares a single NetRequestBiz. Most methods build a parameter map,
 * sometimes adding the login user's company id or the AppContext auth code, and pass it with the
 * caller's callback straight to doPost or doGet. The two company detail loaders instead parse the
 * HaoResult into a CompanyEntity and report through OnLoadCompanyCertiicate, showing failures as a
 * toast. getCompanyInfo stores the returned cashTime under CASH_FLOW_TIME_SERVER. The name-based
 * addCompany reads that key back and sends it as cash_time, so the value it sends reflects the
 * last successful getCompanyInfo.
 */
package com.sylatia.revenue.data.remote;

import android.content.Context;

import com.google.gson.JsonNull;
import com.sylatia.HaoConnect.HaoResult;
import com.sylatia.haoxilib.utils.StringUtils;
import com.sylatia.revenue.AppContext;
import com.sylatia.revenue.config.Config;
import com.sylatia.revenue.entity.CompanyEntity;
import com.sylatia.revenue.entity.User;
import com.sylatia.revenue.net.ErrorBean;
import com.sylatia.revenue.net.NetRequestBiz;
import com.sylatia.revenue.net.NetRequestBizImpl;
import com.sylatia.revenue.net.NetRequestCallBack;
import com.sylatia.revenue.utils.Logger;
import com.sylatia.revenue.utils.Storage;
import com.sylatia.revenue.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

public class CompanyDatasource {
    /**
     * Created on the first getInstance call and then held by this static field, so every caller
     * shares the same instance.
     */
    private static CompanyDatasource instance;

    /**
     * One request object serves every call made through the singleton, and no method here replaces
     * it.
     */
    private NetRequestBiz netRequestBiz = new NetRequestBizImpl();

    private CompanyDatasource() {
    }

    /**
     * The method is synchronized so two threads calling at once cannot both see null and build two
     * instances.
     */
    public static synchronized CompanyDatasource getInstance() {
        if (instance == null) {
            instance = new CompanyDatasource();
        }
        return instance;
    }


    /**
     * cash_time comes from the CASH_FLOW_TIME_SERVER value that getCompanyInfo stores. Calling
     * this before any successful getCompanyInfo sends whatever Storage returns for a key that was
     * never saved.
     */
    public void addCompany(Context context, String companyName, NetRequestCallBack netRequestCallBack) {
        Map map = new HashMap();
        map.put("name", companyName);
        map.put("cash_time", Storage.getString("CASH_FLOW_TIME_SERVER"));

        netRequestBiz.doPost(context, "company/add", map, netRequestCallBack);

    }

    /**
     * Posts to the same company/add endpoint as the name-based overload, but the caller supplies
     * every field, so cash_time is sent only if the map holds it.
     */
    public void addCompany(Context context, HashMap<String, Object> map, NetRequestCallBack netRequestCallBack) {

        netRequestBiz.doPost(context, "company/add", map, netRequestCallBack);

    }

    /**
     * Posts the user id, company name and auth code to user/unionLoginUpdateInfo.
     * updateComInfoByUnion reaches the same endpoint with a map the caller builds.
     */
    public void addCompanyByUnion(Context context, String userId, String name, String authCode, NetRequestCallBack netRequestCallBack) {
        Map map = new HashMap();
        map.put("userid", userId);
        map.put("companyname", name);
        map.put("authcode", authCode);

        netRequestBiz.doPost(context, "user/unionLoginUpdateInfo", map, netRequestCallBack);

    }

    public void updateComInfoByUnion(Context context, HashMap<String, Object> map, NetRequestCallBack netRequestCallBack) {
        netRequestBiz.doPost(context, "user/unionLoginUpdateInfo", map, netRequestCallBack);

    }

    /**
     * Both overloads post to company/update. This one sends the company id and user id, while the
     * other sends client_type with the current auth code.
     */
    public void updateCompany(Context context, int companyId, int userId, NetRequestCallBack netRequestCallBack) {
        Map map = new HashMap();
        map.put("id", companyId);
        map.put("user_id", userId);
        netRequestBiz.doPost(context, "company/update", map, netRequestCallBack);

    }

    /**
     * The auth code is read from AppContext when this runs, not when the instance was created.
     */
    public void updateCompany(Context context, int clientType, NetRequestCallBack netRequestCallBack) {
        Map map = new HashMap();
        map.put("client_type", clientType);
        map.put("authcode", AppContext.getInstance().getAuthCode());
        netRequestBiz.doPost(context, "company/update", map, netRequestCallBack);

    }


    /**
     * On success a CompanyEntity is filled from the id, name, cashTime and userID fields, and
     * shared state is updated before the listener sees the result. On failure the listener's
     * onSuccess is not called, and the error message goes to a toast instead.
     */
    public void getCompanyInfo(Context context, final OnLoadCompanyCertiicate<CompanyEntity> onLoadCompanyCertiicate) {
        netRequestBiz.doGet(context, "company/get_my_company_detail", null, new NetRequestCallBack() {


            @Override
            public void onSuccess(HaoResult haoResult) {
                CompanyEntity companyEntity = new CompanyEntity();
                companyEntity.setId(haoResult.findAsInt("id"));
                companyEntity.setName(haoResult.findAsString("name"));
                companyEntity.setRegisterTime(haoResult.findAsString("cashTime"));
                companyEntity.setAdminUserId(haoResult.findAsInt("userID"));

                // Caches the registration time for later addCompany calls, which send it as
                // cash_time.
                Storage.saveString("CASH_FLOW_TIME_SERVER", companyEntity.getRegisterTime());

                // Copies the company id and name into the login user and saves it. Code that reads
                // the login user, such as the apply-list loaders below that send its company id,
                // then sees this company.
                User user = AppContext.getInstance().getLoginUser();
                user.setCompanyId(companyEntity.getId());
                user.setCompanyName(companyEntity.getName());
                AppContext.getInstance().saveLoginUser(user);
                // The listener runs only after the cache and the login user have been updated.
                onLoadCompanyCertiicate.onSuccess(companyEntity);

            }

            @Override
            public void onFail(ErrorBean errorBean) {
                ToastUtils.toast(errorBean.getMessage());
            }

            @Override
            public void onComplete() {
                onLoadCompanyCertiicate.onComplete();
            }
        });
    }

    /**
     * Unlike getCompanyInfo, this reads the id from companyID and fills the certificate fields. It
     * does not write to Storage or change the login user.
     */
    public void getCompanyCertificate(Context context, final OnLoadCompanyCertiicate<CompanyEntity> onLoadCompanyCertiicate) {
        netRequestBiz.doGet(context, "company_auth/get_my_auth_detal", null, new NetRequestCallBack() {


            @Override
            public void onSuccess(HaoResult haoResult) {
                CompanyEntity companyEntity = new CompanyEntity();
                companyEntity.setId(haoResult.findAsInt("companyID"));
                companyEntity.setName(haoResult.findAsString("name"));
                companyEntity.setRegisterTime(haoResult.findAsString("cashTime"));
                companyEntity.setRegisterNum(haoResult.findAsString("accountKey"));
                companyEntity.setAreaLocal(haoResult.findAsString("areaLocal"));
                companyEntity.setAddress(haoResult.findAsString("address"));
                // Boolean.parseBoolean gives true only for the text "true" in any letter case. A
                // missing field or any other text gives false.
                companyEntity.setTimeTooLong(Boolean.parseBoolean(haoResult.findAsString("isTimeTooLong")));
                // The status is read as an int only when the found value is present, is not the
                // empty string and is not a JSON null. In any of those three cases -100 is stored
                // instead, so a server reply with "status": null ends as -100.
                if(haoResult.find("status")!=null&&!"".equals(haoResult.find("status"))&&!(haoResult.find("status") instanceof JsonNull)){
                    companyEntity.setStatus(haoResult.findAsInt("status"));
                }else{
                    companyEntity.setStatus(-100);
                }
                // The two nested area names are read with the > path separator only when the
                // areaThirdLocal object exists. Otherwise areaMain and areaSecond stay unset on
                // the new entity.
                if (haoResult.findAsResult("areaThirdLocal") != null) {
                    companyEntity.setAreaMain(haoResult.findAsString("areaThirdLocal>areaMain"));
                    companyEntity.setAreaSecond(haoResult.findAsString("areaThirdLocal>areaSecond"));
                }
                companyEntity.setArea_third(haoResult.findAsString("areaThird"));
                companyEntity.setCertificatePhoto(haoResult.findAsString("businessLicenseLocal"));
                companyEntity.setAuditOpinion(StringUtils.toString(haoResult.find("denyReason")));
                onLoadCompanyCertiicate.onSuccess(companyEntity);

            }

            @Override
            public void onFail(ErrorBean errorBean) {
                ToastUtils.toast(errorBean.getMessage());
            }

            @Override
            public void onComplete() {
                onLoadCompanyCertiicate.onComplete();
            }
        });
    }

    public void updateCompanyCertificate(Context context, int companyId, NetRequestCallBack netRequestCallBack) {
        Map map = new HashMap();
        map.put("company_id", companyId);
        netRequestBiz.doPost(context, "company_auth/update", map, netRequestCallBack);

    }

    public void getMyInviteLink(Context context, NetRequestCallBack netRequestCallBack) {
        netRequestBiz.doGet(context, "company_apply/get_my_invite_link", null, netRequestCallBack);

    }

    /**
     * Always asks for the first page of Config.PAGE_SIZE rows for the login user's company,
     * filtered by status. This method offers no way to request a later page.
     */
    public void loadCompanyApplyList(Context context, int status, NetRequestCallBack netRequestCallBack) {
        Map map = new HashMap();
        map.put("company_id", AppContext.getInstance().getLoginUser().getCompanyId());
        map.put("page", 1);
        map.put("size", Config.PAGE_SIZE);
        map.put("status", status);

        netRequestBiz.doGet(context, "company_apply/list", map, netRequestCallBack);

    }

    /**
     * Sends the same query as loadCompanyApplyList to the same endpoint, with iscountall=1 added.
     */
    public void loadCompanyApplyCount(Context context, int status, NetRequestCallBack netRequestCallBack) {
        Map map = new HashMap();
        map.put("company_id", AppContext.getInstance().getLoginUser().getCompanyId());
        map.put("page", 1);
        map.put("size", Config.PAGE_SIZE);
        map.put("status", status);
        map.put("iscountall", 1);

        netRequestBiz.doGet(context, "company_apply/list", map, netRequestCallBack);

    }

    /**
     * Sends only the company id, taken from the login user, with no paging or status fields.
     */
    public void loadCompanyApplyPendingCount(Context context, NetRequestCallBack netRequestCallBack) {
        Map map = new HashMap();
        map.put("company_id", AppContext.getInstance().getLoginUser().getCompanyId());

        netRequestBiz.doGet(context, "company_apply/get_pending_count", map, netRequestCallBack);

    }

    public void loadCompanyApplyListChecked(Context context, NetRequestCallBack netRequestCallBack) {
        netRequestBiz.doGet(context, "user/get_my_comany_team_detail", null, netRequestCallBack);

    }

    /**
     * The applyId argument is sent as the application id. A status of -1 or a user_role of 0 leaves
     * that field out of the request, so those two values can never be sent.
     */
    public void updateTeamApply(Context context, int applyId, int status , int user_role, NetRequestCallBack netRequestCallBack) {
        Map map = new HashMap();
        map.put("id", applyId);
        if(status != -1){
            Logger.e("companyApply","status != -1");
            map.put("status", status);
        }
        if(user_role!=0){
            Logger.e("companyApply","userRole != 0");
            map.put("user_role", user_role);
        }
        Logger.e("companyApply");
        netRequestBiz.doPost(context, "company_apply/update", map, netRequestCallBack);

    }

    public void updateUserRole(Context context, int user_id, int user_role, NetRequestCallBack netRequestCallBack) {
        Map map = new HashMap();
        map.put("user_id", user_id);
        map.put("user_role", user_role);
        netRequestBiz.doPost(context, "user/update_user_role", map, netRequestCallBack);

    }

    public void fileOutUserFromTeam(Context context, int userId, NetRequestCallBack netRequestCallBack) {
        Map map = new HashMap();
        map.put("user_id", userId);
        netRequestBiz.doPost(context, "user/fire_out", map, netRequestCallBack);
    }

    public void getMyCompanyModeDetail(Context context, NetRequestCallBack netRequestCallBack){
        netRequestBiz.doGet(context,"company_mode/get_my_company_mode_detail",null,netRequestCallBack);
    }

    /**
     * The company id comes from the login user rather than from a parameter. The three boolean
     * flags are sent as integers, true as 1 and false as 0, so is_customer_share=true posts
     * is_customer_share=1.
     */
    public void updateCompanyMode(Context context, int boss_mode, int finance_mode, int director_mode, int sell_mode, boolean is_creator_can_check,boolean is_finance_can_check, boolean is_customer_share, NetRequestCallBack netRequestCallBack){
        Map map = new HashMap();
        map.put("company_id", AppContext.getInstance().getLoginUser().getCompanyId());
        map.put("boss_mode", boss_mode);
        map.put("finance_mode", finance_mode);
        map.put("director_mode", director_mode);
        map.put("sell_mode", sell_mode);
        map.put("is_creator_can_check", is_creator_can_check?1:0);
        map.put("is_finance_can_check", is_finance_can_check?1:0);
        map.put("is_customer_share", is_customer_share?1:0);

        netRequestBiz.doPost(context,"company_mode/update",map,netRequestCallBack);
    }

    /**
     * Callback shared by getCompanyInfo and getCompanyCertificate. It has no failure method: both
     * loaders show failures as a toast, and onComplete is forwarded from the request's own
     * onComplete.
     */
    public interface OnLoadCompanyCertiicate<T> {

        void onSuccess(T t);

        void onComplete();

    }
}
