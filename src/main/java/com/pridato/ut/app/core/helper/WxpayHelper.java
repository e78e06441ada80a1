/*
 * Hands the server's prepay values to the WeChat SDK. wxPay creates an IWXAPI for the given appId,
 * registers that appId and copies each argument into a PayReq field unchanged before sending it.
 * The result does not come back here.
 */
package com.pridato.ut.app.core.helper;

import android.app.Activity;

import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * 微信支付：用服务器返回的预支付参数调起微信，结果由 WXPayEntryActivity 接收
 */
public class WxpayHelper {

    private final Activity mActivity;

    public WxpayHelper(Activity activity) {
        mActivity = activity;
    }

    public void wxPay(String appId, String partnerId, String prepayId, String nonceStr,
                      String timeStamp, String packageValue, String sign) {
        IWXAPI api = WXAPIFactory.createWXAPI(mActivity, appId, false);
        // The app id is registered before sendReq, on each call, using the same id the request
        // carries.
        api.registerApp(appId);
        PayReq req = new PayReq();
        req.appId = appId;
        req.partnerId = partnerId;
        req.prepayId = prepayId;
        req.nonceStr = nonceStr;
        req.timeStamp = timeStamp;
        req.packageValue = packageValue;
        req.sign = sign;
        // The PayReq fields must match the server's signature, so none of them may be altered
        // between the server reply and this call.
        api.sendReq(req);
    }
}
