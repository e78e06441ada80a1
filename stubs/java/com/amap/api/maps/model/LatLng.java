// Stand-in for AMap's LatLng (com.amap.api:3dmap): the served map SDK draws through native Android-only libraries, so the whole map API is a plain stand-in.
package com.amap.api.maps.model;

public final class LatLng {

    public final double latitude;
    public final double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
