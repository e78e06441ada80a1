// Stand-in for AMap's CameraUpdate (com.amap.api:3dmap): the served map SDK draws through native Android-only libraries.
package com.amap.api.maps;

import com.amap.api.maps.model.LatLng;

/** A change of the camera: a new centre (or null to keep it) and a zoom level. */
public final class CameraUpdate {

    final LatLng mTarget;
    final float mZoom;

    CameraUpdate(LatLng target, float zoom) {
        mTarget = target;
        mZoom = zoom;
    }
}
