/*
 * Read-only application record for the master role: applicant name and phone, introduction,
 * province and city ids with the city name, two id-card photos and doyen_photo.
 */
package com.pridato.ut.app.bean;

/**
 * 类描述：达人角色的申请资料
 */
public class MasterRoleBean {

    private String id;
    private String remarks;
    private String name;
    private String phone;
    private String introduction;
    private String province_id;
    private String city_id;
    private String city_name;
    /**
     * The three photo fields are separate strings, not a list, and each may be null on its own.
     */
    private String id_card_photo_1;
    private String id_card_photo_2;
    private String doyen_photo;

    public String getId() {
        return id;
    }

    public String getRemarks() {
        return remarks;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getIntroduction() {
        return introduction;
    }

    public String getProvince_id() {
        return province_id;
    }

    public String getCity_id() {
        return city_id;
    }

    public String getCity_name() {
        return city_name;
    }

    public String getId_card_photo_1() {
        return id_card_photo_1;
    }

    public String getId_card_photo_2() {
        return id_card_photo_2;
    }

    public String getDoyen_photo() {
        return doyen_photo;
    }
}
