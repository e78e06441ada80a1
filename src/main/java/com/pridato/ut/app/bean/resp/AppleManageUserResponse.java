/*
 * Response body whose data is a list of AppleManageUserBean. The getter returns that list as held,
 * next to the inherited ret and msg.
 */
package com.pridato.ut.app.bean.resp;

import com.pridato.ut.app.bean.AppleManageUserBean;
import com.pridato.ut.app.core.base.BaseResponse;

import java.util.List;

/**
 * 类描述：活动的报名名单
 */
public class AppleManageUserResponse extends BaseResponse {

    private List<AppleManageUserBean> data;

    public List<AppleManageUserBean> getData() {
        return data;
    }
}
