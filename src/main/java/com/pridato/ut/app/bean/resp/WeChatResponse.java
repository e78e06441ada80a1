/*
 * Response body carrying a single WeChatBean as data, next to the inherited ret and msg.
 */
package com.pridato.ut.app.bean.resp;

import com.pridato.ut.app.bean.WeChatBean;
import com.pridato.ut.app.core.base.BaseResponse;

/**
 * 类描述：微信登录绑定手机
 */
public class WeChatResponse extends BaseResponse {

    private WeChatBean data;

    public WeChatBean getData() {
        return data;
    }
}
