// Stand-in for the IM SDK (Hyphenate): options handed to EMClient.init.
package com.hyphenate.chat;

public class EMOptions {

    private boolean acceptInvitationAlways = true;

    /**
     * Whether friend invitations are accepted without asking. The stand-in has no invitations, so
     * the value is only kept.
     */
    public void setAcceptInvitationAlways(boolean value) {
        acceptInvitationAlways = value;
    }
}
