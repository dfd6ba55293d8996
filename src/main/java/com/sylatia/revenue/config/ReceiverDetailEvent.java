/*
 * BaseEventClass subtype; the Message passed in goes straight to super.
 */
package com.sylatia.revenue.config;

import android.os.Message;

public class ReceiverDetailEvent extends BaseEventClass{
    public ReceiverDetailEvent(){}
    public ReceiverDetailEvent(Message msg){
        super(msg);
    }
}
