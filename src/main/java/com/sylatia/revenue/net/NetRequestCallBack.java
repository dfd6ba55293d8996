package com.sylatia.revenue.net;

import com.sylatia.HaoConnect.HaoResult;

/**
 * 网络请求时回调接口
 */

public interface NetRequestCallBack {

    /**
     * 请求完成
     */
    void onComplete();

    /**
     * 请求成功
     *
     * @param haoResult
     */
    void onSuccess(HaoResult haoResult);

    /**
     * 请求异常
     *
     * @param errorBean
     */
    void onFail(ErrorBean errorBean);
}
