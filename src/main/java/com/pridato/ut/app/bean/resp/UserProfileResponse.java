/*
 * Response body carrying a single UserBean as data, next to the inherited ret and msg.
 */
package com.pridato.ut.app.bean.resp;

import com.pridato.ut.app.bean.UserBean;
import com.pridato.ut.app.core.base.BaseResponse;

/**
 * 类描述：我的资料
 */
public class UserProfileResponse extends BaseResponse {

    private UserBean data;

    public UserBean getData() {
        return data;
    }
}
