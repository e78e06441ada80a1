/*
 * Response body whose data is a list of EventPublishFodderBean, returned as held. It sits beside
 * the inherited ret and msg.
 */
package com.pridato.ut.app.bean.resp;

import com.pridato.ut.app.bean.EventPublishFodderBean;
import com.pridato.ut.app.core.base.BaseResponse;

import java.util.List;

/**
 * 类描述：发布活动的素材图片
 */
public class EventPublishFodderResponse extends BaseResponse {

    private List<EventPublishFodderBean> data;

    public List<EventPublishFodderBean> getData() {
        return data;
    }
}
