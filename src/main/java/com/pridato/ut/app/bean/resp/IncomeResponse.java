/*
 * Response body carrying a single IncomeBean as data, next to the inherited ret and msg.
 */
package com.pridato.ut.app.bean.resp;

import com.pridato.ut.app.bean.IncomeBean;
import com.pridato.ut.app.core.base.BaseResponse;

/**
 * 类描述：活动收益
 */
public class IncomeResponse extends BaseResponse {

    private IncomeBean data;

    public IncomeBean getData() {
        return data;
    }
}
