/*
 * Response body carrying a single IncomeBalanceBean as data, alongside the ret and msg from
 * BaseResponse.
 */
package com.pridato.ut.app.bean.resp;

import com.pridato.ut.app.bean.IncomeBalanceBean;
import com.pridato.ut.app.core.base.BaseResponse;

/**
 * 类描述：申请结算的收益和手续费
 */
public class IncomeBalanceResponse extends BaseResponse {

    private IncomeBalanceBean data;

    public IncomeBalanceBean getData() {
        return data;
    }
}
