/*
 * Decodes an image file at reduced resolution in two passes. A bounds-only pass reads the size, a
 * sample factor is taken from the longer side against 480 or 800, and a second pass decodes the
 * pixels.
 */
package com.pridato.ut.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * 图片压缩
 */
public class CompressIamge {

    private static final float MAX_WIDTH = 480f;
    private static final float MAX_HEIGHT = 800f;

    /**
     * 按 480x800 以内的尺寸采样解码图片文件
     *
     * @return 缩小后的图片，文件不能解码时为 null
     */
    public static Bitmap compressImageFromFile(String srcPath) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // With inJustDecodeBounds set, this call only fills outWidth and outHeight and allocates
        // no pixels.
        BitmapFactory.decodeFile(srcPath, options);
        int w = options.outWidth;
        int h = options.outHeight;
        int sampleSize = 1;
        if (w >= h && w > MAX_WIDTH) {
            // The cast truncates the factor, e.g. a 2000x1000 image gives 2000 / 480 = 4.16, so 4,
            // for roughly 500x250.
            sampleSize = (int) (w / MAX_WIDTH);
        } else if (w < h && h > MAX_HEIGHT) {
            sampleSize = (int) (h / MAX_HEIGHT);
        }
        if (sampleSize <= 0) {
            sampleSize = 1;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        return BitmapFactory.decodeFile(srcPath, options);
    }
}
