// Stand-in for AMap's LocationSource (com.amap.api:3dmap): the served map SDK draws through native Android-only libraries.
package com.amap.api.maps;

import android.location.Location;

/** Feeds the map's "my location" layer: activated when that layer is enabled, deactivated when it ends. */
public interface LocationSource {

    void activate(OnLocationChangedListener listener);

    void deactivate();

    interface OnLocationChangedListener {
        void onLocationChanged(Location location);
    }
}
