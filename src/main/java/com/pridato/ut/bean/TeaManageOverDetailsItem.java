/*
 * Read-only record of a finished appointment the user published, holding the same fields as
 * TeaManageDetailsItem minus status, check-in, edit and organizer data. It has getters only, so
 * its fields are filled from outside the class.
 */
package com.pridato.ut.bean;

import java.util.List;

/**
 * 我发布的已结束的茶约
 */
public class TeaManageOverDetailsItem {

    private String event_id;
    private String title;
    private String posters;
    private String start_time;
    private String end_time;
    private String people_number;
    private String reg_number;
    private List<String> apply_avatar;

    public String getEvent_id() {
        return event_id;
    }

    public String getTitle() {
        return title;
    }

    public String getPosters() {
        return posters;
    }

    public String getStart_time() {
        return start_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public String getPeople_number() {
        return people_number;
    }

    public String getReg_number() {
        return reg_number;
    }

    public List<String> getApply_avatar() {
        return apply_avatar;
    }
}
