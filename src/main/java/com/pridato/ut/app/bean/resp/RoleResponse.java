/*
 * Response body carrying a single RoleCenterBean as data, next to the inherited ret and msg.
 */
package com.pridato.ut.app.bean.resp;

import com.pridato.ut.app.bean.RoleCenterBean;
import com.pridato.ut.app.core.base.BaseResponse;

/**
 * 类描述：成长中心的角色
 */
public class RoleResponse extends BaseResponse {

    private RoleCenterBean data;

    public RoleCenterBean getData() {
        return data;
    }
}
