// Stand-in for Tencent Shiply's UpgradeManager (upgrade service not available): every check finds no update.
package com.tencent.upgrade.core;

import android.content.Context;

import com.tencent.upgrade.bean.UpgradeConfig;

import java.util.Map;

public class UpgradeManager {
    private static final UpgradeManager INSTANCE = new UpgradeManager();
    private Context context;

    public static UpgradeManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context, UpgradeConfig config) {
        this.context = context.getApplicationContext();
    }

    public void checkUpgrade(boolean manual, Map<String, String> extra, DefaultUpgradeStrategyRequestCallback callback) {
        callback.onNoUpgrade(context);
    }
}
