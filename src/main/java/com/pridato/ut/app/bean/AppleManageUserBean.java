/*
 * Carries one user's id, chat account id, name, avatar and phone number as strings, and can be
 * passed between Android components as a Parcel. writeToParcel and the Parcel constructor must
 * handle the fields in the same order, and CREATOR is what Android calls to rebuild instances.
 */
package com.pridato.ut.app.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class AppleManageUserBean implements Parcelable {

    private String user_id;
    private String im_accid;
    private String name;
    private String avatar;
    private String mobile_phone;

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getIm_accid() {
        return im_accid;
    }

    public void setIm_accid(String im_accid) {
        this.im_accid = im_accid;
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

    public void setMobile_phone(String mobile_phone) {
        this.mobile_phone = mobile_phone;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the five strings in a fixed order starting with user_id; the Parcel constructor
        // reads them back in that same order, so moving or adding a field means changing both
        // places alike.
        dest.writeString(this.user_id);
        dest.writeString(this.im_accid);
        dest.writeString(this.name);
        dest.writeString(this.avatar);
        dest.writeString(this.mobile_phone);
    }

    public AppleManageUserBean() {
    }

    protected AppleManageUserBean(Parcel in) {
        this.user_id = in.readString();
        this.im_accid = in.readString();
        this.name = in.readString();
        this.avatar = in.readString();
        this.mobile_phone = in.readString();
    }

    /**
     * Android finds this static field by name when unparceling; createFromParcel delegates to the
     * Parcel constructor and newArray returns an array of nulls of the given size.
     */
    public static final Parcelable.Creator<AppleManageUserBean> CREATOR = new Parcelable.Creator<AppleManageUserBean>() {
        @Override
        public AppleManageUserBean createFromParcel(Parcel source) {
            return new AppleManageUserBean(source);
        }

        @Override
        public AppleManageUserBean[] newArray(int size) {
            return new AppleManageUserBean[size];
        }
    };
}
