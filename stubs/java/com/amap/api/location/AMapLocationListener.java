// Stand-in for AMap's location listener (com.amap.api:location): the served SDK needs a device's GPS, cells and Wi-Fi, which Robolectric lacks.
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
