/*
 * Thin wrappers over android.util.Log. sf and the one-argument d both log under the tag "UT", and
 * String.valueOf turns a null message into the text "null".
 */
package com.pridato.ut.utils;

import android.util.Log;

/**
 * 日志工具类
 */
public class LogUtils {

    private static final String TAG = "UT";

    /**
     * 以默认标签输出调试日志
     */
    public static void sf(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
