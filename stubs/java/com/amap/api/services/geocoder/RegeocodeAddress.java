// Stand-in for AMap's RegeocodeAddress (com.amap.api:search): the served search SDK asks AMap's own servers, which can't be had here; the stand-in asks the app's server stand-in.
package com.amap.api.services.geocoder;

public class RegeocodeAddress {

    private final String mFormatAddress;

    RegeocodeAddress(String formatAddress) {
        mFormatAddress = formatAddress;
    }

    /** The nearest city, as province and city. */
    public String getFormatAddress() {
        return mFormatAddress;
    }
}
