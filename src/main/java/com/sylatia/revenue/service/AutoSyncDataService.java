/*
 * Runs the background sync check each time the service is started, as long as the company is
 * allowed to sync. It does two independent asynchronous jobs. One polls how many people are
 * waiting to join the team and publishes the result on GlobalEventBus and in Storage. The other
 * uses the auto-sync and mobile-data preferences and the current network to decide whether to
 * sync. A sync goes through three steps in order: compare the server's authCode with the local one
 * through user/detail, check the company's cash flow, then hand off to SyncContractDataSourceNew.
 * Progress is kept under the Storage key ACTION_SYNC_DATA_PROGRESS, and problems are reported as
 * SyncStatusController codes.
 */
package com.sylatia.revenue.service;

import android.content.Intent;
import android.os.IBinder;

import com.sylatia.HaoConnect.HaoResult;
import com.sylatia.haoxilib.utils.StringUtils;
import com.sylatia.revenue.AppContext;
import com.sylatia.revenue.config.GlobalEventBus;
import com.sylatia.revenue.config.IntentConfig;
import com.sylatia.revenue.config.MainEvent;
import com.sylatia.revenue.config.SyncStatusController;
import com.sylatia.revenue.data.local.CompanyDataSource;
import com.sylatia.revenue.data.remote.CompanyDatasource;
import com.sylatia.revenue.data.remote.SyncContractDataSourceNew;
import com.sylatia.revenue.entity.SyncProgress;
import com.sylatia.revenue.entity.User;
import com.sylatia.revenue.net.ErrorBean;
import com.sylatia.revenue.net.NetRequestBizImpl;
import com.sylatia.revenue.net.NetRequestCallBack;
import com.sylatia.revenue.utils.CalendarUtils;
import com.sylatia.revenue.utils.Logger;
import com.sylatia.revenue.utils.NetUtils;
import com.sylatia.revenue.utils.Storage;

import java.util.HashMap;
import java.util.Map;

/**
 * 自动同步数据后台服务
 */
public class AutoSyncDataService extends IService {
    /**
     * CrazyService passes this action string with the class when it starts polling, and
     * CrazyReceiver passes it when it stops polling on ACTION_STOP.
     */
    public static final String ACTION = "com.sylatia.hwt.service.AutoSyncDataService";

    /**
     * Created in onCreate and created again in onStartCommand if null; validateCompanyInfo calls
     * its startSyncData once both checks have passed.
     */
    private SyncContractDataSourceNew syncContractDataSourceNew;

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service cannot be bound; it is only used through start
        // commands.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        syncContractDataSourceNew = new SyncContractDataSourceNew(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Logger.d("正在进行自动任务处理..." + CalendarUtils.getTime());

        // If the company cannot sync, both jobs are skipped, but the superclass result is still
        // returned.
        if (AppContext.getInstance().checkCompanyCanSync()) {
            if (syncContractDataSourceNew == null) {
                syncContractDataSourceNew = new SyncContractDataSourceNew(AutoSyncDataService.this);
            }
            syncDataAuto();
            // Runs whether or not syncDataAuto started a sync, because the two network calls do
            // not depend on each other.
            queryNewAdd();//轮询查询是否有人申请加入团队
        }
        return super.onStartCommand(intent, flags, startId);
    }

    private void queryNewAdd() {
        // The reply arrives on the callback. The has_new_add flag and the indicator message always
        // follow the latest successful reply that includes a count.
        CompanyDatasource.getInstance().loadCompanyApplyCount(AutoSyncDataService.this, 3, new NetRequestCallBack() {
            @Override
            public void onSuccess(HaoResult result) {
                // When extraInfo holds no count, nothing is sent.
                if (StringUtils.isNotEmpty(result.findAsString("extraInfo>countTotal"))) {
                    int countTotal = result.findAsInt("extraInfo>countTotal");
                    Logger.e("有" + countTotal + "个人正在申请加入团队");
                    // For example, countTotal 2 sends MSG_WHAT_NEW_ADD and stores true, while
                    // countTotal 0 sends MSG_WHAT_NO_NEW and stores false.
                    if (countTotal > 0) {
                        GlobalEventBus.sendMessage(IntentConfig.MSG_WHAT_NEW_ADD, MainEvent.class.getName());
                        Storage.saveBoolean("has_new_add", true);
                        Logger.e("发送显示消息");

                    } else {
                        GlobalEventBus.sendMessage(IntentConfig.MSG_WHAT_NO_NEW, MainEvent.class.getName());
                        Storage.saveBoolean("has_new_add", false);
                        Logger.e("发送隐藏消息");

                    }
                }
            }

            @Override
            public void onFail(ErrorBean bean) {
                // A failed poll is only logged, so has_new_add keeps whatever value it had before.
                Logger.e(bean.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * 自动同步数据logic
     */
    private void syncDataAuto() {
        // Cases: auto on and Wi-Fi starts a sync. Auto on, no Wi-Fi, mobile sync on and on mobile
        // data starts a sync. Auto off, mobile sync on and on mobile data starts a sync. Auto off,
        // mobile sync on, not on mobile data sends NO_GPRS. Auto off and mobile sync off does
        // nothing.
        try {
            boolean autoSync = AppContext.getInstance().getSyncWifiAuto();//是否打开自动同步功能
            boolean gprsSync = AppContext.getInstance().getSyncWifiGPRS();//是否打开流量同步功能
            if (autoSync) {//如果打开自动同步功能
                if (NetUtils.isWifi(this)) {
                    Logger.v("执行wifi同步");
                    startSyncData();
                } else {//不用wifi，启用流量同步呢！
                    if (gprsSync) {//流量同步打开啊！
                        Logger.v("执行流量同步");
                        if (NetUtils.isGprs(this)) {
                            Logger.v("没开启流量");
                            startSyncData();
                            // Returning here stops the no-network status messages below from being
                            // sent after a sync has already started.
                            return;
                        }
                        //流量不开启啊！
                        Logger.v("没开启流量");
                        GlobalEventBus.sendHasModifyData(SyncStatusController.SYNC_STATUS_NO_GPRS);
                    }
                    GlobalEventBus.sendHasModifyData(SyncStatusController.SYNC_STATUS_NO_WIFI);
                }
            } else {//不自动同步不等于流量同步呢？
                if (gprsSync) {
                    if (NetUtils.isGprs(this)) {
                        startSyncData();
                    } else {
                        Logger.v("执行流量同步，没开启流量");
                        GlobalEventBus.sendHasModifyData(SyncStatusController.SYNC_STATUS_NO_GPRS);
                    }
                }
            }
        } catch (Exception e) {
            // Any exception from the preference or network checks becomes a system-error status
            // instead of leaving the method.
            GlobalEventBus.sendHasModifyData(SyncStatusController.STATUS_SYSTEM_ERROR);
        }
    }

    private void startSyncData() {
        // Demo mode returns without sending any status or changing progress.
        if (AppContext.getInstance().isDemoUsed()) return;//演示不执行
        if (NetUtils.isConnected(AutoSyncDataService.this)) {
            // -1 under this key means the user has not made the final data choice (see the note
            // below). validateCompanyInfo stores 0 here after a successful company check.
            int isFinallySelect = Storage.getInt("HAS_SELECT_FINALLY_DATA");
            if (AppContext.getInstance().isAlreadyLogin() == false || isFinallySelect == -1) {
                // 用户 未 最终选择数据
                // 不允许同步数据
                Logger.d("用户未登录，跳过当前同步操作");
                return;
            }
            // 先执行 验证数据拥有者
            // 再执行验证cashFow
            validateAuthCodeIsTheSame();
        } else {
            Logger.e("网络不行啊。。。。挂了吧");
            GlobalEventBus.sendHasModifyData(SyncStatusController.SYNC_STATUS_NO_NET);
        }
    }


    /**
     * 验证本地数据拥有者和服务器的数据拥有者是否一样
     */
    public void validateAuthCodeIsTheSame() {
        Map<String, Object> param = new HashMap<>();
        param.put("id", AppContext.getInstance().getLoginUser().getId());
        // The progress is set before the request. An empty or different server authCode sets it
        // back to finish, and a match leaves it for the following steps.
        Storage.saveInt("ACTION_SYNC_DATA_PROGRESS", SyncProgress.PROGRESS_VALIDATE_USER.getValue());

        new NetRequestBizImpl().doGet(AutoSyncDataService.this, "user/detail", param, new NetRequestCallBack() {

            @Override
            public void onSuccess(HaoResult results) {
                // A null result returns without sending a status, leaving progress at the
                // validate-user value.
                if (results == null)
                    return;
                try {
                    String authCode_server = StringUtils.toString(results.find("authCode"));
                    // An empty server authCode ends the run without a status message and without a
                    // contract sync.
                    if (StringUtils.isEmpty(authCode_server)) {
                        Storage.saveInt("ACTION_SYNC_DATA_PROGRESS", SyncProgress.PROGRESS_FINISH.getValue());
                    } else if (authCode_server.equals(AppContext.getInstance().getAuthCode())) {
                        // 验证企业信息
                        validateCompanyInfo();
                    } else {
                        //authCode 不一样，表示本地的数据archive里有多个账套的数据
                        Storage.saveInt("ACTION_SYNC_DATA_PROGRESS", SyncProgress.PROGRESS_FINISH.getValue());
                        User mUser = new User();
                        mUser.setId(StringUtils.toInt(results.find("id")));
                        mUser.setCompanyName(StringUtils.toString(results.find("companyName")));
                        mUser.setAuthCode(StringUtils.toString(results.find("authCode")));

                        Logger.d("有多个账套数据，本地authCode已经和服务器不一样，需要手动同步选择");
                        // 发送广播，停止自动同步服务
                        Intent data = new Intent(AutoSyncDataService.this, CrazyReceiver.class);
                        data.setAction(CrazyReceiver.ACTION_STOP);
                        // CrazyReceiver handles ACTION_STOP by stopping the polling of this
                        // service, so no more automatic runs are scheduled after a mismatch.
                        sendBroadcast(data);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Errors while reading the reply become a system-error status; progress is not
                    // changed here.
                    GlobalEventBus.sendHasModifyData(SyncStatusController.STATUS_SYSTEM_ERROR);
                }
            }

            @Override
            public void onFail(ErrorBean bean) {
                Logger.e(bean.getMessage());
                // A failed request is logged and reported as a system error, and progress stays at
                // the validate-user value.
                GlobalEventBus.sendHasModifyData(SyncStatusController.STATUS_SYSTEM_ERROR);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * 验证公司信息
     */
    private void validateCompanyInfo() {
        CompanyDataSource.getInstance(this).validateCashFlow(new NetRequestCallBack() {
            @Override
            public void onSuccess(HaoResult results) {
                if (results != null && results.results != null) {
                    Object cashFlow_object = results.find("cashFlow");
                    Object clientType = results.find("clientType");//添加clientType
                    // clientType is stored as found, even if null, before cashFlow is looked at.
                    AppContext.getInstance().setClientType(clientType);
                    // For example, a missing or "" cashFlow stores -9 under the key cashFlow and
                    // skips setCashFlow, while "12.5" passes 12.5 to setCashFlow.
                    if (cashFlow_object == null || "".equals(cashFlow_object)) {
                        Storage.saveInt("cashFlow", -9);
                    } else {
                        double cashFlow = StringUtils.toDouble(results.find("cashFlow"));
                        CompanyDataSource.getInstance(AutoSyncDataService.this).setCashFlow(cashFlow);
                    }
                }
                // Runs even when results or its payload is null. Replacing a -1 with 0 lets later
                // calls to startSyncData pass the final-selection check.
                Storage.saveInt("HAS_SELECT_FINALLY_DATA", 0);
                // A finished round leaves every table flagged done, which would queue no task.
                if (SyncStatusController.isSyncFinished(true)) {
                    SyncStatusController.resetSyncStatus();
                }
                // Starts the contract sync on the instance created in onCreate or onStartCommand.
                syncContractDataSourceNew.startSyncData();
            }

            // On failure the contract sync is not started; progress is marked finished and 2104 is sent.
            @Override
            public void onFail(ErrorBean bean) {
                Logger.e(bean.getMessage());
                Storage.saveInt("ACTION_SYNC_DATA_PROGRESS", SyncProgress.PROGRESS_FINISH.getValue());
                GlobalEventBus.sendHasModifyData(SyncStatusController.STATUS_SYSTEM_ERROR);
            }

            @Override
            public void onComplete() {

            }
        });
    }

}
