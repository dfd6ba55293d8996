/*
 * Records one-off flags per key in a private SharedPreferences file named guide_activity, so a key
 * counts as guided once setIsGuided has stored it. The stored value is the key itself, and a null
 * Context reads as not guided and skips the write.
 */
package com.sylatia.revenue.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.sylatia.haoxilib.utils.StringUtils;

/**
 * 保存相关配置的工具类
 */
public class MyPreferences {
    private static final String KEY_GUIDE_ACTIVITY = "guide_activity"; // 注意，这里都是savexml文件名称。

    /**
     * A missing key reads as "" and so returns false; any non-empty stored string returns true.
     */
    public static boolean activityIsGuided(Context context, String key) {
        if (context == null) { // 如果上下文为空，那么返回错。
            return false;
        }
        //获取存储xml的对象
        SharedPreferences sharedPreferences = context.getSharedPreferences(KEY_GUIDE_ACTIVITY, Context.MODE_PRIVATE);
        String str = sharedPreferences.getString(key, ""); // 按key进行取值。
        return (StringUtils.isNotEmpty(str));
    }

    public static void setIsGuided(Context context, String key) {
        if (context == null) {
            return;
        }
        SharedPreferences sharedPreferences = context.getSharedPreferences(KEY_GUIDE_ACTIVITY, Context.MODE_PRIVATE);
        sharedPreferences.edit().putString(key, key).commit(); // 进行键值对的保存，并提交。
    }



}
