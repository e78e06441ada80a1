// Stand-in for AMap's BitmapDescriptorFactory (com.amap.api:3dmap): the served map SDK draws through native Android-only libraries.
package com.amap.api.maps.model;

public final class BitmapDescriptorFactory {

    public static final float HUE_AZURE = 210.0f;

    private BitmapDescriptorFactory() {
    }

    /** The default marker in the given hue (0-360). */
    public static BitmapDescriptor defaultMarker(float hue) {
        return new BitmapDescriptor(hue);
    }
}
