// Stand-in for AMap's location client (com.amap.api:location): there is no device to locate here, so the position comes from the system property amap.location.
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

/**
 * startLocation hands one AMapLocation to the listener on the main looper. The position is the
 * system property "amap.location": lat,lng,province,city,district,adcode (names may be
 * URL-encoded), e.g. 22.8170,108.3665,广西壮族自治区,南宁市,青秀区,450103. Without it the fix fails
 * with error code 12.
 */
public class AMapLocationClient {

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private AMapLocationClientOption mOption = new AMapLocationClientOption();
    private AMapLocationListener mListener;
    private boolean mStarted;

    public AMapLocationClient(Context context) {
    }

    public void setLocationOption(AMapLocationClientOption option) {
        mOption = option;
    }

    public void setLocationListener(AMapLocationListener listener) {
        mListener = listener;
    }

    public void startLocation() {
        mStarted = true;
        final AMapLocation location = locate(System.getProperty("amap.location"), mOption.mNeedAddress);
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // stopLocation or onDestroy before the fix arrives cancels it
                if (mStarted && mListener != null) {
                    mListener.onLocationChanged(location);
                }
            }
        });
    }

    public void stopLocation() {
        mStarted = false;
    }

    public void onDestroy() {
        mStarted = false;
        mListener = null;
    }

    private static AMapLocation locate(String setting, boolean needAddress) {
        AMapLocation location = new AMapLocation("lbs");
        if (setting == null || setting.trim().isEmpty()) {
            location.mErrorCode = 12;
            location.mErrorInfo = "没有设置定位位置（系统属性 amap.location）";
            return location;
        }
        String[] f = setting.split(",", -1);
        try {
            if (f.length != 6) {
                throw new IllegalArgumentException();
            }
            location.setLatitude(Double.parseDouble(f[0].trim()));
            location.setLongitude(Double.parseDouble(f[1].trim()));
            if (needAddress) {
                location.mProvince = URLDecoder.decode(f[2].trim(), "UTF-8");
                location.mCity = URLDecoder.decode(f[3].trim(), "UTF-8");
                location.mDistrict = URLDecoder.decode(f[4].trim(), "UTF-8");
                location.mAdCode = f[5].trim();
            }
        } catch (IllegalArgumentException | UnsupportedEncodingException e) {
            location.mErrorCode = 1;
            location.mErrorInfo = "定位位置格式不对（amap.location 应为 纬度,经度,省,市,区,区划代码）: " + setting;
        }
        return location;
    }
}
