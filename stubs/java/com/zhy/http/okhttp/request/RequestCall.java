// Stand-in for okhttputils' RequestCall: runs one built request on okhttp3 and delivers the result on the main thread.
package com.zhy.http.okhttp.request;

import android.content.Context;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.callback.JsonFileCache;
import com.zhy.http.okhttp.callback.OkHttpCallBack;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class RequestCall {

    private final Request request;
    private final int id;
    private long readTimeOut;
    private long writeTimeOut;
    private long connTimeOut;
    private Call call;

    public RequestCall(Request request, int id) {
        this.request = request;
        this.id = id;
    }

    public RequestCall readTimeOut(long readTimeOut) {
        this.readTimeOut = readTimeOut;
        return this;
    }

    public RequestCall writeTimeOut(long writeTimeOut) {
        this.writeTimeOut = writeTimeOut;
        return this;
    }

    public RequestCall connTimeOut(long connTimeOut) {
        this.connTimeOut = connTimeOut;
        return this;
    }

    public Request getRequest() {
        return request;
    }

    public void cancel() {
        if (call != null) {
            call.cancel();
        }
    }

    /**
     * Sends the request. onBefore, then onResponse or onError, then onAfter all run on the main
     * thread. A response whose status is not 2xx is an error whose message is the status code
     * (e.g. "401").
     */
    public void execute(Callback<?> callback) {
        // This stub sends onBefore through runOnMain, whereas okhttputils' RequestCall.execute
        // calls onBefore directly on the calling thread.
        enqueue(callback);
    }

    /**
     * Sends the request with a cache mode. With ONLY_CACHE a body that an earlier call stored for
     * the same url is answered from the cache and no request is sent; with none stored, the request
     * goes out and a successful answer (ret 0) is stored for next time.
     */
    public void execute(Context context, OkHttpCallBack.PostCeachTaskCallBack<?> callback,
                        OkHttpCallBack.CacheMode cacheMode) {
        final String key = request.url().toString();
        final Context appContext = context.getApplicationContext() != null
                ? context.getApplicationContext() : context;
        String cached = cacheMode == OkHttpCallBack.CacheMode.ONLY_CACHE
                ? JsonFileCache.get(appContext, key) : null;
        if (cached != null) {
            deliverCached(callback, cached);
        } else {
            callback.setCache(appContext, key);
            enqueue(callback);
        }
    }

    private <T extends com.zhy.http.okhttp.callback.JsonBaseBean> void deliverCached(
            final OkHttpCallBack.PostCeachTaskCallBack<T> callback, final String body) {
        final OkHttpUtils utils = OkHttpUtils.getInstance();
        utils.runOnMain(new Runnable() {
            @Override
            public void run() {
                callback.onBefore(request, id);
            }
        });
        utils.postToMain(new Runnable() {
            @Override
            public void run() {
                try {
                    callback.onResponse(callback.parseJson(body), id);
                } catch (Exception e) {
                    callback.onError(null, e, id);
                }
                callback.onAfter(id);
            }
        });
    }

    private OkHttpClient client() {
        OkHttpClient client = OkHttpUtils.getInstance().getOkHttpClient();
        // okhttputils, once any timeout is set, builds a client with all three and gives unset
        // ones its 10-second default; this stub leaves unset ones at the shared client's values.
        if (readTimeOut <= 0 && writeTimeOut <= 0 && connTimeOut <= 0) {
            return client;
        }
        OkHttpClient.Builder builder = client.newBuilder();
        if (readTimeOut > 0) {
            builder.readTimeout(readTimeOut, TimeUnit.MILLISECONDS);
        }
        if (writeTimeOut > 0) {
            builder.writeTimeout(writeTimeOut, TimeUnit.MILLISECONDS);
        }
        if (connTimeOut > 0) {
            builder.connectTimeout(connTimeOut, TimeUnit.MILLISECONDS);
        }
        return builder.build();
    }

    private <T> void enqueue(final Callback<T> callback) {
        final OkHttpUtils utils = OkHttpUtils.getInstance();
        utils.runOnMain(new Runnable() {
            @Override
            public void run() {
                callback.onBefore(request, id);
            }
        });
        call = client().newCall(request);
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                sendError(callback, call, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (call.isCanceled()) {
                        sendError(callback, call, new IOException("Canceled"));
                        return;
                    }
                    // Only isSuccessful decides here; okhttputils asks the callback's
                    // validateReponse, which a subclass can override.
                    if (!response.isSuccessful()) {
                        sendError(callback, call, new IOException(String.valueOf(response.code())));
                        return;
                    }
                    final T result = callback.parseNetworkResponse(response, id);
                    utils.postToMain(new Runnable() {
                        @Override
                        public void run() {
                            callback.onResponse(result, id);
                            callback.onAfter(id);
                        }
                    });
                } catch (Exception e) {
                    sendError(callback, call, e);
                } finally {
                    if (response.body() != null) {
                        response.body().close();
                    }
                }
            }
        });
    }

    private void sendError(final Callback<?> callback, final Call call, final Exception e) {
        OkHttpUtils.getInstance().postToMain(new Runnable() {
            @Override
            public void run() {
                callback.onError(call, e, id);
                callback.onAfter(id);
            }
        });
    }
}
