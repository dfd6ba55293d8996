/*
 * Event subclass built empty or from a Message forwarded to BaseEventClass.
 */
package com.sylatia.revenue.config;

import android.os.Message;

public class RecordExpendEvent extends BaseEventClass{
    public RecordExpendEvent(){}
    public RecordExpendEvent(Message msg){
        super(msg);
    }
}
