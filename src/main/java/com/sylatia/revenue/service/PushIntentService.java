/*
 * Handles callbacks from the push SDK. Pass-through messages and notification arrivals are first
 * checked against a stored marker keyed by their message id, so a repeated id is dropped. New
 * pass-through messages get a feedback report and have their payload text forwarded to AppContext;
 * new notifications forward their title and content instead. Command results are routed by action
 * code to handlers that only log the outcome. The remaining callbacks only log.
 */
package com.sylatia.revenue.service;

import android.content.Context;

import com.sylatia.haoxilib.utils.StringUtils;
import com.sylatia.revenue.AppContext;
import com.sylatia.revenue.utils.Logger;
import com.sylatia.revenue.utils.Storage;
import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.PushManager;
import com.igexin.sdk.message.FeedbackCmdMessage;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;
import com.igexin.sdk.message.SetTagCmdMessage;

public class PushIntentService extends GTIntentService {
    private static final String TAG = "JYSPush";

    @Override
    public void onReceiveServicePid(Context context, int pid) {
        Logger.d(TAG, "onReceiveServicePid -> " + pid);
    }

    /**
     * Checking also records the id: the first call for an id stores "done" under it and returns
     * false, and any later call for that id finds the value and returns true. Pass-through and
     * notification handlers share this key space, so an id seen by either one suppresses the
     * other.
     */
    private boolean isConsumed(String messageId) {
        if (StringUtils.isNotEmpty(Storage.getString(messageId))) {
            return true;
        } else {
            Storage.saveString(messageId, "done");
            return false;
        }
    }
    
    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage gtTransmitMessage) {
        String appid = gtTransmitMessage.getAppid();
        String taskid = gtTransmitMessage.getTaskId();
        String messageid = gtTransmitMessage.getMessageId();
        byte[] payload = gtTransmitMessage.getPayload();
        String pkg = gtTransmitMessage.getPkgName();
        String cid = gtTransmitMessage.getClientId();

        // A duplicate returns before the feedback call, so feedback with action id 90001 is sent
        // at most once per stored message id; the payload is then handled even if that feedback
        // call reports failure.
        if (isConsumed(gtTransmitMessage.getMessageId())) {
            return;
        } else {
            // 反馈透传消息
            boolean result = PushManager.getInstance().sendFeedbackMessage(context, taskid, messageid, 90001);
            Logger.d(TAG, "call sendFeedbackMessage = " + (result ? "success" : "failed"));
        }

        Logger.d(TAG, "onReceiveMessageData -> " + "appid = " + appid + "\ntaskid = " + taskid +
                "\nmessageid = " + messageid + "\npkg = " + pkg + "\ncid = " + cid);

        // A null payload is only logged and nothing is forwarded, though the message id stays
        // recorded as consumed.
        if (payload == null) {
            Logger.e(TAG, "receiver payload = null");
        } else {
            // Decodes the bytes with the platform default charset before passing the text on.
            String data = new String(payload);
            Logger.d(TAG, "receiver payload = " + data);
            AppContext.handlePushInvoke(data);
        }

        Logger.d(TAG, "----------------------------------------------------------------------------------------------");
    }

    @Override
    public void onReceiveClientId(Context context, String clientid) {
        Logger.e(TAG, "onReceiveClientId -> " + "clientid = " + clientid);
    }

    @Override
    public void onReceiveOnlineState(Context context, boolean online) {
        Logger.d(TAG, "onReceiveOnlineState -> " + (online ? "online" : "offline"));
    }

    @Override
    public void onReceiveCommandResult(Context context, GTCmdMessage gtCmdMessage) {
        Logger.d(TAG, "onReceiveCommandResult -> " + gtCmdMessage);

        int action = gtCmdMessage.getAction();

        // The casts depend on the action code matching the subclass: 10009 is treated as a set-tag
        // result and 10006 as a feedback result. Any other action is logged above and otherwise
        // ignored.
        if (action == 10009) {
            setTagResult((SetTagCmdMessage) gtCmdMessage);
        } else if ((action == 10006)) {
            feedbackResult((FeedbackCmdMessage) gtCmdMessage);
        }
    }

    @Override
    public void onNotificationMessageArrived(Context context, GTNotificationMessage gtNotificationMessage) {
        Logger.d(TAG, "onNotificationMessageArrived -> " + gtNotificationMessage);
        // Suppresses a repeat of this id, including one first seen as a pass-through message.
        if (isConsumed(gtNotificationMessage.getMessageId())) {
            return;
        }

        // Notifications go to the instance method with title and content, not to the static
        // single-string one used for payloads.
        AppContext.getInstance().handlePushInvoke(gtNotificationMessage.getTitle(),gtNotificationMessage.getContent());
    }

    @Override
    public void onNotificationMessageClicked(Context context, GTNotificationMessage gtNotificationMessage) {
        Logger.d(TAG, "onNotificationMessageClicked -> " + gtNotificationMessage);
    }

    private void setTagResult(SetTagCmdMessage setTagCmdMsg) {
        String sn = setTagCmdMsg.getSn();
        String code = setTagCmdMsg.getCode();

        String text = "设置标签失败, 未知异常";
        // The code must be a decimal integer string; Integer.valueOf throws NumberFormatException
        // otherwise. For example "20003" maps to the duplicate-tag text.
        switch (Integer.valueOf(code)) {
            case 0:
                text = "设置标签成功";
                break;

            case 20001:
                text = "设置标签失败, tag数量过大, 最大不能超过200个";
                break;

            case 20002:
                text = "设置标签失败, 频率过快, 两次间隔应大于1s且一天只能成功调用一次";
                break;

            case 20003:
                text = "设置标签失败, 标签重复";
                break;

            case 20004:
                text = "设置标签失败, 服务未初始化成功";
                break;

            case 20005:
                text = "设置标签失败, 未知异常";
                break;

            case 20006:
                text = "设置标签失败, tag 为空";
                break;

            case 20008:
                text = "还未登陆成功";
                break;

            case 20009:
                text = "该应用已经在黑名单中,请联系售后支持!";
                break;

            case 20010:
                text = "已存 tag 超过限制";
                break;

            // Unlisted codes keep the initial text, which is the same as the 20005 text.
            default:
                break;
        }

        Logger.d(TAG, "settag result sn = " + sn + ", code = " + code + ", text = " + text);
    }

    private void feedbackResult(FeedbackCmdMessage feedbackCmdMsg) {
        String appid = feedbackCmdMsg.getAppid();
        String taskid = feedbackCmdMsg.getTaskId();
        String actionid = feedbackCmdMsg.getActionId();
        String result = feedbackCmdMsg.getResult();
        long timestamp = feedbackCmdMsg.getTimeStamp();
        String cid = feedbackCmdMsg.getClientId();

        // Feedback results are only logged; nothing is stored or retried.
        Logger.d(TAG, "onReceiveCommandResult -> " + "appid = " + appid + "\ntaskid = " + taskid
                + "\nactionid = " + actionid + "\nresult = " + result + "\ncid = " + cid + "\ntimestamp = " + timestamp);
    }
}
