/*
 * Response body carrying a single EventPublishInvitationBean as data, alongside the ret and msg
 * from BaseResponse.
 */
package com.pridato.ut.app.bean.resp;

import com.pridato.ut.app.bean.EventPublishInvitationBean;
import com.pridato.ut.app.core.base.BaseResponse;

/**
 * 类描述：邀请函预览
 */
public class EventPublishInvitationResponse extends BaseResponse {

    private EventPublishInvitationBean data;

    public EventPublishInvitationBean getData() {
        return data;
    }
}
