// Stand-in for AMap's marker icon (com.amap.api:3dmap): the served map SDK draws through native Android-only libraries.
package com.amap.api.maps.model;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

/** A round dot of one hue, drawn when first asked for. */
public final class BitmapDescriptor {

    private static final int SIZE = 24;

    private final float mHue;
    private Bitmap mBitmap;

    BitmapDescriptor(float hue) {
        mHue = hue;
    }

    public Bitmap getBitmap() {
        if (mBitmap == null) {
            mBitmap = Bitmap.createBitmap(SIZE, SIZE, Bitmap.Config.ARGB_8888);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(Color.HSVToColor(new float[]{mHue, 1f, 1f}));
            new Canvas(mBitmap).drawCircle(SIZE / 2f, SIZE / 2f, SIZE / 2f - 2, paint);
        }
        return mBitmap;
    }
}
