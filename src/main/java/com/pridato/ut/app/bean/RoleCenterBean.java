/*
 * Holds the role center data: a prompt text and two role lists, the user's own roles and other
 * roles. Both lists use RoleBean, and the class only stores and returns them.
 */
package com.pridato.ut.app.bean;

import java.util.List;

public class RoleCenterBean {

    /**
     * distributionPartnerMsg : 提示文字
     * myRoles : [{"role_id":1,"isfree":"1","master_image_url":"角色背景图","thumb_image_url":"角色图标","name":"角色名","describe":"角色描述","contain_text":"包含角色"}]
     * otherRoles : [{"role_id":"1","isfree":"1","master_image_url":"角色背景图","thumb_image_url":"角色图标","name":"角色名","describe":"角色描述","contain_text":"包含角色"}]
     */

    private String distributionPartnerMsg;
    /**
     * Same element type as otherRoles; which list a role sits in is the only thing here that tells
     * own roles from other roles.
     */
    private List<RoleBean> myRoles;
    private List<RoleBean> otherRoles;

    public String getDistributionPartnerMsg() {
        return distributionPartnerMsg;
    }

    public void setDistributionPartnerMsg(String distributionPartnerMsg) {
        this.distributionPartnerMsg = distributionPartnerMsg;
    }

    public List<RoleBean> getMyRoles() {
        return myRoles;
    }

    public void setMyRoles(List<RoleBean> myRoles) {
        this.myRoles = myRoles;
    }

    public List<RoleBean> getOtherRoles() {
        return otherRoles;
    }

    public void setOtherRoles(List<RoleBean> otherRoles) {
        this.otherRoles = otherRoles;
    }
}
