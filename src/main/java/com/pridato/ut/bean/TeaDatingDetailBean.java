/*
 * Carries one tea-dating event, used both for the detail screen and as a list row, and moves it
 * between Android components as a Parcelable. Many fields have only getters, so they are filled
 * reflectively or from a Parcel. Setters cover the title, images, times, location, headcount,
 * cost, facilities, tags, content and a few others. writeToParcel and the Parcel constructor copy
 * all 41 fields in declaration order with matching types, so the two must change together.
 */
package com.pridato.ut.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * 茶约详情，也是茶约列表的一项
 * templet_id 为 0 是自由发布的茶约；type_id 为茶约类别；start_time、end_time 为秒级时间戳字符串；
 * posters 为海报，albums 为相册；is_favorite、is_apply_i 为 "1" 表示已收藏、已报名；canRefund 为 1 表示可以退款；
 * comment 为 1 表示已评价；apply_avatar 为报名人的头像；itemType 为 1 的一项显示为分隔行
 */
public class TeaDatingDetailBean implements Parcelable {

    /**
     * event_id and open_id have only getters; they are set when the object is filled reflectively
     * or unparcelled, and are null otherwise.
     */
    private String event_id;
    private String open_id;
    /**
     * templet_id and type_id are ints parcelled with writeInt, while flags such as status,
     * is_favorite and is_apply_i are strings, so compare those with equals, not ==.
     */
    private int templet_id;
    private int type_id;
    private String title;
    private String name;
    private String avatar;
    private String mobile_phone;
    private String posters;
    /**
     * Declared as ArrayList so that it matches what createStringArrayList returns in the Parcel
     * constructor without a cast; the setter keeps the caller's list, not a copy.
     */
    private ArrayList<String> albums;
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
    private String latitude;
    private String longitude;
    /**
     * distance, reg_number, drawback and status come only from loaded data or a Parcel, because no
     * setter exists for them.
     */
    private String distance;
    private String people_number;
    private String reg_number;
    private String cost;
    private String drawback;
    private String facilities;
    private String tags;
    private String event_content;
    private String status;
    private String is_favorite;
    private String is_apply_i;
    /**
     * canRefund and comment default to 0 when absent from the loaded data, so a missing value
     * reads as the case other than 1.
     */
    private int canRefund;
    private int comment;
    /**
     * List of avatar addresses, parcelled as a string list; it may be null, and a null list comes
     * back null after unparceling.
     */
    private List<String> apply_avatar;
    private String detail_pic;
    private String detail_pic_marked;
    private String background;
    /**
     * Set by callers and carried through the Parcel with the other fields.
     */
    private String sourceType;
    /**
     * An int that defaults to 0, so a row is not a separator unless this is set to 1.
     */
    private int itemType;

    public String getEvent_id() {
        return event_id;
    }

    public String getOpen_id() {
        return open_id;
    }

    public int getTemplet_id() {
        return templet_id;
    }

    public int getType_id() {
        return type_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getMobile_phone() {
        return mobile_phone;
    }

    public String getPosters() {
        return posters;
    }

    public void setPosters(String posters) {
        this.posters = posters;
    }

    public ArrayList<String> getAlbums() {
        return albums;
    }

    public void setAlbums(ArrayList<String> albums) {
        this.albums = albums;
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

    public String getArea_id() {
        return area_id;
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

    public String getDistance() {
        return distance;
    }

    public String getPeople_number() {
        return people_number;
    }

    public void setPeople_number(String people_number) {
        this.people_number = people_number;
    }

    public String getReg_number() {
        return reg_number;
    }

    public String getCost() {
        return cost;
    }

    public void setCost(String cost) {
        this.cost = cost;
    }

    public String getDrawback() {
        return drawback;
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

    public String getEvent_content() {
        return event_content;
    }

    public void setEvent_content(String event_content) {
        this.event_content = event_content;
    }

    public String getStatus() {
        return status;
    }

    public String getIs_favorite() {
        return is_favorite;
    }

    public String getIs_apply_i() {
        return is_apply_i;
    }

    public void setIs_apply_i(String is_apply_i) {
        this.is_apply_i = is_apply_i;
    }

    public int getCanRefund() {
        return canRefund;
    }

    public int getComment() {
        return comment;
    }

    public List<String> getApply_avatar() {
        return apply_avatar;
    }

    public String getDetail_pic() {
        return detail_pic;
    }

    public String getDetail_pic_marked() {
        return detail_pic_marked;
    }

    public String getBackground() {
        return background;
    }

    public void setSourceType(String sourceType) {
        this.sourceType = sourceType;
    }

    public int getItemType() {
        return itemType;
    }

    /**
     * Leaves all references null and all ints 0, which makes itemType a regular row.
     */
    public TeaDatingDetailBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.event_id);
        dest.writeString(this.open_id);
        // templet_id and type_id are written as ints between open_id and title, and the
        // constructor reads them at the same positions.
        dest.writeInt(this.templet_id);
        dest.writeInt(this.type_id);
        dest.writeString(this.title);
        dest.writeString(this.name);
        dest.writeString(this.avatar);
        dest.writeString(this.mobile_phone);
        dest.writeString(this.posters);
        // Size-prefixed list write; a null albums list is encoded so that it reads back as null.
        dest.writeStringList(this.albums);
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
        dest.writeString(this.distance);
        dest.writeString(this.people_number);
        dest.writeString(this.reg_number);
        dest.writeString(this.cost);
        dest.writeString(this.drawback);
        dest.writeString(this.facilities);
        dest.writeString(this.tags);
        dest.writeString(this.event_content);
        dest.writeString(this.status);
        dest.writeString(this.is_favorite);
        dest.writeString(this.is_apply_i);
        // canRefund and comment are written as ints right after is_apply_i; moving either without
        // moving its read would shift apply_avatar and every later field.
        dest.writeInt(this.canRefund);
        dest.writeInt(this.comment);
        dest.writeStringList(this.apply_avatar);
        dest.writeString(this.detail_pic);
        dest.writeString(this.detail_pic_marked);
        dest.writeString(this.background);
        dest.writeString(this.sourceType);
        // itemType is the last value written, so any new field appended after it needs a matching
        // read appended after itemType's read.
        dest.writeInt(this.itemType);
    }

    /**
     * Reached only through CREATOR. It mirrors writeToParcel line for line, so a Parcel written
     * with a different field order would fill fields with wrong values.
     */
    protected TeaDatingDetailBean(Parcel in) {
        this.event_id = in.readString();
        this.open_id = in.readString();
        this.templet_id = in.readInt();
        this.type_id = in.readInt();
        this.title = in.readString();
        this.name = in.readString();
        this.avatar = in.readString();
        this.mobile_phone = in.readString();
        this.posters = in.readString();
        // Returns a new ArrayList, or null if null was written.
        this.albums = in.createStringArrayList();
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
        this.distance = in.readString();
        this.people_number = in.readString();
        this.reg_number = in.readString();
        this.cost = in.readString();
        this.drawback = in.readString();
        this.facilities = in.readString();
        this.tags = in.readString();
        this.event_content = in.readString();
        this.status = in.readString();
        this.is_favorite = in.readString();
        this.is_apply_i = in.readString();
        this.canRefund = in.readInt();
        this.comment = in.readInt();
        this.apply_avatar = in.createStringArrayList();
        this.detail_pic = in.readString();
        this.detail_pic_marked = in.readString();
        this.background = in.readString();
        this.sourceType = in.readString();
        // The final read, which must stay last to match the final writeInt.
        this.itemType = in.readInt();
    }

    /**
     * Required public static CREATOR that Android uses to rebuild instances, for example from
     * Intent extras or saved state; newArray only allocates an empty array of the given size.
     */
    public static final Creator<TeaDatingDetailBean> CREATOR = new Creator<TeaDatingDetailBean>() {
        @Override
        public TeaDatingDetailBean createFromParcel(Parcel source) {
            return new TeaDatingDetailBean(source);
        }

        @Override
        public TeaDatingDetailBean[] newArray(int size) {
            return new TeaDatingDetailBean[size];
        }
    };
}
