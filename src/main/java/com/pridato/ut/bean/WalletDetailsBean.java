/*
 * One wallet statement entry: a title, a time string and an int amount, each readable and writable
 * through a getter and setter.
 */
package com.pridato.ut.bean;

/**
 * 钱包明细的一项
 */
public class WalletDetailsBean {

    private String title;
    private String time;
    private int revenue;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getRevenue() {
        return revenue;
    }

    public void setRevenue(int revenue) {
        this.revenue = revenue;
    }
}
