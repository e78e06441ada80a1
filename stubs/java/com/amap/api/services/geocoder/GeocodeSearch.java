// Stand-in for AMap's GeocodeSearch (com.amap.api:search): the served search SDK asks AMap's own servers, which can't be had here; the stand-in asks the app's server stand-in (GET /amap/geocode and /amap/regeocode), answering from its regions.
package com.amap.api.services.geocoder;

import android.content.Context;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.RegionService;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Address to point and point to address; each answer comes on the main thread with an AMapException code. */
public class GeocodeSearch {

    /** AMap's own coordinate system. */
    public static final String AMAP = "autonavi";

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
    }

    private OnGeocodeSearchListener mListener;

    /**
     * The context goes unused in this stub, unlike AMap's GeocodeSearch, which needs it to set up
     * its own searches.
     */
    public GeocodeSearch(Context context) {
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        mListener = listener;
    }

    public void getFromLocationNameAsyn(final GeocodeQuery query) {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("address", query.getLocationName());
        params.put("city", query.mCity);
        RegionService.get("geocode", params, new RegionService.Answer() {
            @Override
            public void onAnswer(JSONObject data, int code) {
                List<GeocodeAddress> addresses = new ArrayList<>();
                JSONArray list = data == null ? null : data.optJSONArray("list");
                for (int i = 0; list != null && i < list.length(); i++) {
                    JSONObject o = list.optJSONObject(i);
                    addresses.add(new GeocodeAddress(new LatLonPoint(o.optDouble("latitude"), o.optDouble("longitude")),
                            o.optString("formatted_address")));
                }
                if (mListener != null) {
                    mListener.onGeocodeSearched(new GeocodeResult(query, addresses), code);
                }
            }
        });
    }

    public void getFromLocationAsyn(final RegeocodeQuery query) {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("lat", String.valueOf(query.mPoint.getLatitude()));
        params.put("lng", String.valueOf(query.mPoint.getLongitude()));
        RegionService.get("regeocode", params, new RegionService.Answer() {
            @Override
            public void onAnswer(JSONObject data, int code) {
                RegeocodeAddress address = code == AMapException.CODE_AMAP_SUCCESS
                        ? new RegeocodeAddress(data.optString("formatted_address")) : null;
                if (mListener != null) {
                    mListener.onRegeocodeSearched(new RegeocodeResult(query, address), code);
                }
            }
        });
    }
}
