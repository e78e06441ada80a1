/*
 * Read-only application record for the new media role. It holds the media type and user_type,
 * contact data, introduction and region, identity or licence photos, and a follower count with its
 * own photo field.
 */
package com.pridato.ut.app.bean;

/**
 * 类描述：新媒体角色的申请资料，type 为媒体类别（NewMediaTypeBean 的 id）
 */
public class NewMediaRoleBean {

    private String id;
    private String remarks;
    /**
     * Because type holds an id, showing its title means matching it against NewMediaTypeBean ids.
     */
    private String type;
    private String user_type;
    private String name;
    private String phone;
    private String introduction;
    private String province_id;
    private String city_id;
    private String city_name;
    private String id_card_photo_1;
    private String id_card_photo_2;
    private String business_license_photo;
    /**
     * followers_number is text rather than a number, so comparing it needs parsing;
     * followers_number_photo is a separate image field.
     */
    private String followers_number;
    private String followers_number_photo;

    public String getId() {
        return id;
    }

    public String getRemarks() {
        return remarks;
    }

    public String getType() {
        return type;
    }

    public String getUser_type() {
        return user_type;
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

    public String getBusiness_license_photo() {
        return business_license_photo;
    }

    public String getFollowers_number() {
        return followers_number;
    }

    public String getFollowers_number_photo() {
        return followers_number_photo;
    }
}
