/*
 * Response body whose data is a list of AppleUserBean, returned as held. It sits beside the ret
 * and msg inherited from BaseResponse.
 */
package com.pridato.ut.app.bean.resp;

import com.pridato.ut.app.bean.AppleUserBean;
import com.pridato.ut.app.core.base.BaseResponse;

import java.util.List;

/**
 * 类描述：报名用户列表（已报名的人、收益明细）
 */
public class AppleUserResponse extends BaseResponse {

    private List<AppleUserBean> data;

    public List<AppleUserBean> getData() {
        return data;
    }
}
