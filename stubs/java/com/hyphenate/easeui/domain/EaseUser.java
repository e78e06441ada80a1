// Stand-in for the IM SDK's UI kit (EaseUI): a chat user's display profile.
package com.hyphenate.easeui.domain;

public class EaseUser {

    private final String username;
    private String nick;
    private String avatar;

    public EaseUser(String username) {
        this.username = username;
    }

    /** The nick name, or the chat user name when no nick is set. */
    public String getNick() {
        return nick == null || nick.length() == 0 ? username : nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
}
