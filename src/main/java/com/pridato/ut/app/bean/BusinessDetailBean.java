/*
 * Read-only merchant detail: a photo list, name and contact data, map coordinates, share title,
 * content, icon and url, and the merchant's events as EventBean items.
 */
package com.pridato.ut.app.bean;

import java.util.List;

/**
 * 类描述：商家详情
 * latitude/longitude 以字符串交给地图页（getStringExtra）
 */
public class BusinessDetailBean {

    /**
     * Both lists stay null when never filled, so iterating photos or events without a null check
     * throws a NullPointerException.
     */
    private List<String> photos;
    private String name;
    private String address;
    private String phone;
    private String latitude;
    private String longitude;
    /**
     * The four share_* fields and their getters keep the snake_case names as they stand.
     */
    private String share_title;
    private String share_content;
    private String share_icon;
    private String share_url;
    private List<EventBean> events;

    public List<String> getPhotos() {
        return photos;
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

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getShare_title() {
        return share_title;
    }

    public String getShare_content() {
        return share_content;
    }

    public String getShare_icon() {
        return share_icon;
    }

    public String getShare_url() {
        return share_url;
    }

    public List<EventBean> getEvents() {
        return events;
    }
}
