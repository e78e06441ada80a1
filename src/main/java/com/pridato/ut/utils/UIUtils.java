package com.pridato.ut.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.ContextCompat;

import com.pridato.ut.app.AppContext;

/**
 * 界面相关工具类：全局 Context、资源读取、dp 换算和主线程延时任务
 */
public class UIUtils {

    private static final Handler sHandler = new Handler(Looper.getMainLooper());

    /**
     * 得到应用的 Context
     */
    public static Context getContext() {
        return AppContext.getInstance();
    }

    public static Resources getResources() {
        return getContext().getResources();
    }

    public static int getColor(int colorId) {
        return ContextCompat.getColor(getContext(), colorId);
    }

    public static Drawable getDrawable(int drawableId) {
        return ContextCompat.getDrawable(getContext(), drawableId);
    }

    /**
     * dp 转 px，四舍五入
     */
    public static int dip2Px(int dip) {
        float density = getResources().getDisplayMetrics().density;
        return (int) (dip * density + 0.5f);
    }

    /**
     * 在主线程延时执行任务
     */
    public static void postTaskDelay(Runnable task, long delayMillis) {
        sHandler.postDelayed(task, delayMillis);
    }
}
