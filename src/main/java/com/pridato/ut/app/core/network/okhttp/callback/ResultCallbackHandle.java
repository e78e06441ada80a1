/*
 * Adapts okhttp's Callback to ResultCallback. The body is read on okhttp's thread, and every
 * outcome is posted to the main thread through one static handler. Network errors, unreadable
 * bodies and non-2xx statuses all become onFailure with a Chinese message, while a 2xx status
 * delivers the body text to onSuccess.
 */
package com.pridato.ut.app.core.network.okhttp.callback;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * 类描述：okhttp 回调处理
 * Reads the answer on okhttp's thread and hands it to the ResultCallback on the main thread.
 */
public class ResultCallbackHandle implements Callback {

    /**
     * A single main-looper handler is shared by all instances, since it holds no per-request
     * state.
     */
    private static final Handler mMainHandler = new Handler(Looper.getMainLooper());

    private final ResultCallback mCallback;

    public ResultCallbackHandle(ResultCallback callback) {
        mCallback = callback;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        // Every IOException gets the same message; the exception itself is dropped.
        deliverFailure("网络连接异常");
    }

    @Override
    public void onResponse(Call call, Response response) {
        final String body;
        try {
            // string() reads the whole body into memory, and this has to happen before close() in
            // the finally block.
            body = response.body().string();
        } catch (IOException e) {
            deliverFailure("网络连接异常");
            return;
        } finally {
            // Runs on both the success and the IOException path, so the response is always
            // released.
            response.close();
        }
        if (!response.isSuccessful()) {
            // Checked after reading, so the body of a non-2xx answer is discarded. A 500 becomes
            // "服务器异常(500)".
            deliverFailure("服务器异常(" + response.code() + ")");
            return;
        }
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                mCallback.onSuccess(body);
            }
        });
    }

    private void deliverFailure(final String message) {
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                mCallback.onFailure(message);
            }
        });
    }
}
