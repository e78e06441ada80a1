/*
 * Mutable holder for one bill line, pairing a title string with an int amount through plain
 * getters and setters.
 */
package com.pridato.ut.app.bean;

/**
 * 类描述：账单条目
 */
public class BillBean {

    private String title;
    private int amount;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }
}
