/*
 * Response body carrying a single HomeBean as data, next to the inherited ret and msg.
 */
package com.pridato.ut.app.bean.resp;

import com.pridato.ut.app.bean.HomeBean;
import com.pridato.ut.app.core.base.BaseResponse;

/**
 * 类描述：首页
 */
public class HomeResponse extends BaseResponse {

    private HomeBean data;

    public HomeBean getData() {
        return data;
    }
}
