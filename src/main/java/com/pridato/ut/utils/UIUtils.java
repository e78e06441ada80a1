package com.pridato.ut.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;

import com.pridato.ut.R;
import com.pridato.ut.app.AppContext;

import java.util.ArrayList;
import java.util.List;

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

    /**
     * After a failed album batch: removes from images the local upload thumbnails
     * (uploadImageContainer) that no earlier batch confirmed (those are tagged), and returns the
     * paths of the ones kept; paths holds one path per thumbnail, in order. Children are collected
     * first and removed afterwards, since removing inside the index loop would skip some.
     */
    public static List<String> removeUnconfirmedUploads(ViewGroup images, List<String> paths) {
        List<View> failed = new ArrayList<>();
        List<String> kept = new ArrayList<>();
        int k = 0;
        for (int i = 0; i < images.getChildCount(); i++) {
            View child = images.getChildAt(i);
            if (child.getId() == R.id.uploadImageContainer) {
                if (child.getTag() == null) {
                    failed.add(child);
                } else {
                    kept.add(paths.get(k));
                }
                k++;
            }
        }
        for (View child : failed) {
            images.removeView(child);
        }
        return kept;
    }
}
