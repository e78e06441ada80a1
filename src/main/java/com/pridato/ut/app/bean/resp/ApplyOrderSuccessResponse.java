/*
 * Response body carrying a single ApplyOrderSuccessBean as data. The ret and msg fields come from
 * BaseResponse.
 */
package com.pridato.ut.app.bean.resp;

import com.pridato.ut.app.bean.ApplyOrderSuccessBean;
import com.pridato.ut.app.core.base.BaseResponse;

/**
 * 类描述：提交报名订单
 */
public class ApplyOrderSuccessResponse extends BaseResponse {

    private ApplyOrderSuccessBean data;

    public ApplyOrderSuccessBean getData() {
        return data;
    }
}
