/*
 * Keeps the app's background work running as a foreground service with a notification that opens
 * MainActivity. On every start it enters the foreground again. An ACTION_DO intent runs the
 * contract sync at once. Any other intent, including null, restarts polling of LocalPushService
 * and, for a logged-in user who has made the final data choice and has auto sync on, polling of
 * AutoSyncDataService. When destroyed, it asks CrazyReceiver to start the sync again.
 */
package com.sylatia.revenue.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.os.Build;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

import com.sylatia.revenue.AppContext;
import com.sylatia.revenue.config.Config;
import com.sylatia.revenue.data.remote.SyncContractDataSourceNew;
import com.sylatia.revenue.ui.MainActivity;
import com.sylatia.revenue.utils.Storage;

public class CrazyService extends Service {

    private String CHANNEL_ID = "20150518";
    private String CHANNEL_NAME = "com.sylatia.revenue";

    public CrazyService() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(final Intent intent, int flags, int startId) {
        // Called on every start as well as in onCreate. Below API 26 it does nothing, so the
        // service never runs in the foreground there.
        startForeGround();
        // A restart triggered by START_STICKY delivers a null intent, which is handled like any
        // action other than ACTION_DO: by scheduling the polling again.
        if (intent == null) {
            startNotifyService();
        } else {
            String action = intent.getAction();
            if ("ACTION_DO".equals(action)) {
                // Uses a new data source on each call, separate from the one held by
                // AutoSyncDataService.
                new SyncContractDataSourceNew(CrazyService.this, false).startSyncData();
            } else {
                startNotifyService();
            }
        }
        return START_STICKY;

    }

    /**
     * 通知
     */
    private Notification createNotification() {
        Intent nfIntent = new Intent(this, MainActivity.class);
        // Tapping the notification opens MainActivity as the root of a new task, replacing any
        // existing task.
        nfIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        PendingIntent contentPendingIntent = PendingIntent.getActivity(this, 0,
                nfIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, CHANNEL_ID);
        builder.setContentTitle("记应收正在运行")
                .setContentText("定时同步后台数据、合同照片等")
                .setSmallIcon(AppContext.getAppIcon()) // set app logo
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .setContentIntent(contentPendingIntent) // 设置PendingIntent
                .setAutoCancel(true);// 设置这个标志当用户单击面板时，该notification自动清除
        return builder.build(); // 获取构建好的Notification对象
    }

    private void startForeGround() {
        if (Build.VERSION.SDK_INT >= 26) {
            // Creating a channel whose id already exists does not make a second channel, so
            // repeating this on every start is allowed.
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_HIGH);
            NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            manager.createNotificationChannel(channel);
            Notification notification = createNotification();
            if (Build.VERSION.SDK_INT >= 34) {
                // From API 34 a foreground service type has to be given; data sync is the type
                // passed here.
                startForeground(1, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC);
            } else {
                // The notification id 1 is the same on every call, so repeated calls keep a single
                // notification.
                startForeground(1, notification);
            }
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        startForeGround();
    }

    /**
     * 开启启动本地推送的服务
     */
    private void startNotifyService() {
        // Local push is stopped first and started again below only for a logged-in user, so a
        // logged-out user is left with it stopped.
        AppContext.getInstance().stopLocalPushService();

        if (AppContext.getInstance().isAlreadyLogin()) {

            // The interval passed to PollingUtil is 300 seconds.
            PollingUtil.startPollingService(getApplicationContext(),
                    Config.POLLING_SECONDE, LocalPushService.class,
                    "com.sylatia.hwt.service.LocalPushService");
            int isFinishSelect = Storage.getInt("HAS_SELECT_FINALLY_DATA");
            boolean autoSync = AppContext.getInstance().getSyncWifiAuto();
            // Uses the same -1 rule as AutoSyncDataService.startSyncData. The mobile-data
            // preference alone does not schedule sync polling here.
            if (isFinishSelect != -1 && autoSync) {// 针对已经登录的用户
                if (AppContext.getInstance().isAlreadyLogin()) {
                    PollingUtil.startPollingService(getApplicationContext(),
                            Config.SECONDS_SYNCDATA, AutoSyncDataService.class,
                            AutoSyncDataService.ACTION);
                }
            }
        }
    }

    public void stopNotifyService() {
        AppContext.getInstance().stopLocalPushService();
        // Passing true also removes the notification; below API 24 the service stays in the
        // foreground.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            stopForeground(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        boolean autoSync = AppContext.getInstance().getSyncWifiAuto();
        if (AppContext.getInstance().isAlreadyLogin()) {
            if (autoSync) {
                Intent intent = new Intent(this,  CrazyReceiver.class);
                // The intent carries no action, and CrazyReceiver treats an empty action as a
                // request to call startSync.
                sendBroadcast(intent);
            }
        }
    }

}
