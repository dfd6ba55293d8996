/*
 * Carries an android Message as the payload of a bus event. Its nested enum maps integer message
 * codes to named kinds, and any unknown code falls back to MSG_NONE.
 */
package com.sylatia.revenue.config;

import android.os.Message;

/**
 * 事件基础类，携带一个Message
 */
public class BaseEventClass {


    /**
     * 消息的内容
     */
    private Message message;


    /**
     * Leaves message null, so getMessage returns null for events built this way.
     */
    public BaseEventClass() {
    }

    public BaseEventClass(Message message) {
        this.message = message;
    }

    public Message getMessage() {
        return message;
    }


    /**
     * 消息类型枚举值
     */
    public enum MessageType {

        /**
         * Lookup returns the first constant with a matching value, so each value must stay unique.
         */
        MSG_NONE(0, "无效消息"),
        MSG_REFRESH_DATA(100000, "更新数据"),
        MSG_KILL_YOURSELF(100001, "关闭收到消息的页面")
        ;
        //int变量接收枚举常量的整型数值
        private int value;
        //枚举常量的汉字名称
        private String name;

        MessageType(int value, String name) {
            this.value = value;
            this.name = name;
        }

        /**
         * An instance method that ignores its receiver and simply delegates to the static lookup.
         */
        MessageType MessageType(int val) {
            return MessageType.getMessageType(val);
        }

        /**
         * 获取枚举类型值
         *
         * @param tempValue 消息的整型值
         * @return 对应的枚举值，找不到时返回MSG_NONE
         */

        public static MessageType getMessageType(int tempValue) {
            // A linear scan over all constants: 100001 yields MSG_KILL_YOURSELF, while 5 matches
            // none and falls through to MSG_NONE.
            for (MessageType type : MessageType.values()) {
                if (type.getValue() == tempValue) {
                    return type;
                }
            }
            return MSG_NONE;
        }

        public int getValue() {
            return value;
        }
    }

}
