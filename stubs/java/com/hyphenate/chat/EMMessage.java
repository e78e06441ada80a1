// Stand-in for the IM SDK (Hyphenate): a text chat message with its extension attributes.
package com.hyphenate.chat;

import com.hyphenate.EMCallBack;
import com.hyphenate.exceptions.HyphenateException;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Holds a one-to-one text message with its id, time, sender, recipient, unread flag and extension
 * attributes. In this stub the text is a field of the message itself, read with getText, unlike
 * the Hyphenate SDK, which keeps a text message's content in an EMTextMessageBody reached through
 * getBody.
 */
public class EMMessage {

    public enum ChatType {
        Chat, GroupChat, ChatRoom
    }

    private final String msgId;
    private final ChatType chatType;
    private final String text;
    private final long msgTime;
    private final Map<String, Object> attributes = new HashMap<>();
    private String from;
    private final String to;
    private boolean unread;
    private EMCallBack statusCallback;

    private EMMessage(String msgId, ChatType chatType, String from, String to, String text, long msgTime) {
        this.msgId = msgId;
        this.chatType = chatType;
        this.from = from;
        this.to = to;
        this.text = text;
        this.msgTime = msgTime;
    }

    /**
     * A one-to-one text message from the logged-in user to {@code to}.
     */
    public static EMMessage createTxtSendMessage(String content, String to) {
        return new EMMessage(UUID.randomUUID().toString(), ChatType.Chat,
                EMClient.getInstance().getCurrentUser(), to, content, System.currentTimeMillis());
    }

    public String getMsgId() {
        return msgId;
    }

    public ChatType getChatType() {
        return chatType;
    }

    public String getFrom() {
        return from;
    }

    public String getTo() {
        return to;
    }

    /** The message text. */
    public String getText() {
        return text;
    }

    public long getMsgTime() {
        return msgTime;
    }

    public boolean isUnread() {
        return unread;
    }

    public synchronized void setAttribute(String name, String value) {
        attributes.put(name, value);
    }

    public synchronized void setAttribute(String name, int value) {
        attributes.put(name, value);
    }

    public synchronized void setAttribute(String name, boolean value) {
        attributes.put(name, value);
    }

    /**
     * @throws HyphenateException when the message has no String attribute of that name
     */
    public synchronized String getStringAttribute(String name) throws HyphenateException {
        Object value = attributes.get(name);
        if (!(value instanceof String)) {
            throw new HyphenateException("no string attribute " + name);
        }
        return (String) value;
    }

    public synchronized String getStringAttribute(String name, String defaultValue) {
        Object value = attributes.get(name);
        return value instanceof String ? (String) value : defaultValue;
    }

    public synchronized boolean getBooleanAttribute(String name, boolean defaultValue) {
        Object value = attributes.get(name);
        return value instanceof Boolean ? (Boolean) value : defaultValue;
    }

    /**
     * Told whether sending this message succeeded.
     */
    public void setMessageStatusCallback(EMCallBack callback) {
        statusCallback = callback;
    }

    EMCallBack getMessageStatusCallback() {
        return statusCallback;
    }

    void setFrom(String from) {
        this.from = from;
    }

    void setUnread(boolean unread) {
        this.unread = unread;
    }

    /**
     * The recipient's own copy: same id, text, time and attributes, unread.
     */
    synchronized EMMessage copyForRecipient() {
        EMMessage copy = new EMMessage(msgId, chatType, from, to, text, msgTime);
        copy.attributes.putAll(attributes);
        copy.unread = true;
        return copy;
    }
}
