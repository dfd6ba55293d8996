/*
 * Forwards messages to android.util.Log under the tag revenue unless a tag is passed; log()
 * behaves as d().
 */
package com.sylatia.revenue.utils;

import android.util.Log;

/**
 * 日志输出
 */
public class Logger {
    private static final String TAG = "revenue";

    public static void v(String msg) {
        // String.valueOf turns a null message into the text null before it reaches Log.
        Log.v(TAG, String.valueOf(msg));
    }

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void w(String msg) {
        Log.w(TAG, String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void log(String msg) {
        d(msg);
    }
}
