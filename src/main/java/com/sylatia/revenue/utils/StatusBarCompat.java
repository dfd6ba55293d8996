/*
 * Sets the activity window's status bar colour to the library's header_color resource.
 */
package com.sylatia.revenue.utils;

import android.app.Activity;

/**
 * 状态栏着色为标题栏颜色
 */
public class StatusBarCompat {

    public static void compat(Activity activity) {
        activity.getWindow().setStatusBarColor(activity.getColor(com.sylatia.haoxilib.R.color.header_color));
    }
}
