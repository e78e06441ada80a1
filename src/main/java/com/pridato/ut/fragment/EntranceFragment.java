/*
 * Runs the login entry screen: it shows a choice between WeChat and phone login, restores a saved
 * phone number and token, and drives a chain of network requests that ends by starting
 * HomeActivity. With a saved token, initData checks it against the dashboard endpoint and, when
 * ret is "0", puts the token and user into BaseApplication and opens HomeActivity. Phone login
 * runs userLogin, then getImAccount, then initEaseLogin: the first posts encrypted credentials and
 * saves the token it gets back, the second fetches an encrypted chat account, and the third logs
 * in to the chat client and caches the user. After a login succeeds, HomeActivity is opened on
 * success and on most failures, each time after a DestroyActivityBean is posted. userLogin uses
 * pref, which initData assigns.
 */
package com.pridato.ut.fragment;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.android.xlibrary.LoadingLayout.LoadingLayout;
import com.android.xlibrary.weixinPic.utils.ToastUtil;
import com.google.gson.Gson;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.pridato.ut.R;
import com.pridato.ut.activity.EntranceDataActivity;
import com.pridato.ut.activity.HomeActivity;
import com.pridato.ut.app.ui.activity.user.RegisterActivity;
import com.pridato.ut.base.BaseApplication;
import com.pridato.ut.base.BaseFragment;
import com.pridato.ut.bean.DestroyActivityBean;
import com.pridato.ut.bean.UserApiModel;
import com.pridato.ut.bean.UserBean;
import com.pridato.ut.callback.JsonBaseBean;
import com.pridato.ut.callback.OkHttpCallBack;
import com.pridato.ut.jpush.JpushAlias;
import com.pridato.ut.utils.EncryptionUtil;
import com.pridato.ut.utils.KeyBoardUtils;
import com.pridato.ut.utils.LogUtils;
import com.pridato.ut.utils.PrefUtils;
import com.pridato.ut.utils.SPUtils;
import com.pridato.ut.utils.UIUtils;
import com.pridato.ut.utils.UserInfoCacheSvc;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zhy.http.okhttp.callback.StringUtil;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Describe: 入口Fragment
 */
public class EntranceFragment
        extends BaseFragment
        implements Handler.Callback {

    /**
     * Created in initSuccessView and used only after a phone login succeeds, to set the push alias
     * to the user's open_id.
     */
    private JpushAlias mJpushAlias;
    /**
     * Default SharedPreferences, assigned in initData and read again inside userLogin's success
     * callback, so it is null until initData has run.
     */
    private SharedPreferences pref;
    /**
     * Only assigned inside the login success callback, just before the token and phone number are
     * written.
     */
    private SharedPreferences.Editor editor;

    /**
     * mLoginLayout is the phone form and mNotLoginLayout the chooser; initData (with is_mobile 1)
     * and the tv_mobile_login click both hide the chooser and show the form, and nothing here
     * switches them back.
     */
    @BindView(R.id.login_layout)
    LinearLayout mLoginLayout;
    @BindView(R.id.not_login_layout)
    RelativeLayout mNotLoginLayout;
    @BindView(R.id.submit_login)
    Button submitLogin;
    @BindView(R.id.et_user_account)
    EditText mUserAccount;
    @BindView(R.id.et_user_password)
    EditText mUserPassword;
    @BindView(R.id.login_register)
    TextView mTvRegister;
    @BindView(R.id.login_forget_pwd)
    TextView mTvForgetPwd;

    /**
     * Read from the host activity's intent extra in initData; only the value 1 changes anything,
     * and any other value leaves both layouts as they were inflated.
     */
    private int is_mobile = 0; // 0: 返回登陆选项， 1： 显示手机登陆

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        if (mLoadingLayout == null) {
            mLoadingLayout = new LoadingLayout(mActivity) {
                @Override
                public void reloadData() {
                    EntranceFragment.this.initData();
                }

                @Override
                public View initSuccessView() {
                    return EntranceFragment.this.initSuccessView();
                }
            };
            // 在刷新UI方法中声明
            mLoadingLayout.refreshUI(LoadingLayout.LoadedResult.SUCCESS);
        }
        // Binds the @BindView fields again, this time searching from the wrapper layout, on each
        // call, including when the cached layout is reused.
        ButterKnife.bind(this, mLoadingLayout);
        return mLoadingLayout;
    }

    @Override
    public View initSuccessView() {
        // 初始化SDK
        ShareSDK.initSDK(mActivity);
        View content = View.inflate(mActivity, R.layout.acty_login, null);
        ButterKnife.bind(this, content);// 绑定ButterKnife
        mJpushAlias = new JpushAlias(mActivity);
        return content;
    }

    @Override
    public void initData() {
        is_mobile = mActivity.getIntent().getIntExtra("is_mobile", 0);
        // 显示手机登陆界面
        if (is_mobile == 1) {
            mNotLoginLayout.setVisibility(View.GONE);
            mLoginLayout.setVisibility(View.VISIBLE);
        }

        pref = PreferenceManager.getDefaultSharedPreferences(mActivity);
        // Both reads default to the empty string when the key is missing, so comparing with ""
        // means nothing was stored.
        final String token = pref.getString("token", "");
        String userMobile = pref.getString("UTUserMobile", "");
        // SharedPreferences中有用户名，则设置进入用户名输入框
        if (!userMobile.equals("")) {
            mUserAccount.setText(userMobile);
        }

        // Only a non-empty stored token starts the automatic check; otherwise the screen just
        // waits for the user.
        if (!token.equals("")) {
            mActivity.showLoadingDialog();
            OkHttpUtils
                    .get()
                    .url("https://api.service.example/user/dashboard?")
                    .addParams("token", token)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            ToastUtil.show(mActivity, "网络连接异常");
                            mActivity.hideLoadingDialog();
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                // ret is compared as a string; getString on Android's JSONObject
                                // turns a numeric 0 into "0", so both forms match.
                                if (jsonObject.getString("ret").equals("0")) {
                                    // The token that was sent is trusted as is. On a non-zero ret
                                    // it stays in preferences, and only the server's msg is shown.
                                    BaseApplication.setToken(token);
                                    UserBean userBean = new Gson().fromJson(jsonObject.getString("data"), UserBean.class);
                                    BaseApplication.setUser(userBean);

                                    Intent intent = new Intent(UIUtils.getContext(), HomeActivity.class);
                                    mActivity.startActivity(intent);
                                } else {
                                    ToastUtil.show(mActivity, jsonObject.getString("msg"));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            } finally {
                                // The dialog is hidden on every response path, including a parse
                                // failure; onError hides it separately.
                                mActivity.hideLoadingDialog();
                            }
                        }
                    });
        }
    }

    @Override
    public boolean handleMessage(Message message) {
        return false;
    }

    @OnClick({R.id.login_register, R.id.login_forget_pwd, R.id.submit_login, R.id.tv_wx_login, R.id.tv_mobile_login})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_wx_login:
                /**
                 * Describe:微信登录接口
                 */
                ToastUtil.show(mActivity, "启动微信中");
                WxLogin wxLogin = new WxLogin(mActivity);
                // The platform lookup depends on initSuccessView having already initialised
                // ShareSDK; the authorisation result is handled by WxLogin, not in this class.
                Platform pweixin = ShareSDK.getPlatform(mActivity, Wechat.NAME);
                wxLogin.authorize(pweixin);
                break;
            case R.id.tv_mobile_login:
                // Same switch that initData makes when is_mobile is 1.
                mNotLoginLayout.setVisibility(View.GONE);
                mLoginLayout.setVisibility(View.VISIBLE);
                break;
            case R.id.submit_login: // 根据用户名和密码登陆
                KeyBoardUtils.closeKeyBordAll(mActivity);
                userLogin();
                break;
            case R.id.login_register:// 注册
                startActivity(new Intent(mActivity, RegisterActivity.class));
                mActivity.overridePendingTransition(R.anim.anim_right_in, R.anim.anim_right_out);
                break;
            case R.id.login_forget_pwd:// 忘记密码
                Intent it = new Intent(mActivity, EntranceDataActivity.class);
                it.putExtra("type", 3);
                // Started through the activity, so the result for request code 3 arrives in
                // mActivity's onActivityResult, not in this fragment; the type extra is also 3.
                mActivity.startActivityForResult(it, 3);
                mActivity.overridePendingTransition(R.anim.anim_right_in, R.anim.anim_right_out);
                break;
        }
    }

    /**
     * Describe: 用户登录
     */
    private void userLogin() {
        //获取用户名密码
        final String mobile = mUserAccount.getText().toString();
        // The phone number is checked only for being empty and then for length: "1380013800" (10
        // characters) is rejected, while any string of 11 or more characters passes, since its
        // content is not examined.
        if (mobile.isEmpty()) {
            Toast.makeText(UIUtils.getContext(), "手机号不能为空", Toast.LENGTH_SHORT).show();
            return;
        } else if (mobile.length() < 11) {
            Toast.makeText(UIUtils.getContext(), "请输入正确的手机号码", Toast.LENGTH_SHORT).show();
            return;
        }

        final String password = mUserPassword.getText().toString();
        // 密码为空
        if (password.isEmpty()) {
            Toast.makeText(UIUtils.getContext(), "密码不能为空", Toast.LENGTH_SHORT).show();
            return;
        }

        JSONObject loginParams = new JSONObject();
        try {
            loginParams.put("mobile_phone", mobile);
            loginParams.put("password", password);
            // The nonce is the current time in milliseconds, so two submissions of the same
            // credentials still produce different plaintext before encryption.
            loginParams.put("nonce", String.valueOf(System.currentTimeMillis()));

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // 联网登录
        mActivity.showLoadingDialog();
        OkHttpUtils
                .post()
                .url("https://api.service.example/auth/login")
                .addParams("encrypted", EncryptionUtil.encryptData(loginParams.toString()))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtil.show(mActivity, "网络连接异常");
                        mActivity.hideLoadingDialog();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.sf("LoginResponse:" + response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // On ret "0", data is a JSON string holding the token and the user
                            // fields; it is parsed again for each token read below.
                            if (jsonObject.getString("ret").equals("0")) {
                                SPUtils.put(mActivity, "SPUtoken", new JSONObject(jsonObject.getString("data")).getString("token"));
                                SPUtils.put(mActivity, "mobile", mobile);

                                // The token and phone number are persisted for the next initData,
                                // and UTUserPassword is removed; apply writes in the background
                                // and does not report failure.
                                editor = pref.edit();
                                editor.putString("token", new JSONObject(jsonObject.getString("data")).getString("token"));
                                editor.putString("UTUserMobile", mobile);
                                editor.remove("UTUserPassword");
                                editor.apply();

                                // The token is set on BaseApplication before getImAccount, whose
                                // request takes its headers from BaseApplication.getHeaders().
                                BaseApplication.setToken(new JSONObject(jsonObject.getString("data")).getString("token"));
                                UserBean userBean = new Gson().fromJson(jsonObject.getString("data"), UserBean.class);
                                BaseApplication.setUser(userBean);
                                mJpushAlias.setAlias(userBean.getOpen_id());
                                // The loading dialog is left showing on this path; getImAccount
                                // shows it again and hides it when its own request finishes.
                                getImAccount();// 获取环信聊天服务器账号&密码
                            } else {
                                mActivity.hideLoadingDialog();
                                ToastUtil.show(mActivity, jsonObject.getString("msg"));
                            }
                        } catch (JSONException e) {
                            // A malformed body or missing field lands here; values already written
                            // to preferences before the failure stay written.
                            e.printStackTrace();
                            mActivity.hideLoadingDialog();
                            ToastUtil.show(mActivity, "网络连接异常");
                        }
                    }
                });
    }

    /**
     * 获取IM账号
     */
    private void getImAccount() {
        // After a successful phone login, fetches the chat account. ret 0 with a non-empty
        // encrypted value is decrypted, parsed and passed to initEaseLogin. An empty value, a
        // non-zero ret or a parse failure opens HomeActivity without a chat login. onError only
        // hides the dialog, so the user stays on this screen.
        mActivity.showLoadingDialog();
        OkHttpUtils.get()
                .url("https://api.service.example/user/easemob")
                .headers(BaseApplication.getHeaders())
                .build()
                .execute(new OkHttpCallBack.PostTaskCallBack(mActivity, "")
                {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // The base callback's own error handling runs first; only the dialog is
                        // handled here.
                        super.onError(call, e, id);
                        mActivity.hideLoadingDialog();
                    }

                    @Override
                    public void onResponse(JsonBaseBean response, int id) {
                        mActivity.hideLoadingDialog();
                        if (response.getRet() == 0) {
                            String encrypted = response.getJsonData().optJSONObject("data").optString("encrypted");
                            Log.e("encrypted=", encrypted);
                            if (!StringUtil.isEmpty(encrypted)) {
                                try {
                                    JSONObject object = new JSONObject(EncryptionUtil.cPubDecrypt(encrypted));
                                    // 解密后的数据含密码，不写入日志
                                    Log.e("object=", "decrypted");
                                    initEaseLogin(object);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    com.pridato.ut.callback.ToastUtil.toast2_bottom(mActivity, "无法取得聊天服务器账号");
                                    // 通知主界面关闭
                                    EventBus.getDefault().post(new DestroyActivityBean("注册成功HomeActivity关闭"));
                                    Intent intent = new Intent(UIUtils.getContext(), HomeActivity.class);
                                    mActivity.startActivity(intent);
                                }
                            } else {
                                // 通知主界面关闭
                                EventBus.getDefault().post(new DestroyActivityBean("注册成功HomeActivity关闭"));
                                Intent intent = new Intent(UIUtils.getContext(), HomeActivity.class);
                                mActivity.startActivity(intent);
                            }
                        } else {
                            // 通知主界面关闭
                            EventBus.getDefault().post(new DestroyActivityBean("注册成功HomeActivity关闭"));
                            com.pridato.ut.callback.ToastUtil.toast2_bottom(mActivity, response.getMsg());
                            Intent intent = new Intent(UIUtils.getContext(), HomeActivity.class);
                            mActivity.startActivity(intent);
                        }
                    }
                });
    }

    /**
     * 获取IM账号成功后登陆环信
     */
    private void initEaseLogin(final JSONObject object) {
        // 获取im_accid,im_password
        mActivity.showLoadingDialog();
        // Both values are saved before they are checked, so an empty im_accid or im_password is
        // still written to SPUtils; for example, an empty password is stored, and then the early
        // return below opens HomeActivity.
        SPUtils.put(mActivity, "im_accid", object.optJSONObject("data").optString("im_accid"));
        SPUtils.put(mActivity, "im_password", object.optJSONObject("data").optString("im_password"));
        if (object.optJSONObject("data").optString("im_accid").equals("")
                || object.optJSONObject("data").optString("im_password").equals("")) {
            com.pridato.ut.callback.ToastUtil.toast2_bottom(mActivity, "无法取得聊天服务器账号");
            // 通知主界面关闭
            EventBus.getDefault().post(new DestroyActivityBean("注册成功HomeActivity关闭"));
            Intent intent = new Intent(UIUtils.getContext(), HomeActivity.class);
            mActivity.startActivity(intent);
            mActivity.hideLoadingDialog();
            return;
        }

        Log.e("login", "im_accid=" + object.optJSONObject("data").optString("im_accid"));
        Log.e("login", "im_password=***");

        EMClient.getInstance().login(object.optJSONObject("data").optString("im_accid"), object.optJSONObject("data").optString("im_password"), new EMCallBack() {//回调
            @Override
            public void onSuccess() {
                mActivity.hideLoadingDialog();
                Log.e("login", "登录聊天服务器成功");
                // Groups and conversations are loaded into the chat client's memory only once the
                // login has succeeded.
                EMClient.getInstance().groupManager().loadAllGroups();
                EMClient.getInstance().chatManager().loadAllConversations();

                UserApiModel model = new UserApiModel();
                model.setUsername(object.optJSONObject("data").optString("name"));
                model.setEaseMobUserName(object.optJSONObject("data").optString("im_accid"));
                model.setEaseMobPassword(object.optJSONObject("data").optString("im_password"));
                // An empty avatar gets a fixed default image address so HeadImg is never left
                // empty.
                if (!StringUtil.isEmpty(object.optJSONObject("data").optString("avatar")))
                    model.setHeadImg(object.optJSONObject("data").optString("avatar"));
                else
                    model.setHeadImg("http://img.service.example/assets/160822_7c7d5918d5cc38445b0dd66a431b5809.png");
                SaveUserInfo(model);
                // 通知主界面关闭
                EventBus.getDefault().post(new DestroyActivityBean("注册成功HomeActivity关闭"));
                Intent intent = new Intent(UIUtils.getContext(), HomeActivity.class);
                mActivity.startActivity(intent);

            }

            @Override
            public void onProgress(int progress, String status) {

            }

            @Override
            public void onError(int code, String message) {
                mActivity.hideLoadingDialog();
                // 通知主界面关闭
                EventBus.getDefault().post(new DestroyActivityBean("注册成功HomeActivity关闭"));
                Intent intent = new Intent(UIUtils.getContext(), HomeActivity.class);
                mActivity.startActivity(intent);
            }
        });
    }

    /**
     * Copies the model's fields into PrefUtils and the user cache; a null model writes nothing.
     */
    private static void SaveUserInfo(UserApiModel userInfo) {

        if (userInfo != null) {
            PrefUtils.setUserId(userInfo.Id);
            PrefUtils.setUserName(userInfo.Username);
            PrefUtils.setUserPic(userInfo.HeadImg);
            PrefUtils.setUserChatId(userInfo.EaseMobUserName);
            PrefUtils.setUserChatPwd(userInfo.EaseMobPassword);

            UserInfoCacheSvc.createOrUpdate(userInfo);
        }
    }

}
