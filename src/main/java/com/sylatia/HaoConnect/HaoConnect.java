/*
 * Builds and sends the app's HTTP requests and keeps the login session and other strings in the
 * "config" preferences. init stores the application context and must run before any write to
 * preferences. Each request copies its parameters, builds the headers from the stored session at
 * that moment, signs them, and passes everything to the shared OkHttp helper. A login or logout
 * changes the headers of later requests only, because nothing is cached between calls.
 */
package com.sylatia.HaoConnect;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Entry point of the HTTP layer: requests go to http://<HaoConfig.getApiHost()>/<path>, each
 * carrying the client, the session and the device in headers (Clientinfo, Clientversion, Userid,
 * Logintime, Checkcode, Devicetoken) and a Signature, the md5 of those values in that order
 * followed by HaoConfig.getSecretHax(). The session and the callers' strings are kept in the
 * "config" preferences.
 */
public class HaoConnect {

    public static final String METHOD_GET = "get";
    public static final String METHOD_POST = "post";

    /**
     * The application context is kept rather than an activity, so this static field does not hold
     * a screen alive.
     */
    private static Context mContext;

    public static void init(Context context, String version) {
        mContext = context.getApplicationContext();
        HaoConfig.setClientVersion(version);
    }

    private static SharedPreferences getPreferences() {
        return mContext.getSharedPreferences("config", Context.MODE_PRIVATE);
    }

    /**
     * Returns "" before init, and "" for a key never written, so callers cannot tell these cases
     * apart.
     */
    public static String getString(String key) {
        if (mContext == null) {
            return "";
        }
        return getPreferences().getString(key, "");
    }

    public static void putString(String key, String value) {
        getPreferences().edit().putString(key, value).apply();
    }

    /**
     * All three values go in one edit and one apply, so no request can see a new user id with an
     * old check code.
     */
    public static void setCurrentUserInfo(String userid, String logintime, String checkcode) {
        getPreferences().edit().putString("userID", userid).putString("loginTime", logintime)
                .putString("checkCode", checkcode).apply();
    }

    public static void setCurrentDeviceToken(String deviceToken) {
        putString("deviceToken", deviceToken);
    }

    /**
     * The LinkedHashMap keeps insertion order, and the signature depends on that order; adding,
     * removing or reordering a header changes the signature the server must check.
     */
    private static Map<String, Object> getHeaders() {
        Map<String, Object> headers = new LinkedHashMap<>();
        headers.put("Clientinfo", HaoConfig.getClientInfo());
        headers.put("Clientversion", HaoConfig.getClientVersion());
        headers.put("Userid", getString("userID"));
        headers.put("Logintime", getString("loginTime"));
        headers.put("Checkcode", getString("checkCode"));
        headers.put("Devicetoken", getString("deviceToken"));
        StringBuilder sign = new StringBuilder();
        // Each value is appended as it stands, with no separator, so "" session values for a
        // logged-out user still take part in the signature.
        for (Object value : headers.values()) {
            sign.append(value);
        }
        // Signature is put after the loop, so it is not part of its own input.
        headers.put("Signature", HaoUtility.encodeMD5String(sign + HaoConfig.getSecretHax()));
        return headers;
    }

    public static void request(String path, Map<String, ?> params, String method,
                               ReqCallBack<HaoResult> callBack, Context context) {
        String url = "http://" + HaoConfig.getApiHost() + "/" + path;
        // The parameters are copied into a new map, so the helper never changes the caller's map,
        // and null becomes an empty map.
        Map<String, Object> fields = params == null ? new HashMap<String, Object>() : new HashMap<String, Object>(params);
        HaoOkHttpHelper.getInstance(context).loadContentAsync(url, fields, method, getHeaders(), callBack);
    }

    public static void cancelRequest(Context context) {
        HaoOkHttpHelper.getInstance(context);
        HaoOkHttpHelper.cancelRequest(context);
    }
}
