/*
 * Shows the signed-in user's card screen: avatar, name, user code and a QR code of the share link,
 * with a title-bar action that shares to WeChat. init sets up the title bar and share action, and
 * initView looks up the card views. initData posts the current coordinates to the dashboard
 * endpoint. On success it stores the user in mUser, fills the views, and encodes the share URL
 * into a QR bitmap off the main thread. mUser stays null until that response succeeds, and the
 * share action checks it.
 */
package com.pridato.ut.app.ui.activity.user;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ut.third.tools.toasty.Toasty;
import com.ut.third.zxing.core.BGAQRCodeUtil;
import com.ut.third.zxing.view.QRCodeEncoder;
import com.pridato.ut.R;
import com.pridato.ut.app.bean.UserBean;
import com.pridato.ut.app.bean.resp.UserResponse;
import com.pridato.ut.app.core.base.BaseActivity;
import com.pridato.ut.app.core.helper.GlideLoaderHelper;
import com.pridato.ut.app.core.helper.GsonHelper;
import com.pridato.ut.app.core.helper.ShareDialogHelper;
import com.pridato.ut.app.core.network.okhttp.OkHttpClientHelper;
import com.pridato.ut.app.core.network.okhttp.callback.ResultCallback;
import com.pridato.ut.app.core.network.okhttp.callback.ResultCallbackHandle;
import com.pridato.ut.app.core.network.okhttp.request.OkHttpRequest;
import com.pridato.ut.app.core.network.okhttp.request.RequestParams;
import com.pridato.ut.base.BaseApplication;

/**
 * 我的名片：头像、名字、用户编号和邀请链接的二维码，可分享给微信好友
 */
public class PosterActivity extends BaseActivity {

    /**
     * Views are looked up by hand with findViewById; title bar and submit are set in init, the
     * card views in initView.
     */
    private TextView tvTitleBar;
    private TextView tvSubmit;
    private ImageView ivAvatar;
    private TextView tvName;
    private TextView tvCode;
    private ImageView ivQrCode;

    /**
     * Null until the dashboard response succeeds. The share action treats null as "card still
     * loading".
     */
    private UserBean mUser;

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        initToolBar();
        showOrHideToolBarNavigation(true);
        // The shared toolbar layout hides the title and action views by default, so both are made
        // visible and given their text here.
        tvTitleBar = (TextView) findViewById(R.id.tv_title_bar);
        tvTitleBar.setVisibility(View.VISIBLE);
        tvTitleBar.setText("我的名片");
        tvSubmit = (TextView) findViewById(R.id.tv_submit);
        tvSubmit.setVisibility(View.VISIBLE);
        tvSubmit.setText("分享");
        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap before the data arrives shows the "card loading" toast instead of sharing,
                // because every share field comes from mUser.
                if (mUser == null) {
                    Toasty.normal(PosterActivity.this, "名片加载中").show();
                } else {
                    ShareDialogHelper.shareToWechat(PosterActivity.this, mUser.getShare_title(), mUser.getShare_content(),
                            mUser.getShare_url(), mUser.getShare_icon());
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.acty_new_poster;
    }

    @Override
    public String returnToolBarTitle() {
        return null;
    }

    @Override
    public void initView() {
        ivAvatar = (ImageView) findViewById(R.id.iv_poster_avatar);
        tvName = (TextView) findViewById(R.id.tv_poster_name);
        tvCode = (TextView) findViewById(R.id.tv_poster_code);
        ivQrCode = (ImageView) findViewById(R.id.iv_poster_qrcode);
    }

    /**
     * 名片信息取自个人中心接口
     */
    @Override
    public void initData() {
        // Uses fixed fallback coordinates when the application has no stored location, so the
        // request always carries both parameters.
        String longitude = BaseApplication.getLongitude();
        String latitude = BaseApplication.getLatitude();
        if (TextUtils.isEmpty(longitude)) {
            longitude = "108.314838";
        }
        if (TextUtils.isEmpty(latitude)) {
            latitude = "22.826993";
        }
        // The progress hud shown here is dismissed in both the success and the failure callback.
        hud.show();
        String url = "https://www.service.example/api/v2/user/dashboard";
        RequestParams params = new RequestParams();
        params.put("longitude", longitude);
        params.put("latitude", latitude);
        OkHttpClientHelper.post(OkHttpRequest.createPostRequest(url, params), new ResultCallbackHandle(
                new ResultCallback() {
                    @Override
                    public void onSuccess(Object result) {
                        hud.dismiss();
                        UserResponse userResp = GsonHelper.GsonToBean(result.toString(), UserResponse.class);
                        // Requires ret 0 plus non-null data and user. Otherwise the server message
                        // is shown and mUser stays null, so sharing keeps showing the loading
                        // toast.
                        if (userResp.getRet() == 0 && userResp.getData() != null && userResp.getData().getUser() != null) {
                            mUser = userResp.getData().getUser();
                            GlideLoaderHelper.getInstance().loadCircleImage(mContext, mUser.getAvatar(), ivAvatar);
                            tvName.setText(mUser.getName());
                            tvCode.setText(mUser.getUser_code());
                            // The QR code encodes the same share URL that the share action sends
                            // to WeChat.
                            createQrCode(mUser.getShare_url());
                        } else {
                            Toasty.error(PosterActivity.this, userResp.getMsg()).show();
                        }
                    }

                    @Override
                    public void onFailure(Object result) {
                        hud.dismiss();
                        Toasty.error(PosterActivity.this, result.toString()).show();
                    }
                }));
    }

    /**
     * Returns early on empty content, which leaves the QR image unchanged. Otherwise it encodes
     * the bitmap in an AsyncTask so QR generation does not block the UI thread.
     */
    private void createQrCode(final String content) {
        if (TextUtils.isEmpty(content)) {
            return;
        }
        new AsyncTask<Void, Void, Bitmap>() {
            @Override
            protected Bitmap doInBackground(Void... params) {
                // The side length is BGAQRCodeUtil.dp2px applied to 200, and the modules are drawn
                // in black.
                return QRCodeEncoder.syncEncodeQRCode(content, BGAQRCodeUtil.dp2px(PosterActivity.this, 200.0F), Color.BLACK);
            }

            @Override
            protected void onPostExecute(Bitmap bitmap) {
                // A null result leaves the image view as it was. onPostExecute runs on the main
                // thread, so setting the bitmap here is allowed.
                if (bitmap != null) {
                    ivQrCode.setImageBitmap(bitmap);
                }
            }
        }.execute();
    }
}
