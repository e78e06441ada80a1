/*
 * Response body carrying a single MasterRoleBean as data, next to the inherited ret and msg.
 */
package com.pridato.ut.app.bean.resp;

import com.pridato.ut.app.bean.MasterRoleBean;
import com.pridato.ut.app.core.base.BaseResponse;

/**
 * 类描述：达人角色的申请资料
 */
public class MasterRoleResponse extends BaseResponse {

    private MasterRoleBean data;

    public MasterRoleBean getData() {
        return data;
    }
}
