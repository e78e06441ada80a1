package com.pridato.ut.utils;

import android.support.design.widget.Snackbar;
import android.view.View;

/**
 * Snackbar 提示
 */
public class SnackbarUtil {

    /**
     * 短时提示
     */
    public static void show(View view, String msg) {
        Snackbar.make(view, msg, Snackbar.LENGTH_SHORT).show();
    }

    /**
     * 不自动消失的提示，点击按钮后关闭
     */
    public static void showNoDisMiss(View view, String msg, String action) {
        final Snackbar snackbar = Snackbar.make(view, msg, Snackbar.LENGTH_INDEFINITE);
        snackbar.setAction(action, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                snackbar.dismiss();
            }
        });
        snackbar.show();
    }

    /**
     * 不自动消失的提示，点击按钮执行 listener 并关闭
     */
    public static void showNoDisMiss(View view, String msg, String action, View.OnClickListener listener) {
        Snackbar.make(view, msg, Snackbar.LENGTH_INDEFINITE).setAction(action, listener).show();
    }
}
