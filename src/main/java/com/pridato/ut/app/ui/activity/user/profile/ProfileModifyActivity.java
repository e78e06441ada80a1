/*
 * Shows the profile editing screen with a visible title bar and submit button, and posts the
 * profile fields to the server when submit is tapped. init sets up the toolbar with its navigation
 * button, initView fills the title and submit labels, and the tv_submit click runs submit, which
 * shows the shared hud progress indicator before the request goes out. Both callbacks dismiss hud
 * first. A zero ret code then closes the screen, while any other outcome shows an error toast and
 * leaves the screen open.
 */
package com.pridato.ut.app.ui.activity.user.profile;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ut.third.tools.toasty.Toasty;
import com.pridato.ut.R;
import com.pridato.ut.app.core.base.BaseActivity;
import com.pridato.ut.app.core.base.BaseResponse;
import com.pridato.ut.app.core.helper.GsonHelper;
import com.pridato.ut.app.core.network.okhttp.OkHttpClientHelper;
import com.pridato.ut.app.core.network.okhttp.callback.ResultCallback;
import com.pridato.ut.app.core.network.okhttp.callback.ResultCallbackHandle;
import com.pridato.ut.app.core.network.okhttp.request.OkHttpRequest;
import com.pridato.ut.app.core.network.okhttp.request.RequestParams;

public class ProfileModifyActivity extends BaseActivity {
    @BindView(R.id.tv_title_bar)
    TextView tvTitleBar;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        initToolBar();
        showOrHideToolBarNavigation(true);
    }

    @Override
    public int getLayoutId() {
        return R.layout.acty_new_profile;
    }

    @Override
    public String returnToolBarTitle() {
        // The visible title is written to tvTitleBar in initView, not supplied through this value.
        return null;
    }

    @Override
    public void initView() {
        tvTitleBar.setVisibility(View.VISIBLE);
        tvTitleBar.setText(R.string.txt_profile);
        tvSubmit.setVisibility(View.VISIBLE);
        tvSubmit.setText(R.string.submit);
    }

    @Override
    public void initData() {

    }

    @OnClick(R.id.tv_submit)
    public void onClick() {
        submit();
    }

    private void submit() {
        // hud is shown here and only dismissed inside the two callbacks below, so the indicator
        // stays up for the whole round trip.
        hud.show();

        String url = "https://api.shop.example/api/v2/user/profile/update";
        RequestParams params = new RequestParams();
        params.put("name", "name");
        params.put("gender", "gender");
        params.put("job", "job");
        params.put("introduction", "introduction");

        // The fields go out as a multipart POST built by createMultiPostRequest, with each of the
        // four values under its own key.
        OkHttpClientHelper.post(OkHttpRequest.createMultiPostRequest(url, params), new ResultCallbackHandle(new ResultCallback() {
            @Override
            public void onSuccess(Object result) {
                hud.dismiss();

                BaseResponse mResp = GsonHelper.GsonToBean(result.toString(), BaseResponse.class);
                String message = mResp.getMsg();
                // A ret of 0 is the only success case. Any other value keeps the activity open and
                // shows the server's msg in an error toast, so the user can submit again.
                if (mResp.getRet() == 0) {
                    Toasty.success(ProfileModifyActivity.this, "提交成功").show();
                    finish();
                } else {
                    Toasty.error(ProfileModifyActivity.this, message).show();
                }
            }

            @Override
            public void onFailure(Object result) {
                hud.dismiss();
                // On a transport failure the string form of result is shown as the error text as
                // it is.
                Toasty.error(ProfileModifyActivity.this, result.toString()).show();
            }
        }));
    }
}
