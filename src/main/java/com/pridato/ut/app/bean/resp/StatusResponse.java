/*
 * Response body carrying a single StatusBean as data, next to the inherited ret and msg.
 */
package com.pridato.ut.app.bean.resp;

import com.pridato.ut.app.bean.StatusBean;
import com.pridato.ut.app.core.base.BaseResponse;

/**
 * 类描述：关注状态
 */
public class StatusResponse extends BaseResponse {

    private StatusBean data;

    public StatusBean getData() {
        return data;
    }
}
