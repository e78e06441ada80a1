// Stand-in for AMap's map controller (com.amap.api:3dmap): the served SDK renders through native Android-only libraries; this one keeps markers, camera and my-location in memory for MapView to draw plainly.
package com.amap.api.maps;

import android.location.Location;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public class AMap {

    /** Locate once and move the camera to the first position. */
    public static final int LOCATION_TYPE_LOCATE = 1;

    public interface OnMapLoadedListener {
        void onMapLoaded();
    }

    private final MapView mMapView;
    private final UiSettings mUiSettings = new UiSettings();
    final List<Marker> mMarkers = new ArrayList<>();
    /** The camera: AMap's default centre (Beijing) and zoom until moved. */
    LatLng mTarget = new LatLng(39.90923, 116.397428);
    float mZoom = 10;
    Location mMyLocation;

    private OnMapLoadedListener mOnMapLoadedListener;
    private LocationSource mLocationSource;
    private boolean mMyLocationEnabled;
    private boolean mLocationActive;
    private int mMyLocationType = LOCATION_TYPE_LOCATE;

    private final LocationSource.OnLocationChangedListener mLocationListener = new LocationSource.OnLocationChangedListener() {
        @Override
        public void onLocationChanged(Location location) {
            if (!mLocationActive || location == null) {
                return;
            }
            // LOCATE centres on the first position only; the other types follow every one
            if (mMyLocation == null || mMyLocationType != LOCATION_TYPE_LOCATE) {
                mTarget = new LatLng(location.getLatitude(), location.getLongitude());
            }
            mMyLocation = location;
            mMapView.invalidate();
        }
    };

    AMap(MapView mapView) {
        mMapView = mapView;
    }

    public final UiSettings getUiSettings() {
        return mUiSettings;
    }

    /** Called once, when the map view has first been laid out. */
    public final void setOnMapLoadedListener(OnMapLoadedListener listener) {
        mOnMapLoadedListener = listener;
    }

    void mapLoaded() {
        if (mOnMapLoadedListener != null) {
            mOnMapLoadedListener.onMapLoaded();
        }
    }

    public final Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options);
        mMarkers.add(marker);
        mMapView.invalidate();
        return marker;
    }

    /** Removes every marker. */
    public final void clear() {
        mMarkers.clear();
        mMapView.invalidate();
    }

    public final void moveCamera(CameraUpdate update) {
        if (update.mTarget != null) {
            mTarget = update.mTarget;
        }
        mZoom = update.mZoom;
        mMapView.invalidate();
    }

    /** Nothing is animated here: the camera moves at once. */
    public final void animateCamera(CameraUpdate update) {
        moveCamera(update);
    }

    public final void setLocationSource(LocationSource source) {
        deactivateLocation();
        mLocationSource = source;
        if (mMyLocationEnabled) {
            activateLocation();
        }
    }

    /** Turns the my-location layer on (activating the location source) or off (deactivating it). */
    public final void setMyLocationEnabled(boolean enabled) {
        mMyLocationEnabled = enabled;
        if (enabled) {
            activateLocation();
        } else {
            deactivateLocation();
        }
    }

    public final void setMyLocationType(int type) {
        mMyLocationType = type;
    }

    private void activateLocation() {
        if (!mLocationActive && mLocationSource != null) {
            mLocationActive = true;
            mLocationSource.activate(mLocationListener);
        }
    }

    void deactivateLocation() {
        if (mLocationActive) {
            mLocationActive = false;
            mMyLocation = null;
            mLocationSource.deactivate();
            mMapView.invalidate();
        }
    }
}
