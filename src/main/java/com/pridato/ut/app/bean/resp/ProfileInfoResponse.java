/*
 * Response body carrying a single ProfileInfoBean as data, next to the inherited ret and msg.
 */
package com.pridato.ut.app.bean.resp;

import com.pridato.ut.app.bean.ProfileInfoBean;
import com.pridato.ut.app.core.base.BaseResponse;

/**
 * 类描述：用户主页
 */
public class ProfileInfoResponse extends BaseResponse {

    private ProfileInfoBean data;

    public ProfileInfoBean getData() {
        return data;
    }
}
