/*
 * Immutable event message: the string is set once in the constructor and is only read back after
 * that.
 */
package com.pridato.ut.bean;

/**
 * EventBus 消息：close 说明要关闭或刷新哪个界面，例如 "HomeActivity关闭"、"FairFragment刷新"
 */
public class DestroyActivityBean {

    private String close;

    public DestroyActivityBean(String close) {
        this.close = close;
    }

    public String getClose() {
        return close;
    }
}
