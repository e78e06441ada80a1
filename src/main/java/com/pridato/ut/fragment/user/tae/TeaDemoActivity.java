/*
 * Fetches the drafts endpoint once, when the activity is created, using the app's shared headers,
 * and only logs the response body or the error message under the tag TeaDemoActivity while the
 * static layout stays as it is.
 */
package com.pridato.ut.fragment.user.tae;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.pridato.ut.R;
import com.pridato.ut.base.BaseActivity;
import com.pridato.ut.base.BaseApplication;
import com.pridato.ut.utils.LogUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class TeaDemoActivity extends BaseActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_tea_manage_soon);
        loadData();
    }

    private void loadData() {
        // The response is not parsed; neither callback changes any view.
        OkHttpUtils.get().url("https://api.teahouse.example/event/drafts?").headers(BaseApplication.getHeaders()).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.d("TeaDemoActivity", "response:" + e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                // Logs the raw body, so only the log shows what the server returned.
                LogUtils.d("TeaDemoActivity", "response:" + response);
            }
        });
    }
}
