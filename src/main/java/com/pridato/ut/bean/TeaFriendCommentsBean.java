/*
 * Holds a read-only comment entry whose time and star_1 are strings that callers must parse. For
 * example, Integer.parseInt("4") gives 4, while a null or non-numeric star_1 throws
 * NumberFormatException.
 */
package com.pridato.ut.bean;

/**
 * 茶约的一条评价，time 为秒级时间戳字符串，star_1 为星级（数字字符串）
 */
public class TeaFriendCommentsBean {

    private String name;
    private String avatar;
    private String content;
    private String time;
    private String star_1;

    public String getName() {
        return name;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getContent() {
        return content;
    }

    public String getTime() {
        return time;
    }

    public String getStar_1() {
        return star_1;
    }
}
