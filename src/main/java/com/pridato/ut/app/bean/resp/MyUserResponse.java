/*
 * Response body whose data is a list of UserBean, returned as held. Several kinds of user list
 * share this type.
 */
package com.pridato.ut.app.bean.resp;

import com.pridato.ut.app.bean.UserBean;
import com.pridato.ut.app.core.base.BaseResponse;

import java.util.List;

/**
 * 类描述：用户列表（关注、粉丝、好友、人脉、达人）
 */
public class MyUserResponse extends BaseResponse {

    private List<UserBean> data;

    public List<UserBean> getData() {
        return data;
    }
}
