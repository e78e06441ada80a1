/*
 * Holds income and balance figures: total income, platform fee, the actual income and fee for each
 * of Alipay, WeChat and balance payout, a WeChat-binding flag, a processing-time text and a flag
 * for showing only the balance. All eleven values are Strings and the class does no arithmetic on
 * them. It is Parcelable, so writeToParcel and the Parcel constructor must keep the same field
 * order.
 */
package com.pridato.ut.app.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 类描述：余额显示
 */

public class IncomeBalanceBean implements Parcelable {

    /**
     * weixin_binding : 1
     * total_income : 总收入 100.00
     * platform_fee : 平台费用 10.00
     * alipay_actual_income : 支付宝实际收入 100.00
     * alipay_fee : 支付宝服务费 1.00
     * weixin_actual_income : 微信实际收入 90.00
     * weixin_fee : 微信服务费 10.00
     * balance_actual_income : 余额实际收入 80.00
     * balance_fee : 余额服务费 10.00
     * time_string : 提现服务 24小时内处理
     * only_balance : 1为只显示余额
     */

    private String weixin_binding;
    /**
     * Amounts come as formatted text such as "100.00" in the class comment; the class keeps them
     * as given, so the sample figures are never checked to add up.
     */
    private String total_income;
    private String platform_fee;
    /**
     * Each payout channel has a pair, actual income and fee: Alipay here, then WeChat and balance
     * below.
     */
    private String alipay_actual_income;
    private String alipay_fee;
    private String weixin_actual_income;
    private String weixin_fee;
    private String balance_actual_income;
    private String balance_fee;
    /**
     * Display text rather than a number, e.g. a notice that payouts are handled within 24 hours.
     */
    private String time_string;
    /**
     * Per the class comment, "1" means only the balance is shown; other values are not interpreted
     * here.
     */
    private String only_balance;

    public String getWeixin_binding() {
        return weixin_binding;
    }

    public void setWeixin_binding(String weixin_binding) {
        this.weixin_binding = weixin_binding;
    }

    public String getTotal_income() {
        return total_income;
    }

    public void setTotal_income(String total_income) {
        this.total_income = total_income;
    }

    public String getPlatform_fee() {
        return platform_fee;
    }

    public void setPlatform_fee(String platform_fee) {
        this.platform_fee = platform_fee;
    }

    public String getAlipay_actual_income() {
        return alipay_actual_income;
    }

    public void setAlipay_actual_income(String alipay_actual_income) {
        this.alipay_actual_income = alipay_actual_income;
    }

    public String getAlipay_fee() {
        return alipay_fee;
    }

    public void setAlipay_fee(String alipay_fee) {
        this.alipay_fee = alipay_fee;
    }

    public String getWeixin_actual_income() {
        return weixin_actual_income;
    }

    public void setWeixin_actual_income(String weixin_actual_income) {
        this.weixin_actual_income = weixin_actual_income;
    }

    public String getWeixin_fee() {
        return weixin_fee;
    }

    public void setWeixin_fee(String weixin_fee) {
        this.weixin_fee = weixin_fee;
    }

    public String getBalance_actual_income() {
        return balance_actual_income;
    }

    public void setBalance_actual_income(String balance_actual_income) {
        this.balance_actual_income = balance_actual_income;
    }

    public String getBalance_fee() {
        return balance_fee;
    }

    public void setBalance_fee(String balance_fee) {
        this.balance_fee = balance_fee;
    }

    public String getTime_string() {
        return time_string;
    }

    public void setTime_string(String time_string) {
        this.time_string = time_string;
    }

    public String getOnly_balance() {
        return only_balance;
    }

    public void setOnly_balance(String only_balance) {
        this.only_balance = only_balance;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes all eleven strings from weixin_binding to only_balance; the Parcel constructor
        // reads them in exactly this order, so a field added or moved must change in both.
        dest.writeString(this.weixin_binding);
        dest.writeString(this.total_income);
        dest.writeString(this.platform_fee);
        dest.writeString(this.alipay_actual_income);
        dest.writeString(this.alipay_fee);
        dest.writeString(this.weixin_actual_income);
        dest.writeString(this.weixin_fee);
        dest.writeString(this.balance_actual_income);
        dest.writeString(this.balance_fee);
        dest.writeString(this.time_string);
        dest.writeString(this.only_balance);
    }

    public IncomeBalanceBean() {
    }

    protected IncomeBalanceBean(Parcel in) {
        this.weixin_binding = in.readString();
        this.total_income = in.readString();
        this.platform_fee = in.readString();
        this.alipay_actual_income = in.readString();
        this.alipay_fee = in.readString();
        this.weixin_actual_income = in.readString();
        this.weixin_fee = in.readString();
        this.balance_actual_income = in.readString();
        this.balance_fee = in.readString();
        this.time_string = in.readString();
        this.only_balance = in.readString();
    }

    /**
     * Android uses this to rebuild instances from a Parcel through the protected constructor;
     * newArray returns an array of the requested size with null entries.
     */
    public static final Creator<IncomeBalanceBean> CREATOR = new Creator<IncomeBalanceBean>() {
        @Override
        public IncomeBalanceBean createFromParcel(Parcel source) {
            return new IncomeBalanceBean(source);
        }

        @Override
        public IncomeBalanceBean[] newArray(int size) {
            return new IncomeBalanceBean[size];
        }
    };
}
