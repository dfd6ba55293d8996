/*
 * Event subclass whose Message constructor just forwards the message to BaseEventClass.
 */
package com.sylatia.revenue.config;

import android.os.Message;

/**
 * VIP信息发生变化事件
 */
public class VIPEvent extends BaseEventClass {
    public VIPEvent() {
    }

    public VIPEvent(Message msg) {
        super(msg);
    }
}
