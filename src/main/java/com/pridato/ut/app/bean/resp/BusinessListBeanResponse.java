/*
 * Response body whose data is a list of BusinessBean, returned as held. Status fields are
 * inherited from BaseResponse.
 */
package com.pridato.ut.app.bean.resp;

import com.pridato.ut.app.bean.BusinessBean;
import com.pridato.ut.app.core.base.BaseResponse;

import java.util.List;

/**
 * 类描述：商家列表
 */
public class BusinessListBeanResponse extends BaseResponse {

    private List<BusinessBean> data;

    public List<BusinessBean> getData() {
        return data;
    }
}
