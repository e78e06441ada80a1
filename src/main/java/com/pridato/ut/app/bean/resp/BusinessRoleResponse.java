/*
 * Response body carrying a single BusinessRoleBean as data, alongside the ret and msg from
 * BaseResponse.
 */
package com.pridato.ut.app.bean.resp;

import com.pridato.ut.app.bean.BusinessRoleBean;
import com.pridato.ut.app.core.base.BaseResponse;

/**
 * 类描述：商户角色的申请资料
 */
public class BusinessRoleResponse extends BaseResponse {

    private BusinessRoleBean data;

    public BusinessRoleBean getData() {
        return data;
    }
}
