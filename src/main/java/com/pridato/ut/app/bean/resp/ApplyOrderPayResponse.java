/*
 * Response body carrying a single ApplyOrderPayBean as data, alongside the ret and msg from
 * BaseResponse.
 */
package com.pridato.ut.app.bean.resp;

import com.pridato.ut.app.bean.ApplyOrderPayBean;
import com.pridato.ut.app.core.base.BaseResponse;

/**
 * 类描述：报名订单支付
 */
public class ApplyOrderPayResponse extends BaseResponse {

    private ApplyOrderPayBean data;

    public ApplyOrderPayBean getData() {
        return data;
    }
}
