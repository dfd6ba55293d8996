/*
 * BaseEventClass subclass; it declares no state of its own beyond the parent's.
 */
package com.sylatia.revenue.config;

import android.os.Message;

public class ReceiveMainEvent extends BaseEventClass{
    public ReceiveMainEvent(){}
    public ReceiveMainEvent(Message msg){
        super(msg);
    }
}
