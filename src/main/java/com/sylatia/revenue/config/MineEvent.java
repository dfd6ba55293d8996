/*
 * Event type whose Message constructor simply delegates to BaseEventClass.
 */
package com.sylatia.revenue.config;

import android.os.Message;

public class MineEvent extends BaseEventClass{
    public MineEvent(){}
    public MineEvent(Message msg){
        super(msg);
    }
}
