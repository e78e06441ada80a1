/*
 * Read-only record of one tea appointment from the user's published or joined list. It has getters
 * but no setters or constructor, so its fields are filled from outside the class. Status and
 * check-in flags are kept as text codes rather than numbers.
 */
package com.pridato.ut.bean;

import java.util.List;

/**
 * 我发布（或参加）的茶约
 * status "2" 为进行中，"3"、"4" 为已结束；checked 为 "1" 表示已签到；
 * canCheck 为可以签到，canUpdate 为可以修改；apply_avatar 为报名人的头像；open_id 为发起人
 */
public class TeaManageDetailsItem {

    private String event_id;
    private String open_id;
    /**
     * Unlike the other identifiers this is an int, so an absent value reads as 0.
     */
    private int templet_id;
    private String title;
    private String posters;
    private String address;
    private String start_time;
    private String end_time;
    private String status;
    /**
     * Capacity and registration count arrive as strings, so parse them before any arithmetic; null
     * or non-numeric text makes the parse fail.
     */
    private String people_number;
    private String reg_number;
    private String checked;
    private boolean canCheck;
    private boolean canUpdate;
    /**
     * The getter hands out this same list reference, so changes made by a caller show up here; it
     * is null when never filled.
     */
    private List<String> apply_avatar;

    public String getEvent_id() {
        return event_id;
    }

    public String getOpen_id() {
        return open_id;
    }

    public int getTemplet_id() {
        return templet_id;
    }

    public String getTitle() {
        return title;
    }

    public String getPosters() {
        return posters;
    }

    public String getAddress() {
        return address;
    }

    public String getStart_time() {
        return start_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public String getStatus() {
        return status;
    }

    public String getPeople_number() {
        return people_number;
    }

    public String getReg_number() {
        return reg_number;
    }

    public String getChecked() {
        return checked;
    }

    public boolean isCanCheck() {
        return canCheck;
    }

    public boolean isCanUpdate() {
        return canUpdate;
    }

    public List<String> getApply_avatar() {
        return apply_avatar;
    }
}
