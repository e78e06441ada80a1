/*
 * Links a WeChat account to the logged-in user in two stages. authorize() asks ShareSDK for the
 * WeChat user info, and its listener posts every outcome to a main-thread handler. On success,
 * bind() sends the unionid to the server as one encrypted form field and, when the reply has ret
 * 0, hands the unionid to the registered CallBack. setCallBack must come before authorize(),
 * because a missing callback makes a successful bind silent.
 */
package com.pridato.ut.app.core.helper;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.pridato.ut.base.BaseApplication;
import com.pridato.ut.callback.JsonBaseBean;
import com.pridato.ut.callback.OkHttpCallBack;
import com.pridato.ut.utils.EncryptionUtil;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.ut.third.tools.toasty.Toasty;
import com.zhy.http.okhttp.OkHttpUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

/**
 * 给已登录账号绑定微信：微信授权拿到 unionid 后提交到服务器（auth/bind/wechat，加密参数），
 * 绑定成功后把 unionid 交给 CallBack
 */
public class BindWeChatHelper {

    /**
     * Endpoint for bind(); the JSON parameters reach it only inside the "encrypted" form field.
     */
    private static final String BIND_URL = "https://api.app.example/auth/bind/wechat";

    /**
     * A single main-looper handler is shared by all three listener methods, so toasts and the bind
     * request start on the UI thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * May stay null; bind() checks it before use, so a success then has no effect beyond the
     * request itself.
     */
    private CallBack mCallBack;

    public void setCallBack(CallBack callBack) {
        mCallBack = callBack;
    }

    /**
     * 发起授权，目前只支持微信
     */
    public void authorize(final Activity activity, SHARE_MEDIA platform) {
        // Only WEIXIN continues. Any other platform gets a warning toast and no SDK call.
        if (platform != SHARE_MEDIA.WEIXIN) {
            Toasty.warning(activity, "暂不支持该绑定方式").show();
            return;
        }
        ShareSDK.initSDK(activity);
        Platform wechat = ShareSDK.getPlatform(activity, Wechat.NAME);
        // If an account is already stored, it is removed first, so every call goes through
        // authorization again.
        if (wechat.isValid()) {
            wechat.removeAccount(true);
        }
        wechat.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int action, final HashMap<String, Object> res) {
                // Only the user-info action carries the profile map. Any other action is ignored
                // and shows no toast.
                if (action != Platform.ACTION_USER_INFOR) {
                    return;
                }
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // If the map has no "unionid" entry, String.valueOf turns the null into
                        // the text "null", and that text is what gets sent.
                        bind(activity, String.valueOf(res.get("unionid")));
                    }
                });
            }

            @Override
            public void onError(Platform platform, int action, Throwable throwable) {
                throwable.printStackTrace();
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        Toasty.error(activity, "授权失败").show();
                    }
                });
            }

            @Override
            public void onCancel(Platform platform, int action) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        Toasty.normal(activity, "取消授权").show();
                    }
                });
            }
        });
        wechat.SSOSetting(false);
        // Starts the user-info request, whose result arrives in onComplete as ACTION_USER_INFOR.
        wechat.showUser(null);
    }

    private void bind(final Activity activity, final String unionid) {
        // The unionid goes under the key "openid". The nonce is the current time in milliseconds
        // as a string, so each request body differs.
        JSONObject params = new JSONObject();
        try {
            params.put("openid", unionid);
            params.put("nonce", String.valueOf(System.currentTimeMillis()));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The whole JSON text is encrypted into a single "encrypted" parameter and sent with the
        // application's common headers.
        OkHttpUtils.post()
                .url(BIND_URL)
                .addParams("encrypted", EncryptionUtil.encryptData(params.toString()))
                .headers(BaseApplication.getHeaders())
                .build()
                .execute(new OkHttpCallBack.PostTaskCallBack<JsonBaseBean>(activity, "绑定中") {
                    @Override
                    public void onResponse(JsonBaseBean response, int id) {
                        // ret 0 means the bind succeeded. Any other value shows the server's msg
                        // as an error toast and never reaches the callback.
                        if (response.getRet() == 0) {
                            if (mCallBack != null) {
                                mCallBack.callBackValue(unionid);
                            }
                        } else {
                            Toasty.error(activity, response.getMsg()).show();
                        }
                    }
                });
    }

    /**
     * Receives the unionid after the server accepts the bind. It is not called on failure or
     * cancel.
     */
    public interface CallBack {
        /**
         * 绑定成功
         *
         * @param code 绑定的微信 unionid
         */
        void callBackValue(String code);
    }
}
