// Part of the AMap search stand-in (no AMap class): AMap's own servers can't be had here, so searches go to the app's server stand-in (/amap/...), off the main thread, answering on it.
package com.amap.api.services.core;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public final class RegionService {

    private static final String BASE = "http://api.app.example/amap/";
    private static final OkHttpClient CLIENT = new OkHttpClient();

    /** The reply's data (null unless code is CODE_AMAP_SUCCESS) and an AMapException code. */
    public interface Answer {
        void onAnswer(JSONObject data, int code);
    }

    private RegionService() {
    }

    /** GETs BASE + path with the non-null params; the answer comes on the main thread. */
    public static void get(String path, Map<String, String> params, final Answer answer) {
        HttpUrl.Builder url = HttpUrl.parse(BASE + path).newBuilder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            if (e.getValue() != null) {
                url.addQueryParameter(e.getKey(), e.getValue());
            }
        }
        CLIENT.newCall(new Request.Builder().url(url.build()).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                post(answer, null, AMapException.CODE_AMAP_CLIENT_NETWORK_EXCEPTION);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    if (!response.isSuccessful()) {
                        post(answer, null, AMapException.CODE_AMAP_ENGINE_RESPONSE_ERROR);
                        return;
                    }
                    JSONObject json = new JSONObject(response.body().string());
                    if (json.optInt("ret", -1) != 0) {
                        post(answer, null, AMapException.CODE_AMAP_SERVICE_INVALID_PARAMS);
                        return;
                    }
                    JSONObject data = json.optJSONObject("data");
                    post(answer, data == null ? new JSONObject() : data, AMapException.CODE_AMAP_SUCCESS);
                } catch (JSONException e) {
                    post(answer, null, AMapException.CODE_AMAP_ENGINE_RESPONSE_DATA_ERROR);
                } finally {
                    response.close();
                }
            }
        });
    }

    private static void post(final Answer answer, final JSONObject data, final int code) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                answer.onAnswer(data, code);
            }
        });
    }
}
