// Stand-in for AMap's RegeocodeQuery (com.amap.api:search): the served search SDK asks AMap's own servers, which can't be had here; the stand-in asks the app's server stand-in.
package com.amap.api.services.geocoder;

import com.amap.api.services.core.LatLonPoint;

public class RegeocodeQuery {

    final LatLonPoint mPoint;

    /**
     * @param point      the point to name
     * @param radius     metres around it (the stand-in names the nearest city whatever the radius)
     * @param latLonType the point's coordinate system, e.g. GeocodeSearch.AMAP
     */
    public RegeocodeQuery(LatLonPoint point, float radius, String latLonType) {
        mPoint = point;
    }
}
