/*
 * Receives third-party login callbacks from the Umeng social SDK and hands a successful
 * authorization to the current activity. onComplete stores uid, openid and name from the result
 * map. When uid is missing and action is 0, it asks for platform info, which reports back to this
 * same listener. When uid is present, the map goes to the activity's onBindSuccess together with a
 * numeric platform code. getUnionType and getShareMedia convert between platforms and those codes,
 * and setActivity must be called before any result arrives.
 */
package com.sylatia.revenue;

import androidx.appcompat.app.AppCompatActivity;

import com.sylatia.haoxilib.utils.StringUtils;
import com.sylatia.revenue.ui.user.AuthInterface;
import com.sylatia.revenue.utils.Logger;
import com.sylatia.revenue.utils.ToastUtils;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

public class JYSAuthListener implements UMAuthListener {

    private AppCompatActivity activity;
    private String openName;
    private String unionID;
    private String openID;


    public String getUnionID() {
        return unionID;
    }

    public String getOpenName() {
        return openName;
    }

    public void setActivity(AppCompatActivity activity) {
        this.activity = activity;
    }

    /**
     * Platforms other than the three listed map to "0", so getUnionType(DINGTALK) gives "0" even
     * though getShareMedia("5") gives DINGTALK.
     */
    public static String getUnionType(SHARE_MEDIA type) {
        switch (type) {
            case QQ:
                return "2";
            case SINA:
                return "3";
            case WEIXIN:
                return "4";
        }
        return "0";
    }

    /**
     * Both "4" and "7" map to WEIXIN, so a round trip turns "7" into "4"; null, empty and unknown
     * codes give GENERIC.
     */
    public static SHARE_MEDIA getShareMedia(String unionType) {
        if (StringUtils.isEmpty(unionType)) {
            return SHARE_MEDIA.GENERIC;
        }
        switch (unionType) {
            case "2":
                return SHARE_MEDIA.QQ;
            case "3":
                return SHARE_MEDIA.SINA;
            case "4":
            case "7":
                return SHARE_MEDIA.WEIXIN;
            case "5":
                return SHARE_MEDIA.DINGTALK;
        }
        return SHARE_MEDIA.GENERIC;
    }

    /**
     * The cast needs the activity given to setActivity to implement AuthInterface; a failed cast
     * or a null activity throws inside onComplete's try and is only printed.
     */
    private void bindUnionLogin(final SHARE_MEDIA media, Map<String, String> data) {
        ((AuthInterface) activity).onBindSuccess(getUnionType(media), data);
    }


    @Override
    public void onStart(SHARE_MEDIA platform) {
    }

    @Override
    public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
        if (data == null) {
            return;
        }
        try {
            unionID = StringUtils.toString(data.get("uid"));
            openID = StringUtils.toString(data.get("openid"));
            openName = StringUtils.toString(data.get("name"));
            Logger.i("Authorize succeed", data.toString());
            if (StringUtils.isEmpty(unionID) && action == 0) {
                // Passing this listener routes the platform info result back into onComplete,
                // which runs these steps again with the new map.
                UMShareAPI.get(AppContext.getInstance()).getPlatformInfo(activity, platform, this);
                return;
            }
            if (StringUtils.isNotEmpty(unionID)) {
                bindUnionLogin(platform, data);
            } else {
                ToastUtils.toast("未获取到授权，请重新尝试");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(SHARE_MEDIA platform, int action, Throwable t) {
        ToastUtils.toast("绑定出错：" + t.getLocalizedMessage() + "，请重试！");
    }

    @Override
    public void onCancel(SHARE_MEDIA platform, int action) {
        ToastUtils.toast("绑定被取消，请重试！");
    }
}
