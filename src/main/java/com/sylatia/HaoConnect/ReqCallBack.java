/*
 * Receives one request outcome from HaoOkHttpHelper, delivered on the main-looper thread.
 */
package com.sylatia.HaoConnect;

public interface ReqCallBack<T> {
    void onReqSuccess(T result);

    void onReqFailed(T result, String errorMsg);
}
