/*
 * Logs in through WeChat. authorize() requests the WeChat user info through ShareSDK, and every
 * listener outcome is posted to a main-thread handler. On success it starts BindMobileActivity
 * with the unionid, the platform user id, the name and the avatar as extras. Nothing is returned
 * to the caller; the login continues in that activity. Errors and cancellation only show a toast.
 */
package com.pridato.ut.app.core.helper;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.pridato.ut.app.ui.activity.user.BindMobileActivity;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.ut.third.tools.toasty.Toasty;

import java.util.HashMap;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

/**
 * 第三方（微信）登录：授权拿到微信用户信息后，打开绑定手机号界面完成登录
 * （BindMobileActivity 登录成功后发出 LOGIN_SUCCESS）
 */
public class VenderLoginHelper {

    /**
     * Lazily created in the synchronized getInstance. The instance lives for the life of the
     * process.
     */
    private static VenderLoginHelper mInstance;

    /**
     * Main-looper handler shared by all listener methods, so starting the activity and showing
     * toasts happen on the UI thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    private VenderLoginHelper() {
    }

    public static synchronized VenderLoginHelper getInstance() {
        if (mInstance == null) {
            mInstance = new VenderLoginHelper();
        }
        return mInstance;
    }

    /**
     * 发起授权，目前只支持微信
     */
    public void authorize(final Activity activity, SHARE_MEDIA platform) {
        // Only WEIXIN continues. Any other platform shows a warning and makes no SDK call.
        if (platform != SHARE_MEDIA.WEIXIN) {
            Toasty.warning(activity, "暂不支持该登录方式").show();
            return;
        }
        ShareSDK.initSDK(activity);
        Platform wechat = ShareSDK.getPlatform(activity, Wechat.NAME);
        if (wechat.isValid()) {
            // 曾经授权过，先移除账号以重新授权
            wechat.removeAccount(true);
        }
        wechat.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(final Platform platform, int action, final HashMap<String, Object> res) {
                // Only the user-info action carries the profile. Any other completed action is
                // ignored and opens nothing.
                if (action != Platform.ACTION_USER_INFOR) {
                    return;
                }
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The extra keys "unionid", "openid", "name" and "avatar" are the contract
                        // with BindMobileActivity, so renaming one here breaks what that screen
                        // receives.
                        Intent intent = new Intent(activity, BindMobileActivity.class);
                        // A missing "unionid" entry becomes the text "null" through
                        // String.valueOf.
                        intent.putExtra("unionid", String.valueOf(res.get("unionid")));
                        intent.putExtra("openid", platform.getDb().getUserId());
                        intent.putExtra("name", platform.getDb().getUserName());
                        intent.putExtra("avatar", platform.getDb().getUserIcon());
                        activity.startActivity(intent);
                    }
                });
            }

            @Override
            public void onError(Platform platform, int action, Throwable throwable) {
                // Prints the stack trace before posting a generic failure toast, so the cause
                // appears only in the log.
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
        // Starts the user-info request, whose result comes back to onComplete as
        // ACTION_USER_INFOR.
        wechat.showUser(null);
    }
}
