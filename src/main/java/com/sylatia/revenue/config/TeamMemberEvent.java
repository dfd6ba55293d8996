/*
 * Event type built empty or from an Android Message passed to BaseEventClass.
 */
package com.sylatia.revenue.config;

import android.os.Message;

/**
 *企业团队，员工信息发生变化事件
 */
public class TeamMemberEvent extends BaseEventClass {
    public TeamMemberEvent() {
    }

    public TeamMemberEvent(Message msg) {
        super(msg);
    }
}
