/*
 * Response body whose data is a list of EventTagBean, returned as held, beside the inherited ret
 * and msg.
 */
package com.pridato.ut.app.bean.resp;

import com.pridato.ut.app.bean.EventTagBean;
import com.pridato.ut.app.core.base.BaseResponse;

import java.util.List;

/**
 * 类描述：活动标签表
 */
public class EventTagResponse extends BaseResponse {

    private List<EventTagBean> data;

    public List<EventTagBean> getData() {
        return data;
    }
}
