/*
 * Application subclass that stores itself in a static field on start, then sets up push,
 * analytics, sharing, HTTP, image loading, crash reporting and chat libraries in turn before
 * restoring a saved token. getInstance returns that stored object, so it is null until onCreate
 * has run.
 */
package com.pridato.ut.app;

import cn.jiguang.analytics.android.api.JAnalyticsInterface;
import cn.jpush.android.api.JPushInterface;

import com.netease.nis.bugrpt.CrashHandler;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.umeng.socialize.UMShareAPI;
import com.pridato.ut.app.core.helper.UmengHelper;
import com.pridato.ut.base.BaseApplication;
import com.pridato.ut.utils.EaseUIHelper;
import com.pridato.ut.utils.SPUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.log.LoggerInterceptor;

import okhttp3.OkHttpClient;

/**
 * 类描述：Application-全局中变量的传递
 */
public class AppContext extends BaseApplication {

    /**
     * 实例化
     */
    private static AppContext mInstance;

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before the library setup below, so code reached from those init calls gets this
        // object from getInstance.
        mInstance = this;
        // 极光推送
        JPushInterface.init(this);
        // 极光统计
        JAnalyticsInterface.init(this);
        // 友盟
        UMShareAPI.get(this);
        UmengHelper.getInstance().init();
        // log
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .addInterceptor(new LoggerInterceptor("okdebug", false))
                .build();
        // Built once and handed to OkHttpUtils, so its requests go through this logging
        // interceptor.
        OkHttpUtils.initClient(okHttpClient);
        // 图片
        ImageLoaderConfiguration loaderConfiguration = ImageLoaderConfiguration.createDefault(this);
        // ImageLoader needs this configuration before any image is shown through it.
        ImageLoader.getInstance().init(loaderConfiguration);
        // 闪退
        CrashHandler.init(getApplicationContext());
        // 环信
        EaseUIHelper.getInstance().init(this);
        // Token
        setToken((String) SPUtils.get(this, "SPUtoken", ""));
    }

    /**
     * @return 得到单例模式实例
     */
    public static synchronized AppContext getInstance() {
        return mInstance;
    }

}
