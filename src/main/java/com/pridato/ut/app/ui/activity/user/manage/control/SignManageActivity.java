/*
 * Shows the sign-in status of one event and turns its two sign-in entry points, QR scan and
 * verification code, on or off. initData reads the event id from the intent and calls loadData.
 * loadData posts that id to the status endpoint and, when ret is 0, sets the status text and the
 * clickability and icons of both layouts. The activity is registered with EventBus from init until
 * onDestroy, and a "CAN_SIGN_SUCCESS" message runs loadData again so the screen refreshes after a
 * sign-in. Taps on the enabled layouts open VerificationCodeSignDialog or ScanActivity.
 */
package com.pridato.ut.app.ui.activity.user.manage.control;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ut.third.tools.toasty.Toasty;
import com.pridato.ut.R;
import com.pridato.ut.app.bean.SignStatusBean;
import com.pridato.ut.app.bean.resp.SignStatusResponse;
import com.pridato.ut.app.core.base.BaseActivity;
import com.pridato.ut.app.core.eventbus.MessageEvent;
import com.pridato.ut.app.core.helper.GsonHelper;
import com.pridato.ut.app.core.network.okhttp.OkHttpClientHelper;
import com.pridato.ut.app.core.network.okhttp.callback.ResultCallback;
import com.pridato.ut.app.core.network.okhttp.callback.ResultCallbackHandle;
import com.pridato.ut.app.core.network.okhttp.request.OkHttpRequest;
import com.pridato.ut.app.core.network.okhttp.request.RequestParams;
import com.pridato.ut.app.ui.activity.qrcode.ScanActivity;
import com.pridato.ut.app.ui.dialog.VerificationCodeSignDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SignManageActivity extends BaseActivity {

    @BindView(R.id.tv_title_bar)
    TextView tvTitleBar;
    @BindView(R.id.tv_sign_status)
    TextView tvSignStatus;
    @BindView(R.id.iv_scan)
    ImageView ivScan;
    @BindView(R.id.scan_layout)
    LinearLayout scanLayout;
    @BindView(R.id.iv_code)
    ImageView ivCode;
    @BindView(R.id.verification_code_layout)
    LinearLayout verificationCodeLayout;

    /**
     * Read from the intent extra "id" in initData. It is null when the extra is missing, and it is
     * sent unchanged in every status request.
     */
    private String event_id;

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        initToolBar();
        showOrHideToolBarNavigation(true);
        // This pairs with the unregister in onDestroy. Without that unregister, the bus would keep
        // delivering events to the destroyed activity.
        EventBus.getDefault().register(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.acty_new_manage_event_sign;
    }

    @Override
    public String returnToolBarTitle() {
        return null;
    }

    @Override
    public void initView() {

        tvTitleBar.setVisibility(View.VISIBLE);
        tvTitleBar.setText(R.string.sign_manage);
    }

    @Override
    public void initData() {
        event_id = getIntent().getStringExtra("id");

        // The hud is dismissed in both callbacks of loadData. Refreshes started from
        // onMessageEvent do not show it again, but still call dismiss.
        hud.show();
        loadData();
    }

    /**
     * POSTING delivers the event on the thread that posted it, so loadData starts on that thread.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(MessageEvent msg) {
        // Only this exact event string triggers a refresh; every other MessageEvent is ignored. A
        // null string from getMsgEvent() would throw here.
        if (msg.getMsgEvent().equals("CAN_SIGN_SUCCESS")) {
            loadData();
        }
    }

    private void loadData() {
        String url = "https://www.events.example/api/v2/eventmanage/event/signin/status";
        RequestParams params = new RequestParams();
        params.put("event_id", event_id);
        OkHttpClientHelper.post(OkHttpRequest.createPostRequest(url, params), new ResultCallbackHandle(new ResultCallback() {
            @Override
            public void onSuccess(Object result) {
                hud.dismiss();
                // The raw result is parsed as SignStatusResponse. Any ret other than 0 shows the
                // server msg and leaves the views as they were.
                SignStatusResponse resp = GsonHelper.GsonToBean(result.toString(), SignStatusResponse.class);
                if (resp.getRet() == 0) {
                    SignStatusBean bean = resp.getData();

                    // The status text is shown whatever the finished and allow_sign_in flags are.
                    tvSignStatus.setText(bean.getStatus());

                    //完成签到
                    if (bean.getFinished().equals("1")) {
                        scanLayout.setClickable(false);
                        ivScan.setImageResource(R.mipmap.gl_saoyisao2);
                        verificationCodeLayout.setClickable(false);
                        ivCode.setImageResource(R.mipmap.gl_yanzhengma2);
                    } else {
                        //未完成签到
                        scanLayout.setClickable(true);
                        ivScan.setImageResource(R.mipmap.gl_saoyisao);
                        verificationCodeLayout.setClickable(true);
                        ivCode.setImageResource(R.mipmap.gl_yanzhengma);
                    }


                    //签到是否关闭
                    if (bean.getAllow_sign_in().equals("0")) {
                        scanLayout.setClickable(false);
                        ivScan.setImageResource(R.mipmap.gl_saoyisao2);
                        verificationCodeLayout.setClickable(false);
                        ivCode.setImageResource(R.mipmap.gl_yanzhengma2);
                    } else if (!bean.getFinished().equals("1")) {
                        scanLayout.setClickable(true);
                        ivScan.setImageResource(R.mipmap.gl_saoyisao);
                        verificationCodeLayout.setClickable(true);
                        ivCode.setImageResource(R.mipmap.gl_yanzhengma);
                    }
                } else {
                    Toasty.error(SignManageActivity.this, resp.getMsg()).show();
                }
            }

            @Override
            public void onFailure(Object result) {
                hud.dismiss();
                Toasty.error(SignManageActivity.this, result.toString()).show();
            }
        }));
    }

    /**
     * Clicks reach this method only while the layouts are clickable; loadData turns that off for
     * closed or finished sign-in.
     */
    @OnClick({R.id.verification_code_layout, R.id.scan_layout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.verification_code_layout:
                new VerificationCodeSignDialog(this).show();
                break;

            case R.id.scan_layout:
                // ScanActivity is started with no extras.
                Intent i = new Intent(SignManageActivity.this, ScanActivity.class);
                startActivity(i);
                break;

            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
