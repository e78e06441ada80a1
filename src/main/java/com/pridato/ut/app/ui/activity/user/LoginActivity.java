/*
 * Login screen offering WeChat authorization, phone-and-password login, registration and password
 * recovery. It starts on the not-logged-in panel and switches to the phone form when
 * tv_mobile_login is tapped or when the intent carries is_mobile 1. A password login posts the
 * number and password; on ret 0 it saves the token and user name, sets the push alias, posts
 * LOGIN_SUCCESS and finishes. The activity registers with EventBus in init and unregisters in
 * onDestroy, so a LOGIN_SUCCESS from BindMobileActivity after WeChat binding also closes it.
 */
package com.pridato.ut.app.ui.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.ut.third.tools.toasty.Toasty;
import com.ut.third.utils.HideSoftInputUtil;
import com.pridato.ut.R;
import com.pridato.ut.activity.EntranceDataActivity;
import com.pridato.ut.app.bean.UserBean;
import com.pridato.ut.app.bean.UserSessionBean;
import com.pridato.ut.app.bean.resp.UserSessionResponse;
import com.pridato.ut.app.core.base.BaseActivity;
import com.pridato.ut.app.core.eventbus.MessageEvent;
import com.pridato.ut.app.core.helper.GsonHelper;
import com.pridato.ut.app.core.helper.SharedPreferenceHelper;
import com.pridato.ut.app.core.helper.VenderLoginHelper;
import com.pridato.ut.app.core.network.okhttp.OkHttpClientHelper;
import com.pridato.ut.app.core.network.okhttp.callback.ResultCallback;
import com.pridato.ut.app.core.network.okhttp.callback.ResultCallbackHandle;
import com.pridato.ut.app.core.network.okhttp.request.OkHttpRequest;
import com.pridato.ut.app.core.network.okhttp.request.RequestParams;
import com.pridato.ut.base.BaseApplication;
import com.pridato.ut.jpush.JpushAlias;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 用户登录界面
 */

public class LoginActivity extends BaseActivity {

    @BindView(R.id.tv_title_bar)
    TextView tvTitleBar;
    @BindView(R.id.not_login_layout)
    RelativeLayout mNotLoginLayout;
    @BindView(R.id.login_layout)
    LinearLayout mLoginLayout;

    @BindView(R.id.et_user_account)
    EditText mUserAccount;
    @BindView(R.id.et_user_password)
    EditText mUserPassword;

    @BindView(R.id.login_register)
    TextView mTvRegister;
    @BindView(R.id.login_forget_pwd)
    TextView mTvForgetPwd;
    @BindView(R.id.submit_login)
    Button submitLogin;

    private JpushAlias mJpushAlias;

    /**
     * Read from the intent in initView; it is 0 when the extra is absent, which keeps the default
     * panel.
     */
    private int is_mobile = 0;//为1时直接显示手机号登录

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // Registered here and unregistered in onDestroy, so modeEventBus can receive LOGIN_SUCCESS
        // for the whole life of the screen.
        EventBus.getDefault().register(this);

        initToolBar();
        showOrHideToolBarNavigation(true);
        tvTitleBar.setVisibility(View.VISIBLE);
        tvTitleBar.setText(R.string.login2);
        //初始化极光别名
        mJpushAlias = new JpushAlias(mContext);
    }

    @Override
    public int getLayoutId() {
        return R.layout.acty_new_login;
    }

    @Override
    public String returnToolBarTitle() {
        return null;
    }

    @Override
    public void initView() {
        // For example, an intent with is_mobile 1 hides mNotLoginLayout and shows the phone form
        // at once; any other value leaves both layouts untouched.
        is_mobile = getIntent().getIntExtra("is_mobile",0);
        if(is_mobile == 1){
            mNotLoginLayout.setVisibility(View.GONE);
            mLoginLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void initData() {
    }

    /**
     * POSTING runs the handler on the poster's thread. Because this activity is registered, its
     * own post in userLogin also arrives here.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void modeEventBus(MessageEvent msg) {
        if (msg.getMsgEvent().equals("LOGIN_SUCCESS")) {
            finish();
        }
    }

    /**
     * tv_wx_login and tv_mobile_login have no bound fields and are matched only by id here.
     */
    @OnClick({R.id.tv_wx_login, R.id.tv_mobile_login, R.id.login_register, R.id.login_forget_pwd, R.id.submit_login})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_wx_login:
                //微信授权登录
                Toasty.normal(this, "启动微信中").show();
                SHARE_MEDIA platform = SHARE_MEDIA.WEIXIN;
                // Starts WeChat authorization through the shared VenderLoginHelper; this screen
                // closes later only when LOGIN_SUCCESS arrives.
                VenderLoginHelper.getInstance().authorize(this, platform);
                break;
            case R.id.tv_mobile_login:
                mNotLoginLayout.setVisibility(View.GONE);
                mLoginLayout.setVisibility(View.VISIBLE);
                break;
            case R.id.login_register:
                //注册手机号码
                startActivity(new Intent(this, RegisterActivity.class));
                overridePendingTransition(R.anim.anim_right_in, R.anim.anim_right_out);
                break;
            case R.id.login_forget_pwd:
                //忘记密码
                Intent intent = new Intent(this, EntranceDataActivity.class);
                intent.putExtra("type", 3);
                // Password recovery reuses EntranceDataActivity with type 3, started for a result
                // with request code 3.
                startActivityForResult(intent, 3);
                overridePendingTransition(R.anim.anim_right_in, R.anim.anim_right_out);
                break;
            case R.id.submit_login:
                //手机号登录
                userLogin();
                break;
            default:
                break;
        }
    }

    private void userLogin() {
        final String account = mUserAccount.getText().toString();
        String password = mUserPassword.getText().toString();
        // Same phone checks as BindMobileActivity: only empty input or fewer than 11 characters is
        // rejected.
        if (account.isEmpty()) {
            Toasty.warning(this, "手机号不能为空").show();
        } else if (account.length() < 11) {
            Toasty.warning(this, "请输入正确的手机号码").show();
        } else if (password.isEmpty()) {
            Toasty.warning(this, "密码不能为空").show();
        } else {
            hud.show();
            String url = "https://www.app.example/api/v2/user/login";
            RequestParams params = new RequestParams();
            params.put("mobile_phone", account);
            params.put("password", password);
            OkHttpClientHelper.post(OkHttpRequest.createPostRequest(url, params), new ResultCallbackHandle(
                    new ResultCallback() {
                        @Override
                        public void onSuccess(Object result) {
                            hud.dismiss();
                            // ret 0 is success; otherwise the server's msg is shown and the form
                            // stays open for another try.
                            UserSessionResponse userResp = GsonHelper.GsonToBean(result.toString(), UserSessionResponse.class);
                            String msg = userResp.getMsg();
                            if (userResp.getRet() == 0) {
                                Toasty.success(LoginActivity.this, "登录成功").show();
                                UserSessionBean userSessionBean = userResp.getData();
                                UserBean user = userSessionBean.getUserInfo().getUser();
                                //保存用户信息
                                String token = userSessionBean.getToken();
                                SharedPreferenceHelper.setUserToken(mContext, token);
                                SharedPreferenceHelper.setUserName(mContext, user.getName());
                                BaseApplication.setToken(token);
                                //set jpush alias
                                mJpushAlias.setAlias(user.getId());
                                //通知登录成功
                                EventBus.getDefault().post(new MessageEvent("LOGIN_SUCCESS"));
                                finish();
                            } else {
                                Toasty.error(LoginActivity.this, msg).show();
                            }
                        }

                        @Override
                        public void onFailure(Object result) {
                            // The progress indicator is dismissed on both paths, so a failed
                            // request does not leave it showing.
                            hud.dismiss();
                            Toasty.error(LoginActivity.this, result.toString()).show();
                        }
                    }));
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Same keyboard handling as BindMobileActivity: on a finger-down that HideSoftInputUtil
        // judges should hide it, the keyboard is hidden, and the event always continues to super.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (HideSoftInputUtil.isShouldHideInput(v, ev)) {
                HideSoftInputUtil.hideSoftInput(v.getWindowToken(), this);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onDestroy() {
        // Unregistering pairs with the register call in init, so the bus keeps no reference to a
        // destroyed activity.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
