/*
 * Response body carrying a single NewMediaRoleBean as data, alongside the ret and msg from
 * BaseResponse.
 */
package com.pridato.ut.app.bean.resp;

import com.pridato.ut.app.bean.NewMediaRoleBean;
import com.pridato.ut.app.core.base.BaseResponse;

/**
 * 类描述：新媒体角色的申请资料
 */
public class NewMediaRoleResponse extends BaseResponse {

    private NewMediaRoleBean data;

    public NewMediaRoleBean getData() {
        return data;
    }
}
