/*
 * Event subtype built bare or by handing a Message to the parent.
 */
package com.sylatia.revenue.config;

import android.os.Message;

public class ProjectEvent extends BaseEventClass{
    public ProjectEvent(){}
    public ProjectEvent(Message msg){
        super(msg);
    }
}
