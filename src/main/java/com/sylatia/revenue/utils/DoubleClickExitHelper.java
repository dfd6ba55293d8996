/*
 * Turns back presses into a two-step exit: the first press shows a toast and records the time, and
 * a second press within 2000 ms calls AppManager's AppExit.
 */
package com.sylatia.revenue.utils;

import android.app.Activity;
import android.view.KeyEvent;

import com.sylatia.haoxilib.utils.AppManager;

/**
 * 再按一次退出程序
 */
public class DoubleClickExitHelper {
    private static final long INTERVAL = 2000;
    private final Activity activity;
    private long lastBackTime;

    public DoubleClickExitHelper(Activity activity) {
        this.activity = activity;
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Other keys return false so the caller handles them; the back key always returns true.
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return false;
        }
        long now = System.currentTimeMillis();
        if (now - lastBackTime < INTERVAL) {
            AppManager.getInstance().AppExit(activity);
        } else {
            lastBackTime = now;
            ToastUtils.toast("再按一次退出程序");
        }
        return true;
    }
}
