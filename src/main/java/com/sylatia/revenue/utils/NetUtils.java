/*
 * Reads the active network from ConnectivityManager and reports whether it is connected, and
 * whether it is Wi-Fi or mobile.
 */
package com.sylatia.revenue.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络状态
 */
public class NetUtils {

    public static boolean isConnected(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected();
    }

    public static boolean isWifi(Context context) {
        return isConnectedAs(context, ConnectivityManager.TYPE_WIFI);
    }

    /**
     * True when the active connection is mobile data.
     */
    public static boolean isGprs(Context context) {
        return isConnectedAs(context, ConnectivityManager.TYPE_MOBILE);
    }

    private static boolean isConnectedAs(Context context, int type) {
        NetworkInfo info = activeNetwork(context);
        // A connected network of another type, such as Ethernet, gives false for both isWifi and
        // isGprs.
        return info != null && info.isConnected() && info.getType() == type;
    }

    private static NetworkInfo activeNetwork(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // No manager or no active network yields null, which every check here treats as not
        // connected.
        return cm == null ? null : cm.getActiveNetworkInfo();
    }
}
