/*
 * Holds a finished tea-dating event as a read-only row: title, poster, initiator name and avatar,
 * time span and cost. There are no setters or constructors, so every field is filled reflectively
 * or stays null. cost is kept as a string, so any arithmetic needs parsing first.
 */
package com.pridato.ut.bean;

/**
 * 已结束的茶约，start_time、end_time 为秒级时间戳字符串
 */
public class TeaDatingOverItemBean {

    private String event_id;
    private String title;
    private String posters;
    private String avatar;
    private String name;
    private String start_time;
    private String end_time;
    private String cost;

    public String getEvent_id() {
        return event_id;
    }

    public String getTitle() {
        return title;
    }

    public String getPosters() {
        return posters;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getName() {
        return name;
    }

    public String getStart_time() {
        return start_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public String getCost() {
        return cost;
    }
}
