/*
 * BaseEventClass subtype created with no data or with a Message passed to super.
 */
package com.sylatia.revenue.config;

import android.os.Message;

public class MainFragmentEvent extends BaseEventClass{
    public MainFragmentEvent(){}
    public MainFragmentEvent(Message msg){
        super(msg);
    }
}
