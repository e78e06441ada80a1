/*
 * Read-only application record for the city partner role, with applicant and contact data, region
 * ids and city name, and the photos for either identity-card or business-licence proof.
 */
package com.pridato.ut.app.bean;

/**
 * 类描述：城市合伙人角色的申请资料，user_type 为"1"时是个人（身份证），否则是企业（营业执照）
 */
public class CityPartnerRoleBean {

    private String id;
    private String remarks;
    private String name;
    private String user_type;
    private String contact;
    private String phone;
    private String province_id;
    private String city_id;
    /**
     * city_name carries the text of the city next to city_id, so both the id and the name travel
     * in one record.
     */
    private String city_name;
    /**
     * The two id-card photo fields go with the personal case and business_license_photo with the
     * company case; the bean itself does not enforce which ones are filled.
     */
    private String id_card_photo_1;
    private String id_card_photo_2;
    private String business_license_photo;

    public String getId() {
        return id;
    }

    public String getRemarks() {
        return remarks;
    }

    public String getName() {
        return name;
    }

    public String getUser_type() {
        return user_type;
    }

    public String getContact() {
        return contact;
    }

    public String getPhone() {
        return phone;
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

    public String getBusiness_license_photo() {
        return business_license_photo;
    }
}
