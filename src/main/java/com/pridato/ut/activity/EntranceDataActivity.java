/*
 * Shows a titled screen whose body depends on the "type" intent extra, and type 3 inflates a
 * password-reset form. The get-code button sends the phone number to a verify-code endpoint. Once
 * any response arrives, it starts a 61-second countdown that blocks new requests through the
 * isTimeOut flag. The submit button validates the phone, code and password, encrypts them as one
 * JSON string and posts it, and a ret of 0 finishes the activity. onDestroy cancels the shared
 * timer so ticks stop updating the button.
 */
package com.pridato.ut.activity;

import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pridato.ut.R;
import com.pridato.ut.base.BaseActivity;
import com.pridato.ut.callback.JsonBaseBean;
import com.pridato.ut.callback.OkHttpCallBack;
import com.pridato.ut.callback.ToastUtil;
import com.pridato.ut.utils.EncryptionUtil;
import com.pridato.ut.utils.StatusBarUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class EntranceDataActivity extends BaseActivity implements View.OnClickListener {

    private View mViewTitleBar;
    private RelativeLayout mRlTitleBar;
    private TextView mTvBarTitle;
    private ImageButton mTitleBtnBack;
    private FrameLayout mHaContainer;

    //重置密码
    private EditText mEtUserAccount;
    /**
     * These fields and the two form buttons are set only when type is 3. The buttons that lead to
     * getVerifyCode and auth_refreshpassword are wired in that same case, so other types never
     * reach the code that reads these fields.
     */
    private EditText mEtCaptcha;
    private EditText mEtNewPassword;
    private Button mBtnGetSecurity;
    private Button mBtnSubmit;

    /**
     * Non-null only while a countdown runs. initTimer creates it, and onFinish or onDestroy clears
     * it.
     */
    private CountDownTimer timer;
    /**
     * True when a new code may be requested. It is set to false when a countdown starts and back
     * to true in onFinish.
     */
    private boolean isTimeOut = true;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_bar);
        mViewTitleBar = findViewById(R.id.view_title_bar);
        mRlTitleBar = (RelativeLayout) findViewById(R.id.rl_title_bar);
        mTvBarTitle = (TextView) findViewById(R.id.tv_bar_title);
        mTitleBtnBack = (ImageButton) findViewById(R.id.btn_title_back);

        mHaContainer = (FrameLayout) findViewById(R.id.ha_container);

        // On devices below KitKat (API 19), the view_title_bar view is hidden.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            mViewTitleBar.setVisibility(View.GONE);
        }

        //切换界面
        int type = getIntent().getIntExtra("type", 0);
        // Any type other than 3 leaves the container empty, and only the back button responds.
        switch (type) {
            case 3://重置密码
                mTvBarTitle.setText("重设密码");

                View view = View.inflate(this, R.layout.pager_reset_password, null);

                mEtUserAccount = (EditText) view.findViewById(R.id.et_user_account);
                mEtCaptcha = (EditText) view.findViewById(R.id.et_captcha);
                mEtNewPassword = (EditText) view.findViewById(R.id.et_new_password);
                mBtnGetSecurity = (Button) view.findViewById(R.id.btn_get_security);
                mBtnSubmit = (Button) view.findViewById(R.id.btn_submit);

                mBtnGetSecurity.setOnClickListener(this);
                mBtnSubmit.setOnClickListener(this);

                mHaContainer.addView(view);

                break;
        }

        mTitleBtnBack.setOnClickListener(this);

        //状态栏要透明,并且在所有的代码之后执行,必须时在这一句
        StatusBarUtil.transparencyBar(this);
        StatusBarUtil.setStatusBarColor(this, R.color.black);
        StatusBarUtil.StatusBarLightMode(this, StatusBarUtil.StatusBarLightMode(this));
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //标题栏返回
            case R.id.btn_title_back:
                finish();
                break;
            case R.id.btn_get_security:
                getVerifyCode();
                break;
            case R.id.btn_submit:
                auth_refreshpassword();
                break;
        }
    }

    private void getVerifyCode() {
        final String mobile = mEtUserAccount.getText().toString();

        // Only a minimum length is checked. A 10-character entry is rejected, while 11 or more
        // characters, digits or not, pass.
        if (mobile.isEmpty()) {
            Toast.makeText(this, "手机号不能为空", Toast.LENGTH_SHORT).show();
        } else if (mobile.length() < 11) {
            Toast.makeText(this, "请输入正确的手机号码", Toast.LENGTH_SHORT).show();
        } else if (isTimeOut) { //倒计时时间要过了才能发
            // With isTimeOut false, the whole chain falls through, so a tap during a countdown
            // sends nothing and shows no message.
            showLoadingDialog();
            OkHttpUtils
                    .get()
                    .url("https://api.app.example/auth/verifyCode?")
                    .addParams("mobile_phone", mobile)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            // A failed request starts no countdown, so the user may ask again at
                            // once.
                            hideLoadingDialog();
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            try {
                                // The countdown starts before the body is parsed, so any response,
                                // even one whose JSON cannot be read, begins the lockout.
                                if (isTimeOut) {
                                    initTimer();
                                    isTimeOut = false;
                                }
                                JSONObject jsonObject = new JSONObject(response);
                                Toast.makeText(EntranceDataActivity.this, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            } finally {
                                // The finally block hides the loading dialog whether parsing
                                // succeeded or threw.
                                hideLoadingDialog();
                            }
                        }
                    });
        }
    }


    /**
     * Checks the phone, then the code, then the password, and stops with a toast at the first
     * failure. The request is sent only when every check passes.
     */
    private void auth_refreshpassword() {
        final String mobile = mEtUserAccount.getText().toString();
        if (mobile.isEmpty()) {
            Toast.makeText(this, "手机号不能为空", Toast.LENGTH_SHORT).show();
        } else if (mobile.length() < 11) {
            Toast.makeText(this, "请输入正确的手机号码", Toast.LENGTH_SHORT).show();
        } else {
            String code = mEtCaptcha.getText().toString();

            if (code.isEmpty()) {
                Toast.makeText(this, "验证码不能为空", Toast.LENGTH_SHORT).show();
            } else {
                final String password = mEtNewPassword.getText().toString();

                if (password.isEmpty()) {
                    Toast.makeText(this, "密码不能为空", Toast.LENGTH_SHORT).show();
                } else if (password.length() < 6) {
                    // Reached for 1 to 5 characters: for example, "abc12" is rejected and "abc123"
                    // passes.
                    Toast.makeText(this, "密码不能小于6个字符", Toast.LENGTH_SHORT).show();
                } else {
                    JSONObject params = new JSONObject();
                    try {
                        params.put("mobile_phone", mobile);
                        params.put("verify_code", code);
                        params.put("new_password", password);
                        // The nonce is the current time in milliseconds, so two submissions with
                        // identical fields still produce different plaintext before encryption.
                        params.put("nonce", String.valueOf(System.currentTimeMillis()));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    showLoadingDialog();
                    // The whole JSON object is encrypted and sent as a single form field named
                    // encrypted, not as separate parameters.
                    OkHttpUtils
                            .post()
                            .url("https://api.app.example/auth/refreshPassword")
                            .addParams("encrypted", EncryptionUtil.encryptData(params.toString()))
                            .build()
                            .execute(new OkHttpCallBack.PostTaskCallBack<JsonBaseBean>(this, "") {
                                @Override
                                public void onError(Call call, Exception e, int id) {
                                    // The base callback's own error handling runs first, and then
                                    // the dialog is hidden.
                                    super.onError(call, e, id);
                                    hideLoadingDialog();
                                }

                                @Override
                                public void onResponse(JsonBaseBean response, int id) {
                                    hideLoadingDialog();
                                    // A ret of 0 means success, and the screen closes. Any other
                                    // value shows the server's msg and keeps the form open for
                                    // another try.
                                    if (response.getRet() == 0) {
                                        ToastUtil.toast2_bottom(EntranceDataActivity.this, "修改成功,请牢记你的密码");
                                        finish();
                                    } else {
                                        ToastUtil.toast2_bottom(EntranceDataActivity.this, response.getMsg());
                                    }
                                }
                            });
                }
            }
        }
    }

    private void initTimer() {
        if (timer == null) {
            // Runs for 61000 ms in 1000 ms steps. onTick shows whole seconds by integer division,
            // so 45600 ms remaining shows 45.
            timer = new CountDownTimer(61000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    mBtnGetSecurity.setText(millisUntilFinished / 1000 + "秒可重发");
                }

                @Override
                public void onFinish() {
                    mBtnGetSecurity.setText("发验证码");
                    // Re-enables requests and nulls timer so the next initTimer call builds a
                    // fresh countdown instead of skipping.
                    isTimeOut = true;
                    if (timer != null) {
                        timer.cancel();
                        timer = null;
                    }
                }
            };
            timer.start();
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling here stops onTick and onFinish from writing to the button after the activity
        // is destroyed.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        super.onDestroy();
    }

}
