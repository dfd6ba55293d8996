package com.sylatia.revenue.net;

import android.content.Context;

import java.util.Map;

/**
 * 请求网络
 */

public interface NetRequestBiz {
    /**
     *  GET方式
     * @param context
     * @param url
     * @param params
     * @param callback 回调
     */
    void doGet(Context context, String url, Map<String, Object> params,
               NetRequestCallBack callback);

    /**
     * POST方式
     * @param context
     * @param url
     * @param params
     * @param callback 回调
     */
    void doPost(Context context, String url, Map<String, Object> params,
                NetRequestCallBack callback);
}
