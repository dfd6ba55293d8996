/*
 * Turns broadcasts into sync start or stop requests, and ignores everything while no user is
 * logged in. An intent with no action starts the sync at once. Boot-completed and user-present
 * start it after 20 ms on the main thread, unless PollingUtil reports a running service called
 * CrazyService. ACTION and ACTION_REPEAT_WINDOW start the sync. ACTION_STOP stops the polling of
 * AutoSyncDataService.
 */
package com.sylatia.revenue.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.sylatia.haoxilib.utils.StringUtils;
import com.sylatia.revenue.AppContext;
import com.sylatia.revenue.utils.Logger;

public class CrazyReceiver extends BroadcastReceiver {

    /**
     * Each action after ACTION is ACTION plus a suffix; for example, ACTION_STOP is ACTION
     * followed by "_stop".
     */
    public static final String ACTION = "com.sylatia.revenue.service.CrazyReceiver", ACTION_STOP = ACTION + "_stop", ACTION_REPEAT_WINDOW = ACTION + "_repeat"
            , ACTION_FINISH_DATA = ACTION + "_finished_data", ACTION_FINISH_FILE = ACTION + "_finished_file";

    @Override
    public void onReceive(final Context context, Intent intent) {
        if (!AppContext.getInstance().isAlreadyLogin()) {
            return;
        }
        if (intent == null) {
            return;
        }
        // CrazyService.onDestroy sends an intent with no action, so this branch is what restarts
        // the sync after that service stops.
        if (StringUtils.isEmpty(intent.getAction())) {
            AppContext.getInstance().startSync();
            return;
        }
        switch (intent.getAction()) {
            case Intent.ACTION_BOOT_COMPLETED:
            case Intent.ACTION_USER_PRESENT:
                // The delay is in milliseconds; the Runnable runs on the main looper, with the
                // context captured from this call.
                Handler handler = new Handler(Looper.getMainLooper());
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!PollingUtil.isServiceRunning(context, "CrazyService")) {
                            AppContext.getInstance().startSync();
                        }
                    }
                }, 20);
                break;
            case ACTION_REPEAT_WINDOW:
            case ACTION:
                AppContext.getInstance().startSync();
                break;
            case ACTION_STOP:
                Logger.d("停止自动同步功能、、、");
                // The same class and action that CrazyService used to start polling must be passed
                // here.
                PollingUtil.stopPollingService(context, AutoSyncDataService.class, AutoSyncDataService.ACTION);
                break;
        }
    }

}
