package com.sylatia.revenue.utils;

/**
 * 防止重复点击
 */
public class MultiClickUtils {
    private static final long MIN_INTERVAL = 1000;
    private static long lastClickTime;

    /**
     * True when this click follows the last accepted one within a second.
     */
    public static synchronized boolean isFastClick() {
        long now = System.currentTimeMillis();
        if (now - lastClickTime < MIN_INTERVAL) {
            return true;
        }
        lastClickTime = now;
        return false;
    }
}
