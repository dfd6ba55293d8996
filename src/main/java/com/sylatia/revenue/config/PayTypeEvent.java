/*
 * BaseEventClass subclass adding no fields; the Message constructor delegates to super.
 */
package com.sylatia.revenue.config;

import android.os.Message;

public class PayTypeEvent extends BaseEventClass{
    public PayTypeEvent(){}
    public PayTypeEvent(Message msg){
        super(msg);
    }
}
