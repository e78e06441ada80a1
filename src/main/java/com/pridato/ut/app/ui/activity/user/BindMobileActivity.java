/*
 * Second step of WeChat login: collects a phone number and SMS code and posts them together with
 * the WeChat identity passed in the launching intent. initData stores the intent extras, and the
 * send-code button calls getVerifyCode, which posts the number and, on any successful response,
 * starts a 61-second countdown. isTimeOut and timer are shared by the request callback, the
 * countdown and onDestroy, and block repeat sends until the countdown ends. Submitting calls
 * bindMobile, which on ret 0 saves the token and user name, sets the push alias, broadcasts
 * LOGIN_SUCCESS on EventBus and closes the screen.
 */
package com.pridato.ut.app.ui.activity.user;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ut.third.tools.toasty.Toasty;
import com.ut.third.utils.HideSoftInputUtil;
import com.ut.third.widget.other.ClearEditText;
import com.pridato.ut.R;
import com.pridato.ut.app.bean.UserBean;
import com.pridato.ut.app.bean.WeChatBean;
import com.pridato.ut.app.bean.resp.WeChatResponse;
import com.pridato.ut.app.core.base.BaseActivity;
import com.pridato.ut.app.core.base.BaseResponse;
import com.pridato.ut.app.core.eventbus.MessageEvent;
import com.pridato.ut.app.core.helper.GsonHelper;
import com.pridato.ut.app.core.helper.SharedPreferenceHelper;
import com.pridato.ut.app.core.network.okhttp.OkHttpClientHelper;
import com.pridato.ut.app.core.network.okhttp.callback.ResultCallback;
import com.pridato.ut.app.core.network.okhttp.callback.ResultCallbackHandle;
import com.pridato.ut.app.core.network.okhttp.request.OkHttpRequest;
import com.pridato.ut.app.core.network.okhttp.request.RequestParams;
import com.pridato.ut.base.BaseApplication;
import com.pridato.ut.jpush.JpushAlias;

import org.greenrobot.eventbus.EventBus;

/**
 * 微信登录成功后，需绑定手机号
 */

public class BindMobileActivity extends BaseActivity {

    @BindView(R.id.tv_title_bar)
    TextView tvTitleBar;
    @BindView(R.id.tv_user_mobile)
    ClearEditText tvUserMobile;
    @BindView(R.id.btn_get_security)
    Button btnGetSecurity;
    @BindView(R.id.et_captcha)
    ClearEditText etCaptcha;
    @BindView(R.id.submit)
    Button submit;

    /**
     * Countdown shown on the send-code button; it is null whenever no countdown runs, which is
     * what lets initTimer create a new one.
     */
    private CountDownTimer timer;
    /**
     * True while a new code may be requested; set false when a countdown starts and back to true
     * in onFinish.
     */
    private boolean isTimeOut = true;
    /**
     * WeChat identity read from the intent in initData and sent unchanged by bindMobile as
     * weixin_id, app_open_id, name and avatar.
     */
    private String unionid, openid, name, avatar;//微信
    private JpushAlias mJpushAlias;

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        initToolBar();
        showOrHideToolBarNavigation(true);
        tvTitleBar.setVisibility(View.VISIBLE);
        tvTitleBar.setText(R.string.txt_bind_mobile);
        //初始化极光别名
        mJpushAlias = new JpushAlias(mContext);
    }

    @Override
    public int getLayoutId() {
        return R.layout.acty_new_bind_mobile;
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
        // getStringExtra gives null for any extra the launching intent left out.
        unionid = getIntent().getStringExtra("unionid");
        openid = getIntent().getStringExtra("openid");
        name = getIntent().getStringExtra("name");
        avatar = getIntent().getStringExtra("avatar");
    }

    /**
     * 获取验证码
     */
    private void getVerifyCode() {
        String mobile = tvUserMobile.getText().toString();
        // Only empty input and lengths under 11 are rejected here; any longer string is sent to
        // the server as typed.
        if (mobile.isEmpty()) {
            Toasty.warning(mContext, "手机号不能为空").show();
        } else if (mobile.length() < 11) {
            Toasty.warning(mContext, "请输入正确的手机号码").show();
        } else {
            //防止倒计时时间没有结束，重复发送验证码
            if (isTimeOut) {
                hud.show();
                String url = "https://www.app.example/api/v2/user/verifyCode";
                RequestParams params = new RequestParams();
                params.put("mobile_phone", mobile);
                OkHttpClientHelper.post(OkHttpRequest.createPostRequest(url, params), new ResultCallbackHandle(
                        new ResultCallback() {
                            @Override
                            public void onSuccess(Object result) {
                                hud.dismiss();
                                //只有第一次点击发送短信后才显示倒计时，并且倒计时完了之后再重新显示
                                if (isTimeOut) {
                                    // The countdown starts whether or not ret is 0, so a rejected
                                    // request still locks the button for the full countdown.
                                    // onFailure leaves isTimeOut true, so after a network failure
                                    // the user can ask again at once.
                                    initTimer();
                                    isTimeOut = false;
                                }

                                // ret 0 means the code was sent; any other ret shows the server's
                                // msg.
                                BaseResponse resp = GsonHelper.GsonToBean(result.toString(), BaseResponse.class);
                                String msg = resp.getMsg();
                                if (resp.getRet() == 0) {
                                    Toasty.success(BindMobileActivity.this, "验证码发送成功").show();
                                } else {
                                    Toasty.error(BindMobileActivity.this, msg).show();
                                }
                            }

                            @Override
                            public void onFailure(Object result) {
                                hud.dismiss();
                                Toasty.error(BindMobileActivity.this, result.toString()).show();
                            }
                        }));
            }
        }

    }

    /**
     * Creates and starts a countdown only if none exists, so a second call while one runs does
     * nothing.
     */
    private void initTimer() {
        if (timer == null) {
            // 61 s in total with a tick each second; the label uses whole seconds by integer
            // division, e.g. 45,500 ms left shows 45.
            timer = new CountDownTimer(61 * 1000, 1 * 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    btnGetSecurity.setText((millisUntilFinished / 1000) + "秒可重发");
                }

                @Override
                public void onFinish() {
                    btnGetSecurity.setText("发验证码");
                    isTimeOut = true;
                    // Clearing timer lets the next successful send build a fresh countdown in
                    // initTimer.
                    if (timer != null) {
                        timer.cancel();
                        timer = null;
                    }
                }
            }.start();
        }
    }

    /**
     * 微信授权登录成功，且跳转到绑定手机号码界面
     */
    private void bindMobile() {
        final String mobile = tvUserMobile.getText().toString();
        String verify_code = etCaptcha.getText().toString();
        if (mobile.isEmpty()) {
            Toasty.warning(this, "手机号不能为空").show();
        } else if (mobile.length() < 11) {
            Toasty.warning(this, "请输入正确的手机号码").show();
        } else if (verify_code.isEmpty()) {
            Toasty.warning(this, "手机验证码应为6位").show();
        } else {
            String url = "https://www.app.example/api/v2/user/login/wechat";
            RequestParams params = new RequestParams();
            params.put("weixin_id", unionid);
            params.put("app_open_id", openid);
            params.put("name", name);
            params.put("avatar", avatar);
            params.put("mobile_phone", mobile);
            params.put("verify_code", verify_code);
            // Unlike getVerifyCode, this request shows no progress indicator.
            OkHttpClientHelper.post(OkHttpRequest.createPostRequest(url, params), new ResultCallbackHandle(
                    new ResultCallback() {
                        @Override
                        public void onSuccess(Object result) {
                            WeChatResponse wechatResp = GsonHelper.GsonToBean(result.toString(), WeChatResponse.class);
                            String msg = wechatResp.getMsg();
                            // On ret 0 the session is stored the same way as a password login in
                            // LoginActivity: token and name go to shared preferences, the token to
                            // BaseApplication, and the push alias is keyed by user id.
                            if (wechatResp.getRet() == 0) {
                                Toasty.success(BindMobileActivity.this, msg).show();
                                //请求成功之后，将相关信息放置缓存
                                WeChatBean weChatBean = wechatResp.getData();
                                UserBean user = weChatBean.getUserInfo().getUser();
                                //保存用户信息
                                String token = weChatBean.getToken();
                                SharedPreferenceHelper.setUserToken(mContext, token);
                                SharedPreferenceHelper.setUserName(mContext, user.getName());
                                BaseApplication.setToken(token);
                                //set jpush alias
                                mJpushAlias.setAlias(user.getId());
                                //通知登录成功
                                EventBus.getDefault().post(new MessageEvent("LOGIN_SUCCESS"));
                                finish();
                            } else {
                                Toasty.error(BindMobileActivity.this, msg).show();
                            }
                        }

                        @Override
                        public void onFailure(Object result) {
                            Toasty.error(BindMobileActivity.this, result.toString()).show();
                        }
                    }));
        }
    }

    /**
     * Both buttons share this handler and are told apart by view id.
     */
    @OnClick({R.id.btn_get_security, R.id.submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_get_security:
                getVerifyCode();
                break;
            case R.id.submit:
                bindMobile();
                break;
            default:
                break;
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only a finger-down is checked. If HideSoftInputUtil judges from the focused view and
        // touch that the keyboard should go, it is hidden. The event is always passed on to super,
        // so normal touch handling still happens.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (HideSoftInputUtil.isShouldHideInput(v, ev)) {
                HideSoftInputUtil.hideSoftInput(v.getWindowToken(), this);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDestroy() {
        // Cancelling here stops onTick from writing to the button after the screen is destroyed.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        super.onDestroy();
    }

}
