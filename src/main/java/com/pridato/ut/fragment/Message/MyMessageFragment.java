/*
 * Chat screen that reuses EaseChatFragment, passing received messages straight to the parent.
 */
package com.pridato.ut.fragment.Message;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.ui.EaseChatFragment;

import java.util.List;

public class MyMessageFragment extends EaseChatFragment {

    @Override
    public void onMessageReceived(List<EMMessage> messages) {
        super.onMessageReceived(messages);
    }
}
