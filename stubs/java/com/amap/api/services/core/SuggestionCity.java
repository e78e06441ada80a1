// Stand-in for AMap's SuggestionCity (com.amap.api:search): the served search SDK asks AMap's own servers, which can't be had here.
package com.amap.api.services.core;

/** A city where a keyword found places when the searched city found none. */
public class SuggestionCity {

    private final String mCityName;
    private final String mCityCode;
    private final String mAdCode;

    public SuggestionCity(String cityName, String cityCode, String adCode) {
        mCityName = cityName;
        mCityCode = cityCode;
        mAdCode = adCode;
    }

    public String getCityName() {
        return mCityName;
    }

    /** The city's telephone area code ("" when the server doesn't know it). */
    public String getCityCode() {
        return mCityCode;
    }

    public String getAdCode() {
        return mAdCode;
    }
}
