/*
 * Turns a HaoResult into an ErrorBean. It uses the result's errorStr as the message, or a fixed
 * retry message when the result is null or that text is empty.
 */
package com.sylatia.revenue.net;

import com.sylatia.HaoConnect.HaoResult;
import com.sylatia.haoxilib.utils.StringUtils;

public class ErrorUtls {

    public static ErrorBean doFail(HaoResult haoResult) {
        ErrorBean errorBean = new ErrorBean("");
        // Attached even when null, so callers can still read the raw result.
        errorBean.setHaoResult(haoResult);
        if (haoResult != null) {
            if (StringUtils.isNotEmpty(haoResult.errorStr)) {
                errorBean.setMessage(haoResult.errorStr);
            } else {
                errorBean.setMessage("请求失败,请重新尝试");
            }
        } else {
            errorBean.setMessage("请求失败,请重新尝试");
        }
        return errorBean;
    }

}
