/*
 * Picks the base folder for app files: the external storage root while its state is mounted, else
 * the internal files folder from UIUtils' context, both ending in a slash.
 */
package com.pridato.ut.utils;

import android.os.Environment;

/**
 * 通用工具类
 */
public class CommonUtil {

    /**
     * 应用文件的根目录（以 "/" 结尾）：有外部存储时为外部存储根目录，否则为应用内部文件目录
     */
    public static String getRootFilePath() {
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            return Environment.getExternalStorageDirectory().getAbsolutePath() + "/";
        }
        return UIUtils.getContext().getFilesDir().getAbsolutePath() + "/";
    }
}
