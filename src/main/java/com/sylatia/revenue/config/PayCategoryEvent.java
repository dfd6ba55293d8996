/*
 * Event class with an empty constructor and one forwarding a Message upward.
 */
package com.sylatia.revenue.config;

import android.os.Message;

public class PayCategoryEvent extends BaseEventClass{
    public PayCategoryEvent(){}
    public PayCategoryEvent(Message msg){
        super(msg);
    }
}
