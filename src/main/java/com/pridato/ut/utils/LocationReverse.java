/*
 * Looks up coordinates for an address through AMap's geocoding search. The constructor creates one
 * search object and registers this class as its listener, and getLatlon starts an asynchronous
 * query. onGeocodeSearched reports the first matching point, or a failure message that tells an
 * empty match list apart from an error code.
 */
package com.pridato.ut.utils;

import android.content.Context;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;

/**
 * 高德地理编码：地址名转经纬度，结果通过 onLocationReverseEnd 设置的回调返回
 */
public class LocationReverse implements GeocodeSearch.OnGeocodeSearchListener {

    private GeocodeSearch geocoderSearch;
    private onLocationReverseEnd mOnLocationReverseEnd;

    public LocationReverse(Context context) {
        geocoderSearch = new GeocodeSearch(context);
        geocoderSearch.setOnGeocodeSearchListener(this);
    }

    /**
     * 查询地址的经纬度
     *
     * @param name 地址
     * @param city 查询城市（中文、全拼、citycode 或 adcode）
     */
    public void getLatlon(String name, String city) {
        // Returns at once; the answer comes later through onGeocodeSearched.
        geocoderSearch.getFromLocationNameAsyn(new GeocodeQuery(name, city));
    }

    /**
     * 设置查询结果回调
     */
    public void onLocationReverseEnd(onLocationReverseEnd listener) {
        mOnLocationReverseEnd = listener;
    }

    @Override
    public void onGeocodeSearched(GeocodeResult result, int rCode) {
        if (mOnLocationReverseEnd == null) {
            return;
        }
        // Only the first of possibly several matches is passed on.
        if (rCode == AMapException.CODE_AMAP_SUCCESS && result != null
                && result.getGeocodeAddressList() != null && result.getGeocodeAddressList().size() > 0) {
            LatLonPoint point = result.getGeocodeAddressList().get(0).getLatLonPoint();
            mOnLocationReverseEnd.getMyPositionOK(point);
        } else if (rCode == AMapException.CODE_AMAP_SUCCESS) {
            mOnLocationReverseEnd.getMyPositionFailed("没有找到该地址");
        } else {
            // Any other code is put into the message unchanged, inside the parentheses.
            mOnLocationReverseEnd.getMyPositionFailed("查询地址失败(" + rCode + ")");
        }
    }

    /**
     * Required by the listener interface and left empty, since this class only does
     * address-to-coordinate lookups.
     */
    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
    }

    /**
     * 地理编码结果回调
     */
    public interface onLocationReverseEnd {
        void getMyPositionOK(LatLonPoint geo);

        void getMyPositionFailed(String result);
    }
}
