/*
 * Response body carrying a single InvitationSuccessBean as data, alongside the ret and msg from
 * BaseResponse.
 */
package com.pridato.ut.app.bean.resp;

import com.pridato.ut.app.bean.InvitationSuccessBean;
import com.pridato.ut.app.core.base.BaseResponse;

/**
 * 类描述：生成邀请函
 */
public class InvitationSuccessResponse extends BaseResponse {

    private InvitationSuccessBean data;

    public InvitationSuccessBean getData() {
        return data;
    }
}
