/*
 * Registers a new account by phone number, SMS code and password, then signs the user in. Taps on
 * the send-code button, terms link and submit button all reach onClick, which dispatches by view
 * id. getVerifyCode requests an SMS and, on success, starts a 61-second countdown that blocks
 * re-sending through the shared isTimeOut flag and timer field. register validates the inputs and
 * posts them. On success it stores the token and name, sets the push alias, broadcasts
 * LOGIN_SUCCESS, and replaces this screen with the registration-complete page. onDestroy cancels a
 * running countdown.
 */
package com.pridato.ut.app.ui.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.ut.third.tools.toasty.Toasty;
import com.ut.third.utils.HideSoftInputUtil;
import com.pridato.ut.R;
import com.pridato.ut.activity.TwoLevelActivity;
import com.pridato.ut.app.bean.UserBean;
import com.pridato.ut.app.bean.UserSessionBean;
import com.pridato.ut.app.bean.resp.UserSessionResponse;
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
 * 手机号注册：手机号、短信验证码、密码。注册成功即登录，并打开注册完成页。
 */
public class RegisterActivity extends BaseActivity implements View.OnClickListener {

    private TextView tvTitleBar;
    private EditText etMobile;
    private Button btnGetSecurity;
    private EditText etCaptcha;
    private EditText etPassword;

    /**
     * Non-null only while a countdown runs. onFinish resets it to null so the next successful send
     * can create a new one.
     */
    private CountDownTimer timer;
    /**
     * 为 true 时可以再次发送验证码
     */
    private boolean isTimeOut = true;
    /**
     * Created in init and used after a successful registration to set the new user's id as the
     * push alias.
     */
    private JpushAlias mJpushAlias;

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        initToolBar();
        showOrHideToolBarNavigation(true);
        tvTitleBar = (TextView) findViewById(R.id.tv_title_bar);
        tvTitleBar.setVisibility(View.VISIBLE);
        tvTitleBar.setText("注册");
        // Must be created here in init, before any registration response can arrive and use it.
        mJpushAlias = new JpushAlias(mContext);
    }

    @Override
    public int getLayoutId() {
        return R.layout.acty_new_register;
    }

    @Override
    public String returnToolBarTitle() {
        return null;
    }

    @Override
    public void initView() {
        etMobile = (EditText) findViewById(R.id.et_register_mobile);
        btnGetSecurity = (Button) findViewById(R.id.btn_get_security);
        etCaptcha = (EditText) findViewById(R.id.et_captcha);
        etPassword = (EditText) findViewById(R.id.et_register_password);
        // The activity itself handles all three taps; onClick separates them by id.
        btnGetSecurity.setOnClickListener(this);
        findViewById(R.id.tv_register_terms).setOnClickListener(this);
        findViewById(R.id.submit_register).setOnClickListener(this);
    }

    @Override
    public void initData() {
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_get_security:
                getVerifyCode();
                break;
            case R.id.tv_register_terms: {
                //服务条款
                Intent intent = new Intent(this, TwoLevelActivity.class);
                intent.putExtra("fragment_index", TwoLevelActivity.FRAGMENT_ENTRANCE_REGISTER_TERMS);
                startActivity(intent);
                overridePendingTransition(R.anim.anim_right_in, R.anim.anim_right_out);
                break;
            }
            case R.id.submit_register:
                register();
                break;
            default:
                break;
        }
    }

    private void getVerifyCode() {
        // Checks run in order: empty, then fewer than 11 characters. For example, "1380013" gets
        // the second warning. Only the length is checked, so longer input passes.
        String mobile = etMobile.getText().toString();
        if (mobile.isEmpty()) {
            Toasty.warning(mContext, "手机号不能为空").show();
        } else if (mobile.length() < 11) {
            Toasty.warning(mContext, "请输入正确的手机号码").show();
        } else if (isTimeOut) {
            hud.show();
            String url = "https://www.app.example/api/v2/user/verifyCode";
            RequestParams params = new RequestParams();
            params.put("mobile_phone", mobile);
            OkHttpClientHelper.post(OkHttpRequest.createPostRequest(url, params), new ResultCallbackHandle(
                    new ResultCallback() {
                        @Override
                        public void onSuccess(Object result) {
                            hud.dismiss();
                            BaseResponse resp = GsonHelper.GsonToBean(result.toString(), BaseResponse.class);
                            if (resp.getRet() == 0) {
                                // The timer and flag change only when ret is 0. A failed send
                                // leaves re-sending allowed right away.
                                initTimer();
                                isTimeOut = false;
                                Toasty.success(RegisterActivity.this, "验证码发送成功").show();
                            } else {
                                Toasty.error(RegisterActivity.this, resp.getMsg()).show();
                            }
                        }

                        @Override
                        public void onFailure(Object result) {
                            hud.dismiss();
                            Toasty.error(RegisterActivity.this, result.toString()).show();
                        }
                    }));
        }
    }

    /**
     * Counts 61 000 ms in 1 s ticks. The label uses integer division of the remaining time, so 45
     * 500 ms left reads "45秒可重发". The null check stops a second countdown from starting while one
     * is running.
     */
    private void initTimer() {
        if (timer == null) {
            timer = new CountDownTimer(61 * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    btnGetSecurity.setText((millisUntilFinished / 1000) + "秒可重发");
                }

                @Override
                public void onFinish() {
                    btnGetSecurity.setText("发验证码");
                    // Reopens sending and clears timer, so the next successful send builds a fresh
                    // countdown.
                    isTimeOut = true;
                    timer = null;
                }
            }.start();
        }
    }

    private void register() {
        String mobile = etMobile.getText().toString();
        String verify_code = etCaptcha.getText().toString();
        String password = etPassword.getText().toString();
        // Only the first failing check shows its warning. For example, valid phone and code with
        // the password "abc12" (5 characters) gets "密码至少6位". The request is sent only when all
        // four checks pass.
        if (mobile.isEmpty()) {
            Toasty.warning(this, "手机号不能为空").show();
        } else if (mobile.length() < 11) {
            Toasty.warning(this, "请输入正确的手机号码").show();
        } else if (verify_code.isEmpty()) {
            Toasty.warning(this, "验证码不能为空").show();
        } else if (password.length() < 6) {
            Toasty.warning(this, "密码至少6位").show();
        } else {
            hud.show();
            String url = "https://www.app.example/api/v2/user/register";
            RequestParams params = new RequestParams();
            params.put("mobile_phone", mobile);
            params.put("verify_code", verify_code);
            params.put("password", password);
            OkHttpClientHelper.post(OkHttpRequest.createPostRequest(url, params), new ResultCallbackHandle(
                    new ResultCallback() {
                        @Override
                        public void onSuccess(Object result) {
                            hud.dismiss();
                            UserSessionResponse userResp = GsonHelper.GsonToBean(result.toString(), UserSessionResponse.class);
                            if (userResp.getRet() == 0) {
                                Toasty.success(RegisterActivity.this, "注册成功").show();
                                // 与登录成功相同：保存 token，设置推送别名，通知登录成功
                                UserSessionBean userSessionBean = userResp.getData();
                                // Reads the token and user from the response data only on ret 0;
                                // the failure branch shows the server message instead.
                                UserBean user = userSessionBean.getUserInfo().getUser();
                                String token = userSessionBean.getToken();
                                // The token is saved to preferences and also handed to
                                // BaseApplication, and the user name is stored alongside it.
                                SharedPreferenceHelper.setUserToken(mContext, token);
                                SharedPreferenceHelper.setUserName(mContext, user.getName());
                                BaseApplication.setToken(token);
                                mJpushAlias.setAlias(user.getId());
                                EventBus.getDefault().post(new MessageEvent("LOGIN_SUCCESS"));
                                //注册完成页
                                Intent intent = new Intent(RegisterActivity.this, TwoLevelActivity.class);
                                intent.putExtra("fragment_index", TwoLevelActivity.FRAGMENT_ENTRANCE_REGISTER_OK);
                                startActivity(intent);
                                // finish removes registration from the back stack, so going back
                                // from the completion page does not return to this form.
                                finish();
                            } else {
                                Toasty.error(RegisterActivity.this, userResp.getMsg()).show();
                            }
                        }

                        @Override
                        public void onFailure(Object result) {
                            hud.dismiss();
                            Toasty.error(RegisterActivity.this, result.toString()).show();
                        }
                    }));
        }
    }

    /**
     * On each ACTION_DOWN, hides the soft keyboard when HideSoftInputUtil judges the touch to fall
     * outside the focused view. The event is always passed on to the normal dispatch afterwards.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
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
        super.onDestroy();
        // Cancelling stops onTick from writing to the button after the activity is destroyed. The
        // null check covers the case where no code was ever sent, or the countdown already
        // finished.
        if (timer != null) {
            timer.cancel();
        }
    }
}
