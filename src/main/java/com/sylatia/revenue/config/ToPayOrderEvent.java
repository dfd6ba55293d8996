/*
 * Event type built empty or by passing an Android Message to BaseEventClass.
 */
package com.sylatia.revenue.config;

import android.os.Message;

public class ToPayOrderEvent extends BaseEventClass {

    public ToPayOrderEvent() {
    }

    public ToPayOrderEvent(Message msg) {
        super(msg);
    }
}
