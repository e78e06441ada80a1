/*
 * Response body carrying a single SignStatusBean as data, next to the inherited ret and msg.
 */
package com.pridato.ut.app.bean.resp;

import com.pridato.ut.app.bean.SignStatusBean;
import com.pridato.ut.app.core.base.BaseResponse;

/**
 * 类描述：活动的签到状态
 */
public class SignStatusResponse extends BaseResponse {

    private SignStatusBean data;

    public SignStatusBean getData() {
        return data;
    }
}
