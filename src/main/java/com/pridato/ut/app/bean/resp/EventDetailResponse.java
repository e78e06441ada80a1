/*
 * Response body carrying a single EventDetailBean as data, next to the inherited ret and msg.
 */
package com.pridato.ut.app.bean.resp;

import com.pridato.ut.app.bean.EventDetailBean;
import com.pridato.ut.app.core.base.BaseResponse;

/**
 * 类描述：活动详情
 */
public class EventDetailResponse extends BaseResponse {

    private EventDetailBean data;

    public EventDetailBean getData() {
        return data;
    }
}
