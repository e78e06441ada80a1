/*
 * Response body carrying a single UserSessionBean, which holds token and user, as data.
 */
package com.pridato.ut.app.bean.resp;

import com.pridato.ut.app.bean.UserSessionBean;
import com.pridato.ut.app.core.base.BaseResponse;

/**
 * 类描述：登录
 */
public class UserSessionResponse extends BaseResponse {

    private UserSessionBean data;

    public UserSessionBean getData() {
        return data;
    }
}
