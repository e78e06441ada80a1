/*
 * Response body carrying a single BusinessDetailBean as data, alongside the ret and msg from
 * BaseResponse.
 */
package com.pridato.ut.app.bean.resp;

import com.pridato.ut.app.bean.BusinessDetailBean;
import com.pridato.ut.app.core.base.BaseResponse;

/**
 * 类描述：商家详情
 */
public class BusinessDetailResponse extends BaseResponse {

    private BusinessDetailBean data;

    public BusinessDetailBean getData() {
        return data;
    }
}
