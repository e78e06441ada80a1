// Stand-in for the IM SDK's UI kit (EaseUI): remembers the group conversations in which a received
// message mentions the logged-in user ("@name").
package com.hyphenate.easeui.model;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.controller.EaseUI;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Records the recipient of each non one-to-one message whose text contains "@" and the current
 * user's name or nick, until removed.
 */
public class EaseAtMessageHelper {

    private static EaseAtMessageHelper instance;

    private final Set<String> atMeGroups = new HashSet<>();

    private EaseAtMessageHelper() {
    }

    public static synchronized EaseAtMessageHelper get() {
        if (instance == null) {
            instance = new EaseAtMessageHelper();
        }
        return instance;
    }

    public synchronized void parseMessages(List<EMMessage> messages) {
        String me = EMClient.getInstance().getCurrentUser();
        if (me == null) {
            return;
        }
        String nick = EaseUI.getInstance().getUser(me).getNick();
        for (EMMessage message : messages) {
            String text = message.getText();
            if (message.getChatType() != EMMessage.ChatType.Chat && text != null
                    && (text.contains("@" + me) || text.contains("@" + nick))) {
                atMeGroups.add(message.getTo());
            }
        }
    }

    public synchronized boolean hasAtMeMsg(String conversationId) {
        return atMeGroups.contains(conversationId);
    }

    public synchronized void removeAtMeGroup(String conversationId) {
        atMeGroups.remove(conversationId);
    }
}
