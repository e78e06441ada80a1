/*
 * Parcelable wrapper for one selectable picture URL, so such items can pass between Android
 * components. Its single field is written and read back as one string.
 */
package com.pridato.ut.app.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 类描述：发布活动可选的素材图片
 */
public class EventPublishFodderBean implements Parcelable {

    /**
     * There is no setter, so url changes only when the field is filled from outside the class or
     * when the Parcel constructor reads it.
     */
    private String url;

    public String getUrl() {
        return url;
    }

    public EventPublishFodderBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.url);
    }

    protected EventPublishFodderBean(Parcel in) {
        this.url = in.readString();
    }

    public static final Creator<EventPublishFodderBean> CREATOR = new Creator<EventPublishFodderBean>() {
        @Override
        public EventPublishFodderBean createFromParcel(Parcel source) {
            return new EventPublishFodderBean(source);
        }

        @Override
        public EventPublishFodderBean[] newArray(int size) {
            return new EventPublishFodderBean[size];
        }
    };
}
