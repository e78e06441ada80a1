/*
 * Mutable, parcelable description of a place: title and snippet, province/city/area names and ids,
 * coordinates as doubles, distance, address and phone. Setters fill it, but only some fields have
 * getters; the others leave the object only through the parcel. writeToParcel and the Parcel
 * constructor keep the same field order, with the two doubles between areaId and distance.
 */
package com.pridato.ut.app.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 类描述：地图选点得到的地点
 */
public class LocationBean implements Parcelable {

    private String title;
    private String snippet;
    /**
     * Each region name pairs with an id, and only the id fields have getters, so within this class
     * the names are read back only through parcelling.
     */
    private String provinceName;
    private String provinceId;
    private String cityName;
    private String cityId;
    private String areaName;
    private String areaId;
    /**
     * Primitive doubles default to 0.0, so an unset location reads as 0,0 rather than null, and
     * nothing here tells it apart from a real 0.0 coordinate.
     */
    private double latitude;
    private double longitude;
    /**
     * distance is text, unlike the double coordinates, and is not computed from them here.
     */
    private String distance;
    private String address;
    private String tel;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setSnippet(String snippet) {
        this.snippet = snippet;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public String getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public String getAreaId() {
        return areaId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public LocationBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        dest.writeString(this.snippet);
        dest.writeString(this.provinceName);
        dest.writeString(this.provinceId);
        dest.writeString(this.cityName);
        dest.writeString(this.cityId);
        dest.writeString(this.areaName);
        dest.writeString(this.areaId);
        dest.writeDouble(this.latitude);
        dest.writeDouble(this.longitude);
        dest.writeString(this.distance);
        dest.writeString(this.address);
        dest.writeString(this.tel);
    }

    /**
     * Reads back in the write order: eight strings, then latitude and longitude, then three
     * strings.
     */
    protected LocationBean(Parcel in) {
        this.title = in.readString();
        this.snippet = in.readString();
        this.provinceName = in.readString();
        this.provinceId = in.readString();
        this.cityName = in.readString();
        this.cityId = in.readString();
        this.areaName = in.readString();
        this.areaId = in.readString();
        this.latitude = in.readDouble();
        this.longitude = in.readDouble();
        this.distance = in.readString();
        this.address = in.readString();
        this.tel = in.readString();
    }

    /**
     * Android finds this CREATOR by name; createFromParcel rebuilds through the constructor above,
     * and newArray returns arrays filled with null.
     */
    public static final Creator<LocationBean> CREATOR = new Creator<LocationBean>() {
        @Override
        public LocationBean createFromParcel(Parcel source) {
            return new LocationBean(source);
        }

        @Override
        public LocationBean[] newArray(int size) {
            return new LocationBean[size];
        }
    };
}
