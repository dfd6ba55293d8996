/*
 * BaseEventClass subclass; the Message form hands the message to the parent constructor.
 */
package com.sylatia.revenue.config;

import android.os.Message;

public class PactDetailEvent extends BaseEventClass{
    public PactDetailEvent(){}
    public PactDetailEvent(Message msg){
        super(msg);
    }
}
