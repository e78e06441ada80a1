// Stand-in for the IM SDK (Hyphenate): chat manager keeping every user's conversations in memory for
// the life of the process. A message sent to another user waits for that user's next login on this
// process, where it is delivered as received and unread.
package com.hyphenate.chat;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMMessageListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class EMChatManager {

    private static final int ERROR_NOT_LOGGED_IN = 1;
    private static final int ERROR_NO_RECIPIENT = 2;

    /** Chat user name → (peer → conversation). */
    private final Map<String, Map<String, EMConversation>> conversationsByUser = new HashMap<>();
    /** Chat user name → messages sent to that user and not yet delivered. */
    private final Map<String, List<EMMessage>> pendingByUser = new HashMap<>();
    private final List<EMMessageListener> messageListeners = new CopyOnWriteArrayList<>();

    EMChatManager() {
    }

    public void addMessageListener(EMMessageListener listener) {
        if (listener != null && !messageListeners.contains(listener)) {
            messageListeners.add(listener);
        }
    }

    public void removeMessageListener(EMMessageListener listener) {
        messageListeners.remove(listener);
    }

    /**
     * Loads the stored conversations into memory. Here they are always in memory, so there is
     * nothing to load.
     */
    public void loadAllConversations() {
    }

    /**
     * Stores the message in the sender's conversation with its recipient and queues the recipient's
     * copy. The message's status callback is told the result.
     */
    public void sendMessage(EMMessage message) {
        String me = EMClient.getInstance().getCurrentUser();
        String to = message.getTo();
        EMCallBack callback = message.getMessageStatusCallback();
        if (me == null) {
            if (callback != null) {
                callback.onError(ERROR_NOT_LOGGED_IN, "not logged in");
            }
            return;
        }
        if (to == null || to.length() == 0) {
            if (callback != null) {
                callback.onError(ERROR_NO_RECIPIENT, "no recipient");
            }
            return;
        }
        message.setFrom(me);
        synchronized (this) {
            conversation(me, to).addMessage(message);
            if (!to.equals(me)) {
                List<EMMessage> pending = pendingByUser.get(to);
                if (pending == null) {
                    pending = new ArrayList<>();
                    pendingByUser.put(to, pending);
                }
                pending.add(message.copyForRecipient());
            }
        }
        EMClient.getInstance().debugLog("sent " + message.getMsgId() + " to " + to);
        if (callback != null) {
            callback.onSuccess();
        }
    }

    /** The logged-in user's conversation with that peer, or null if there is none. */
    public synchronized EMConversation getConversation(String conversationId) {
        Map<String, EMConversation> conversations = currentConversations();
        return conversations == null ? null : conversations.get(conversationId);
    }

    /** The logged-in user's conversations by peer (a copy). */
    public synchronized Map<String, EMConversation> getAllConversations() {
        Map<String, EMConversation> conversations = currentConversations();
        return conversations == null ? new LinkedHashMap<String, EMConversation>()
                : new LinkedHashMap<>(conversations);
    }

    /**
     * Removes the logged-in user's conversation with that peer, with its messages.
     *
     * @return whether there was such a conversation
     */
    public synchronized boolean deleteConversation(String conversationId, boolean deleteMessages) {
        Map<String, EMConversation> conversations = currentConversations();
        return conversations != null && conversations.remove(conversationId) != null;
    }

    /** Unread messages over all of the logged-in user's conversations. */
    public synchronized int getUnreadMsgsCount() {
        int count = 0;
        Map<String, EMConversation> conversations = currentConversations();
        if (conversations != null) {
            for (EMConversation conversation : conversations.values()) {
                count += conversation.getUnreadMsgCount();
            }
        }
        return count;
    }

    /**
     * Called by EMClient once {@code user} has logged in: moves the messages waiting for that user
     * into the user's conversations and tells the listeners.
     */
    void deliverPending(String user) {
        List<EMMessage> delivered;
        synchronized (this) {
            delivered = pendingByUser.remove(user);
            if (delivered == null) {
                return;
            }
            for (EMMessage message : delivered) {
                conversation(user, message.getFrom()).addMessage(message);
            }
        }
        EMClient.getInstance().debugLog(delivered.size() + " message(s) delivered to " + user);
        for (EMMessageListener listener : messageListeners) {
            listener.onMessageReceived(new ArrayList<>(delivered));
        }
    }

    private Map<String, EMConversation> currentConversations() {
        String me = EMClient.getInstance().getCurrentUser();
        return me == null ? null : conversationsByUser.get(me);
    }

    private EMConversation conversation(String user, String peer) {
        Map<String, EMConversation> conversations = conversationsByUser.get(user);
        if (conversations == null) {
            conversations = new LinkedHashMap<>();
            conversationsByUser.put(user, conversations);
        }
        EMConversation conversation = conversations.get(peer);
        if (conversation == null) {
            conversation = new EMConversation(peer);
            conversations.put(peer, conversation);
        }
        return conversation;
    }
}
