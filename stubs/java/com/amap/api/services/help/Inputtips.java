// Stand-in for AMap's Inputtips (com.amap.api:search): the served search SDK asks AMap's own servers, which can't be had here; the stand-in asks the app's server stand-in (GET /amap/poi), the names of the places a keyword finds.
package com.amap.api.services.help;

import android.content.Context;

import com.amap.api.services.core.RegionService;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Suggestions while typing: up to ten place names, those in the query's city first; answers on the main thread. */
public class Inputtips {

    public interface InputtipsListener {
        void onGetInputtips(List<Tip> tipList, int rCode);
    }

    private final InputtipsQuery mQuery;
    private InputtipsListener mListener;

    public Inputtips(Context context, InputtipsQuery query) {
        mQuery = query;
    }

    public void setInputtipsListener(InputtipsListener listener) {
        mListener = listener;
    }

    public void requestInputtipsAsyn() {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("keywords", mQuery.mKeyword);
        params.put("city", mQuery.mCity);
        params.put("size", "10");
        RegionService.get("poi", params, new RegionService.Answer() {
            @Override
            public void onAnswer(JSONObject data, int code) {
                List<Tip> tips = new ArrayList<>();
                JSONArray list = data == null ? null : data.optJSONArray("list");
                for (int i = 0; list != null && i < list.length(); i++) {
                    tips.add(new Tip(list.optJSONObject(i).optString("title")));
                }
                if (mListener != null) {
                    mListener.onGetInputtips(tips, code);
                }
            }
        });
    }
}
