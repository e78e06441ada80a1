// Stand-in for AMap's UiSettings (com.amap.api:3dmap): the served map SDK draws through native Android-only libraries; the stand-in map draws no controls.
package com.amap.api.maps;

public final class UiSettings {

    UiSettings() {
    }

    public void setZoomControlsEnabled(boolean enabled) {
    }

    public void setScaleControlsEnabled(boolean enabled) {
    }

    public void setMyLocationButtonEnabled(boolean enabled) {
    }
}
