/*
 * Answers the share library's callbacks with one toast per outcome (success, failure or cancel).
 * onStart does nothing, so the user sees a message only once the share has ended.
 */
package com.sylatia.revenue;

import com.sylatia.revenue.utils.ToastUtils;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * Tells the user how a share ended.
 */
public class JYSShareListener implements UMShareListener {

    @Override
    public void onStart(SHARE_MEDIA platform) {
    }

    @Override
    public void onResult(SHARE_MEDIA platform) {
        ToastUtils.toast("分享成功");
    }

    @Override
    public void onError(SHARE_MEDIA platform, Throwable t) {
        // The Throwable is neither shown nor logged; the user sees only the generic failure text.
        ToastUtils.toast("分享失败");
    }

    @Override
    public void onCancel(SHARE_MEDIA platform) {
        ToastUtils.toast("分享已取消");
    }
}
