/*
 * Read-only profile page data: name, avatar, gender, follow flag, introduction, event count, role
 * strings, comments and events.
 */
package com.pridato.ut.app.bean;

import java.util.List;

/**
 * 类描述：用户主页
 * gender 为"1"男、"2"女；followed 为"0"表示未关注
 */
public class ProfileInfoBean {

    private String name;
    private String avatar;
    private String gender;
    private String followed;
    private String introduction;
    /**
     * event_num is a separate string count and is not derived from the events list.
     */
    private String event_num;
    private List<String> roles;
    /**
     * CommentBean declares no fields, and a null list here is distinct from an empty one.
     */
    private List<CommentBean> comment;
    private List<EventBean> events;

    public String getName() {
        return name;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getGender() {
        return gender;
    }

    public String getFollowed() {
        return followed;
    }

    public String getIntroduction() {
        return introduction;
    }

    public String getEvent_num() {
        return event_num;
    }

    public List<String> getRoles() {
        return roles;
    }

    public List<CommentBean> getComment() {
        return comment;
    }

    public List<EventBean> getEvents() {
        return events;
    }
}
