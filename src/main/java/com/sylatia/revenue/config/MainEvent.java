/*
 * Event subclass of BaseEventClass; built empty or from an android.os.Message.
 */
package com.sylatia.revenue.config;

import android.os.Message;

public class MainEvent extends BaseEventClass{
    public MainEvent(){}
    public MainEvent(Message msg){
        super(msg);
    }
}
