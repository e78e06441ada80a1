/*
 * Collects the fields of a tea-dating post as the user fills in successive steps, and carries them
 * between Android components as a Parcelable. An instance starts from the no-argument constructor
 * and is filled field by field through the setters. writeToParcel and the Parcel constructor then
 * copy every field in one fixed order, so the two must stay aligned. Location is held as ids,
 * display names and string coordinates, and images as both uploaded paths and full addresses.
 */
package com.pridato.ut.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 发布茶约时逐步填写的资料
 * posters、albums 为上传后的图片地址（albums 为 JSON 数组字符串），absolutePosters、absoluteAlbums 为对应的完整地址；
 * edit 为 true 表示修改已发布的茶约
 */
public class NewTeaDatingBean implements Parcelable {

    private String title;
    private String posters;
    private String absolutePosters;
    private String albums;
    /**
     * The setter stores the caller's list itself, not a copy, so later changes to that list show
     * here; after unparceling it is a new ArrayList.
     */
    private List<String> absoluteAlbums;
    private String start_time;
    private String end_time;
    private String province_id;
    private String province_name;
    private String city_id;
    private String city_name;
    private String area_id;
    private String area_name;
    private String district;
    private String address;
    /**
     * Coordinates are kept as strings and parcelled with writeString, so numeric use must parse
     * them first; a null value survives the round trip as null.
     */
    private String latitude;
    private String longitude;
    private String people_number;
    private String cost;
    private String event_content;
    private String facilities;
    private String tags;
    /**
     * Parcelled as one byte: true is written as 1 and read back as 1 != 0, giving true; false goes
     * as 0. It has no setter in this class, so only the Parcel constructor sets it.
     */
    private boolean edit;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPosters() {
        return posters;
    }

    public void setPosters(String posters) {
        this.posters = posters;
    }

    public void setAbsolutePosters(String absolutePosters) {
        this.absolutePosters = absolutePosters;
    }

    public String getAlbums() {
        return albums;
    }

    public void setAlbums(String albums) {
        this.albums = albums;
    }

    public List<String> getAbsoluteAlbums() {
        return absoluteAlbums;
    }

    public void setAbsoluteAlbums(List<String> absoluteAlbums) {
        this.absoluteAlbums = absoluteAlbums;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public String getProvince_id() {
        return province_id;
    }

    public void setProvince_id(String province_id) {
        this.province_id = province_id;
    }

    public String getProvince_name() {
        return province_name;
    }

    public void setProvince_name(String province_name) {
        this.province_name = province_name;
    }

    public String getCity_id() {
        return city_id;
    }

    public void setCity_id(String city_id) {
        this.city_id = city_id;
    }

    public String getCity_name() {
        return city_name;
    }

    public void setCity_name(String city_name) {
        this.city_name = city_name;
    }

    public void setArea_id(String area_id) {
        this.area_id = area_id;
    }

    public String getArea_name() {
        return area_name;
    }

    public void setArea_name(String area_name) {
        this.area_name = area_name;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getPeople_number() {
        return people_number;
    }

    public void setPeople_number(String people_number) {
        this.people_number = people_number;
    }

    public String getCost() {
        return cost;
    }

    public void setCost(String cost) {
        this.cost = cost;
    }

    public String getEvent_content() {
        return event_content;
    }

    public String getFacilities() {
        return facilities;
    }

    public void setFacilities(String facilities) {
        this.facilities = facilities;
    }

    public String getTags() {
        return tags;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public boolean isEdit() {
        return edit;
    }

    /**
     * Leaves every String and the list null and edit false until the setters fill them.
     */
    public NewTeaDatingBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        dest.writeString(this.posters);
        dest.writeString(this.absolutePosters);
        dest.writeString(this.albums);
        // writeStringList records the size first, with a marker for null, and
        // createStringArrayList in the constructor uses it to rebuild the list, so this pair must
        // stay matched.
        dest.writeStringList(this.absoluteAlbums);
        dest.writeString(this.start_time);
        dest.writeString(this.end_time);
        dest.writeString(this.province_id);
        dest.writeString(this.province_name);
        dest.writeString(this.city_id);
        dest.writeString(this.city_name);
        dest.writeString(this.area_id);
        dest.writeString(this.area_name);
        dest.writeString(this.district);
        dest.writeString(this.address);
        dest.writeString(this.latitude);
        dest.writeString(this.longitude);
        dest.writeString(this.people_number);
        dest.writeString(this.cost);
        dest.writeString(this.event_content);
        dest.writeString(this.facilities);
        dest.writeString(this.tags);
        dest.writeByte(this.edit ? (byte) 1 : (byte) 0);
    }

    /**
     * Rebuilds an instance from a Parcel written by writeToParcel and is reached through CREATOR;
     * reads must follow the exact write order and types.
     */
    protected NewTeaDatingBean(Parcel in) {
        this.title = in.readString();
        this.posters = in.readString();
        this.absolutePosters = in.readString();
        this.albums = in.readString();
        // Yields an ArrayList, or null if null was written, whatever List type was set before
        // parcelling.
        this.absoluteAlbums = in.createStringArrayList();
        this.start_time = in.readString();
        this.end_time = in.readString();
        this.province_id = in.readString();
        this.province_name = in.readString();
        this.city_id = in.readString();
        this.city_name = in.readString();
        this.area_id = in.readString();
        this.area_name = in.readString();
        this.district = in.readString();
        this.address = in.readString();
        this.latitude = in.readString();
        this.longitude = in.readString();
        this.people_number = in.readString();
        this.cost = in.readString();
        this.event_content = in.readString();
        this.facilities = in.readString();
        this.tags = in.readString();
        this.edit = in.readByte() != 0;
    }

    /**
     * Android looks up this public static field named CREATOR to unparcel the class, for example
     * from Intent extras; createFromParcel delegates to the protected constructor, and newArray
     * only allocates an array of nulls.
     */
    public static final Creator<NewTeaDatingBean> CREATOR = new Creator<NewTeaDatingBean>() {
        @Override
        public NewTeaDatingBean createFromParcel(Parcel source) {
            return new NewTeaDatingBean(source);
        }

        @Override
        public NewTeaDatingBean[] newArray(int size) {
            return new NewTeaDatingBean[size];
        }
    };
}
