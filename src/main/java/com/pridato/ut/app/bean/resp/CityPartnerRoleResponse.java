/*
 * Response body carrying a single CityPartnerRoleBean as data, alongside the ret and msg from
 * BaseResponse.
 */
package com.pridato.ut.app.bean.resp;

import com.pridato.ut.app.bean.CityPartnerRoleBean;
import com.pridato.ut.app.core.base.BaseResponse;

/**
 * 类描述：城市合伙人角色的申请资料
 */
public class CityPartnerRoleResponse extends BaseResponse {

    private CityPartnerRoleBean data;

    public CityPartnerRoleBean getData() {
        return data;
    }
}
