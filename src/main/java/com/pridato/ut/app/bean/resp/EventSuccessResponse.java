/*
 * Response body carrying a single EventSuccessBean as data, alongside the ret and msg from
 * BaseResponse.
 */
package com.pridato.ut.app.bean.resp;

import com.pridato.ut.app.bean.EventSuccessBean;
import com.pridato.ut.app.core.base.BaseResponse;

/**
 * 类描述：活动发布成功
 */
public class EventSuccessResponse extends BaseResponse {

    private EventSuccessBean data;

    public EventSuccessBean getData() {
        return data;
    }
}
