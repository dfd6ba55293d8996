/*
 * Registers this device's push client id with the app server and turns push on once the server
 * accepts it. updateDevice sends the id with device, client, version, channel and auth details in
 * a POST to device/update. On success the Getui PushManager turns push on; on failure the server's
 * message is toasted.
 */
package com.sylatia.revenue.data.remote;

import android.content.Context;

import com.sylatia.HaoConnect.HaoConfig;
import com.sylatia.HaoConnect.HaoConnect;
import com.sylatia.HaoConnect.HaoResult;
import com.sylatia.haoxilib.utils.UIHelper;
import com.sylatia.revenue.AppContext;
import com.sylatia.revenue.net.ErrorBean;
import com.sylatia.revenue.net.NetRequestBizImpl;
import com.sylatia.revenue.net.NetRequestCallBack;
import com.sylatia.revenue.utils.Logger;
import com.sylatia.revenue.utils.ToastUtils;
import com.igexin.sdk.PushManager;

import java.util.HashMap;
import java.util.Map;

public class PushDataSource {
    private static PushDataSource instance = null;
    private Context mContext;

    /**
     * Only the context from the first getInstance call is kept; later calls return the same object
     * and their context is ignored.
     */
    private PushDataSource(Context context) {
        mContext = context;
    }

    public static synchronized PushDataSource getInstance(Context context) {
        if (instance == null) instance = new PushDataSource(context);
        return instance;
    }

    public void updateDevice(final String client_id) {
        Map<String, Object> map = new HashMap<>();
        map.put("device_token", client_id);
        map.put("device_type", 3);
        // token_type marks the id as a Getui token.
        map.put("token_type", "getui");
        map.put("device_info", AppContext.getInstance().getDeviceInfo());
        map.put("client_info", HaoConfig.getClientInfo());
        map.put("client_version", AppContext.getInstance().getVersionName());
        map.put("channel_current", UIHelper.getAppMetaData(mContext, "UMENG_CHANNEL"));
        map.put("auth_code", AppContext.getInstance().getAuthCode());
        // HaoConnect records the token before the request is sent, so it stays set even if
        // registration fails.
        HaoConnect.setCurrentDeviceToken(client_id);

        NetRequestBizImpl netRequestBiz = new NetRequestBizImpl();
        netRequestBiz.doPost(mContext, "device/update", map, new NetRequestCallBack() {
            @Override
            public void onSuccess(HaoResult result) {
                Logger.d(client_id + "注册成功");
                PushManager.getInstance().turnOnPush(AppContext.getInstance());
            }

            @Override
            public void onFail(ErrorBean bean) {
                ToastUtils.toast(bean.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
