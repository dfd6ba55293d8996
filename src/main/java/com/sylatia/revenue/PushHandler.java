/*
 * Routes push messages: a client-ID message is saved to Storage under "Client_ID", set as
 * HaoConnect's device token and reported through PushDataSource; any other message goes to
 * AppContext.showAlertByMessage.
 */
package com.sylatia.revenue;

import android.os.Handler;
import android.os.Message;

import com.sylatia.HaoConnect.HaoConnect;
import com.sylatia.revenue.config.IntentConfig;
import com.sylatia.revenue.data.remote.PushDataSource;
import com.sylatia.revenue.utils.Storage;

public class PushHandler extends Handler {
    @Override
    public void handleMessage(Message msg) {
        // 6000：收到推送客户端ID
        if (msg.what == IntentConfig.MSG_WHAT_UPDATE_DEVICE_CID) {
            // A client-ID message with no payload is dropped without touching stored state.
            if (msg.obj == null) {
                return;
            }
            String clientID = msg.obj.toString();
            Storage.saveString("Client_ID", clientID);
            HaoConnect.setCurrentDeviceToken(clientID);
            PushDataSource.getInstance(AppContext.getInstance()).updateDevice(clientID);

        } else {
            AppContext.showAlertByMessage(msg);
        }
    }
}
