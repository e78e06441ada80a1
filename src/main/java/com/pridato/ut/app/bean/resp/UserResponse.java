/*
 * Response body carrying a single UserCenterBean as data, next to the inherited ret and msg.
 */
package com.pridato.ut.app.bean.resp;

import com.pridato.ut.app.bean.UserCenterBean;
import com.pridato.ut.app.core.base.BaseResponse;

/**
 * 类描述：个人中心
 */
public class UserResponse extends BaseResponse {

    private UserCenterBean data;

    public UserCenterBean getData() {
        return data;
    }
}
