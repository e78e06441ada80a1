/*
 * Shows a layout on creation and holds a request routine, loadData, that posts a role_code
 * parameter to a fixed endpoint. The reply reaches an anonymous ResultCallback through a
 * ResultCallbackHandle. That callback hides the progress indicator, then either parses the body
 * into a BaseResponse or shows the failure text in an error toast.
 */
package com.pridato.ut;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;

import com.ut.third.tools.toasty.Toasty;
import com.pridato.ut.app.core.base.BaseActivity;
import com.pridato.ut.app.core.base.BaseResponse;
import com.pridato.ut.app.core.helper.GsonHelper;
import com.pridato.ut.app.core.network.okhttp.OkHttpClientHelper;
import com.pridato.ut.app.core.network.okhttp.callback.ResultCallback;
import com.pridato.ut.app.core.network.okhttp.callback.ResultCallbackHandle;
import com.pridato.ut.app.core.network.okhttp.request.OkHttpRequest;
import com.pridato.ut.app.core.network.okhttp.request.RequestParams;

public class DemoActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.acty_tea_template);
    }


    private void loadData() {
        // The hud is shown before the request and dismissed first in both callbacks, so it stays
        // up until one of them runs.
        hud.show();
        String url = "https://shop.example/api/v2/user/getRoleApplication";
        RequestParams params = new RequestParams();
        params.put("role_code", "");
        OkHttpClientHelper.post(OkHttpRequest.createPostRequest
                (url, params), new ResultCallbackHandle(new
                ResultCallback() {

            @Override
            public void onSuccess(Object result) {
                //成功回调
                hud.dismiss();
                BaseResponse resp = GsonHelper.GsonToBean(result.toString(), BaseResponse.class);
                // A non-zero ret counts as an error, so ret 1 shows msg in a toast; the log line
                // below runs whether or not the toast is shown.
                if (resp.getRet() != 0) {
                    Toasty.error(DemoActivity.this, resp.getMsg()).show();
                }
                Log.d("1111111111", "result:" + result.toString());
            }

            @Override
            public void onFailure(Object result) {
                //失败回调
                hud.dismiss();
                // The failure object is shown through its toString, with no parsing.
                Toasty.error(DemoActivity.this, result
                        .toString()).show();
            }
        }));


    }


    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public String returnToolBarTitle() {
        return null;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {

    }
}
