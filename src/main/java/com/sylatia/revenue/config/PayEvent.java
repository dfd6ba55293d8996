/*
 * BaseEventClass subtype; both constructors rely entirely on the parent's behaviour.
 */
package com.sylatia.revenue.config;

import android.os.Message;

public class PayEvent extends BaseEventClass {
    public PayEvent(){}
    public PayEvent(Message msg){
        super(msg);
    }
}
