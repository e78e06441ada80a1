// Stand-in for okhttputils' LoggerInterceptor: an okhttp3 interceptor that logs each request and, if asked, its response.
package com.zhy.http.okhttp.log;

import android.util.Log;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class LoggerInterceptor implements Interceptor {

    private final String tag;
    private final boolean showResponse;

    public LoggerInterceptor(String tag, boolean showResponse) {
        this.tag = tag;
        this.showResponse = showResponse;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Log.d(tag, request.method() + " " + request.url());
        Response response = chain.proceed(request);
        Log.d(tag, response.code() + " " + request.url());
        // This stub reads and logs every response body whatever its type; okhttputils'
        // LoggerInterceptor also logs headers and prints only text bodies.
        if (showResponse && response.body() != null) {
            MediaType type = response.body().contentType();
            String body = response.body().string();
            Log.d(tag, body);
            return response.newBuilder().body(ResponseBody.create(type, body)).build();
        }
        return response;
    }
}
