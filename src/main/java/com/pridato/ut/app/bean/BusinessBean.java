/*
 * Read-only view of one merchant in a list: id, photo, name, address, phone and distance, all kept
 * as strings.
 */
package com.pridato.ut.app.bean;

/**
 * 类描述：商家
 */
public class BusinessBean {

    /**
     * No setter or constructor in this class assigns these fields, so each getter returns null
     * until the field is filled from outside the class.
     */
    private String id;
    private String photo;
    private String name;
    private String address;
    private String phone;
    private String distance;

    public String getId() {
        return id;
    }

    public String getPhoto() {
        return photo;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public String getPhone() {
        return phone;
    }

    public String getDistance() {
        return distance;
    }
}
