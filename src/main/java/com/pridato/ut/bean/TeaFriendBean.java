/*
 * Holds a contact entry for another user as read-only data, with profile text and two follow
 * flags, filled reflectively because there are no setters.
 */
package com.pridato.ut.bean;

/**
 * 茶友（通讯录）
 * gender "0" 为女；follow 为 0 表示未关注，followEachOther 为 0 表示没有互相关注
 */
public class TeaFriendBean {

    private String open_id;
    private String name;
    private String avatar;
    private String mobile_phone;
    /**
     * Compare with "0".equals(gender), which returns false rather than throwing when gender is
     * null.
     */
    private String gender;
    private String work_name;
    private String hobbies;
    /**
     * Both ints default to 0 when missing from the loaded data, so an absent flag reads as not
     * following.
     */
    private int follow;
    private int followEachOther;

    public String getOpen_id() {
        return open_id;
    }

    public String getName() {
        return name;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getMobile_phone() {
        return mobile_phone;
    }

    public String getGender() {
        return gender;
    }

    public String getWork_name() {
        return work_name;
    }

    public String getHobbies() {
        return hobbies;
    }

    public int getFollow() {
        return follow;
    }

    public int getFollowEachOther() {
        return followEachOther;
    }
}
