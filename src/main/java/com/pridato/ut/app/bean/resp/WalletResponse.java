/*
 * Response body carrying a single WalletBean as data, next to the inherited ret and msg.
 */
package com.pridato.ut.app.bean.resp;

import com.pridato.ut.app.bean.WalletBean;
import com.pridato.ut.app.core.base.BaseResponse;

/**
 * 类描述：个人钱包
 */
public class WalletResponse extends BaseResponse {

    private WalletBean data;

    public WalletBean getData() {
        return data;
    }
}
