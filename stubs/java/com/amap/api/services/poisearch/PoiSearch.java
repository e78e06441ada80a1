// Stand-in for AMap's PoiSearch (com.amap.api:search): the served search SDK asks AMap's own servers, which can't be had here; the stand-in asks the app's server stand-in (GET /amap/poi), answering from its known places and regions.
package com.amap.api.services.poisearch;

import android.content.Context;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.RegionService;
import com.amap.api.services.core.SuggestionCity;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Places by keyword, within a city or around a point, a page at a time; answers on the main thread. */
public class PoiSearch {

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemSearched(PoiItem item, int rCode);
    }

    public static class Query {
        private final String mKeyword;
        private final String mCity;
        private int mPageSize = 20;
        private int mPageNum;
        private boolean mCityLimit;

        /**
         * @param keyword the text to find ("" for every place, with a SearchBound)
         * @param ctgr    the POI type (the stand-in's places have no types to filter by)
         * @param city    the city: a name, citycode or adcode, or ""/null for all
         */
        public Query(String keyword, String ctgr, String city) {
            mKeyword = keyword;
            mCity = city;
        }

        public void setPageSize(int pageSize) {
            mPageSize = pageSize;
        }

        /** The page to fetch, from 0. */
        public void setPageNum(int pageNum) {
            mPageNum = pageNum;
        }

        /** Only places in the query's city. */
        public void setCityLimit(boolean cityLimit) {
            mCityLimit = cityLimit;
        }
    }

    /** A circle: places within radius metres of center. */
    public static class SearchBound {
        private final LatLonPoint mCenter;
        private final int mRadius;

        public SearchBound(LatLonPoint center, int radiusInMeters) {
            mCenter = center;
            mRadius = radiusInMeters;
        }
    }

    private final Query mQuery;
    private SearchBound mBound;
    private OnPoiSearchListener mListener;

    public PoiSearch(Context context, Query query) {
        mQuery = query;
    }

    public void setBound(SearchBound bound) {
        mBound = bound;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        mListener = listener;
    }

    public void searchPOIAsyn() {
        final Query query = mQuery;
        final int pageSize = Math.max(1, query.mPageSize);
        Map<String, String> params = new LinkedHashMap<>();
        params.put("keywords", query.mKeyword);
        params.put("city", query.mCity);
        params.put("citylimit", String.valueOf(query.mCityLimit));
        if (mBound != null) {
            params.put("lat", String.valueOf(mBound.mCenter.getLatitude()));
            params.put("lng", String.valueOf(mBound.mCenter.getLongitude()));
            params.put("radius", String.valueOf(mBound.mRadius));
        }
        params.put("page", String.valueOf(query.mPageNum));
        params.put("size", String.valueOf(pageSize));
        RegionService.get("poi", params, new RegionService.Answer() {
            @Override
            public void onAnswer(JSONObject data, int code) {
                ArrayList<PoiItem> pois = new ArrayList<>();
                List<SuggestionCity> cities = new ArrayList<>();
                int count = 0;
                if (data != null) {
                    count = data.optInt("count");
                    JSONArray list = data.optJSONArray("list");
                    for (int i = 0; list != null && i < list.length(); i++) {
                        pois.add(poiItem(list.optJSONObject(i)));
                    }
                    JSONArray suggestions = data.optJSONArray("suggestion_cities");
                    for (int i = 0; suggestions != null && i < suggestions.length(); i++) {
                        JSONObject o = suggestions.optJSONObject(i);
                        cities.add(new SuggestionCity(o.optString("name"), o.optString("citycode"), o.optString("adcode")));
                    }
                }
                if (mListener != null) {
                    mListener.onPoiSearched(new PoiResult(query, pois, cities, (count + pageSize - 1) / pageSize), code);
                }
            }
        });
    }

    private static PoiItem poiItem(JSONObject o) {
        return new PoiItem(o.optString("title"), o.optString("snippet"),
                new LatLonPoint(o.optDouble("latitude"), o.optDouble("longitude")), o.optString("type"),
                o.optString("adcode"), o.optString("adname"), o.optString("province"), o.optString("city"),
                o.optString("tel"));
    }
}
