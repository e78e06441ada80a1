// Stand-in for AMap's PoiItem (com.amap.api:search): the served search SDK asks AMap's own servers, which can't be had here; places come from the app's server stand-in.
package com.amap.api.services.core;

public class PoiItem {

    private final String mTitle;
    private final String mSnippet;
    private final LatLonPoint mPoint;
    private final String mTypeDes;
    private final String mAdCode;
    private final String mAdName;
    private final String mProvinceName;
    private final String mCityName;
    private final String mTel;

    public PoiItem(String title, String snippet, LatLonPoint point, String typeDes, String adCode,
                   String adName, String provinceName, String cityName, String tel) {
        mTitle = title;
        mSnippet = snippet;
        mPoint = point;
        mTypeDes = typeDes;
        mAdCode = adCode;
        mAdName = adName;
        mProvinceName = provinceName;
        mCityName = cityName;
        mTel = tel;
    }

    public String getTitle() {
        return mTitle;
    }

    /** The place's address. */
    public String getSnippet() {
        return mSnippet;
    }

    public LatLonPoint getLatLonPoint() {
        return mPoint;
    }

    public String getTypeDes() {
        return mTypeDes;
    }

    public String getAdCode() {
        return mAdCode;
    }

    /** The district's name, "" for a place that is a whole city. */
    public String getAdName() {
        return mAdName;
    }

    public String getProvinceName() {
        return mProvinceName;
    }

    public String getCityName() {
        return mCityName;
    }

    public String getTel() {
        return mTel;
    }
}
