package com.pridato.ut.app.core.network.okhttp.callback;

/**
 * 类描述：请求结果回调，在主线程调用
 */
public abstract class ResultCallback {

    /**
     * @param result the response body (JSON text)
     */
    public abstract void onSuccess(Object result);

    /**
     * @param result a message saying why the request failed
     */
    public abstract void onFailure(Object result);
}
