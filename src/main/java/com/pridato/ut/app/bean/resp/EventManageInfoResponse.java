/*
 * Response body carrying a single EventManageInfoBean as data, alongside the ret and msg from
 * BaseResponse.
 */
package com.pridato.ut.app.bean.resp;

import com.pridato.ut.app.bean.EventManageInfoBean;
import com.pridato.ut.app.core.base.BaseResponse;

/**
 * 类描述：活动的管理信息
 */
public class EventManageInfoResponse extends BaseResponse {

    private EventManageInfoBean data;

    public EventManageInfoBean getData() {
        return data;
    }
}
