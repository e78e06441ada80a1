/*
 * Read-only role entry for the growth center: code, name, status, description and icon URL, all
 * held as strings.
 */
package com.pridato.ut.app.bean;

/**
 * 类描述：成长中心的角色
 * role_status："0"未开通，"1"审核中，"2"已开通，"3"未通过
 */
public class RoleBean {

    private String role_code;
    private String role_name;
    private String role_status;
    /**
     * The field and its getter both use the spelling role_discription; refer to it exactly as
     * written.
     */
    private String role_discription;
    private String icon_url;

    public String getRole_code() {
        return role_code;
    }

    public String getRole_name() {
        return role_name;
    }

    public String getRole_status() {
        return role_status;
    }

    public String getRole_discription() {
        return role_discription;
    }

    public String getIcon_url() {
        return icon_url;
    }
}
