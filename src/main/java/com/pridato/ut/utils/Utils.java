package com.pridato.ut.utils;

import android.app.Activity;
import android.view.WindowManager;

/**
 * 杂项工具类
 */
public class Utils {

    /**
     * 设置窗口背景透明度，弹出 PopupWindow 时用于变暗背景
     *
     * @param bgAlpha 0.0-1.0
     */
    public static void backgroundAlpha(Activity activity, float bgAlpha) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        if (bgAlpha < 1f) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        activity.getWindow().setAttributes(lp);
    }
}
