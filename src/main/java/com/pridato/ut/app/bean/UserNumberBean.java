/*
 * Holds a user's relation counts (followers, following, friends and pending connections) plus
 * three new-item fields, all as Strings. It extends BaseBean and has only plain getters and
 * setters.
 */
package com.pridato.ut.app.bean;

import com.pridato.ut.app.core.base.BaseBean;

/**
 * 类描述：userNumber的实体类
 */

public class UserNumberBean extends BaseBean {

    /**
     * connections_number : 1
     * followers_number : 2
     * following_number : 3
     * friends_number : 4
     */

    private String followers_number;    // 关注我的数量
    private String following_number;    // 我关注别人的数量
    private String friends_number;      // 我的好友的数量
    private String connections_number;      // 待处理的数量

    /**
     * The three new_ fields are not in the class comment's key list; each pairs by name with a
     * count above (followers, friends, connections), while following has no new_ field.
     */
    private String new_followers;
    private String new_friends;
    private String new_connections;

    public String getFollowers_number() {
        return followers_number;
    }

    public void setFollowers_number(String followers_number) {
        this.followers_number = followers_number;
    }

    public String getFollowing_number() {
        return following_number;
    }

    public void setFollowing_number(String following_number) {
        this.following_number = following_number;
    }

    public String getFriends_number() {
        return friends_number;
    }

    public void setFriends_number(String friends_number) {
        this.friends_number = friends_number;
    }

    public String getConnections_number() {
        return connections_number;
    }

    public void setConnections_number(String connections_number) {
        this.connections_number = connections_number;
    }

    public String getNew_followers() {
        return new_followers;
    }

    public void setNew_followers(String new_followers) {
        this.new_followers = new_followers;
    }

    public String getNew_friends() {
        return new_friends;
    }

    public void setNew_friends(String new_friends) {
        this.new_friends = new_friends;
    }

    /**
     * No parsing happens here, so a caller needing a number from this or any count must convert
     * the String itself.
     */
    public String getNew_connections() {
        return new_connections;
    }

    public void setNew_connections(String new_connections) {
        this.new_connections = new_connections;
    }
}
