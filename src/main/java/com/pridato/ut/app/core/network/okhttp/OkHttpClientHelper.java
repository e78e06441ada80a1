package com.pridato.ut.app.core.network.okhttp;

import com.pridato.ut.app.core.network.okhttp.callback.ResultCallbackHandle;
import com.pridato.ut.app.core.network.okhttp.request.OkHttpRequest;
import com.pridato.ut.base.BaseApplication;

import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * 类描述：网络请求
 * Sends a request built by OkHttpRequest with the logged-in user's headers (the token) and hands
 * the answer to the callback handle.
 */
public class OkHttpClientHelper {

    private static final OkHttpClient mOkHttpClient = new OkHttpClient();

    public static void post(OkHttpRequest request, ResultCallbackHandle callbackHandle) {
        Request.Builder builder = request.getRequest().newBuilder();
        for (Map.Entry<String, String> header : BaseApplication.getHeaders().entrySet()) {
            builder.header(header.getKey(), header.getValue());
        }
        mOkHttpClient.newCall(builder.build()).enqueue(callbackHandle);
    }
}
