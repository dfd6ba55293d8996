/*
 * Application singleton holding app-wide state and helpers reached through the static getInstance.
 * onCreate stores the instance first, registers lifecycle callbacks that track the resumed
 * activity and foreground entries, and sets up SDKs, the greenDAO database and the Dagger graph.
 * The logged-in user is kept as separate Storage keys: saveLoginUser writes them and getLoginUser
 * builds a fresh User from them on each call. A login result goes through
 * handleLoginSucceedResult, which saves the user, and then doLoadUserDetail, which picks the next
 * screen. Push text becomes Messages for pushHandler, and showAlertByMessage turns their codes
 * into dialogs; sync start and stop and the free-tier count limits also live here.
 */
package com.sylatia.revenue;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.Application;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.multidex.MultiDex;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sylatia.HaoConnect.HaoConfig;
import com.sylatia.HaoConnect.HaoConnect;
import com.sylatia.HaoConnect.HaoResult;
import com.sylatia.HaoConnect.HaoUtility;
import com.sylatia.haoxilib.ui.pickerview.TimePickerView;
import com.sylatia.haoxilib.ui.pickerview.listener.OnDismissListener;
import com.sylatia.haoxilib.utils.AppManager;
import com.sylatia.haoxilib.utils.FileUtils;
import com.sylatia.haoxilib.utils.MethodsCompat;
import com.sylatia.haoxilib.utils.StringUtils;
import com.sylatia.haoxilib.utils.UIHelper;
import com.sylatia.revenue.config.Config;
import com.sylatia.revenue.config.GlobalEventBus;
import com.sylatia.revenue.config.IntentConfig;
import com.sylatia.revenue.config.MainEvent;
import com.sylatia.revenue.config.SyncStatus;
import com.sylatia.revenue.config.SyncStatusController;
import com.sylatia.revenue.dagger.AppComponent;
import com.sylatia.revenue.dagger.DaggerAppComponent;
import com.sylatia.revenue.dagger.module.AppModule;
import com.sylatia.revenue.data.local.ContractDataSource;
import com.sylatia.revenue.data.local.ContractPaysDataSource;
import com.sylatia.revenue.data.local.MainDataSource;
import com.sylatia.revenue.data.local.PayableCategoryDataSource;
import com.sylatia.revenue.data.remote.CompanyDatasource;
import com.sylatia.revenue.data.remote.UserDataSource;
import com.sylatia.revenue.databaseEntity.DaoMaster;
import com.sylatia.revenue.databaseEntity.DaoSession;
import com.sylatia.revenue.entity.ModuleEntity;
import com.sylatia.revenue.entity.PayableCategory;
import com.sylatia.revenue.entity.User;
import com.sylatia.revenue.net.ErrorBean;
import com.sylatia.revenue.net.NetRequestBizImpl;
import com.sylatia.revenue.net.NetRequestCallBack;
import com.sylatia.revenue.net.RxUtils;
import com.sylatia.revenue.service.AutoSyncDataService;
import com.sylatia.revenue.service.CrazyReceiver;
import com.sylatia.revenue.service.CrazyService;
import com.sylatia.revenue.service.LocalPushService;
import com.sylatia.revenue.service.PollingUtil;
import com.sylatia.revenue.ui.GuideActivity;
import com.sylatia.revenue.ui.LauncherActivity;
import com.sylatia.revenue.ui.WaitingForApprovalActivity;
import com.sylatia.revenue.ui.company.CompanyActivity;
import com.sylatia.revenue.ui.company.CompanyCertificateActivity;
import com.sylatia.revenue.ui.company.VIPActivity;
import com.sylatia.revenue.ui.team.TeamManageActivity;
import com.sylatia.revenue.ui.user.LoginActivity;
import com.sylatia.revenue.utils.CalendarUtils;
import com.sylatia.revenue.utils.DataCleanManager;
import com.sylatia.revenue.utils.DateSelectPicker;
import com.sylatia.revenue.utils.HaoUiUtil;
import com.sylatia.revenue.utils.Logger;
import com.sylatia.revenue.utils.MaterialDialog2;
import com.sylatia.revenue.utils.MyPreferences;
import com.sylatia.revenue.utils.Storage;
import com.sylatia.revenue.utils.ToastUtils;
import com.sylatia.revenue.widget.MAlertView;
import com.sylatia.revenue.widget.ShareView;
import com.igexin.sdk.PushManager;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.upgrade.bean.UpgradeConfig;
import com.tencent.upgrade.core.UpgradeManager;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.UMShareListener;
import com.umeng.umverify.UMVerifyHelper;
import com.umeng.umverify.listener.UMTokenResultListener;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.json.JSONObject;

public class AppContext extends LibraryApplication {

    /**
     * Assigned as the first step of onCreate and read by getInstance; every static helper that
     * calls getInstance, such as getPkgName and getAppName, needs onCreate to have run first.
     */
    private static AppContext appContext;
    public static int screenHeight;
    public static int screenWidth;
    /**
     * Holds the last dialog built by showPraiseWindow so a new call can dismiss the previous one
     * before replacing it; the button handlers close it through this field.
     */
    private MaterialDialog2 mShareMaterialDialog;

    /**
     * True while the stored int under HAS_CHECK_BIND_THIRD_ACCOUNT equals 0; shouldShowRedPoint
     * checks it first, so a 0 there alone turns the red point on.
     */
    public static boolean shouldShowBindThirdGuide() {
        return Storage.getInt("HAS_CHECK_BIND_THIRD_ACCOUNT") == 0;
    }

    //常用模块
    private List<ModuleEntity> datasModule = new ArrayList<>();

    /**
     * Returns the instance stored in onCreate; before that it is null.
     */
    public static AppContext getInstance() {
        return appContext;
    }

    /**
     * Created during startup by initThirdSDK through initDaoSession, and rebuilt lazily by
     * getDaoSession if still null; identity scope None means greenDAO keeps no entity cache, so
     * each query builds new objects.
     */
    private DaoSession daoSession = null;
    /**
     * Receives every Message passed to sendMessage, including the String[] alerts from
     * handlePushInvoke and the client-id update.
     */
    private PushHandler pushHandler = new PushHandler();
    private boolean isdebug = false;

    /**
     * Only VIEW intents are handled, and their action is switched to MAIN before the data is read.
     * Passing the same Intent object again therefore does nothing, even when it carried no data. A
     * missing or non-numeric "t" opens nothing.
     */
    public static void handleWebInvoke(Intent intent) {
        String action = intent.getAction();
        if (Intent.ACTION_VIEW.equals(action)) {
            //处理后改回默认action
            intent.setAction(Intent.ACTION_MAIN);
            Uri uri = intent.getData();
            if (uri == null) {
                return;
            }
            String t = uri.getQueryParameter("t");
            String v = uri.getQueryParameter("v");
            handleOuterInvoke(StringUtils.toInt(t), v);
        }
    }

    /**
     * Expects JSON such as {"t":5,"v":"x"}, with an int t and a string v; invalid JSON or a
     * missing key throws inside the try, the trace is printed, and nothing is opened.
     */
    public static void handlePushInvoke(String content) {
        try {
            JSONObject jsonObject = new JSONObject(content);
            handleOuterInvoke(jsonObject.getInt("t"), jsonObject.getString("v"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The keywords are tested in a fixed order (relogin, invite certification, team audit, modify
     * certification) in title or content, and the first hit wins, so a text with both the relogin
     * and audit keywords gets the relogin code; with no hit the result is 0. Neither argument may
     * be null.
     */
    public static int getMessageWhat(String title, String content) {
        if (title.contains("重新登录") || content.contains("重新登录")) {
            return IntentConfig.MSG_WHAT_ALERT_AND_RELOGIN;
        } else if (title.contains("邀请认证") || content.contains("邀请认证")) {
            return IntentConfig.MSG_WHAT_INVITE_CERTIFICATION;
        } else if (title.contains("团队审核") || content.contains("团队审核")) {
            return IntentConfig.MSG_WHAT_ALERT_AND_TEAM_AUDIT;
        } else if (title.contains("修改认证") || content.contains("修改认证")) {
            return IntentConfig.MSG_WHAT_MODIFY_CERTIFICATION;
        }
        return 0;
    }

    /**
     * Only the company-certification type starts a screen, launched from the application context;
     * every other t value returns without doing anything.
     */
    public static void handleOuterInvoke(int t, String v) {
        if (t == Config.PUSH_COMPANY_CERTIFICATION) {
            UIHelper.startActivity(getInstance(), CompanyCertificateActivity.class);
        }
    }

    /**
     * The reference is set in onActivityResumed; this is null before the first resume or once the
     * activity has been garbage collected, because the reference is weak.
     */
    public Activity getCurrentActivity() {
        return currentActivityRef != null ? currentActivityRef.get() : null;
    }

    /**
     * Callers that need a Context but may run with no resumed activity get the application
     * instead.
     */
    public Context getCurrentContext() {
        if (getCurrentActivity() != null) {
            return getCurrentActivity();
        }
        return getInstance();
    }

    /**
     * Compares the running SDK level with the given one; for example, on SDK 30 with FROYO (8)
     * passed in, the result is true.
     */
    public static boolean isMethodsCompat(int VersionCode) {
        int currentVersion = android.os.Build.VERSION.SDK_INT;
        return currentVersion >= VersionCode;
    }

    /**
     * Builds the union_login request from the third-party map: openid is sent both as union_token
     * and as openid, uid as unionid, and profile_image_url and name as avatar and username. The
     * authcode is read before HaoConnect's user info is blanked, and getAuthCode gives an empty
     * string when no one is logged in.
     */
    public void handleBindResult(String union_type, final Map<String, String> map) {
        Map params = new HashMap<>();
        params.put("union_type", union_type);
        params.put("union_token", map.get("openid"));
        params.put("unionid", map.get("uid"));
        params.put("authcode", getInstance().getAuthCode());
        params.put("openid", map.get("openid"));
        params.put("avatar", map.get("profile_image_url"));
        params.put("username", map.get("name"));
        HaoConnect.setCurrentUserInfo("", "", "");
        NetRequestBizImpl netRequestBiz = new NetRequestBizImpl();
        netRequestBiz.doPost(this, "user/union_login",
                params, new NetRequestCallBack() {
                    @Override
                    public void onSuccess(HaoResult haoResult) {
                        // UNION_TYPE is written only after the server accepts the login, so a
                        // failed bind leaves the previous value.
                        Storage.saveString("UNION_TYPE", union_type);
                        haoResult.findAsString("telephone");
                        User user = getInstance().getLoginUser();
                        user.setId(StringUtils.toInt(haoResult.find("id")));
                        String stringData = StringUtils.toString(haoResult.find("authCode"));

                        if (StringUtils.isNotEmpty(stringData)) {
                            user.setAuthCode(stringData);
                        }
                        stringData = StringUtils.toString(haoResult.find("companyName"));
                        if (StringUtils.isNotEmpty(stringData)) {
                            user.setCompanyName(stringData);
                        }
                        // Has to run before handleLoginSucceedResult, which copies LAST_LOGIN_WAY
                        // from the stored user into the new User it saves; swapping the two lines
                        // would save the old login way.
                        getInstance().setLoginWay(union_type);
                        getInstance().handleLoginSucceedResult(haoResult);
                    }

                    @Override
                    public void onFail(ErrorBean error) {
                        ToastUtils.toast(error.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Exact match on the running package name; each branding getter below (background,
     * abbreviation, share keys, name, icon) returns its contract variant when this is true.
     */
    public static boolean checkContractPkg() {
        return getPkgName().equals("com.sylatia.jihetong");
    }

    public static int getLauncherBackground() {
        return checkContractPkg() ? R.mipmap.start_up_contract : R.mipmap.launcher;
    }

    public static boolean isJHTPayWay() {
        return checkContractPkg();
    }

    /**
     * Gives "jht" for the contract package and "jys" for any other.
     */
    public static String getAppAbbreviation() {
        return checkContractPkg() ? "jht" : "jys";
    }

    public static String getWxAppID() {
        return checkContractPkg() ? "YOUR_WX_APP_ID_CONTRACT" : "YOUR_WX_APP_ID";
    }

    public static String getWxSecret() {
        return checkContractPkg() ? "YOUR_WX_APP_SECRET_CONTRACT" : "YOUR_WX_APP_SECRET";
    }

    public static String getQQAppID() {
        return checkContractPkg() ? "YOUR_QQ_APP_ID_CONTRACT" : "YOUR_QQ_APP_ID";
    }

    public static String getQQSecret() {
        return checkContractPkg() ? "YOUR_QQ_APP_SECRET_CONTRACT" : "YOUR_QQ_APP_SECRET";
    }

    /**
     * Appends the literal "App" to the short name resource, so a short name "X" becomes "XApp";
     * this needs getInstance to be set.
     */
    public static String getAppName() {
        int res = checkContractPkg() ? R.string.app_name_contract_short : R.string.app_name_short;
        return getInstance().getResources().getText(res) + "App";
    }

    public static int getAppIcon() {
        return checkContractPkg() ? R.mipmap.ic_launcher_contract : R.mipmap.ic_launcher;
    }

    public static String getPkgName() {
        return getInstance().getPackageName();
    }

    //常用模块
    public List<ModuleEntity> getDatasModule() {
        return datasModule;
    }

    public static void saveShowedAgreementStatus() {
        Storage.saveBoolean("USER_HAS_SHOW_AGREEMENT", true);
    }

    /**
     * Stores the list and saves the mValue of each selected entry, joined by commas, under
     * USER_ROLE_ACTION_MODUAL. Trace for [A selected, B not, C selected]: A is added with a comma
     * because it is not last, B is skipped, and C is added without one, giving "A,C". A null or
     * empty list saves an empty string.
     */
    public void setDatasModule(List<ModuleEntity> dataModule1) {
        this.datasModule = dataModule1;
        StringBuilder stringBuilder = new StringBuilder();
        //提取选择了的值
        if (dataModule1 != null && !dataModule1.isEmpty()) {
            for (int i = 0; i < dataModule1.size(); i++) {
                ModuleEntity entity = dataModule1.get(i);
                if (entity.isSelected()) {
                    stringBuilder.append(entity.getmValue());
                    if (i < dataModule1.size() - 1) {
                        stringBuilder.append(",");
                    }
                }
            }
        }
        Storage.saveString("USER_ROLE_ACTION_MODUAL", stringBuilder.toString());
    }

    /**
     * Reads the stored auth flag through getLoginUser; only the value 1 counts as authenticated.
     */
    public boolean isAuth() {
        return getLoginUser().getIsAuth() == 1;
    }

    /**
     * A user who is not authenticated counts as admin; an authenticated one is admin only when the
     * stored admin user id equals their own id.
     */
    public boolean isAdmin() {
        return !isAuth() || getLoginUser().getAdminUserId() == getLoginUser().getId();
    }

    /**
     * Unauthenticated users always get BOSS; otherwise the stored role id is mapped by
     * User.Role.getRole.
     */
    public User.Role getUserRole() {
        User user = getLoginUser();
        if (!isAuth()) {
            return User.Role.BOSS;
        }
        return User.Role.getRole(user.getRoleId());
    }

    /**
     * Empty content drops the push and an empty title gets a default. The obj is always a
     * two-element String[] {title, content}, because showAlertByMessage and
     * alertToCompanyCertification cast obj to String[] for the alert codes getMessageWhat can
     * return.
     */
    public void handlePushInvoke(String title, String content) {
        if (StringUtils.isEmpty(content)) {
            return;
        }
        if (StringUtils.isEmpty(title)) {
            title = "温馨提示";
        }
        Message m = Message.obtain();
        m.obj = new String[]{title, content};
        m.what = getMessageWhat(title, content);
        sendMessage(m);
    }

    public void sendMessage(Message m) {
        pushHandler.sendMessage(m);
    }

    public String getGTCid() {
        return PushManager.getInstance().getClientid(getInstance());
    }

    /**
     * Here obj is the client-id String, not an array, and the code is the device-update code,
     * which showAlertByMessage does not handle.
     */
    public static void sendUpdateDeviceMessage() {
        String cid = getInstance().getGTCid();
        Message m = Message.obtain();
        m.what = IntentConfig.MSG_WHAT_UPDATE_DEVICE_CID;//更新设备号
        m.obj = cid;
        getInstance().sendMessage(m);
    }

    /**
     * The target activity is taken from the top of AppManager's stack when the dialog is built,
     * and the sure button starts cls from it. With a one-element array the title stays the default
     * and that element is the body; with two or more, element 0 is the title and element 1 the
     * body, e.g. {"T","C"} gives title T, body C. The left button gets no listener.
     */
    public static void alertToCompanyCertification(final Object msg, String btn0, final Class cls) {
        final Activity currentActivity = AppManager.getInstance().peekActivity();
        UIHelper.onSureClickListener onSureClickListener = new UIHelper.onSureClickListener() {
            @Override
            public void onSureClick() {
                UIHelper.startActivity(currentActivity, cls);
            }
        };
        String title = "温馨提示";
        String content = ((String[]) msg)[0];
        final int MAX = 2;
        if (((String[]) msg).length >= MAX) {
            title = content;
            content = ((String[]) msg)[1];
        }
        UIHelper.showConfirm(currentActivity,
                title, content,
                "稍后再说", null, btn0, onSureClickListener);
    }

    /**
     * Null message or null obj shows nothing, and codes outside the four cases fall through
     * silently. Every case reads obj as a String[], so callers must post arrays for these codes.
     */
    public static void showAlertByMessage(Message message) {

        if (message == null) {
            return;
        }

        if (message.obj == null) {
            return;
        }
        final Activity currentActivity = AppManager.getInstance().peekActivity();

        String s = message.obj.toString();
        switch (message.what) {
            // The relogin dialog always uses its fixed title; the body is element 1 when present,
            // otherwise element 0, and confirming logs out through the top activity.
            case IntentConfig.MSG_WHAT_ALERT_AND_RELOGIN:
                UIHelper.onSureClickListener onSureClickListener = new UIHelper.onSureClickListener() {
                    @Override
                    public void onSureClick() {
                        AppContext.getInstance().logout(currentActivity);
                    }
                };
                String title = "重新登录";
                s = ((String[]) message.obj)[0];
                if (((String[]) message.obj).length > 1) {
                    s = ((String[]) message.obj)[1];
                }
                UIHelper.showAlert(currentActivity, title, s,
                        onSureClickListener);
                break;
            case IntentConfig.MSG_WHAT_INVITE_CERTIFICATION:
                alertToCompanyCertification(message.obj, "现在去认证", CompanyCertificateActivity.class);
                break;
            case IntentConfig.MSG_WHAT_ALERT_AND_TEAM_AUDIT:
                alertToCompanyCertification(message.obj, "马上审核", TeamManageActivity.class);
                break;
            case IntentConfig.MSG_WHAT_MODIFY_CERTIFICATION:
                alertToCompanyCertification(message.obj, "现在去看看", CompanyCertificateActivity.class);
                break;
        }
    }

    /**
     * Scans every entry without stopping early and reports whether any name matches exactly; on
     * current Android versions the list only covers the caller's own processes.
     */
    public static boolean isProcessRunning(Context ctx, String processName) {
        boolean isRunning = false;
        ActivityManager am = (ActivityManager) ctx.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> infoList = am.getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo process : infoList) {
            if (process.processName.equals(processName)) {
                isRunning = true;
            }
        }
        return isRunning;
    }

    //Activity监听相关。
    private int activityCount;//用于判断app是否在前台还是后台
    /**
     * Set to true when the started count rises from 0 and to false when it drops back to 0.
     */
    private boolean isForeground;//app是否在前台

    /**
     * Weak so that a destroyed activity is not kept alive by the application object.
     */
    private WeakReference<Activity> currentActivityRef;//当前显示的Activity
    /**
     * activityCount counts activities between onStart and onStop; a 0 seen before the increment
     * marks a move to the foreground, and reaching 0 after the decrement marks a move to the
     * background.
     */
    Application.ActivityLifecycleCallbacks activityLifecycleCallbacks = new ActivityLifecycleCallbacks() {

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
            // Runs once per move to the foreground: a test-environment toast, one tick of the open
            // counter, and a sync attempt only for a logged-in user.
            if (activityCount == 0) {//app由后台变为前台
                isForeground = true;
                if (!getInstance().isRealApi()) {
                    ToastUtils.toast("当前在测试环境，请注意");
                }
                calculateOpenCount();
                if (getInstance().isAlreadyLogin()) {
                    startSync();
                }
            }
            activityCount++;
            Logger.d("----------------->app回到前台");
        }

        @Override
        public void onActivityResumed(Activity activity) {
            // Every resume reloads user detail from the server unless the demo marker is stored;
            // with a null callback only the data source's own handling runs.
            if (!"TARGET_DEMO_USE".equals(Storage.getString("ACTION_TARGET"))) {
                UserDataSource.getInstance().loadUserDetail(activity, null);
            }
            currentActivityRef = new WeakReference<Activity>(activity);
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
            activityCount--;
            if (activityCount == 0) {//app由前台变为后台
                isForeground = false;
            }
            Logger.d("----------------->app回到后台");
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    };

    /**
     * Returns 0 when the package lookup throws NameNotFoundException.
     */
    public int getVersionCode() {
        int versionCode = 0;
        try {
            PackageManager packageManager = this.getApplicationContext().getPackageManager();
            PackageInfo packInfo = packageManager.getPackageInfo(this.getApplicationContext().getPackageName(), 0);
            versionCode = packInfo.versionCode;

        } catch (PackageManager.NameNotFoundException e) {

        }
        return versionCode;
    }

    /**
     * Returns true when the stored admin id equals the stored user id, which also holds when both
     * are 0 after logout. Otherwise only the EMPLOYEE role returns false, and since
     * unauthenticated users map to BOSS they get true.
     */
    public boolean checkPrivilege() {
        User user = getLoginUser();
        if (user.getAdminUserId() == user.getId()) {
            return true;
        }
        switch (getUserRole()) {
            case EMPLOYEE:
                return false;
            default:
                return true;
        }
    }

    /**
     * Each call builds a new User from Storage; changes to the returned object are not kept until
     * saveLoginUser writes them back. The company name uses logined_user_name, the person's name
     * uses logined_user_name_user, and loginUserId comes from HaoConnect rather than Storage.
     */
    public User getLoginUser() {
        User user = new User();
        user.setId(Storage.getInt("logined_user_id"));
        user.setPhone(Storage.getString("logined_user_phone"));
        user.setAuthCode(Storage.getString("logined_user_auth_code"));
        user.setCompanyName(Storage.getString("logined_user_name"));
        user.setEmail(Storage.getString("logined_user_email"));
        user.setUserName(Storage.getString("logined_user_name_user"));
        user.setLoginUserId(HaoConnect.getString("userID"));
        user.setCompanyId(Storage.getInt("logined_company_id"));
        user.setAdminUserId(Storage.getInt("logined_user_admin_userid"));
        user.setRoleId(Storage.getInt("logined_user_role_id"));
        user.setRoleLocal(Storage.getString("logined_user_role_local"));
        user.setIsAuth(Storage.getInt("logined_user_is_auth"));
        user.setMyMode(Storage.getString("LOGGED_USER_MY_MODE"));

        user.setLoginWay(Storage.getString("LAST_LOGIN_WAY"));
        return user;
    }

    /**
     * Order matters: the bind guide check comes first, and only when HAS_CHANGED_VIEW is 0 is the
     * client type consulted, which can itself start a company/detail request when the type is
     * unset.
     */
    public boolean shouldShowRedPoint() {
        if (shouldShowBindThirdGuide()) {
            return true;
        }
        if (Storage.getInt("HAS_CHANGED_VIEW") == 0) {
            return getClientType() != 2;
        }
        return false;
    }

    /**
     * 是否已经登录
     */
    public boolean isAlreadyLogin() {
        // Both sides must agree: a positive stored id and a HaoConnect userID that is neither
        // empty nor "0"; for example id 12 with userID "0" gives false.
        User user = getLoginUser();
        if (user == null || user.getId() <= 0) {
            Logger.d("loginUser is null or id is 0");
            return false;
        }
        String uid = HaoConnect.getString("userID");
        Logger.d("HaoConnect userid is null or is 0");
        return !StringUtils.isEmpty(uid) && !"0".equals(uid);
    }

    /**
     * Works only when extraInfo>authInfo is a JSON object, and it expects the Userid, Logintime
     * and Checkcode keys in it; the three values go to HaoConnect as the current credentials, and
     * the time and check code are also stored.
     */
    public void saveLoginCheckCode(HaoResult ret) {
        Object authInfo = ret.find("extraInfo>authInfo");
        if (authInfo instanceof JsonObject) {
            JsonObject jsonObject = (JsonObject) authInfo;
            String Userid = jsonObject.get("Userid").getAsString();
            String Logintime = jsonObject.get("Logintime").getAsString();
            String Checkcode = jsonObject.get("Checkcode").getAsString();
            HaoConnect.setCurrentUserInfo(Userid, Logintime, Checkcode);
            saveLoginTime(Logintime, Checkcode);
        }
    }

    /**
     * Empty string unless isAlreadyLogin holds, so requests built while logged out carry an empty
     * authcode.
     */
    public String getAuthCode() {
        return isAlreadyLogin() ? getLoginUser().getAuthCode() : "";
    }

    public static boolean getShowedAgreementStatus() {
        return Storage.getBoolean("USER_HAS_SHOW_AGREEMENT");
    }

    /**
     * Skips when the value already matches; otherwise it stores locally before telling the server,
     * and NONE_SELECT_VIEW is stored without any request. While the stored value is unset, the
     * comparison call to getClientType starts its own company/detail request. A successful update
     * broadcasts the view-status change.
     */
    public void setClientType(int type) {
        if (type == getClientType()) {
            return;
        }
        Storage.saveInt("CURRENT_VIEW_USED", type);
        if (type == Config.NONE_SELECT_VIEW) {
            return;
        }
        CompanyDatasource.getInstance().updateCompany(this, type, new NetRequestCallBack() {
            @Override
            public void onSuccess(HaoResult ret) {
                GlobalEventBus.sendMessage(IntentConfig.MSG_WHAT_CHANGE_VIEW_STATUS, MainEvent.class.getName());
            }

            @Override
            public void onFail(ErrorBean error) {
                ToastUtils.toast(error.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * 未设置时为 -9999,此时从服务端获取
     */
    public int getClientType() {
        // While unset this returns NONE_SELECT_VIEW at once; the real value arrives later through
        // setClientType and a change-view event, so callers must react to that event rather than
        // to this return value. Each call made while unset starts another request.
        if (Storage.getInt("CURRENT_VIEW_USED") == Config.NONE_SELECT_VIEW) {
            Map<String, Object> params = new HashMap<>();
            params.put("authcode", AppContext.getInstance().getAuthCode());
            NetRequestBizImpl netRequestBiz = new NetRequestBizImpl();
            netRequestBiz.doGet(this, "company/detail",
                    params, new NetRequestCallBack() {
                        @Override
                        public void onSuccess(HaoResult haoResult) {
                            if (haoResult != null) {
                                setClientType(haoResult.findAsInt("clientType"));
                                GlobalEventBus.sendMessage(IntentConfig.MSG_WHAT_CHANGE_VIEW_STATUS, MainEvent.class.getName());
                            }
                        }

                        @Override
                        public void onFail(ErrorBean error) {
                            ToastUtils.toast(error.getMessage());
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
            return Config.NONE_SELECT_VIEW;
        }
        return Storage.getInt("CURRENT_VIEW_USED");
    }

    /**
     * null or the empty string maps to NONE_SELECT_VIEW; anything else goes through
     * StringUtils.toInt, e.g. "3" becomes 3.
     */
    public void setClientType(Object clientTypeString) {
        if (clientTypeString != null && !"".equals(clientTypeString)) {
            setClientType(StringUtils.toInt(clientTypeString));
        } else {
            setClientType(Config.NONE_SELECT_VIEW);
        }
    }

    /**
     * @param user 保存用户信息
     */
    public void saveLoginUser(User user) {
        // A null user is ignored. Every field is written, defaults included, under the same keys
        // getLoginUser reads; loginUserId is not stored because it is read from HaoConnect.
        if (user != null) {
            Storage.saveInt("logined_company_id", user.getCompanyId());
            Storage.saveInt("logined_user_id", user.getId());
            Storage.saveString("logined_user_phone", user.getPhone());
            Storage.saveString("logined_user_name", user.getCompanyName());
            Storage.saveString("logined_user_name_user", user.getUserName());
            Storage.saveString("logined_user_auth_code", user.getAuthCode());
            Storage.saveString("logined_user_email", user.getEmail());
            Storage.saveInt("logined_user_admin_userid", user.getAdminUserId());
            Storage.saveInt("logined_user_role_id", user.getRoleId());
            Storage.saveString("logined_user_role_local", user.getRoleLocal());
            Storage.saveInt("logined_user_is_auth", user.getIsAuth());
            Storage.saveString("LOGGED_USER_MY_MODE", user.getMyMode());
            setLoginWay(user.getLoginWay());
        }
    }


    public void setLoginWay(String loginWay) {
        Storage.saveString("LAST_LOGIN_WAY", loginWay);
    }

    /**
     * Marks ACTION_TARGET as free use first, so onActivityResumed stops treating the session as
     * demo. The routing order is: a company application with status 3 opens the waiting screen
     * with the admin's company and phone; then an empty phone opens phone binding; then an empty
     * authCode opens company setup; only after all of these checks pass are the sync flags loaded
     * and the main screen opened. A failed load navigates nowhere.
     */
    public void doLoadUserDetail() {
        Storage.saveString("ACTION_TARGET", "TARGET_FREE_UES");
        UserDataSource.getInstance().loadUserDetail(this, new NetRequestCallBack() {
            @Override
            public void onSuccess(HaoResult haoResult) {

                // Assumes extraInfo is an object with a companyApply key, and that status 3 comes
                // with a companyApplyAdmin object holding companyName and telephone.
                JsonObject extraInfo = haoResult.extraInfo.getAsJsonObject();
                if (!extraInfo.get("companyApply").isJsonNull()) {
                    int status = extraInfo.get("companyApply").getAsJsonObject().get("status").getAsInt();
                    Logger.e("status", status + "");
                    if (status == 3) {
                        JsonObject admin = extraInfo.get("companyApplyAdmin").getAsJsonObject();
                        String companyName = admin.get("companyName").getAsString();
                        String telephone = admin.get("telephone").getAsString();
                        Bundle bundle = new Bundle();
                        if(companyName!=null&&StringUtils.isNotEmpty(companyName)) {
                            bundle.putString("companyName", companyName);
                        }
                        if(telephone!=null&&StringUtils.isNotEmpty(telephone)) {
                            bundle.putString("telephone", telephone);
                        }
                        UIHelper.startActivity(getInstance(), WaitingForApprovalActivity.class, bundle);
                        return;
                    }
                }

                String phone = haoResult.findAsString("telephone");
                if (phone.isEmpty()) {
                    HaoUiUtil.goBindPhone(AppContext.this.getCurrentContext());
                    return;
                }
                String authCode = haoResult.findAsString("authCode");
                if (authCode.isEmpty()) {
                    HaoUiUtil.goSetCompany(AppContext.this.getCurrentContext());
                    return;
                }

                // Requested before going to the main screen so the sync permission flags read by
                // startSync and the VIP checks get refreshed.
                UserDataSource.getInstance().loadCompanySyncStatus();

                HaoUiUtil.goMain();
            }

            @Override
            public void onFail(ErrorBean error) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * 登录成功后结果处理
     */
    public void handleLoginSucceedResult(HaoResult haoResult) {
        // The check code is saved only for an OK result, but the user is rebuilt, saved and routed
        // either way.
        if (haoResult.isResultsOK()) {
            getInstance().saveLoginCheckCode(haoResult);
        }
        // This User starts blank. Email, company id, admin id and auth flag are not set here, so
        // saveLoginUser writes them with the User's defaults over the stored values; the login way
        // its caller set just before is kept.
        User user = new User();
        user.setLoginWay(getLoginUser().getLoginWay());
        user.setId(StringUtils.toInt(haoResult.find("id")));
        // When the top-level companyName is empty and companyApplyAdmin is not null, the name
        // comes from companyApplyAdmin: its companyName field when it is an object, otherwise its
        // own string value. Example: "" with {"companyName":"X"} gives "X".
        String tempString = StringUtils.toString(haoResult.find("companyName"));
        JsonElement extraInfoJson = haoResult.extraInfo;
        if (extraInfoJson != null && !extraInfoJson.isJsonNull()) {
            JsonObject extraInfo = extraInfoJson.getAsJsonObject();
            if (extraInfo != null) {
                // Set only when the key exists; otherwise the new User's default myMode is what
                // saveLoginUser stores.
                JsonElement myWorkMode = extraInfo.get("myMode");
                if (myWorkMode != null) {
                    user.setMyMode(myWorkMode.getAsString());
                }
                if (StringUtils.isEmpty(tempString)) {
                    if (!extraInfo.get("companyApplyAdmin").isJsonNull()) {
                        Logger.e("companyName-->直接取不到,在companyApplyAdmin中取值");
                        JsonElement applyAdmin = extraInfo.get("companyApplyAdmin");
                        tempString = applyAdmin.isJsonObject()
                                ? applyAdmin.getAsJsonObject().get("companyName").getAsString()
                                : applyAdmin.getAsString();
                    }
                }
            }
        }
        user.setCompanyName(StringUtils.toString(tempString));
        user.setAuthCode(StringUtils.toString(haoResult.find("authCode")));
        user.setPhone(StringUtils.toString(haoResult.find("telephone")));
        user.setRoleId(StringUtils.toInt(haoResult.find("userRole")));
        user.setRoleLocal(StringUtils.toString(haoResult.find("userRoleLocal")));
        user.setUserName(StringUtils.toString(haoResult.find("username")));
        getInstance().saveLoginUser(user);
        Storage.saveString("logined_user_name", user.getCompanyName());
        // Saving comes before this call because the routing and later requests read the stored
        // user and auth code.
        doLoadUserDetail();
    }

    public void saveLoginTime(String Logintime, String Checkcode) {
        Storage.saveString("logined_user_time", Logintime);
        Storage.saveString("logined_user_checkcode", Checkcode);
    }

    /**
     * Starts GuideActivity from the application context, which Android only allows with
     * FLAG_ACTIVITY_NEW_TASK, and then finishes the given activity.
     */
    public void doExitUse(Activity activity) {
        getInstance().clearLogin();
        Storage.saveString("ACTION_TARGET", "");
        MyPreferences.setIsGuided(activity, "");
        Intent intent = new Intent(activity, GuideActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        activity.finish();
    }

    /**
     * The current user is read before anything is reset because Storage.clear wipes every key.
     * After the clear, only the login way, the agreement flag and, for the login way "1" with a
     * positive id, the last phone number are written back. For example, a phone user with id 7
     * keeps their number for the next login form.
     */
    public void clearLogin() {
        Logger.d("companyName清理-->clearLogin");
        User loginUser = getLoginUser();
        // The key is key_tip followed by the current year and month in yyyy-MM form, so only this
        // month's tip counter is reset.
        Storage.saveInt("key_tip" + CalendarUtils.getTime("yyyy-MM"), 0);
        Storage.saveInt("HAS_SELECTED_PAY_TYPE", 0);

        clearUserInfo();

        Storage.saveInt("CASH_FLOW_SERVER", 0);
        Storage.saveString("CASH_FLOW_TIME_SERVER", "");
        Storage.saveString("UNION_TYPE", "");
        Storage.saveString("ACTION_TARGET", "");
        Storage.saveInt("MAX_CUSTOMER_VERSION", 0);
        Storage.saveInt("MAX_DATA_VERSION", 0);
        Storage.saveInt("MAX_DATA_VERSION_PAYS", 0);
        Storage.saveInt("MAX_DATA_VERSION_PAYS_NEW", 0);
        Storage.saveString("LAST_REVISEPAY_LAST_TIME", "");
        Storage.saveString("LAST_CATEGORY_LAST_TIME", "");
        Storage.saveString("LAST_RECEIVER_LAST_TIME", "");

        Storage.saveBoolean("TRANS_HAS_SHOWN", false);
        Storage.saveBoolean("TRANS_HAS_SHOWN_RECE", false);
        Storage.saveBoolean("TRANS_HAS_DOWN_DATA", false);
        //清楚样本数据用户标志
        Storage.saveString("ACTION_TARGET", "");

        Storage.saveString("LOGGED_USER_MY_MODE", "");
        Storage.saveBoolean("ACTION_SKIP_PHONE_BIND", false);

        MyPreferences.setIsGuided(getApplicationContext(), "");
        Storage.saveString("Client_ID", "");

        SyncStatusController.initSyncStatus();
        // Read before the clear so consent survives logout; otherwise initThirdSDK would skip the
        // gated SDKs on the next start.
        Boolean hasShowAgreement = getInstance().getShowedAgreementStatus();
        Storage.clear();
        setLoginWay(loginUser.getLoginWay());
        if (hasShowAgreement) {
            Storage.saveBoolean("USER_HAS_SHOW_AGREEMENT", true);
        }
        //手机登录 保存登录账号
        if (loginUser.getId() > 0) {
            // Both sides go through StringUtils.toInt, so the stored way "1" matches while any
            // other way skips saving the account.
            if (StringUtils.toInt(loginUser.getLoginWay()) == StringUtils.toInt("1")) {
                setLastLoginAccount(loginUser.getPhone());
            }
        }
        Logger.d("companyName--->clear()");
    }

    public void setLastLoginAccount(String phone) {
        Storage.saveString("LAST_LOGIN_ACCOUNT", phone);
    }

    public String getLastLoginAccount() {
        return Storage.getString("LAST_LOGIN_ACCOUNT");
    }

    /**
     * Blanks HaoConnect's credentials, sets the four data version counters to 0, cancels every
     * notification this app posted, and blanks the stored id, phone, auth code and email plus
     * their test-key versions; company, role and name keys are left alone.
     */
    public void clearUserInfo() {
        Logger.d("companyName清理-->clearLogin");

        HaoConnect.setCurrentUserInfo("", "", "");
        Storage.saveInt("MAX_DATA_VERSION", 0);
        Storage.saveInt("MAX_CUSTOMER_VERSION", 0);
        Storage.saveInt("MAX_DATA_VERSION_PAYS", 0);
        Storage.saveInt("MAX_DATA_VERSION_PAYS_NEW", 0);
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        //取消所有通知
        if (notificationManager != null) {
            notificationManager.cancelAll();
        }
        Storage.saveInt("logined_user_id", 0);
        Storage.saveString("logined_user_phone", "");
        Storage.saveString("logined_user_auth_code", "");
        Storage.saveString("logined_user_email", "");
        Storage.saveInt("logined_user_id_test", 0);
        Storage.saveString("logined_user_phone_test", "");
        Storage.saveString("logined_user_name_test", "");
        Storage.saveString("logined_user_auth_code_test", "");
        Storage.saveString("logined_user_email_test", "");
    }

    /**
     * Builds seven locked, selected, active categories. Each guid is the auth code followed by the
     * MD5 of the name, so the same account always gets the same guids; when logged out the auth
     * code is empty and the guid is the hash alone.
     */
    public void initDefaultData() {
        String[] strings = new String[]{
                "商品成本", "办公场地", "人力资源",
                "行政费用", "差旅费用", "销售费用",
                "法务费用"

        };
        String authCode = getAuthCode();
        List<PayableCategory> entities = new ArrayList<>();
        for (int i = 0; i < strings.length; i++) {
            PayableCategory payableCategory = new PayableCategory();
            payableCategory.setName(strings[i]);
            payableCategory.setGuid(authCode + HaoUtility.encodeMD5String(strings[i]));
            payableCategory.setStatus(1);
            payableCategory.setIsSelected(1);
            payableCategory.setIsLocked(1);
            payableCategory.setAuthCode(authCode);
            entities.add(payableCategory);
        }
        PayableCategoryDataSource.getInstance(getApplicationContext()).doAddListSystem(entities);
    }

    //应该在隐私政策同意后再初始化第三方sdk
    public void initThirdSDK() {
        // Crash reporting, upgrade, push and analytics start only after the agreement has been
        // shown, and if consent comes later in the same process they stay off unless this runs
        // again. The HTTP client, database, image loader and the analytics pre-init run
        // regardless.
        if (getInstance().getShowedAgreementStatus()) {
            initBugly();
            initShiply();
            initGTPushSDK();
            initUMengSDK();
        }
        initOkhttp();
        initDaoSession();
        initImageLoader();
        UMConfigure.preInit(this, UIHelper.getAppMetaData(this, "UMENG_APPKEY"), UIHelper.getAppMetaData(this, "UMENG_CHANNEL"));

    }

    /**
     * The crash-report app id depends on the package flavor; the false argument turns off the
     * SDK's debug mode.
     */
    private void initBugly() {
        String pkgName = checkContractPkg() ?
                "YOUR_BUGLY_APP_ID_CONTRACT" : "YOUR_BUGLY_APP_ID";
        CrashReport.initCrashReport(getApplicationContext(), pkgName, false);
    }

    /**
     * Registers the upgrade SDK with fixed app id and key, using the application context.
     */
    private void initShiply() {
        UpgradeConfig upgradeConfig = new UpgradeConfig.Builder()
                .appId("YOUR_SHIPLY_APP_ID")
                .appKey("YOUR_SHIPLY_APP_KEY")
                .build();
        UpgradeManager.getInstance().init(this.getApplicationContext(), upgradeConfig);
    }

    private void initGTPushSDK() {
        PushManager.getInstance().initialize(getApplicationContext());
    }

    /**
     * Page tracking is set to manual mode. The one-tap verify helper is created with its token
     * listener before getUMVerifyHelper is used to set the flavor-specific auth info, start the
     * environment check and attach that same listener. The share platforms get the flavor's WeChat
     * and QQ ids.
     */
    private void initUMengSDK() {
        UMConfigure.init(this, UIHelper.getAppMetaData(this, "UMENG_APPKEY"), UIHelper.getAppMetaData(this, "UMENG_CHANNEL"), UMConfigure.DEVICE_TYPE_PHONE, "");
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.LEGACY_MANUAL);
        mUMVerifyHelper = UMVerifyHelper.getInstance(this, mTokenResultListener = new JYSTokenResultListener() {
        });
        String umengVerifyPkgInfo = checkContractPkg() ?
                "YOUR_UMVERIFY_AUTH_SDK_INFO_CONTRACT" : "YOUR_UMVERIFY_AUTH_SDK_INFO";
        getUMVerifyHelper().setAuthSDKInfo(umengVerifyPkgInfo);
        getUMVerifyHelper().checkEnvAvailable(1);
        getUMVerifyHelper().setAuthListener(mTokenResultListener);

        //微信 appid appsecret
        PlatformConfig.setWeixin(getWxAppID(), getWxSecret());
        //QQ
        PlatformConfig.setQQZone(getQQAppID(), getQQSecret());
    }

    /**
     * Null until initUMengSDK runs, so getUMVerifyHelper returns null when consent has not been
     * given.
     */
    UMVerifyHelper mUMVerifyHelper;
    UMTokenResultListener mTokenResultListener;

    public UMVerifyHelper getUMVerifyHelper() {
        return mUMVerifyHelper;
    }

    /**
     * appContext is set first because the steps after it reach the app through getInstance.
     * Lifecycle callbacks are registered before the SDKs start, and push pre-init runs whatever
     * the consent state. initComponent comes last, so getAppComponent is null until onCreate
     * returns.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        appContext = this;
        // Makes sure the WebView/Crashpad folder under the cache dir exists.
        File crashFilePath = new File(getCacheDir(), "WebView/Crashpad");
        if (!crashFilePath.exists()) {
            crashFilePath.mkdirs();
        }
        PushManager.getInstance().preInit(appContext);
        registerActivityLifecycleCallbacks(activityLifecycleCallbacks);
        HaoConnect.init(getApplicationContext(), getVersionName());
        initThirdSDK();
        initComponent();
    }

    /**
     * When initDaoDb gives null the field is left as it was; otherwise a new session without
     * identity scope replaces it.
     */
    private DaoSession initDaoSession() {
        Database db;
        db = initDaoDb();
        if (db != null) {
            DaoMaster daoMaster = new DaoMaster(db);
            daoSession = daoMaster.newSession(IdentityScopeType.None);
        }
        return daoSession;
    }

    /**
     * Images are decoded to at most 480x800 for the memory cache, and the disk cache is capped at
     * 50 * 1024 * 1024 = 52,428,800 bytes.
     */
    private void initImageLoader() {
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(this).memoryCacheExtraOptions(480, 800)
                .diskCacheSize(50 * 1024 * 1024)
                .writeDebugLogs()
                .build();
        // Initialize ImageLoader with configuration.
        ImageLoader.getInstance().init(config);
    }

    /**
     * Lazily rebuilds the session if startup did not create one.
     */
    public DaoSession getDaoSession() {
        if (daoSession == null) {
            daoSession = initDaoSession();
        }
        return daoSession;
    }

    /**
     * Clears the current session and then opens a fresh helper and session on the database chosen
     * by isRealApi, so later DAO calls go through the new session.
     */
    public void clearDaoSession() {
        DaoSession daoSession = getDaoSession();
        if (daoSession != null) {
            daoSession.clear();
        }
        initDaoSession();
    }

    public Database initDaoDb() {
        // Only the file matching isRealApi is opened and returned, which keeps test and
        // production rows apart. DevOpenHelper drops and recreates all tables when the schema
        // version rises.
        if (!isRealApi()) {
            DaoMaster.DevOpenHelper mHelperTest = new DaoMaster.DevOpenHelper(this, "db_test_data.db", null);
            return mHelperTest.getWritableDb();
        } else {
            DaoMaster.DevOpenHelper mHelperProd = new DaoMaster.DevOpenHelper(this, "db_prod_data.db", null);
            return mHelperProd.getWritableDb();
        }
    }

    /**
     * A null argument opens the current environment's database. Tables are dropped with ifExists
     * and recreated with ifNotExists, leaving an empty schema.
     */
    public void dropAllDaoTable(Database db) {
        if (db == null) {
            db = initDaoDb();
        }
        if (db != null) {
            DaoMaster daoMaster = new DaoMaster(db);
            DaoMaster.dropAllTables(daoMaster.getDatabase(), true);
            DaoMaster.createAllTables(daoMaster.getDatabase(), true);
        }
    }

    /**
     * Uses ifNotExists, so existing tables and their rows stay as they are and only missing tables
     * are added.
     */
    public void createAllDaoTable(Database db) {
        if (db == null) {
            db = initDaoDb();
        }
        if (db != null) {
            DaoMaster daoMaster = new DaoMaster(db);
            DaoMaster.createAllTables(daoMaster.getDatabase(), true);
        }
    }

    /**
     * Ends with clearDaoSession so the session in use is replaced after the tables are rebuilt.
     */
    public void dropAndCreateAllDaoTable() {
        Database db = null;
        db = initDaoDb();
        if (db != null) {
            dropAllDaoTable(db);
            createAllDaoTable(db);
            clearDaoSession();
        }
    }


    //componet
    private AppComponent appComponent;

    /**
     * Builds the Dagger graph with an AppModule that wraps this application.
     */
    private void initComponent() {
        appComponent = DaggerAppComponent.builder()
                .appModule(new AppModule(this))
                .build();

    }

    public AppComponent getAppComponent() {
        return appComponent;
    }

    /**
     * Clears LocalPushService state and then stops both polling services, each found by its class
     * and action string.
     */
    public void stopLocalPushService() {
        LocalPushService.clear();
        PollingUtil.stopPollingService(getApplicationContext(),
                LocalPushService.class,
                "com.sylatia.hwt.service.LocalPushService");
        PollingUtil.stopPollingService(getApplicationContext(),
                AutoSyncDataService.class,
                AutoSyncDataService.ACTION);
    }

    /**
     * Resets credentials and stored login state first, then stops local push and auto-sync
     * polling.
     */
    public void clearApiData() {
        HaoConnect.setCurrentUserInfo("", "", "");
        getInstance().clearLogin();
        stopLocalPushService();
    }

    /**
     * Returns an empty string when the lookup fails; the result is also the suffix of the
     * use-percent key, so each version has its own counter.
     */
    public String getVersionName() {
        String versionName = "";
        try {
            PackageManager packageManager = this.getApplicationContext().getPackageManager();
            PackageInfo packInfo = packageManager.getPackageInfo(this.getApplicationContext().getPackageName(), 0);
            versionName = packInfo.versionName;

        } catch (PackageManager.NameNotFoundException e) {

        }
        return versionName;
    }


    /**
     * The earliest record date is loaded off the main thread first, and the dialog is built and
     * shown only when that load succeeds; on failure nothing appears. The date label starts with
     * CASH_FLOW_TIME_SERVER, and a logged-in user's company name fills the text field.
     */
    public void showLoginWindow(final Activity activity, final View.OnClickListener onSubmitButtonClick) {


        LayoutInflater layoutInflater = activity.getLayoutInflater();
        final View view = layoutInflater.inflate(R.layout.layout_input_company, null);
        final EditText et_company = (EditText) view.findViewById(R.id.et_company);
        final TextView tv_time = (TextView) view.findViewById(R.id.tv_time);
        final Button btn_submit = (Button) view.findViewById(R.id.mPositiveButton);
        tv_time.setText(Storage.getString("CASH_FLOW_TIME_SERVER"));

        RxUtils.getInstance().requestAsyncTask(new IPresenter.OnAsyncTaskToDoListener() {
            @Override
            public Object doInBackground() {
                return MainDataSource.getInstance(activity).getMinDate();
            }

            @Override
            public void onSuccess(Object result) {
                final String minTime = StringUtils.toString(result);

                tv_time.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        DateSelectPicker mDateSelectPicker;
                        mDateSelectPicker = new DateSelectPicker(activity);
                        Date minDate;
                        // The picker gets the earliest stored record date when there is one,
                        // otherwise today, and opens on the date currently shown in the label.
                        minDate = StringUtils.isNotEmpty(minTime) ? CalendarUtils.getDay(minTime) : new Date();
                        mDateSelectPicker.setSelectedDate(CalendarUtils.getDay(tv_time.getText().toString()));
                        mDateSelectPicker.show(null, minDate, "请选择公司开始运营日期", new TimePickerView.OnTimeSelectListener() {
                            @Override
                            public void onTimeSelect(Date date, View v) {
                                tv_time.setText(CalendarUtils.getDayStr(date, "yyyy-MM-dd"));
                            }
                        });
                    }
                });


                //--------------------------输入---------------------------------
                if (AppContext.getInstance().isAlreadyLogin()) {
                    Logger.d("companyName--->onSuccess");
                    et_company.setText(getInstance().getLoginUser().getCompanyName());
                }
                final MAlertView mMAlertView;
                mMAlertView = new MAlertView(activity);
                mMAlertView.initViews(view);
                mMAlertView.setOutSideCancelable(true);
                mMAlertView.show();

                btn_submit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Both the name and the date are required. On submit the name is saved
                        // into the stored user, the date into CASH_FLOW_TIME_SERVER, the dialog is
                        // closed, and then the caller's listener runs with the button view.
                        if (StringUtils.isEmpty(et_company.getText().toString())) {
                            ToastUtils.toast("请输入公司或团队名称");
                            return;
                        }
                        if (StringUtils.isEmpty(tv_time.getText().toString())) {
                            ToastUtils.toast("请选择公司初始运营时间");
                            return;
                        }
                        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(et_company.getWindowToken(), 0);
                        Logger.d("companyName--->onSuccess2");

                        User loginUser = getInstance().getLoginUser();
                        loginUser.setCompanyName(et_company.getText().toString());
                        AppContext.getInstance().saveLoginUser(loginUser);
                        Storage.saveString("CASH_FLOW_TIME_SERVER", tv_time.getText().toString());
                        mMAlertView.dismiss();
                        if (onSubmitButtonClick != null) {
                            onSubmitButtonClick.onClick(v);
                        }
                    }
                });

                // Dismissal by an outside tap also hides the keyboard.
                mMAlertView.setOnDismissListener(new OnDismissListener() {
                    @Override
                    public void onDismiss(Object o) {
                        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(et_company.getWindowToken(), 0);
                    }
                });
            }

            @Override
            public void onFail(String message) {

            }
        });
    }

    public void saveSyncDataWithWifi(boolean tip) {
        Storage.saveBoolean("SYNCDATA_WIFI_AUTO_DATA", tip);
    }

    /**
     * 获取是否支持wifi自动同步
     */
    public boolean getSyncWifiAuto() {
        // Defaults to true when never saved, so auto-sync over Wi-Fi starts out enabled.
        return Storage.getBoolean("SYNCDATA_WIFI_AUTO_DATA", true);
    }

    /**
     * 保存GPRS 与wifi同步开关状态
     *
     * @param sync
     */
    public void saveSyncDataWithGPRS(boolean sync) {
        Storage.saveBoolean("SYNCDATA_WIFI_AUTO_GPRS_DATA", sync);
    }

    /**
     * 获取GPRS下是否支持自动同步
     */
    public boolean getSyncWifiGPRS() {
        // Also defaults to true when never saved.
        return Storage.getBoolean("SYNCDATA_WIFI_AUTO_GPRS_DATA", true);
    }

    /**
     * The environment flag lives in HaoConnect's storage; clearAppCache reads it and saves it
     * again.
     */
    public void saveApi(String isRealApi) {
        HaoConnect.putString("api_is_test_key", isRealApi);
    }

    public boolean isRealApi() {
        return HaoConfig.isProductEnv();
    }

    /**
     * Manufacturer and model joined by a space and cut to 45 characters; a 50-character result
     * keeps its first 45.
     */
    public String getDeviceInfo() {
        String md = Build.MANUFACTURER + " " + Build.MODEL;
        if (StringUtils.isNotEmpty(md) && md.length() > 45) {
            return (md.substring(0, 45));
        }
        return md;
    }

    //--------------------------清除缓存

    /**
     * 清除app缓存
     */
    public void clearAppCache() {
        //清除数据缓存
        DataCleanManager.cleanInternalCache(this);
        if (isMethodsCompat(Build.VERSION_CODES.FROYO)) {
            DataCleanManager.cleanCustomCache(MethodsCompat.getExternalCacheDir(this));
        }

        // Reads api_is_test_key before clearing the config preferences and saves it again
        // afterwards, so the selected environment is kept.
        SharedPreferences sp = getSharedPreferences("config", 0);
        String api_is_test_key = HaoConnect.getString("api_is_test_key");
        SharedPreferences.Editor ed = sp.edit();
        ed.clear();
        ed.apply();
        saveApi(api_is_test_key);

    }

    /**
     * 计算缓存的大小
     */
    public String caculateCacheSize() {
        // Adds the sizes of the internal and external cache directories; a total of 0 gives
        // "0.0K", anything else is formatted by FileUtils.
        long fileSize = 0;
        File cacheDir = getCacheDir();

        fileSize += FileUtils.getDirSize(cacheDir);
        //2.2版本才有将应用缓存转移到sd卡的功能
        if (isMethodsCompat(Build.VERSION_CODES.FROYO)) {
            File externalCacheDir = MethodsCompat.getExternalCacheDir(getApplicationContext());
            fileSize += FileUtils.getDirSize(externalCacheDir);
        }
        if (fileSize > 0)
            return FileUtils.formatFileSize(fileSize);
        else
            return "0.0K";
    }

    /**
     * Counter for the running version; -2 marks counting as stopped.
     */
    public int getUsePercent() {
        return Storage.getInt("USE_PERCENT" + getVersionName());
    }

    /**
     * -1 resets to 0 and -2 is stored as is; any other argument is ignored apart from adding 1 to
     * the stored value. Example: stored 4 with addUsePercent(4) saves 5.
     */
    public void addUsePercent(int percent) {
        if (percent == -1) {
            Storage.saveInt("USE_PERCENT" + getVersionName(), 0);
            return;
        }
        if (percent == -2) {
            Storage.saveInt("USE_PERCENT" + getVersionName(), percent);
            return;
        }
        percent = getUsePercent() + 1;
        Storage.saveInt("USE_PERCENT" + getVersionName(), percent);
    }

    /**
     * A previous dialog is dismissed before a new one is shown. Each button closes the dialog and
     * resets the counter to 0. The rating button opens the store page for this package and shows
     * the exception text as a toast when that fails, for instance when no app handles market
     * links. The share button builds a link from the share host.
     */
    public MaterialDialog2 showPraiseWindow(final Activity activity, UMShareListener umShareListener) {
        LayoutInflater inflater = activity.getLayoutInflater();

        final View view = inflater.inflate(R.layout.layout_praiseview, null);
        final Button btnBad = view.findViewById(R.id.btn_prase_bad);
        final Button btnShare = view.findViewById(R.id.btn_share);
        final Button btnRefuse = view.findViewById(R.id.btn_refuse);

        if (mShareMaterialDialog != null) {
            mShareMaterialDialog.dismiss();
        }
        mShareMaterialDialog = new MaterialDialog2(activity);
        mShareMaterialDialog.setTitle(null)
                .setCanceledOnTouchOutside(true)
                .setContentView(view)
                .setPositiveButton(null)
                .setNegativeButton(null)
                .setOnDismissListener((DialogInterface dialog) -> {
                });
        mShareMaterialDialog.show();

        btnBad.setOnClickListener((View v) -> {
            mShareMaterialDialog.dismiss();
            addUsePercent(-1);
            try {
                Uri uri = Uri.parse("market://details?id=" + getPackageName());
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            } catch (Exception e) {
                ToastUtils.toast(e.getMessage());
            }
        });
        btnShare.setOnClickListener((View v) -> {
            mShareMaterialDialog.dismiss();
            addUsePercent(-1);
            ShareView mShareView = new ShareView(activity);
            mShareView.setTitle("记应收 - 悦享应收管理");
            mShareView.setContent("无需注册，直接体验\n实时查看，到账回款");
            mShareView.setTargetUrl("http://" + HaoConfig.getShareAipHost() + "/load/index.html");
            mShareView.setUmShareListener(umShareListener);
            mShareView.show();
        });
        btnRefuse.setOnClickListener((View v) -> {
            mShareMaterialDialog.dismiss();
            addUsePercent(-1);
        });
        return mShareMaterialDialog;
    }

    /**
     * Called on each move to the foreground; once the counter is -2 it stays frozen, otherwise it
     * grows by one per entry.
     */
    private void calculateOpenCount() {
        int percent = getUsePercent();
        if (percent == -2) {
            return;
        }
        addUsePercent(percent);
    }

    /**
     * Demo and logged-out sessions never sync. A finished earlier sync has its status reset as a
     * whole; a running one only has its four invoice tables marked not synced, so they are picked
     * up again. Sync is refused only when the company flag is stored as false; if the flag was
     * never stored, a status request is sent and the service still starts this time.
     */
    public void startSync() {
        Logger.v("后台---->前台----->发起一次同步数据...");
        if (isDemoUsed()) {
            Logger.w("演示账号,跳过同步");
            return;
        }
        if (!isAlreadyLogin()) {
            Logger.w("未登录,跳过同步");
            return;
        }
        //之前同步已完成,需要重置同步状态
        if (SyncStatusController.isSyncFinished(true)) {
            Logger.d("之前同步已完成,重置同步状态");
            SyncStatusController.resetSyncStatus();
        } else {
            //同步进行中...并检测新数据后需重置同步状态
            Logger.d("同步进行中,但需要重置发票相关表的同步状态");
            SyncStatusController.updateSyncStatus(SyncStatus.SYNC_STATUS_TABLE_CONTRACT_INVOICE, false);
            SyncStatusController.updateSyncStatus(SyncStatus.SYNC_STATUS_TABLE_PACT_INVOICE, false);
            SyncStatusController.updateSyncStatus(SyncStatus.SYNC_STATUS_TABLE_CONTRACT_INVOICE_ITEM, false);
            SyncStatusController.updateSyncStatus(SyncStatus.SYNC_STATUS_TABLE_PACT_INVOICE_ITEM, false);
        }

        boolean canSync = checkCompanyCanSync();
        Logger.d("公司同步权限状态: " + canSync);
        if (!canSync) {
            //同步限制条件
            if (Storage.getSharedPreferences().contains("LOGIN_COMPANY_CAN_SYNC")) {
                Logger.w("公司无同步权限,跳过同步");
                return;
            }
            Logger.d("公司同步权限状态未知,正在从服务器获取...");
            //之前的同步限制条件检测结果未知,就从服务端获取
            UserDataSource.getInstance().loadCompanySyncStatus();
        }
        Logger.d("启动同步服务...");
        startSyncService("ACTION_DO");
    }

    /**
     * From API 26 a service started while the app is in the background must use
     * startForegroundService, and the service must then call startForeground promptly.
     */
    private void startSyncService(String action) {
        Intent intent = new Intent(this, CrazyService.class);
        intent.setAction(action);
        if (Build.VERSION.SDK_INT >= 26) {
            ServiceCompatHelper.startForegroundService(this, intent);
        } else {
            startService(intent);
        }
    }

    /**
     * Broadcasts the stop action to the receiver before stopping the service itself.
     */
    private void stopSyncService() {
        Intent intent = new Intent(this, CrazyReceiver.class);
        intent.setAction("com.sylatia.revenue.service.CrazyReceiver_stop");
        sendBroadcast(intent);
        stopService(new Intent(this, CrazyService.class));
    }

    /**
     * The user-abort status is recorded before the service is stopped.
     */
    public void stopSync() {
        SyncStatusController.updateSyncStatus(SyncStatusController.STATUS_USER_ABORT, true);
        stopSyncService();
    }

    /**
     * 获取存储的税率
     */
    public static int getSavedTaxRate() {
        // contains tells an unset rate apart from a stored 0; when the key is absent the result is
        // INVALID_TAX_RATE.
        if (Storage.getSharedPreferences().contains(Config.SAVED_TAX_RATE)) {
            return Storage.getInt(Config.SAVED_TAX_RATE);
        }
        return Config.INVALID_TAX_RATE;
    }

    public static void saveTaxRate(int taxRate) {
        Storage.saveInt(Config.SAVED_TAX_RATE, taxRate);
    }

    /**
     * Each of these three flags counts as on only when the stored int is 1.
     */
    public boolean isFinanceCanCheck() {
        return Storage.getInt("USER_IS_FINANCE_CANCHECK") == 1;
    }

    public boolean isCreatorCanCheck() {
        return Storage.getInt("USER_ISCREATORCANCHECK") == 1;
    }

    public boolean isCustomerShare() {
        return Storage.getInt("USER_IS_CUSTOMER_SHARE") == 1;
    }

    public String getTeamworkMode() {
        return Storage.getString("LOGGED_USER_MY_MODE");
    }

    /**
     * True for any non-empty stored mode; clearLogin blanks it.
     */
    public boolean isOpenedTeamwork() {
        return StringUtils.isNotEmpty(getTeamworkMode());
    }

    /**
     * In-flight requests are cancelled before local rows, credentials and stored keys are wiped;
     * sync and polling are stopped next, then every activity is finished and the caches cleared,
     * and finally GuideActivity is started from the given context.
     */
    public void logout(final Context context) {
        HaoConnect.cancelRequest(getInstance());
        deleteAllDaoData();
        HaoConnect.setCurrentUserInfo("", "", "");
        getInstance().clearLogin();
        AppContext.getInstance().stopSync();
        AppContext.getInstance().stopLocalPushService();

        AppManager.getInstance().finishAllActivity();
        clearAppCache();
        context.startActivity(new Intent(context, GuideActivity.class));
    }

    /**
     * Schedules LauncherActivity with a short RTC alarm, then finishes every activity and kills
     * the process, so the alarm relaunches the app in a new process. Android 12 and later require
     * FLAG_IMMUTABLE or FLAG_MUTABLE on the PendingIntent.
     */
    public void restartApp() {
        Context context = AppContext.getInstance().getInstance();
        Intent mStartActivity = new Intent(context, LauncherActivity.class);
        int mPendingIntentId = Config.REQUEST_CODE_RESTART;
        PendingIntent mPendingIntent = PendingIntent.getActivity(context, mPendingIntentId, mStartActivity, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        AlarmManager mgr = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        mgr.set(AlarmManager.RTC, System.currentTimeMillis() + 38, mPendingIntent);
        AppManager.getInstance().finishAllActivity();
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(0);
    }

    /**
     * True only while ACTION_TARGET holds the demo marker; doLoadUserDetail overwrites it and
     * clearLogin blanks it.
     */
    public boolean isDemoUsed() {
        return Storage.getString("ACTION_TARGET").equals("TARGET_DEMO_USE");
    }

    /**
     * Checks for the named file under this app's database directory.
     */
    public boolean checkDbFileExist(String dbName) {
        return getInstance().getDatabasePath(dbName).exists();
    }

    /**
     * MultiDex is installed before onCreate so classes in secondary dex files can load on old
     * runtimes; on API 21 and later the call does nothing.
     */
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(base);
    }

    //删除所有table里的数据
    public void deleteAllDaoData() {
        DaoSession session = this.daoSession;
        if (session == null) {
            return;
        }
        session.getCompanyTableDao().deleteAll();

        session.getCustomersTableDao().deleteAll();
        session.getCustomersTableDao().deleteAll();
        session.getFileRelationshipTableDao().deleteAll();
        session.getUserTableDao().deleteAll();

        //收款的数据表
        session.getContractsTableDao().deleteAll();
        session.getContractCyclesTableDao().deleteAll();
        session.getReceiverPlanTableDao().deleteAll();
        session.getReceivablesTableDao().deleteAll();
        session.getReceiversTableDao().deleteAll();
        session.getInvoicesTableDao().deleteAll();
        session.getInvoicesItemsTableDao().deleteAll();

        //付款的------------
        session.getPayableCategoryTableDao().deleteAll();
        session.getPactTableDao().deleteAll();
        session.getPactCyclesTableDao().deleteAll();
        session.getExpendTableDao().deleteAll();
        session.getExpendPlanTableDao().deleteAll();
        session.getExpendablesTableDao().deleteAll();
        session.getInvoicesPactTableDao().deleteAll();
        session.getInvoicesItemsPactTableDao().deleteAll();


        //清除对账表
        session.getRemindCheckAccountTableDao().deleteAll();
        session.getRemindCheckPactTableDao().deleteAll();

        session.getProjectRelationTableDao().deleteAll();
        session.getProjectTableDao().deleteAll();
    }

    /**
     * --------------------- vip相关
     */

    public boolean hasContractCountPrivilege() {
        // Sync-enabled or VIP companies have no limit; otherwise the free tier allows fewer than
        // 30 local contracts, so 29 gives true and 30 gives false.
        boolean canSync = checkCompanyCanSync();
        if (canSync) {
            //有同步权限的公司，无限制
            return true;
        }
        boolean isVipLocal = checkCompanyIsVip();
        if (isVipLocal) {
            return true;
        }
        return ContractDataSource.getInstance(getInstance()).getContractCount() < 30;
    }

    public boolean hasPactCountPrivilege() {
        // Same rule as for contracts, with a free limit of fewer than 10 payment contracts.
        boolean canSync = checkCompanyCanSync();
        if (canSync) {
            //有同步权限的公司，无限制
            return true;
        }
        boolean isVipLocal = checkCompanyIsVip();
        if (isVipLocal) {
            return true;
        }
        return ContractPaysDataSource.getInstance(getInstance()).getPactCount() < 10;
    }

    /**
     * startSync and hasVipPrivilege use contains on this key to tell a flag never stored from a
     * stored false.
     */
    public boolean checkCompanyCanSync() {
        return Storage.getBoolean("LOGIN_COMPANY_CAN_SYNC");
    }

    /**
     * Calls loadCompanyVipInfo and then returns the LOGIN_COMPANY_IS_VIP value read from Storage
     * at that moment.
     */
    public boolean checkCompanyIsVip() {
        UserDataSource.getInstance().loadCompanyVipInfo();
        return Storage.getBoolean("LOGIN_COMPANY_IS_VIP");
    }

    /**
     * Returns "NONE" when the company is not VIP.
     */
    public String getVipTime() {
        if (checkCompanyIsVip()) {
            return Storage.getString("LOGIN_COMPANY_VIP_TIME");
        }
        return "NONE";
    }

    /**
     * The guide, VIP, login and company screens always pass, so sign-up and purchase flows are not
     * blocked, and demo sessions pass too. Otherwise both the contract check and the
     * payment-contract check must pass.
     */
    public boolean hasVipPrivilege() {
        Activity activity = getCurrentActivity();
        if (activity instanceof GuideActivity) {
            return true;
        }
        if (activity instanceof VIPActivity) {
            return true;
        }
        if (activity instanceof LoginActivity) {
            return true;
        }
        if (activity instanceof CompanyActivity) {
            return true;
        }
        //演示账号不能同步
        if (isDemoUsed()) {
            return true;
        }

        if (!hasVipPrivilege(1)) {
            return false;
        }
        if (!hasVipPrivilege(2)) {
            return false;
        }
        return true;
    }

    /**
     * @param type 1 合同(Contracts), 2 付款合同(Pacts)
     */
    public boolean hasVipPrivilege(int type) {
        // Once the sync flag has been stored, it alone decides the result for both types; before
        // that the per-type count limit applies, and any type other than 1 or 2 gives true.
        UserDataSource.getInstance().loadCompanySyncStatus();
        if (Storage.getSharedPreferences().contains("LOGIN_COMPANY_CAN_SYNC")) {
            return checkCompanyCanSync();
        }
        UserDataSource.getInstance().loadCompanySyncStatus();
        boolean res = true;
        switch (type) {
            case 1:
                res = hasContractCountPrivilege();
                break;
            case 2:
                res = hasPactCountPrivilege();
                break;
        }
        return res;
    }

    /**
     * Sync is stopped before the purchase prompt is shown.
     */
    public void showBuyVIPConfirm() {
        stopSync();
        String message = "抱歉，容量已超出免费版本限制，请直接在线续费后继续使用，如有疑问请在线反馈，谢谢您对记应收的支持！";
        showBuyVIPConfirm(message);
    }

    private void showBuyVIPConfirm(String message) {
        // Both buttons resolve the current context when clicked: the left one opens feedback and
        // the right one opens the VIP screen.
        View.OnClickListener onExitClickListener = (View v) -> HaoUiUtil.goAdvice(getCurrentContext());
        UIHelper.onSureClickListener onSureClickListener = () -> HaoUiUtil.goVip(getCurrentContext());
        UIHelper.showConfirm(getCurrentContext(),
                "请购买VIP服务", message,
                "联系我们", onExitClickListener, "立即购买", onSureClickListener);
    }
}
