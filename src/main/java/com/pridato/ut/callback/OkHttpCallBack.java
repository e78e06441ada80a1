package com.pridato.ut.callback;

import android.content.Context;

import com.pridato.ut.base.BaseActivity;

import org.json.JSONObject;

import okhttp3.Call;

/**
 * The app's request callbacks: okhttputils' OkHttpCallBack answering with the app's JsonBaseBean.
 */
public class OkHttpCallBack {

    /**
     * Parses the body into the app's JsonBaseBean. On an error the screen's loading dialog is
     * hidden as well, so callers that show it and only hide it in onResponse don't keep it up.
     */
    public abstract static class PostTaskCallBack<T extends JsonBaseBean>
            extends com.zhy.http.okhttp.callback.OkHttpCallBack.PostTaskCallBack<T> {

        public PostTaskCallBack(Context context, String loadingText) {
            super(context, loadingText);
        }

        @SuppressWarnings("unchecked")
        @Override
        protected T newBean(JSONObject json) {
            return (T) new JsonBaseBean(json);
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            super.onError(call, e, id);
            if (mContext instanceof BaseActivity) {
                ((BaseActivity) mContext).hideLoadingDialog();
            }
        }

        @Override
        public abstract void onResponse(T response, int id);
    }
}
