// Stand-in for the app's modified okhttputils' OkHttpCallBack: callbacks that parse a JSON body into a JsonBaseBean.
package com.zhy.http.okhttp.callback;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import org.json.JSONObject;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class OkHttpCallBack {

    private static final String TAG = "OkHttpCallBack";

    /**
     * How RequestCall.execute(Context, callback, mode) uses JsonFileCache. ONLY_CACHE: a stored
     * body answers without a request; only when none is stored does the request go out, and its
     * successful answer is stored.
     */
    public enum CacheMode {
        ONLY_CACHE
    }

    /**
     * Parses the body into a JsonBaseBean (T). A non-empty loading text is shown in a progress
     * dialog from onBefore to onAfter. onError logs; callers that override it call super.
     */
    public abstract static class PostTaskCallBack<T extends JsonBaseBean> extends Callback<T> {

        protected final Context mContext;
        private final String mLoadingText;
        private ProgressDialog mDialog;

        public PostTaskCallBack(Context context, String loadingText) {
            mContext = context;
            mLoadingText = loadingText;
        }

        @Override
        public void onBefore(Request request, int id) {
            if (!TextUtils.isEmpty(mLoadingText) && mContext instanceof Activity
                    && !((Activity) mContext).isFinishing()) {
                mDialog = ProgressDialog.show(mContext, null, mLoadingText, true, false);
            }
        }

        @Override
        public void onAfter(int id) {
            if (mDialog != null) {
                if (mDialog.isShowing()) {
                    mDialog.dismiss();
                }
                mDialog = null;
            }
        }

        @Override
        public T parseNetworkResponse(Response response, int id) throws Exception {
            return parseJson(response.body().string());
        }

        /**
         * Makes the bean of the body; a body that isn't a JSON object throws.
         */
        public T parseJson(String body) throws Exception {
            return newBean(new JSONObject(body));
        }

        /**
         * The bean for a parsed body; a subclass whose T is a subclass of JsonBaseBean makes that.
         */
        @SuppressWarnings("unchecked")
        protected T newBean(JSONObject json) {
            return (T) new JsonBaseBean(json);
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            Log.w(TAG, "request failed: " + (call != null ? call.request().url() : "cache"), e);
        }

        @Override
        public abstract void onResponse(T response, int id);
    }

    /**
     * A PostTaskCallBack for RequestCall.execute(Context, callback, CacheMode): a successful body
     * (ret 0) read from the network is stored in JsonFileCache under the request's url.
     */
    public abstract static class PostCeachTaskCallBack<T extends JsonBaseBean> extends PostTaskCallBack<T> {

        private Context mCacheContext;
        private String mCacheKey;

        public PostCeachTaskCallBack(Context context, String loadingText) {
            super(context, loadingText);
        }

        public void setCache(Context context, String key) {
            mCacheContext = context;
            mCacheKey = key;
        }

        @Override
        public T parseNetworkResponse(Response response, int id) throws Exception {
            String body = response.body().string();
            T bean = parseJson(body);
            if (mCacheKey != null && bean.getRet() == 0) {
                try {
                    JsonFileCache.put(mCacheContext, mCacheKey, body);
                } catch (java.io.IOException e) {
                    Log.w(TAG, "cache not written", e);
                }
            }
            return bean;
        }
    }
}
