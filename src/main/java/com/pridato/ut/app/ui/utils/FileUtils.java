/*
 * Helpers for saving files: getSavePath builds a subfolder path under the app's root directory and
 * creates the folder if needed, and bitmapToFile writes a bitmap to a given path as a PNG and
 * reports success as a boolean.
 */
package com.pridato.ut.app.ui.utils;

import android.graphics.Bitmap;

import com.pridato.ut.utils.CommonUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 文件保存工具
 */
public class FileUtils {

    /**
     * 应用根目录下的子目录（不存在时创建），以 "/" 结尾
     */
    public static String getSavePath(String folderName) {
        // No separator is inserted between the root path and folderName, so any slash between them
        // must come from one of the two.
        File dir = new File(CommonUtil.getRootFilePath() + folderName);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath() + "/";
    }

    /**
     * 把图片以 PNG 保存到文件
     *
     * @return 保存成功时为 true
     */
    public static boolean bitmapToFile(Bitmap bitmap, String filePath) {
        if (bitmap == null) {
            return false;
        }
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(filePath);
            // PNG is lossless, so the quality value 100 has no effect; the boolean from compress
            // is the method's result.
            return bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            // out is still null when opening the file threw, so only an opened stream is closed; a
            // failed close is only logged and leaves the returned result unchanged.
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
