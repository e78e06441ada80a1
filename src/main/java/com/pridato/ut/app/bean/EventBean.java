/*
 * Read-only event summary for lists: title, picture, start time, place, cost, counts, avatar and
 * name, initiator, status, remaining value, distance and a list of tag strings.
 */
package com.pridato.ut.app.bean;

import java.util.List;

/**
 * 类描述：活动列表的活动
 */
public class EventBean {

    /**
     * Every value, counts such as enrollment_number and read_number included, is a String, so
     * arithmetic needs parsing and text sorting puts "10" before "9".
     */
    private String id;
    private String title;
    private String main_picture;
    private String start_time;
    private String address;
    private String cost;
    private String avatar;
    private String name;
    private String status_name;
    private String enrollment_number;
    private String read_number;
    private String share_number;
    private String followers_number;
    /**
     * The event has both an avatar/name pair and an initiator_avatar/initiator_name pair; nothing
     * in this class ties the two together.
     */
    private String initiator_avatar;
    private String initiator_name;
    private String remain;
    private String distance;
    /**
     * A List of plain strings that stays null when absent, so check it before iterating.
     */
    private List<String> tag_array;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getMain_picture() {
        return main_picture;
    }

    public String getStart_time() {
        return start_time;
    }

    public String getAddress() {
        return address;
    }

    public String getCost() {
        return cost;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getName() {
        return name;
    }

    public String getStatus_name() {
        return status_name;
    }

    public String getEnrollment_number() {
        return enrollment_number;
    }

    public String getRead_number() {
        return read_number;
    }

    public String getShare_number() {
        return share_number;
    }

    public String getFollowers_number() {
        return followers_number;
    }

    public String getInitiator_avatar() {
        return initiator_avatar;
    }

    public String getInitiator_name() {
        return initiator_name;
    }

    public String getRemain() {
        return remain;
    }

    public String getDistance() {
        return distance;
    }

    public List<String> getTag_array() {
        return tag_array;
    }
}
