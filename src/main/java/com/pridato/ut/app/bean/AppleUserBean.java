/*
 * Holds one user's entry record as six strings, including enrollment time and pay amount, exposed
 * only through getters. No constructor or setter here assigns them, and numeric-looking values
 * such as pay_amount stay text.
 */
package com.pridato.ut.app.bean;

/**
 * 类描述：活动报名的用户（报名列表、收益明细、详情页头像）
 */
public class AppleUserBean {

    private String id;
    private String user_id;
    private String name;
    private String avatar;
    private String enrollment_time;
    private String pay_amount;

    public String getId() {
        return id;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getName() {
        return name;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getEnrollment_time() {
        return enrollment_time;
    }

    public String getPay_amount() {
        return pay_amount;
    }
}
