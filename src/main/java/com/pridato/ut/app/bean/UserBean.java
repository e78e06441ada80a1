/*
 * Read-only user record: id, name, avatar, gender, job, introduction and user_code, a list of role
 * strings, and share title, content, icon and url.
 */
package com.pridato.ut.app.bean;

import java.util.List;

/**
 * 类描述：用户
 */
public class UserBean {

    private String id;
    private String name;
    private String avatar;
    private String gender;
    private String job;
    private String introduction;
    private String user_code;
    /**
     * role_array is a List of plain strings rather than RoleBean objects, and it stays null when
     * never filled.
     */
    private List<String> role_array;
    private String share_title;
    private String share_content;
    private String share_icon;
    private String share_url;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getGender() {
        return gender;
    }

    public String getJob() {
        return job;
    }

    public String getIntroduction() {
        return introduction;
    }

    public String getUser_code() {
        return user_code;
    }

    public List<String> getRole_array() {
        return role_array;
    }

    public String getShare_title() {
        return share_title;
    }

    public String getShare_content() {
        return share_content;
    }

    public String getShare_icon() {
        return share_icon;
    }

    public String getShare_url() {
        return share_url;
    }
}
