/*
 * Response body whose data is a nested DataBean that holds only an event_id string. The ret and
 * msg fields come from BaseResponse.
 */
package com.pridato.ut.app.bean.resp;

import com.pridato.ut.app.core.base.BaseResponse;

/**
 * 类描述：扫码签到成功，返回签到的活动
 */
public class ScanSuccessResponse extends BaseResponse {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String event_id;

        public String getEvent_id() {
            return event_id;
        }
    }
}
