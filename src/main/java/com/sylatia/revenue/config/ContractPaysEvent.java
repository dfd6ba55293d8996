/*
 * A marker event known only by its class; GlobalEventBus builds it through the Message
 * constructor.
 */
package com.sylatia.revenue.config;

import android.os.Message;

/**
 * 发送的消息内容类
 * 1、extend 真正发送内容基础类BaseEventClass
 */
public class ContractPaysEvent extends BaseEventClass{

    public ContractPaysEvent() {
    }

    public ContractPaysEvent(Message message) {
        super(message);
    }
}
