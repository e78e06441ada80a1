/*
 * Read-only sign-in state with status, finished and allow_sign_in as strings; the possible values
 * of status are not described here.
 */
package com.pridato.ut.app.bean;

/**
 * 类描述：活动的签到状态
 * finished 为"1"表示已结束；allow_sign_in 为"0"表示不能签到
 */
public class SignStatusBean {

    private String status;
    private String finished;
    private String allow_sign_in;

    public String getStatus() {
        return status;
    }

    public String getFinished() {
        return finished;
    }

    public String getAllow_sign_in() {
        return allow_sign_in;
    }
}
