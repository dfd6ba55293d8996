/*
 * Handles the server's reply to a pays upload for a ForceTrasnPaysDataToNewServer run. Success
 * starts that object's loadPayables; failure reports onFailNotAllowUse and logs the uploaded
 * content.
 */
package com.sylatia.revenue.data.remote;

import com.sylatia.HaoConnect.HaoResult;
import com.sylatia.haoxilib.utils.StringUtils;
import com.sylatia.revenue.net.ErrorBean;
import com.sylatia.revenue.net.NetRequestCallBack;
import com.sylatia.revenue.utils.Logger;

class UploadPaysCallBack implements NetRequestCallBack {
    final ForceTrasnPaysDataToNewServer server;
    /**
     * The uploaded payload, kept only for the failure log.
     */
    final String content;

    UploadPaysCallBack(ForceTrasnPaysDataToNewServer server, String content) {
        this.server = server;
        this.content = content;
    }

    @Override
    public void onSuccess(HaoResult result) {
        if (result != null) {
            StringUtils.toInt(result.extraInfo.getAsJsonObject().get("subversionMax"));
        }
        Logger.e("trans--", "上传成功,开始下载数据");
        //如果无错误,开始下载
        server.loadPayables();
    }

    @Override
    public void onFail(ErrorBean bean) {
        // Uses the listener set by doUploadData, so that run must have started before this
        // callback fires.
        server.onTransPaysListener.onFailNotAllowUse(bean.getMessage());
        Logger.e("trans--", "上传失败content--->" + content);
    }

    @Override
    public void onComplete() {

    }
}
