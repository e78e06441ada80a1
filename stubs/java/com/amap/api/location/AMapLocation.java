// Stand-in for AMap's location fix (com.amap.api:location): a Location with an error code and the address fields, filled by the stand-in client from a setting.
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {

    int mErrorCode;
    String mErrorInfo = "success";
    String mProvince = "";
    String mCity = "";
    String mDistrict = "";
    String mAdCode = "";

    public AMapLocation(String provider) {
        super(provider);
    }

    /** 0 for a fix; otherwise the reason is in getErrorInfo. */
    public int getErrorCode() {
        return mErrorCode;
    }

    public String getErrorInfo() {
        return mErrorInfo;
    }

    public String getProvince() {
        return mProvince;
    }

    public String getCity() {
        return mCity;
    }

    public String getDistrict() {
        return mDistrict;
    }

    /** The district's six-digit administrative code. */
    public String getAdCode() {
        return mAdCode;
    }
}
