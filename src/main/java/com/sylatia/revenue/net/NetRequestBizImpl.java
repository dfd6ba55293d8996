/*
 * Sends GET and POST requests through HaoConnect and reports the outcome to a NetRequestCallBack.
 * Both public methods pass their method constant to doRequest. doRequest fails at once when there
 * is no network. Otherwise it forwards the request and calls onComplete before onSuccess or
 * onFail.
 */
package com.sylatia.revenue.net;

import android.content.Context;

import com.sylatia.HaoConnect.HaoConnect;
import com.sylatia.HaoConnect.HaoResult;
import com.sylatia.HaoConnect.ReqCallBack;
import com.sylatia.haoxilib.utils.UIHelper;

import java.util.Map;

/**
 * 类描述：请求网络接口实现
 */

public class NetRequestBizImpl implements NetRequestBiz {

    @Override
    public void doGet(Context context, String url, Map<String, Object> params,
                      NetRequestCallBack callback) {
        doRequest(context, url, params, callback, HaoConnect.METHOD_GET);
    }

    @Override
    public void doPost(Context context, String url, Map<String, Object> params,
                       NetRequestCallBack callback) {
        doRequest(context, url, params, callback, HaoConnect.METHOD_POST);
    }

    /**
     * 请求
     *
     * @param context
     * @param url
     * @param params
     * @param callback
     * @param method
     */
    private void doRequest(Context context, String url, Map<String, Object> params,
                           NetRequestCallBack callback, final String method) {
        // Offline requests call onFail without onComplete, and callback is used unchecked here, so
        // it must be non-null on this path.
        if (!UIHelper.isNetwork(context)) {
            callback.onFail(new ErrorBean("未连接到网络，请检查网络连接"));
            return;
        }
        final NetRequestCallBack callBack = callback;
        HaoConnect.request(url, params, method, new ReqCallBack<HaoResult>() {
            @Override
            public void onReqSuccess(HaoResult result) {
                if (callBack == null) {
                    return;
                }
                // onComplete fires before either outcome, so callers can end loading state there.
                callBack.onComplete();
                if (result != null) {
                    callBack.onSuccess(result);
                }
                else {
                    // A null result is still treated as failure, with the default message from
                    // ErrorUtls.
                    callBack.onFail(ErrorUtls.doFail(result));
                }
            }

            @Override
            public void onReqFailed(HaoResult result, String errorMsg) {
                if (callBack == null) {
                    return;
                }
                callBack.onComplete();
                // The message comes from the result through ErrorUtls.doFail, falling back to the
                // default text when the result has none.
                callBack.onFail(ErrorUtls.doFail(result));
            }
        }, context);
    }
}
