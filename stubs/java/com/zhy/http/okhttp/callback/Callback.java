// Stand-in for okhttputils' Callback: what a request reports; every method but parseNetworkResponse runs on the main thread.
package com.zhy.http.okhttp.callback;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public abstract class Callback<T> {

    public void onBefore(Request request, int id) {
    }

    public void onAfter(int id) {
    }

    /**
     * Download progress, from 0 to 1, with the total length in bytes.
     */
    public void inProgress(float progress, long total, int id) {
    }

    /**
     * Runs on okhttp's worker thread; a thrown exception is delivered to onError.
     */
    public abstract T parseNetworkResponse(Response response, int id) throws Exception;

    public abstract void onError(Call call, Exception e, int id);

    public abstract void onResponse(T response, int id);
}
