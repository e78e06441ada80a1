/*
 * Editable user profile that can be handed between Android components as a Parcelable.
 * writeToParcel writes the nine string fields in a fixed order, and the Parcel constructor,
 * reached through CREATOR, reads them back in that same order. mobile_phone has only a getter and
 * work only a setter, yet both still travel through the parcel. A new field must go at the same
 * position in both methods.
 */
package com.pridato.ut.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 用户资料
 * gender "0" 为女、"1" 为男；birthday 为 "yyyy-MM-dd"（"0000-00-00" 表示未填）
 */
public class UserInfoBean implements Parcelable {

    private String name;
    private String avatar;
    private String gender;
    private String birthday;
    private String mobile_phone;
    private String work_name;
    private String work;
    private String hobbies;
    private String introduction;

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

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getMobile_phone() {
        return mobile_phone;
    }

    public String getWork_name() {
        return work_name;
    }

    public void setWork_name(String work_name) {
        this.work_name = work_name;
    }

    public void setWork(String work) {
        this.work = work;
    }

    public String getHobbies() {
        return hobbies;
    }

    public void setHobbies(String hobbies) {
        this.hobbies = hobbies;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    /**
     * Builds an empty profile to fill through the setters; the protected constructor is only for
     * unparceling.
     */
    public UserInfoBean() {
    }

    @Override
    public int describeContents() {
        // 0 means no file descriptors or other special objects are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order must match the reads in UserInfoBean(Parcel); swapping gender and birthday
        // here alone would make the reader put the birthday into gender and the gender into
        // birthday.
        dest.writeString(this.name);
        dest.writeString(this.avatar);
        dest.writeString(this.gender);
        dest.writeString(this.birthday);
        dest.writeString(this.mobile_phone);
        dest.writeString(this.work_name);
        dest.writeString(this.work);
        dest.writeString(this.hobbies);
        dest.writeString(this.introduction);
    }

    /**
     * Reads the values back in write order; a null written by writeString comes back as null.
     */
    protected UserInfoBean(Parcel in) {
        this.name = in.readString();
        this.avatar = in.readString();
        this.gender = in.readString();
        this.birthday = in.readString();
        this.mobile_phone = in.readString();
        this.work_name = in.readString();
        this.work = in.readString();
        this.hobbies = in.readString();
        this.introduction = in.readString();
    }

    /**
     * Parcelable requires this field; the platform uses it to rebuild single instances and arrays
     * when unparceling.
     */
    public static final Creator<UserInfoBean> CREATOR = new Creator<UserInfoBean>() {
        @Override
        public UserInfoBean createFromParcel(Parcel source) {
            return new UserInfoBean(source);
        }

        @Override
        public UserInfoBean[] newArray(int size) {
            return new UserInfoBean[size];
        }
    };
}
