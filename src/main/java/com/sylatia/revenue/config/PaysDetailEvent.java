/*
 * BaseEventClass subclass whose second constructor passes its Message to super.
 */
package com.sylatia.revenue.config;

import android.os.Message;

public class PaysDetailEvent extends BaseEventClass{
    public PaysDetailEvent(){}
    public PaysDetailEvent(Message msg){
        super(msg);
    }
}
