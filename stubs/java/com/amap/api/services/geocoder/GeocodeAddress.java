// Stand-in for AMap's GeocodeAddress (com.amap.api:search): the served search SDK asks AMap's own servers, which can't be had here; the stand-in asks the app's server stand-in.
package com.amap.api.services.geocoder;

import com.amap.api.services.core.LatLonPoint;

public class GeocodeAddress {

    private final LatLonPoint mLatLonPoint;
    private final String mFormatAddress;

    GeocodeAddress(LatLonPoint latLonPoint, String formatAddress) {
        mLatLonPoint = latLonPoint;
        mFormatAddress = formatAddress;
    }

    public LatLonPoint getLatLonPoint() {
        return mLatLonPoint;
    }

    /** The matched address as province, city, district (and the known place). */
    public String getFormatAddress() {
        return mFormatAddress;
    }
}
