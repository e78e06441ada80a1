/*
 * Loads images into ImageViews through Glide, either unchanged with a fade-in or through one of
 * two BitmapTransformation subclasses. The circle transformation crops the centre square and
 * paints it as a disc. The blur transformation shrinks the bitmap eightfold and runs three
 * horizontal-plus-vertical box-blur passes on its pixel array. Each transformation returns a fixed
 * getId string, which Glide uses as the cache key for the transformed bitmap. The singleton holds
 * no state, so the lazy instance is shared only for convenience.
 */
package com.pridato.ut.app.core.helper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.io.File;

/**
 * Glide 图片加载：网络图、本地图、圆形图和高斯模糊背景图
 */
public class GlideLoaderHelper {

    private static GlideLoaderHelper mInstance;

    private GlideLoaderHelper() {
    }

    /**
     * Synchronized so that two threads calling first at the same moment cannot create two
     * instances.
     */
    public static synchronized GlideLoaderHelper getInstance() {
        if (mInstance == null) {
            mInstance = new GlideLoaderHelper();
        }
        return mInstance;
    }

    /**
     * 加载网络图片
     */
    public void loadUrlImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).crossFade().into(imageView);
    }

    /**
     * 加载本地图片文件
     */
    public void loadLocalImage(Context context, String path, ImageView imageView) {
        // Wrapping the path in a File makes Glide read the local file rather than treat the string
        // as a URL.
        Glide.with(context).load(new File(path)).crossFade().into(imageView);
    }

    /**
     * 加载为圆形图片（头像）
     */
    public void loadCircleImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).bitmapTransform(new CircleTransformation(context)).into(imageView);
    }

    /**
     * 加载为模糊图片（背景）
     */
    public void loadGaussBlur(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).bitmapTransform(new BlurTransformation(context)).into(imageView);
    }

    /**
     * 居中裁成正方形后画成圆形
     */
    private static class CircleTransformation extends BitmapTransformation {

        CircleTransformation(Context context) {
            super(context);
        }

        @Override
        protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
            // The side is the shorter edge, and the offsets centre the square. For a 300x200
            // bitmap, size is 200, x is 50 and y is 0.
            int size = Math.min(toTransform.getWidth(), toTransform.getHeight());
            int x = (toTransform.getWidth() - size) / 2;
            int y = (toTransform.getHeight() - size) / 2;
            Bitmap squared = Bitmap.createBitmap(toTransform, x, y, size, size);
            // Reuses a pooled bitmap of the square size when one is available and allocates a new
            // one only when the pool returns null.
            Bitmap result = pool.get(size, size, Bitmap.Config.ARGB_8888);
            if (result == null) {
                result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            }
            Canvas canvas = new Canvas(result);
            Paint paint = new Paint();
            // CLAMP tiling with a shader the same size as the target means the circle samples the
            // square one to one. Only the pixels inside the circle get painted.
            paint.setShader(new BitmapShader(squared, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
            paint.setAntiAlias(true);
            // Centre and radius are both half the side: for size 200 the disc is centred at (100,
            // 100) with radius 100.
            float r = size / 2f;
            canvas.drawCircle(r, r, r, paint);
            return result;
        }

        @Override
        public String getId() {
            // The constant id makes every circle-cropped result share one cache key namespace in
            // Glide.
            return "GlideLoaderHelper.CircleTransformation";
        }
    }

    /**
     * 缩小到 1/8 后做三次盒式模糊（近似高斯模糊）
     */
    private static class BlurTransformation extends BitmapTransformation {

        /**
         * Downscale factor applied to each side before blurring, which cuts the pixel count by 64
         * and makes the radius act larger.
         */
        private static final int SAMPLING = 8;
        /**
         * Box half-width in downscaled pixels, giving a window of 9 pixels in the middle of a
         * line.
         */
        private static final int RADIUS = 4;

        BlurTransformation(Context context) {
            super(context);
        }

        @Override
        protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
            // For an 800x600 source this gives 100x75. Math.max keeps at least 1 pixel for images
            // narrower or shorter than 8.
            int width = Math.max(1, toTransform.getWidth() / SAMPLING);
            int height = Math.max(1, toTransform.getHeight() / SAMPLING);
            Bitmap small = Bitmap.createScaledBitmap(toTransform, width, height, true);
            int[] pixels = new int[width * height];
            small.getPixels(pixels, 0, width, 0, 0, width, height);
            // Three successive box blurs in each direction approximate a Gaussian blur. Horizontal
            // and vertical passes alternate within each round.
            for (int pass = 0; pass < 3; pass++) {
                boxBlur(pixels, width, height, RADIUS, true);
                boxBlur(pixels, width, height, RADIUS, false);
            }
            // The result stays at the reduced size and is not scaled back to the source
            // dimensions.
            Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            result.setPixels(pixels, 0, width, 0, 0, width, height);
            return result;
        }

        /**
         * 一个方向上的盒式模糊
         */
        private static void boxBlur(int[] pixels, int width, int height, int radius, boolean horizontal) {
            // A horizontal pass walks height rows of width pixels, and a vertical pass walks width
            // columns of height pixels.
            int lines = horizontal ? height : width;
            int length = horizontal ? width : height;
            // Each line is copied first, so that every average reads the unblurred values of that
            // line rather than ones already written in the same pass.
            int[] line = new int[length];
            for (int l = 0; l < lines; l++) {
                for (int i = 0; i < length; i++) {
                    // Row-major index mapping: horizontal reads row l at column i, and vertical
                    // reads column l at row i.
                    line[i] = pixels[horizontal ? l * width + i : i * width + l];
                }
                for (int i = 0; i < length; i++) {
                    int a = 0, r = 0, g = 0, b = 0, n = 0;
                    // The window is clipped at the ends of the line and n counts only real pixels.
                    // At i = 0 with radius 4, k runs 0..4 and n is 5.
                    for (int k = Math.max(0, i - radius); k <= Math.min(length - 1, i + radius); k++) {
                        int c = line[k];
                        // The unsigned shift reads alpha as 0..255. A signed shift would
                        // sign-extend opaque pixels into negative values.
                        a += c >>> 24;
                        r += (c >> 16) & 0xff;
                        g += (c >> 8) & 0xff;
                        b += c & 0xff;
                        n++;
                    }
                    // Each channel average is at most 255, so the four values pack back into one
                    // ARGB int without overlapping.
                    pixels[horizontal ? l * width + i : i * width + l] =
                            ((a / n) << 24) | ((r / n) << 16) | ((g / n) << 8) | (b / n);
                }
            }
        }

        @Override
        public String getId() {
            return "GlideLoaderHelper.BlurTransformation";
        }
    }
}
