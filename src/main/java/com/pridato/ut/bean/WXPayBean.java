/*
 * Parcelable holder of payment request parameters, read only through getters. writeToParcel writes
 * the seven strings in field order, and the protected Parcel constructor reads them back in the
 * same order; CREATOR lets the platform rebuild instances. There are no setters, so outside of
 * unparceling the values are filled from outside the class.
 */
package com.pridato.ut.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 微信支付的请求参数
 */
public class WXPayBean implements Parcelable {

    private String appid;
    private String partnerid;
    private String prepayid;
    private String noncestr;
    private String timestamp;
    /**
     * Named packageValue because package is a Java keyword.
     */
    private String packageValue;
    private String sign;

    public String getAppid() {
        return appid;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getPackageValue() {
        return packageValue;
    }

    public String getSign() {
        return sign;
    }

    public WXPayBean() {
    }

    @Override
    public int describeContents() {
        // 0: nothing special such as a file descriptor is written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order must match the read order in WXPayBean(Parcel) exactly, or later fields land
        // in the wrong places.
        dest.writeString(this.appid);
        dest.writeString(this.partnerid);
        dest.writeString(this.prepayid);
        dest.writeString(this.noncestr);
        dest.writeString(this.timestamp);
        dest.writeString(this.packageValue);
        dest.writeString(this.sign);
    }

    protected WXPayBean(Parcel in) {
        this.appid = in.readString();
        this.partnerid = in.readString();
        this.prepayid = in.readString();
        this.noncestr = in.readString();
        this.timestamp = in.readString();
        this.packageValue = in.readString();
        this.sign = in.readString();
    }

    public static final Creator<WXPayBean> CREATOR = new Creator<WXPayBean>() {
        @Override
        public WXPayBean createFromParcel(Parcel source) {
            return new WXPayBean(source);
        }

        @Override
        public WXPayBean[] newArray(int size) {
            return new WXPayBean[size];
        }
    };
}
