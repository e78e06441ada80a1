// Stand-in for AMap's MapView (com.amap.api:3dmap): the served view renders through native Android-only libraries that can't run here; this one is a plain FrameLayout that draws the markers as dots.
package com.amap.api.maps;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;

/**
 * A plain background with the map's markers (their icons, and the title of those whose info
 * window is shown) and the my-location point, placed by Web Mercator around the camera.
 */
public class MapView extends FrameLayout {

    private final AMap mMap = new AMap(this);
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean mLoaded;
    private boolean mDestroyed;

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        mPaint.setTextSize(14 * getResources().getDisplayMetrics().density);
    }

    public AMap getMap() {
        return mMap;
    }

    public final void onCreate(Bundle savedInstanceState) {
    }

    public final void onResume() {
    }

    public final void onPause() {
    }

    public final void onDestroy() {
        mDestroyed = true;
        mMap.deactivateLocation();
    }

    /** The camera is not kept across a restart: the callers set it again. */
    public final void onSaveInstanceState(Bundle outState) {
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (!mLoaded) {
            mLoaded = true;
            post(new Runnable() {
                @Override
                public void run() {
                    if (!mDestroyed) {
                        mMap.mapLoaded();
                    }
                }
            });
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(0xFFF2EFE9);
        for (Marker marker : mMap.mMarkers) {
            LatLng position = marker.getOptions().getPosition();
            if (position == null) {
                continue;
            }
            float x = screenX(position.longitude);
            float y = screenY(position.latitude);
            if (marker.getOptions().getIcon() != null) {
                Bitmap icon = marker.getOptions().getIcon().getBitmap();
                canvas.drawBitmap(icon, x - icon.getWidth() / 2f, y - icon.getHeight() / 2f, null);
            } else {
                mPaint.setColor(Color.RED);
                canvas.drawCircle(x, y, 10, mPaint);
            }
            String title = marker.getOptions().getTitle();
            if (marker.isInfoWindowShown() && title != null) {
                mPaint.setColor(Color.BLACK);
                canvas.drawText(title, x - mPaint.measureText(title) / 2, y - 16, mPaint);
            }
        }
        if (mMap.mMyLocation != null) {
            mPaint.setColor(0xFF3A7BF2);
            canvas.drawCircle(screenX(mMap.mMyLocation.getLongitude()), screenY(mMap.mMyLocation.getLatitude()), 8, mPaint);
        }
    }

    /** Pixels per world width at the camera's zoom (256-pixel tiles). */
    private double worldSize() {
        return 256 * Math.pow(2, mMap.mZoom);
    }

    private float screenX(double longitude) {
        return (float) ((mercatorX(longitude) - mercatorX(mMap.mTarget.longitude)) * worldSize() + getWidth() / 2.0);
    }

    private float screenY(double latitude) {
        return (float) ((mercatorY(latitude) - mercatorY(mMap.mTarget.latitude)) * worldSize() + getHeight() / 2.0);
    }

    private static double mercatorX(double longitude) {
        return (longitude + 180) / 360;
    }

    private static double mercatorY(double latitude) {
        double sin = Math.sin(Math.toRadians(latitude));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }
}
