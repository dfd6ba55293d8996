/*
 * Event subclass built empty or by passing a Message to BaseEventClass.
 */
package com.sylatia.revenue.config;

import android.os.Message;

public class PayOrderEvent extends BaseEventClass {
    public PayOrderEvent() {
    }

    public PayOrderEvent(Message msg) {
        super(msg);
    }
}
