/*
 * Response body carrying a single EventModifyBean as data, alongside the ret and msg from
 * BaseResponse.
 */
package com.pridato.ut.app.bean.resp;

import com.pridato.ut.app.bean.EventModifyBean;
import com.pridato.ut.app.core.base.BaseResponse;

/**
 * 类描述：修改活动时回显的资料
 */
public class EventModifyResponse extends BaseResponse {

    private EventModifyBean data;

    public EventModifyBean getData() {
        return data;
    }
}
