/*
 * One fee option of an event, made Parcelable so it can move between Android components inside an
 * Intent or Bundle. Setters exist for name, cost, people_number, remarks and the check flag, while
 * id, amount and full are only read. writeToParcel and the Parcel constructor must list the fields
 * in the same order.
 */
package com.pridato.ut.app.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 类描述：活动的收费项目
 * cost 为金额（元，发布时换算为分），amount 为报名时要付的金额，"0" 表示免费（没有收费项目时也是"0"）；
 * full 为"1"表示已报满；check 为报名时是否选中
 */
public class CostItemBean implements Parcelable {

    private String id;
    private String name;
    private String cost;
    /**
     * A new object starts with "0"; the Parcel constructor replaces it with whatever string was
     * written, so a null that was written comes back as null.
     */
    private String amount = "0";
    private String people_number;
    private String remarks;
    private String full;
    /**
     * Parcelled as one byte, 1 for true and 0 for false, and read back as true for any nonzero
     * byte.
     */
    private boolean check;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCost() {
        return cost;
    }

    public void setCost(String cost) {
        this.cost = cost;
    }

    public String getAmount() {
        return amount;
    }

    public String getPeople_number() {
        return people_number;
    }

    public void setPeople_number(String people_number) {
        this.people_number = people_number;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getFull() {
        return full;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public CostItemBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeString(this.cost);
        dest.writeString(this.amount);
        dest.writeString(this.people_number);
        dest.writeString(this.remarks);
        dest.writeString(this.full);
        dest.writeByte(this.check ? (byte) 1 : (byte) 0);
    }

    protected CostItemBean(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        this.cost = in.readString();
        this.amount = in.readString();
        this.people_number = in.readString();
        this.remarks = in.readString();
        this.full = in.readString();
        this.check = in.readByte() != 0;
    }

    /**
     * Android looks up this static CREATOR field by name to rebuild instances; newArray only
     * allocates, so its elements start as null.
     */
    public static final Creator<CostItemBean> CREATOR = new Creator<CostItemBean>() {
        @Override
        public CostItemBean createFromParcel(Parcel source) {
            return new CostItemBean(source);
        }

        @Override
        public CostItemBean[] newArray(int size) {
            return new CostItemBean[size];
        }
    };
}
