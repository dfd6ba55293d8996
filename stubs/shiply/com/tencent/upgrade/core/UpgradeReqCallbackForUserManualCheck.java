// Stand-in for Tencent Shiply's UpgradeReqCallbackForUserManualCheck: a check the user asked for tells them there is no update.
package com.tencent.upgrade.core;

import android.content.Context;
import android.widget.Toast;

public class UpgradeReqCallbackForUserManualCheck extends DefaultUpgradeStrategyRequestCallback {
    @Override
    public void onNoUpgrade(Context context) {
        if (context != null) {
            Toast.makeText(context, "当前已是最新版本", Toast.LENGTH_SHORT).show();
        }
    }
}
