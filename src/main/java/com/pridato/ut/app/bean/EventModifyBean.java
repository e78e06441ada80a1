/*
 * Read-only event data used to refill a form: start time and hours, address parts and region ids,
 * coordinates, content, one tag, refund type, fee items and enrollment settings.
 */
package com.pridato.ut.app.bean;

import java.util.ArrayList;

/**
 * 类描述：修改（或复制）活动时回显的活动资料
 */
public class EventModifyBean {

    private String main_picture;
    private String title;
    /**
     * start_time and hours are kept as separate strings, and this class computes nothing from
     * them.
     */
    private String start_time;
    private String hours;
    private String building;
    private String room_number;
    private String province_id;
    private String city_id;
    private String area_id;
    private String longitude;
    private String latitude;
    private String content;
    /**
     * Holds a single tag as tag_id with its tag_name, not a list like EventBean's tag_array.
     */
    private String tag_id;
    private String tag_name;
    private String refund_type;
    /**
     * Declared as a concrete ArrayList of Parcelable CostItemBean, which matches the ArrayList
     * type that Bundle's putParcelableArrayList takes.
     */
    private ArrayList<CostItemBean> cost_item_array;
    /**
     * enrollment_phone, telephone, enrollment_time and enrollment_until_end are independent
     * strings, and the bean does not reconcile them.
     */
    private String enrollment_phone;
    private String telephone;
    private String enrollment_time;
    private String enrollment_until_end;

    public String getMain_picture() {
        return main_picture;
    }

    public String getTitle() {
        return title;
    }

    public String getStart_time() {
        return start_time;
    }

    public String getHours() {
        return hours;
    }

    public String getBuilding() {
        return building;
    }

    public String getRoom_number() {
        return room_number;
    }

    public String getProvince_id() {
        return province_id;
    }

    public String getCity_id() {
        return city_id;
    }

    public String getArea_id() {
        return area_id;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getContent() {
        return content;
    }

    public String getTag_id() {
        return tag_id;
    }

    public String getTag_name() {
        return tag_name;
    }

    public String getRefund_type() {
        return refund_type;
    }

    public ArrayList<CostItemBean> getCost_item_array() {
        return cost_item_array;
    }

    public String getEnrollment_phone() {
        return enrollment_phone;
    }

    public String getTelephone() {
        return telephone;
    }

    public String getEnrollment_time() {
        return enrollment_time;
    }

    public String getEnrollment_until_end() {
        return enrollment_until_end;
    }
}
