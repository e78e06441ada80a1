/*
 * Read-only application record for the merchant role. It holds identity and contact data, an
 * address split into building, room and province/city/area ids, string coordinates, and five
 * separate photo fields.
 */
package com.pridato.ut.app.bean;

/**
 * 类描述：商户角色的申请资料
 */
public class BusinessRoleBean {

    private String id;
    private String remarks;
    private String name;
    private String contact;
    private String phone;
    private String building;
    private String room_number;
    /**
     * Province, city and area are held only as ids in strings; this class has no name fields for
     * them.
     */
    private String province_id;
    private String city_id;
    private String area_id;
    /**
     * Coordinates are strings, so any numeric use needs parsing, and parsing fails on null or
     * non-numeric text.
     */
    private String latitude;
    private String longitude;
    /**
     * The five photos are separate fields rather than a list, and each may be null on its own.
     */
    private String photo_1;
    private String photo_2;
    private String photo_3;
    private String photo_4;
    private String photo_5;

    public String getId() {
        return id;
    }

    public String getRemarks() {
        return remarks;
    }

    public String getName() {
        return name;
    }

    public String getContact() {
        return contact;
    }

    public String getPhone() {
        return phone;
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

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getPhoto_1() {
        return photo_1;
    }

    public String getPhoto_2() {
        return photo_2;
    }

    public String getPhoto_3() {
        return photo_3;
    }

    public String getPhoto_4() {
        return photo_4;
    }

    public String getPhoto_5() {
        return photo_5;
    }
}
