// Stand-in for AMap's PoiResult (com.amap.api:search): the served search SDK asks AMap's own servers, which can't be had here; the stand-in asks the app's server stand-in.
package com.amap.api.services.poisearch;

import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.SuggestionCity;

import java.util.ArrayList;
import java.util.List;

/** One page of a POI search. */
public class PoiResult {

    private final PoiSearch.Query mQuery;
    private final ArrayList<PoiItem> mPois;
    private final List<SuggestionCity> mSuggestionCities;
    private final int mPageCount;

    PoiResult(PoiSearch.Query query, ArrayList<PoiItem> pois, List<SuggestionCity> suggestionCities, int pageCount) {
        mQuery = query;
        mPois = pois;
        mSuggestionCities = suggestionCities;
        mPageCount = pageCount;
    }

    /** The query object that was searched (the same instance). */
    public PoiSearch.Query getQuery() {
        return mQuery;
    }

    public ArrayList<PoiItem> getPois() {
        return mPois;
    }

    /** With a city limit and no places there: the cities where the keyword found places. */
    public List<SuggestionCity> getSearchSuggestionCitys() {
        return mSuggestionCities;
    }

    public int getPageCount() {
        return mPageCount;
    }
}
