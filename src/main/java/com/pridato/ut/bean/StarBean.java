/*
 * Holds a featured user's id, name and avatar as read-only values; with no setters, they are
 * filled reflectively or stay null.
 */
package com.pridato.ut.bean;

/**
 * 茶约达人
 * name、avatar 供列表适配器显示
 */
public class StarBean {

    private String open_id;
    private String name;
    private String avatar;

    public String getOpen_id() {
        return open_id;
    }

    public String getName() {
        return name;
    }

    public String getAvatar() {
        return avatar;
    }
}
