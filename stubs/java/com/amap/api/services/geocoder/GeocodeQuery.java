// Stand-in for AMap's GeocodeQuery (com.amap.api:search): the served search SDK asks AMap's own servers, which can't be had here; the stand-in asks the app's server stand-in.
package com.amap.api.services.geocoder;

public class GeocodeQuery {

    private final String mLocationName;
    final String mCity;

    /**
     * @param locationName the address
     * @param city         the city to search in: a name, citycode or adcode, or null for all
     */
    public GeocodeQuery(String locationName, String city) {
        mLocationName = locationName;
        mCity = city;
    }

    public String getLocationName() {
        return mLocationName;
    }
}
