/*
 * Carries the order data returned after an enrollment is submitted: order id, number, amount and
 * remarks, event fields for display, and four share fields. As a Parcelable it can be put into an
 * Intent or Bundle. Its thirteen string fields are written and read back by position.
 */
package com.pridato.ut.app.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 类描述：报名订单提交成功后返回的订单
 */
public class ApplyOrderSuccessBean implements Parcelable {

    private String id;
    private String order_no;
    private String amount;
    private String remarks;
    private String event_id;
    private String title;
    private String main_picture;
    private String start_time;
    private String address;
    private String share_title;
    private String share_url;
    private String share_icon;
    private String share_content;

    public String getId() {
        return id;
    }

    public String getOrder_no() {
        return order_no;
    }

    public String getAmount() {
        return amount;
    }

    public String getRemarks() {
        return remarks;
    }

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

    /**
     * Public no-argument constructor; every field stays null until something assigns it.
     */
    public ApplyOrderSuccessBean() {
    }

    @Override
    public int describeContents() {
        // Zero means no file descriptors are written into the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is the parcel layout. The Parcel constructor must read the thirteen
        // strings back in the same sequence, because Parcel keeps no field names.
        dest.writeString(this.id);
        dest.writeString(this.order_no);
        dest.writeString(this.amount);
        dest.writeString(this.remarks);
        dest.writeString(this.event_id);
        dest.writeString(this.title);
        dest.writeString(this.main_picture);
        dest.writeString(this.start_time);
        dest.writeString(this.address);
        dest.writeString(this.share_title);
        dest.writeString(this.share_url);
        dest.writeString(this.share_icon);
        dest.writeString(this.share_content);
    }

    /**
     * Reads in writeToParcel's order. Swapping order_no and amount in only one of the two methods
     * would load the amount into order_no and the order number into amount.
     */
    protected ApplyOrderSuccessBean(Parcel in) {
        this.id = in.readString();
        this.order_no = in.readString();
        this.amount = in.readString();
        this.remarks = in.readString();
        this.event_id = in.readString();
        this.title = in.readString();
        this.main_picture = in.readString();
        this.start_time = in.readString();
        this.address = in.readString();
        this.share_title = in.readString();
        this.share_url = in.readString();
        this.share_icon = in.readString();
        this.share_content = in.readString();
    }

    /**
     * Looked up by name when Android unparcels this type, so it has to stay public, static and
     * named CREATOR.
     */
    public static final Creator<ApplyOrderSuccessBean> CREATOR = new Creator<ApplyOrderSuccessBean>() {
        @Override
        public ApplyOrderSuccessBean createFromParcel(Parcel source) {
            return new ApplyOrderSuccessBean(source);
        }

        @Override
        public ApplyOrderSuccessBean[] newArray(int size) {
            // Supports unparceling arrays of this type.
            return new ApplyOrderSuccessBean[size];
        }
    };
}
