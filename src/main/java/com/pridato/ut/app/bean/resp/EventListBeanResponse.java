/*
 * Response body whose data is a list of EventBean, returned as held. The ret and msg are inherited
 * from BaseResponse.
 */
package com.pridato.ut.app.bean.resp;

import com.pridato.ut.app.bean.EventBean;
import com.pridato.ut.app.core.base.BaseResponse;

import java.util.List;

/**
 * 类描述：活动列表
 */
public class EventListBeanResponse extends BaseResponse {

    private List<EventBean> data;

    public List<EventBean> getData() {
        return data;
    }
}
