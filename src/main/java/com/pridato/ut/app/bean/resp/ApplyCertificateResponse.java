/*
 * Response body carrying a single ApplyCertificateBean as data, alongside the ret and msg from
 * BaseResponse.
 */
package com.pridato.ut.app.bean.resp;

import com.pridato.ut.app.bean.ApplyCertificateBean;
import com.pridato.ut.app.core.base.BaseResponse;

/**
 * 类描述：报名凭证
 */
public class ApplyCertificateResponse extends BaseResponse {

    private ApplyCertificateBean data;

    public ApplyCertificateBean getData() {
        return data;
    }
}
