/*
 * Posts events on EventBus's default instance by creating, through reflection, an instance of a
 * named event class that wraps an android Message. The int overload wraps a bare code in a new
 * Message, and sendHasModifyData sends refresh codes to fixed event classes.
 */
package com.sylatia.revenue.config;

import android.os.Message;

import java.lang.reflect.Constructor;

import org.greenrobot.eventbus.EventBus;

/**
 * 基于EventBus的消息发送工具类
 */
public class GlobalEventBus {

    /**
     * @param message：消息携带的内容
     * @param clazz          消息的容器，需有以Message为参数的构造方法
     */
    public static void sendMessage(final Message message, final String clazz) {


        try {
            // Needs the class's full binary name. Any failure, such as an unknown class, no
            // Message constructor or a constructor that throws, is printed and the event is
            // dropped, never rethrown.
            Class cls = Class.forName(clazz);
            Constructor constructor = cls.getDeclaredConstructor(Message.class);
            // Allows the Message constructor to be used even when it is not public.
            constructor.setAccessible(true);
            EventBus.getDefault()
                    .post(constructor.newInstance(message));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void sendMessage(int whatInt,final String clazz)
    {
        // Only the what field is set; the other Message fields keep their defaults.
        Message message = new Message();
        message.what = whatInt;
        sendMessage(message, clazz);
    }


    /**
     * 修改数据成功后调用，通知存在数据拷贝的页面
     *
     * @param whatInt 如果不传，则向首页发送1、向我的界面发送2
     * */
    public static void sendHasModifyData(int...whatInt){
        //刷新两个Fragment列表页面
        if (whatInt != null && whatInt.length > 0) {
            int what = whatInt[0];
            sendMessage(what, MainEvent.class.getName());
            sendMessage(what, ReceiveMainEvent.class.getName());

        } else {
            sendMessage(1, MainEvent.class.getName());
            sendMessage(2, MineEvent.class.getName());

        }
    }

}
