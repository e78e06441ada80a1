/*
 * Two helpers that show a short toast, one moved to the centre of the screen and one left at the
 * platform's default position.
 */
package com.pridato.ut.callback;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

/**
 * 类描述：Toast 工具类
 */
public class ToastUtil {

    /**
     * 屏幕中间显示
     */
    public static void toast1_center(Context context, String msg) {
        Toast toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
        // Offsets of 0, 0 keep it exactly centred.
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    /**
     * 屏幕底部显示
     */
    public static void toast2_bottom(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
