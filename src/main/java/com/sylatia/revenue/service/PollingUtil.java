/*
 * Schedules repeated starts of a service through AlarmManager, cancels them, and checks whether a
 * service is running. Start and stop build the PendingIntent the same way (request code 0 plus the
 * class and action), so stop matches and cancels what start registered.
 */
package com.sylatia.revenue.service;

import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

/**
 * Starts a service again and again with AlarmManager, and stops that.
 */
public class PollingUtil {

    public static void startPollingService(Context context, int seconds, Class<?> cls, String action) {
        AlarmManager manager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // The first start is due at once. The period is widened to long before multiplying, so 30
        // seconds becomes 30000 ms without int overflow. ELAPSED_REALTIME does not wake a sleeping
        // device.
        manager.setRepeating(AlarmManager.ELAPSED_REALTIME, SystemClock.elapsedRealtime(), seconds * 1000L,
                pendingIntent(context, cls, action));
    }

    public static void stopPollingService(Context context, Class<?> cls, String action) {
        AlarmManager manager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        manager.cancel(pendingIntent(context, cls, action));
    }

    /**
     * True when a running service's class name ends with the given name.
     */
    @SuppressWarnings("deprecation")
    public static boolean isServiceRunning(Context context, String className) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo info : manager.getRunningServices(Integer.MAX_VALUE)) {
            // A suffix match, so a short name can match several services; on newer Android
            // releases the list holds only the app's own services.
            if (info.service.getClassName().endsWith(className)) {
                return true;
            }
        }
        return false;
    }

    private static PendingIntent pendingIntent(Context context, Class<?> cls, String action) {
        Intent intent = new Intent(context, cls);
        intent.setAction(action);
        return PendingIntent.getService(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }
}
