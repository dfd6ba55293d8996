/*
 * Event class with no-arg and Message constructors, both deferring to BaseEventClass.
 */
package com.sylatia.revenue.config;

import android.os.Message;

public class ReceivedEvent extends BaseEventClass{
    public ReceivedEvent(){}
    public ReceivedEvent(Message msg){
        super(msg);
    }
}
