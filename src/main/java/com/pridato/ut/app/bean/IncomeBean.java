/*
 * Holds an income amount plus whether the settlement button is shown and what it says; all three
 * are Strings.
 */
package com.pridato.ut.app.bean;

/**
 * 类描述：收益实体类
 */

public class IncomeBean {

    /**
     * income : 元
     * settle_button : 1:表示显示，0：表示不显示
     * settle_button_text : 同意申请  取消申请  申请结算
     */

    private String income;
    private String settle_button; // 1:表示显示，0：表示不显示
    private String settle_button_text; // 同意申请  取消申请  申请结算

    public String getIncome() {
        return income;
    }

    public void setIncome(String income) {
        this.income = income;
    }

    public String getSettle_button() {
        return settle_button;
    }

    public void setSettle_button(String settle_button) {
        this.settle_button = settle_button;
    }

    /**
     * The class comment lists several labels (agree, cancel, apply for settlement), so the button
     * text comes from this value rather than being fixed.
     */
    public String getSettle_button_text() {
        return settle_button_text;
    }

    public void setSettle_button_text(String settle_button_text) {
        this.settle_button_text = settle_button_text;
    }
}
