/*
 * Carries the payment data for an enrollment order: event fields for display, share fields, an
 * Alipay order string and the WeChat Pay request parameters. As a Parcelable it can go into an
 * Intent or Bundle. writeToParcel and the Parcel constructor handle all seventeen strings in one
 * fixed order.
 */
package com.pridato.ut.app.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 类描述：报名订单的支付结果（支付宝订单串、微信支付参数、支付成功页的展示和分享）
 */
public class ApplyOrderPayBean implements Parcelable {

    private String event_id;
    private String title;
    private String main_picture;
    private String start_time;
    private String address;
    private String amount;
    private String share_url;
    private String share_icon;
    private String share_content;
    private String alipay_order;
    private String appid;
    private String partnerid;
    private String prepayid;
    private String noncestr;
    private String timestamp;
    /**
     * The name avoids package, a Java keyword that can't be used as a field name.
     */
    private String package_string;
    private String sign;

    public String getEvent_id() {
        return event_id;
    }

    public String getTitle() {
        return title;
    }

    public String getMain_picture() {
        return main_picture;
    }

    public String getStart_time() {
        return start_time;
    }

    public String getAddress() {
        return address;
    }

    public String getAmount() {
        return amount;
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

    public String getAlipay_order() {
        return alipay_order;
    }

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

    public String getPackage_string() {
        return package_string;
    }

    public String getSign() {
        return sign;
    }

    /**
     * Public no-argument constructor next to the protected Parcel one; all fields start null.
     */
    public ApplyOrderPayBean() {
    }

    @Override
    public int describeContents() {
        // Zero means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the parcel layout. Parcel stores values by position with no names, so the
        // constructor below has to read them in exactly this order. writeString accepts null and
        // readString gives it back as null.
        dest.writeString(this.event_id);
        dest.writeString(this.title);
        dest.writeString(this.main_picture);
        dest.writeString(this.start_time);
        dest.writeString(this.address);
        dest.writeString(this.amount);
        dest.writeString(this.share_url);
        dest.writeString(this.share_icon);
        dest.writeString(this.share_content);
        dest.writeString(this.alipay_order);
        dest.writeString(this.appid);
        dest.writeString(this.partnerid);
        dest.writeString(this.prepayid);
        dest.writeString(this.noncestr);
        dest.writeString(this.timestamp);
        dest.writeString(this.package_string);
        dest.writeString(this.sign);
    }

    /**
     * Reads the seventeen fields in the order writeToParcel writes them. A new field must be added
     * at the same place in both, or every later field gets its neighbour's value.
     */
    protected ApplyOrderPayBean(Parcel in) {
        this.event_id = in.readString();
        this.title = in.readString();
        this.main_picture = in.readString();
        this.start_time = in.readString();
        this.address = in.readString();
        this.amount = in.readString();
        this.share_url = in.readString();
        this.share_icon = in.readString();
        this.share_content = in.readString();
        this.alipay_order = in.readString();
        this.appid = in.readString();
        this.partnerid = in.readString();
        this.prepayid = in.readString();
        this.noncestr = in.readString();
        this.timestamp = in.readString();
        this.package_string = in.readString();
        this.sign = in.readString();
    }

    /**
     * Android finds this field by name when unparceling, for example in getParcelableExtra, so it
     * has to stay public, static and named CREATOR.
     */
    public static final Creator<ApplyOrderPayBean> CREATOR = new Creator<ApplyOrderPayBean>() {
        @Override
        public ApplyOrderPayBean createFromParcel(Parcel source) {
            return new ApplyOrderPayBean(source);
        }

        @Override
        public ApplyOrderPayBean[] newArray(int size) {
            // Used when an array of these objects is unparceled.
            return new ApplyOrderPayBean[size];
        }
    };
}
