// Stand-in for AMap's GeocodeResult (com.amap.api:search): the served search SDK asks AMap's own servers, which can't be had here; the stand-in asks the app's server stand-in.
package com.amap.api.services.geocoder;

import java.util.List;

public class GeocodeResult {

    private final GeocodeQuery mQuery;
    private final List<GeocodeAddress> mAddresses;

    GeocodeResult(GeocodeQuery query, List<GeocodeAddress> addresses) {
        mQuery = query;
        mAddresses = addresses;
    }

    public GeocodeQuery getGeocodeQuery() {
        return mQuery;
    }

    /** The matches, best first; empty when none (or when the search failed). */
    public List<GeocodeAddress> getGeocodeAddressList() {
        return mAddresses;
    }
}
