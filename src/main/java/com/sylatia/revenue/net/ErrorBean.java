/*
 * Carries a failed request's message together with the raw HaoResult, which stays null unless
 * setHaoResult is called after construction.
 */
package com.sylatia.revenue.net;

import com.sylatia.HaoConnect.HaoResult;

/**
 * 请求失败的信息与原始结果
 */
public class ErrorBean {
    private String message;
    private HaoResult haoResult;

    public ErrorBean(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public HaoResult getHaoResult() {
        return haoResult;
    }

    public void setHaoResult(HaoResult haoResult) {
        this.haoResult = haoResult;
    }
}
