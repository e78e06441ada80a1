/*
 * Wraps the AMap location client for a single high-accuracy fix that includes the address. Each
 * initLocation call tears down any earlier client and builds a fresh one, so a helper has at most
 * one live client. stopLocation pauses that client, and destroyLocation releases it; both are
 * no-ops when no client exists.
 */
package com.pridato.ut.app.core.helper;

import android.content.Context;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

/**
 * 高德定位：单次高精度定位，结果交给调用方的 AMapLocationListener
 */
public class AmapLocationHelper {

    private final Context mContext;
    private AMapLocationClient mLocationClient;

    public AmapLocationHelper(Context context) {
        // Keeping the application context means the helper holds no reference to an activity.
        mContext = context.getApplicationContext();
    }

    /**
     * 开始定位；已有定位客户端时先释放
     */
    public void initLocation(AMapLocationListener listener) {
        // Releasing the old client first stops two clients from reporting to different listeners
        // at once.
        destroyLocation();
        mLocationClient = new AMapLocationClient(mContext);
        AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        mLocationOption.setNeedAddress(true);
        // Asks for one fix instead of continuous updates.
        mLocationOption.setOnceLocation(true);
        mLocationOption.setWifiActiveScan(true);
        // Mock locations are not accepted.
        mLocationOption.setMockEnable(false);
        mLocationClient.setLocationOption(mLocationOption);
        mLocationClient.setLocationListener(listener);
        mLocationClient.startLocation();
    }

    public void stopLocation() {
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
        }
    }

    public void destroyLocation() {
        if (mLocationClient != null) {
            // onDestroy releases the client's resources, after which the client must not be
            // reused.
            mLocationClient.onDestroy();
            // Nulling the field makes repeat destroy calls and stopLocation no-ops.
            mLocationClient = null;
        }
    }
}
