// Stand-in for the IM SDK (Hyphenate): group manager; the stand-in has no group chats.
package com.hyphenate.chat;

public class EMGroupManager {

    EMGroupManager() {
    }

    /**
     * Loads the stored groups into memory. The stand-in keeps no groups, so there is nothing to load.
     */
    public void loadAllGroups() {
    }
}
