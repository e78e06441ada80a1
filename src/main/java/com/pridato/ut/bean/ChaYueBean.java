/*
 * Holds one entry of the tea meetup list, read only through getters.
 */
package com.pridato.ut.bean;

/**
 * 茶约列表的一项
 * templet_id 为 0 是自由发布的茶约，否则是模板茶约；open_id 为发起人
 * title、posters、start_time、address、cost、avatar、name 供列表适配器显示
 */
public class ChaYueBean {

    private String event_id;
    /**
     * templet_id is the only int field; if it is never set it holds 0, the value that marks a
     * freely published entry.
     */
    private int templet_id;
    private String open_id;
    private String title;
    private String posters;
    private String start_time;
    private String address;
    private String cost;
    private String avatar;
    private String name;

    public String getEvent_id() {
        return event_id;
    }

    public int getTemplet_id() {
        return templet_id;
    }

    public String getOpen_id() {
        return open_id;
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
}
