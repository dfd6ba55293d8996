// Stand-in for Getui's PushManager (no push service here): initialize gives this install a client id, and no message ever arrives.
package com.igexin.sdk;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class PushManager {
    private static final PushManager INSTANCE = new PushManager();

    public static PushManager getInstance() {
        return INSTANCE;
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("gt_push", Context.MODE_PRIVATE);
    }

    public void preInit(Context context) {
    }

    public void initialize(Context context) {
        if (getClientid(context) == null) {
            prefs(context).edit().putString("cid", UUID.randomUUID().toString().replace("-", "")).apply();
        }
    }

    public void initialize(Context context, Class<?> pushService) {
        initialize(context);
    }

    public void registerPushIntentService(Context context, Class<? extends GTIntentService> service) {
    }

    /** The client id given by initialize, or null before it. */
    public String getClientid(Context context) {
        return prefs(context).getString("cid", null);
    }

    public void turnOnPush(Context context) {
    }

    /** No push service receives feedback, so it is never sent. */
    public boolean sendFeedbackMessage(Context context, String taskid, String messageid, int actionid) {
        return false;
    }
}
