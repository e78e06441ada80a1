/*
 * Wraps a single follow flag as a String: "0" not followed, "1" followed, per the class comment.
 */
package com.pridato.ut.app.bean;

public class StatusBean {

    /**
     * follow_flag : 是否关注(0:未关注;1:已经关注)
     */

    private String follow_flag;

    public String getFollow_flag() {
        return follow_flag;
    }

    public void setFollow_flag(String follow_flag) {
        this.follow_flag = follow_flag;
    }
}
