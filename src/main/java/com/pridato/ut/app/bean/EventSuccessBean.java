/*
 * Parcelable result of a successful publish, carrying the new event id with its share title, url,
 * icon and content between Android components.
 */
package com.pridato.ut.app.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 类描述：活动发布成功后返回的活动和分享信息
 */
public class EventSuccessBean implements Parcelable {

    /**
     * Only getters exist, so after parcelling the fields hold exactly what writeToParcel stored,
     * nulls included.
     */
    private String id;
    private String share_title;
    private String share_url;
    private String share_icon;
    private String share_content;

    public String getId() {
        return id;
    }

    public String getShare_title() {
        return share_title;
    }

    public String getShare_url() {
        return share_url;
    }

    public String getShare_icon() {
        return share_icon;
    }

    public String getShare_content() {
        return share_content;
    }

    public EventSuccessBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.share_title);
        dest.writeString(this.share_url);
        dest.writeString(this.share_icon);
        dest.writeString(this.share_content);
    }

    protected EventSuccessBean(Parcel in) {
        this.id = in.readString();
        this.share_title = in.readString();
        this.share_url = in.readString();
        this.share_icon = in.readString();
        this.share_content = in.readString();
    }

    /**
     * Required by Parcelable: createFromParcel hands off to the protected constructor, and
     * newArray returns an array of nulls.
     */
    public static final Creator<EventSuccessBean> CREATOR = new Creator<EventSuccessBean>() {
        @Override
        public EventSuccessBean createFromParcel(Parcel source) {
            return new EventSuccessBean(source);
        }

        @Override
        public EventSuccessBean[] newArray(int size) {
            return new EventSuccessBean[size];
        }
    };
}
