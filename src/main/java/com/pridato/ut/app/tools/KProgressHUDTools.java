/*
 * Keeps one shared spinning progress HUD for the whole app. initHud builds it for an activity with
 * a label, and show and dismiss both act on that same instance, so initHud must run before either
 * of them.
 */
package com.pridato.ut.app.tools;

import android.app.Activity;

import com.ut.third.view.kprogresshud.KProgressHUD;

public class KProgressHUDTools {

    private static KProgressHUD mHud;

    /**
     * 加载进度条
     */
    public static void initHud(Activity activity, String label) {
        // dimAmount 的作用是背景有落差,0.0-1   越高越黑
        mHud = KProgressHUD.create(activity)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel(label)
                .setAnimationSpeed(2)
                .setDimAmount(0.5f)
                .setCancellable(true);
    }

    /**
     * 显示外部进度条
     */
    public static void show() {
        mHud.show();
    }

    /**
     * 隐藏外部进度条
     */
    public static void dismiss() {
        mHud.dismiss();
    }
}
