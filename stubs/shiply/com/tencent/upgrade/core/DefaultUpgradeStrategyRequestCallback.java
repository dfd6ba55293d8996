// Stand-in for Tencent Shiply's DefaultUpgradeStrategyRequestCallback: the result of an automatic upgrade check; no update is silent.
package com.tencent.upgrade.core;

import android.content.Context;

public class DefaultUpgradeStrategyRequestCallback {
    public void onNoUpgrade(Context context) {
    }
}
