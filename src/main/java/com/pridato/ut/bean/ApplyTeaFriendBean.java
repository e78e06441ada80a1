/*
 * Holds one person signed up for an event, read through getters only: identity, avatar, phone,
 * gender, work, hobbies and a sign-up status code. Gender and status are strings, so checks
 * compare them as text, such as "0" or "4", not as numbers.
 */
package com.pridato.ut.bean;

/**
 * 活动的报名人
 * gender "0" 为女；status "4" 表示已签到
 */
public class ApplyTeaFriendBean {

    private String open_id;
    private String name;
    private String avatar;
    private String appl_mobile_phone;
    private String gender;
    private String work_name;
    private String hobbies;
    private String status;

    public String getOpen_id() {
        return open_id;
    }

    public String getName() {
        return name;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getAppl_mobile_phone() {
        return appl_mobile_phone;
    }

    public String getGender() {
        return gender;
    }

    public String getWork_name() {
        return work_name;
    }

    public String getHobbies() {
        return hobbies;
    }

    public String getStatus() {
        return status;
    }
}
