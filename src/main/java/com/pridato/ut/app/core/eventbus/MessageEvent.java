/*
 * Immutable message carrying one event-name string, fixed in the constructor and read back through
 * getMsgEvent.
 */
package com.pridato.ut.app.core.eventbus;

/**
 * 类描述：EventBus 消息，内容为事件名（如 "LOGIN_SUCCESS"）
 */
public class MessageEvent {

    private String msgEvent;

    public MessageEvent(String msgEvent) {
        this.msgEvent = msgEvent;
    }

    public String getMsgEvent() {
        return msgEvent;
    }
}
