/*
 * Event type that only forwards an optional Message to BaseEventClass.
 */
package com.sylatia.revenue.config;

import android.os.Message;

public class PayUnitEvent extends BaseEventClass{
    public PayUnitEvent(){}
    public PayUnitEvent(Message msg){
        super(msg);
    }
}
