/*
 * Read-only full event detail. It covers display and share data, time and place with string
 * coordinates, enrollment counts and attendee avatars, the initiator profile, follow flags, fee
 * options, the my_* id/name/phone set and enrollment state. Flags are strings compared against "0"
 * or "1", so a null flag equals neither value.
 */
package com.pridato.ut.app.bean;

import java.util.List;

/**
 * 类描述：活动详情
 * user_follow/event_follow/enrolled 为"1"表示是；enrollment_flag 为"0"表示可以报名
 */
public class EventDetailBean {

    private String title;
    private String main_picture;
    private String share_content;
    private String share_icon;
    private String share_url;
    /**
     * read_number and share_number are counts stored as text.
     */
    private String read_number;
    private String share_number;
    private String event_time;
    private String address;
    private String latitude;
    private String longitude;
    /**
     * enrollment_number and enrolled_number are two separate strings, and nothing here checks one
     * against the other.
     */
    private String enrollment_number;
    private String cost;
    private String enrolled_number;
    /**
     * Elements are AppleUserBean; the list is null when never filled.
     */
    private List<AppleUserBean> avatar_array;
    private String content;
    private String initiator_id;
    private String initiator_avatar;
    private String initiator_name;
    private String initiator_introduction;
    private String initiator_phone;
    private String user_follow;
    private String event_follow;
    /**
     * Fee options as CostItemBean; each item starts with amount "0" and check false unless
     * something sets them.
     */
    private List<CostItemBean> cost_item_array;
    /**
     * The my_* fields are a second id/name/phone set, kept apart from the initiator_* set.
     */
    private String my_id;
    private String my_name;
    private String my_phone;
    private String enrollment_flag;
    private String enrolled;
    /**
     * enrollment_phone is separate from initiator_phone and my_phone, and the three phone values
     * are never merged here.
     */
    private String enrollment_phone;

    public String getTitle() {
        return title;
    }

    public String getMain_picture() {
        return main_picture;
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

    public String getRead_number() {
        return read_number;
    }

    public String getShare_number() {
        return share_number;
    }

    public String getEvent_time() {
        return event_time;
    }

    public String getAddress() {
        return address;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getEnrollment_number() {
        return enrollment_number;
    }

    public String getCost() {
        return cost;
    }

    public String getEnrolled_number() {
        return enrolled_number;
    }

    public List<AppleUserBean> getAvatar_array() {
        return avatar_array;
    }

    public String getContent() {
        return content;
    }

    public String getInitiator_id() {
        return initiator_id;
    }

    public String getInitiator_avatar() {
        return initiator_avatar;
    }

    public String getInitiator_name() {
        return initiator_name;
    }

    public String getInitiator_introduction() {
        return initiator_introduction;
    }

    public String getInitiator_phone() {
        return initiator_phone;
    }

    public String getUser_follow() {
        return user_follow;
    }

    public String getEvent_follow() {
        return event_follow;
    }

    public List<CostItemBean> getCost_item_array() {
        return cost_item_array;
    }

    public String getMy_id() {
        return my_id;
    }

    public String getMy_name() {
        return my_name;
    }

    public String getMy_phone() {
        return my_phone;
    }

    public String getEnrollment_flag() {
        return enrollment_flag;
    }

    public String getEnrolled() {
        return enrolled;
    }

    public String getEnrollment_phone() {
        return enrollment_phone;
    }
}
