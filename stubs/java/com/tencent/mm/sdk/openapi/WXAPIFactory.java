// Stand-in for the WeChat SDK's WXAPIFactory: an IWXAPI for a device with no WeChat app, so nothing is sent and nothing is ever paid.
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.tencent.mm.sdk.modelbase.BaseReq;

public class WXAPIFactory {

    public static IWXAPI createWXAPI(Context context, String appId) {
        return createWXAPI(context, appId, false);
    }

    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new NoWeChatApi();
    }

    private static class NoWeChatApi implements IWXAPI {

        @Override
        public boolean registerApp(String appId) {
            return false;
        }

        /**
         * WeChat isn't installed: the request is not sent and no answer will come.
         */
        @Override
        public boolean sendReq(BaseReq req) {
            Log.i("WXAPI", "WeChat is not installed; request type " + req.getType() + " not sent");
            return false;
        }

        /**
         * Only WeChat's own intents carry a result, and none come here.
         */
        @Override
        public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
            return false;
        }
    }
}
