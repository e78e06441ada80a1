/*
 * Runs a single AMap location request and reports the outcome through the onLocationEnd interface.
 * initLocation builds a client from the application context with one-shot, high-accuracy,
 * address-resolving options and registers this object as its listener. onLocationChanged destroys
 * that client, then calls back with success and a province-city-district string, or with failure
 * and error text. A result that arrives while no listener is set is dropped.
 */
package com.pridato.ut.utils;

import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

/**
 * 高德单次定位：initLocation 开始定位，结果通过 onLocationEnd 设置的回调返回，回调后释放定位客户端
 */
public class LbsMapLocation implements AMapLocationListener {

    private Context mContext;
    private AMapLocationClient mLocationClient;
    private onLocationEnd mOnLocationEnd;

    public LbsMapLocation(Context context) {
        mContext = context;
    }

    /**
     * 开始一次高精度定位（需要地址信息）
     */
    public void initLocation() {
        // Built from the application context, so the client holds no reference to the context
        // passed to the constructor.
        mLocationClient = new AMapLocationClient(mContext.getApplicationContext());
        AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        mLocationOption.setNeedAddress(true);
        // One-shot mode yields a single result, which is why onLocationChanged destroys the client
        // on its first call.
        mLocationOption.setOnceLocation(true);
        mLocationOption.setWifiActiveScan(true);
        mLocationOption.setMockEnable(false);
        mLocationClient.setLocationOption(mLocationOption);
        mLocationClient.setLocationListener(this);
        mLocationClient.startLocation();
    }

    /**
     * 设置定位结果回调
     */
    public void onLocationEnd(onLocationEnd listener) {
        mOnLocationEnd = listener;
    }

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        // The client is released before the callback runs, so the callback can call initLocation
        // again for a fresh request.
        if (mLocationClient != null) {
            mLocationClient.onDestroy();
            mLocationClient = null;
        }
        if (mOnLocationEnd == null) {
            return;
        }
        if (amapLocation == null) {
            mOnLocationEnd.getMyPositionFailed("定位失败");
        } else if (amapLocation.getErrorCode() == 0) {
            // Province, city and district names are joined directly, with no separator between
            // them.
            String address = amapLocation.getProvince() + amapLocation.getCity() + amapLocation.getDistrict();
            mOnLocationEnd.getMyPositionOK(amapLocation.getLatitude(), amapLocation.getLongitude(), address, amapLocation);
        } else {
            mOnLocationEnd.getMyPositionFailed(amapLocation.getErrorInfo());
        }
    }

    /**
     * 定位结果回调
     */
    public interface onLocationEnd {
        void getMyPositionOK(double latitude, double longitude, String address, AMapLocation amapLocation);

        void getMyPositionFailed(String result);
    }
}
