package com.sylatia.revenue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import com.sylatia.revenue.service.CrazyService;
import com.sylatia.revenue.utils.HaoUiUtil;

/**
 * Starts screens and the sync service from places that hold only an activity.
 */
public class ActivityHelper {

    /**
     * Starts the sync service with the given action, in the foreground from API 26 as AppContext
     * does.
     */
    public static void startSyncService(Activity activity, String action) {
        Intent intent = new Intent(activity, CrazyService.class);
        intent.setAction(action);
        if (Build.VERSION.SDK_INT >= 26) {
            activity.startForegroundService(intent);
        } else {
            activity.startService(intent);
        }
    }

    public static void startCustomerDetail(Context context, String customerId) {
        HaoUiUtil.goContactDetail(context, customerId);
    }

    public static void startToPay(Context context, Bundle bundle) {
        HaoUiUtil.goAddExpend(context, bundle);
    }

    public static void openEditInvoicePaysActivity(Context context, String contractId, int type, String action, String toReceivedId, String invoicesId) {
        HaoUiUtil.openEditInvoicePaysActivity(context, contractId, type, action, toReceivedId, invoicesId);
    }
}
