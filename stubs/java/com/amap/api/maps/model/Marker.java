// Stand-in for AMap's Marker (com.amap.api:3dmap): the served map SDK draws through native Android-only libraries; a marker here is what AMap keeps and MapView draws.
package com.amap.api.maps.model;

public final class Marker {

    private final MarkerOptions mOptions;
    private boolean mInfoWindowShown;

    public Marker(MarkerOptions options) {
        mOptions = options;
    }

    public MarkerOptions getOptions() {
        return mOptions;
    }

    /** The info window shows the marker's title above it. */
    public void showInfoWindow() {
        mInfoWindowShown = true;
    }

    public boolean isInfoWindowShown() {
        return mInfoWindowShown;
    }
}
