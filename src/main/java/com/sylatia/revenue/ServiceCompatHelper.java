/*
 * Static pass-throughs that keep version-specific platform calls out of callers:
 * NotificationChannel and startForegroundService need API 26, and startForeground with a service
 * type needs API 29. AppContext.startSyncService reaches the foreground-start wrapper only after
 * its own API 26 check.
 */
package com.sylatia.revenue;

import android.app.Notification;
import android.app.NotificationChannel;
import android.content.ComponentName;
import android.content.Intent;

import com.sylatia.revenue.service.CrazyService;

/**
 * 新版API调用的封装,调用方需先判断系统版本
 */
public final class ServiceCompatHelper {

    /* Notification兼容 */

    public static NotificationChannel createNotificationChannel(String id, CharSequence name, int importance) {
        return new NotificationChannel(id, name, importance);
    }

    /* Service兼容 */

    public static ComponentName startForegroundService(AppContext appContext, Intent intent) {
        return appContext.startForegroundService(intent);
    }

    public static void placeholder() {
    }

    public static void startForegroundWithType(CrazyService service, int id, Notification notification, int serviceType) {
        service.startForeground(id, notification, serviceType);
    }
}
