/*
 * Runs QQ and WeChat third-party login and then logs the user in to the Hyphenate chat server.
 * authorize asks a ShareSDK platform for the user's profile. actionListener forwards the result to
 * handler, which sends QQ results to ThreeLogin and WeChat results to weChat. Both post encrypted
 * JSON, store the returned token in SPUtils, the default SharedPreferences and BaseApplication,
 * then call getImAccount, which decrypts chat credentials and hands them to initEaseLogin. The
 * callbacks use mActivity, loadingDialog, mJpushAlias and pref, which only the Activity
 * constructor sets.
 */
package com.pridato.ut.fragment;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.google.gson.Gson;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.pridato.ut.activity.ActicityDetails;
import com.pridato.ut.activity.HomeActivity;
import com.pridato.ut.base.BaseApplication;
import com.pridato.ut.bean.DestroyActivityBean;
import com.pridato.ut.bean.UserApiModel;
import com.pridato.ut.bean.UserBean;
import com.pridato.ut.callback.StringUtil;
import com.pridato.ut.callback.ToastUtil;
import com.pridato.ut.jpush.JpushAlias;
import com.pridato.ut.utils.EncryptionUtil;
import com.pridato.ut.utils.LogUtils;
import com.pridato.ut.utils.PrefUtils;
import com.pridato.ut.utils.SPUtils;
import com.pridato.ut.utils.UIUtils;
import com.pridato.ut.utils.UserInfoCacheSvc;
import com.pridato.ut.view.LoadingDialog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.callback.JsonBaseBean;
import com.zhy.http.okhttp.callback.OkHttpCallBack;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 微信登录，第三方登录专用
 */

public class WxLogin {
    /**
     * Context for toasts, dialogs and preferences, and the activity that starts HomeActivity or
     * the mobile-binding screen.
     */
    private Activity mActivity;
    /**
     * Shown as each network or chat step starts and dismissed in that step's callbacks.
     */
    private LoadingDialog loadingDialog;
    private JpushAlias mJpushAlias;
    private SharedPreferences pref;
    /**
     * Reassigned from pref.edit() before each token write, then applied asynchronously with
     * apply().
     */
    private SharedPreferences.Editor editor;
    /**
     * Created lazily by getInstance with the no-arg constructor.
     */
    private static WxLogin mInstance;

    /**
     * Leaves every field unset except actionListener and handler, whose initializers run for any
     * constructor.
     */
    private WxLogin() {
    }

    /**
     * Sets up everything the login chain needs; the editor is created later, when a token arrives.
     */
    public WxLogin(Activity activity) {
        mActivity = activity;
        loadingDialog = new LoadingDialog(activity);
        mJpushAlias = new JpushAlias(activity);
        pref = PreferenceManager.getDefaultSharedPreferences(mActivity);
    }

    /**
     * Synchronized so that concurrent first calls create only one instance.
     */
    public static synchronized WxLogin getInstance() {
        if (mInstance == null) {
            mInstance = new WxLogin();
        }

        return mInstance;
    }


    /**
     * 执行第三方授权登录
     */
    public void authorize(Platform plat) {
        // isValid is true when an earlier authorization is stored. Removing it makes showUser go
        // through authorization again and return fresh profile data.
        if (plat.isValid()) {
            //如果曾经授权成功，先移除账号以重新授权
            plat.removeAccount(true);
        }
        // The listener must be attached before showUser, because showUser reports its result
        // there.
        plat.setPlatformActionListener(actionListener);
        plat.SSOSetting(true);
        // A null account asks for the authorized user's own profile, which arrives in onComplete
        // with action ACTION_USER_INFOR.
        plat.showUser(null);
    }

    /**
     * 授权回调
     */
    PlatformActionListener actionListener = new PlatformActionListener() {
        // Each callback only posts a message, so the toasts and follow-up requests run on the
        // thread whose looper the handler was created on.
        @Override
        public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
            // Results for other actions are dropped. The Object[] holds the platform first and the
            // response map second, the order the MSG_AUTH_COMPLETE case reads them back.
            if (action == Platform.ACTION_USER_INFOR) {
                Message msg = new Message();
                msg.what = MSG_AUTH_COMPLETE;
                msg.obj = new Object[]{platform, res};
                handler.sendMessage(msg);
            }
        }

        @Override
        public void onError(Platform platform, int i, Throwable throwable) {
            // Every error prints its stack trace, but only a user-info error shows the failure
            // toast.
            if (i == Platform.ACTION_USER_INFOR) {
                handler.sendEmptyMessage(MSG_AUTH_ERROR);
            }
            throwable.printStackTrace();
        }


        @Override
        public void onCancel(Platform platform, int i) {
            // A cancel for any other action passes silently.
            if (i == Platform.ACTION_USER_INFOR) {
                handler.sendEmptyMessage(MSG_AUTH_CANCEL);
            }
        }
    };
    /**
     * 消息处理
     */
    private Handler handler = new Handler() {
        // Maps each message code to a toast, except MSG_AUTH_COMPLETE, which starts the server
        // login.
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_SMSSDK_CALLBACK:
                    ToastUtil.toast2_bottom(mActivity, "操作失败");
                    break;
                case MSG_AUTH_CANCEL:
                    ToastUtil.toast2_bottom(mActivity, "取消授权");
                    break;
                case MSG_AUTH_ERROR:
                    ToastUtil.toast2_bottom(mActivity, "授权失败");
                    break;
                case MSG_AUTH_COMPLETE:
                    // Unpacks the array built in onComplete, platform first and the map second.
                    Object[] objs = (Object[]) msg.obj;
                    Platform platform = (Platform) objs[0];
                    HashMap<String, Object> res = (HashMap<String, Object>) objs[1];
                    String platname = platform.getName();
                    // QQ uses the platform database's user id as openid, its user name, and the
                    // figureurl_qq_2 avatar, with type 2 selecting the QQ endpoint.
                    if ("QQ".equals(platname)) {
                        Log.e("QQ=", platform.getDb().getUserId() + ",nickname=" + res.get("nickname").toString() + ",avastr=" + res.get
                                ("figureurl_qq_2").toString());
                        ThreeLogin(platform.getDb().getUserId(), platform.getDb().getUserName(), res.get("figureurl_qq_2").toString(), 2);
                    } else if ("Wechat".equals(platname)) {
                        Log.e("res=", "res=" + res.toString());
                        Log.e("Wechat=", platform.getDb().getUserId() + ",nickname=" + res.get("nickname").toString());
                        weChat(res.get("unionid").toString(), platform.getDb().getUserName(), platform.getDb().getUserIcon(), 1);
                    }
                    break;
                case MSG_USERID_FOUND:
                    ToastUtil.toast2_bottom(mActivity, "授权成功2");
                    break;
            }
        }
    };
    /**
     * The codes only need to be distinct from each other within handler.
     */
    private static final int MSG_SMSSDK_CALLBACK = 1;
    private static final int MSG_AUTH_CANCEL = 2;
    private static final int MSG_AUTH_ERROR = 3;
    private static final int MSG_AUTH_COMPLETE = 4;
    private static final int MSG_USERID_FOUND = 5;

    /**
     * 第三方登录接口
     * qq需要openid，昵称，头像
     *
     * @param openid
     * @param name
     * @param avaster
     * @param type    1微信，2qq
     */
    private void ThreeLogin(String openid, String name, String avaster, int type) {
        // The URL stays empty for any type other than 1 or 2. handler only passes 2.
        String url = "";
        if (type == 1) {
            url = "https://api.app.example/auth/login/wechat";
        } else if (type == 2) {
            url = "https://api.app.example/auth/login/qq";
        }
        // A JSONException here is only logged, so the request still goes out with the fields set
        // before the failure. The nonce is the current time in milliseconds, so no two requests
        // carry the same plaintext.
        JSONObject loginParams = new JSONObject();
        try {
            loginParams.put("openid", openid);
            loginParams.put("name", name);
            loginParams.put("avatar", avaster);
            loginParams.put("nonce", String.valueOf(System.currentTimeMillis()));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e("qqlogin", loginParams.toString());
        loadingDialog.show();
        // The whole JSON body is encrypted and sent as a single form field named encrypted.
        OkHttpUtils.post().url(url).addParams("encrypted", EncryptionUtil.encryptData(loginParams.toString())).build().execute(new
                StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                com.android.xlibrary.weixinPic.utils.ToastUtil.show(mActivity, "网络连接异常");
                loadingDialog.dismiss();
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.sf("LoginResponse:" + response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // ret is compared as the string "0". data is itself parsed as a JSON string,
                    // three separate times, to read the same token for its three stores.
                    if (jsonObject.getString("ret").equals("0")) {
                        SPUtils.put(mActivity, "SPUtoken", new JSONObject(jsonObject.getString("data")).getString("token"));
                        editor = pref.edit();
                        editor.putString("token", new JSONObject(jsonObject.getString("data")).getString("token"));
                        editor.apply();
                        BaseApplication.setToken(new JSONObject(jsonObject.getString("data")).getString("token"));
                        // The same data is also mapped into a UserBean with Gson and kept in
                        // BaseApplication.
                        UserBean userBean = new Gson().fromJson(jsonObject.getString("data"), UserBean.class);
                        BaseApplication.setUser(userBean);
                        // Runs only after BaseApplication holds the token, because getImAccount
                        // sends BaseApplication.getHeaders().
                        getImAccount();
                    } else {
                        com.android.xlibrary.weixinPic.utils.ToastUtil.show(mActivity, jsonObject.optString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtil.toast2_bottom(mActivity, "操作失败");
                } finally {
                    loadingDialog.dismiss();
                }
            }
        });
    }


    /**
     * 微信登录
     */
    private void weChat(String openid, String name, String avaster, int type) {
        // Final because the mobile-binding intent reuses its plain, unencrypted text. The id goes
        // under weixin_id here, not openid.
        final JSONObject loginParams = new JSONObject();
        try {
            loginParams.put("weixin_id", openid);
            loginParams.put("name", name);
            loginParams.put("avatar", avaster);
            loginParams.put("nonce", String.valueOf(System.currentTimeMillis()));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        loadingDialog.show();
        // onError is not overridden, so request failures are left to PostTaskCallBack's own
        // handling.
        OkHttpUtils.post()
                .url("https://api.app.example/auth/login/wechat")
                .addParams("encrypted", EncryptionUtil.encryptData(loginParams.toString()))
                .build()
                .execute(new OkHttpCallBack.PostTaskCallBack(mActivity, "") {
                    @Override
                    public void onResponse(JsonBaseBean response, int id) {
                        // Dismissed before branching, so none of the paths below leaves it
                        // showing.
                        loadingDialog.dismiss();
                        if (response.getRet() == 0) {
                            JSONObject object = response.getJsonData();
                            //判断用户是否需要填写手机号码，1需要，0不需要
                            if (object.optJSONObject("data").optInt("mobile_require") == 1) {
                                Intent intent = new Intent(mActivity, ActicityDetails.class);
                                intent.putExtra("weixin_obj", loginParams.toString());
                                intent.putExtra("fragment_index", ActicityDetails.FRAGMENT_BINDINGMOBILEFRAGMENT);
                                mActivity.startActivityForResult(intent, 111);
                                ToastUtil.toast2_bottom(mActivity, response.getMsg());
                            } else if (object.optJSONObject("data").optInt("mobile_require") == 0) {
                                // Stores the token in the same three places as ThreeLogin, but
                                // does not set a UserBean.
                                SPUtils.put(mActivity, "SPUtoken", object.optJSONObject("data").optString("token"));
                                editor = pref.edit();
                                editor.putString("token", object.optJSONObject("data").optString("token"));
                                editor.apply();
                                BaseApplication.setToken(object.optJSONObject("data").optString("token"));

                                //使用open_id作为极光推送别名
                                String open_id = object.optJSONObject("data").optString("open_id");
                                mJpushAlias.setAlias(open_id);
                                getImAccount();
                            }
                        } else {
                            ToastUtil.toast2_bottom(mActivity, response.getMsg());
                        }
                    }

                });
    }

    /**
     * 获取环信信息
     */
    private void getImAccount() {

        loadingDialog.show();
        // The credentials come from an authenticated GET that uses the headers built from the
        // stored token.
        GetBuilder getBuilder = OkHttpUtils.get().url("https://api.app.example/user/easemob");
        getBuilder.headers(BaseApplication.getHeaders());
        getBuilder.build().execute(new OkHttpCallBack.PostTaskCallBack(mActivity, "") {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                loadingDialog.dismiss();
            }

            @Override
            public void onResponse(JsonBaseBean response, int id) {
                loadingDialog.dismiss();
                // optString returns an empty string when the field is missing, so both a missing
                // and an empty value skip chat login and go straight home.
                String encrypted = null;
                if (response.getRet() == 0) {
                    encrypted = response.getJsonData().optJSONObject("data").optString("encrypted");
                    if (!StringUtil.isEmpty(encrypted)) {
                        try {
                            // The decrypted text must be JSON with a data object inside. A parse
                            // failure toasts and still goes home.
                            JSONObject object = new JSONObject(EncryptionUtil.cPubDecrypt(encrypted));
                            Log.e("object=", "decrypted");
                            initEaseLogin(object);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            ToastUtil.toast2_bottom(mActivity, "无法取得聊天服务器账号");
                            // Every branch of onResponse ends the same way: post a
                            // DestroyActivityBean on EventBus, then start HomeActivity.
                            // initEaseLogin does the same on each of its paths.
                            EventBus.getDefault().post(new DestroyActivityBean("注册成功HomeActivity关闭"));
                            Intent intent = new Intent(UIUtils.getContext(), HomeActivity.class);
                            mActivity.startActivity(intent);
                        }
                    } else {
                        EventBus.getDefault().post(new DestroyActivityBean("注册成功HomeActivity关闭"));
                        Intent intent = new Intent(UIUtils.getContext(), HomeActivity.class);
                        mActivity.startActivity(intent);
                    }
                } else {
                    ToastUtil.toast2_bottom(mActivity, response.getMsg());
                    EventBus.getDefault().post(new DestroyActivityBean("注册成功HomeActivity关闭"));
                    Intent intent = new Intent(UIUtils.getContext(), HomeActivity.class);
                    mActivity.startActivity(intent);
                }
            }
        });
    }

    /**
     * 环信登录
     *
     * @param object
     */

    private void initEaseLogin(final JSONObject object) {

        // Shown again because onResponse in getImAccount dismissed it before calling here.
        loadingDialog.show();

        // Saved before validation, so empty strings are stored when the server omits the fields.
        SPUtils.put(mActivity, "im_accid",
                object.optJSONObject("data").optString("im_accid"));
        SPUtils.put(mActivity, "im_password",
                object.optJSONObject("data").optString("im_password"));


        String account = null;
        String pwd = null;
        // A missing account id or password ends chat login before calling the SDK, and sends the
        // user home.
        if (TextUtils.isEmpty(object.optJSONObject("data").optString("im_accid")) ||
                TextUtils.isEmpty(object.optJSONObject("data").optString("im_password"))) {
            ToastUtil.toast2_bottom(mActivity, "无法取得聊天服务器账号");
            loadingDialog.dismiss();
            EventBus.getDefault().post(new DestroyActivityBean("注册成功HomeActivity关闭"));
            Intent intent = new Intent(UIUtils.getContext(), HomeActivity.class);
            mActivity.startActivity(intent);
            return;
        }
        if (StringUtil.isEmpty(object.optJSONObject("data").optString("im_accid"))) {
            EventBus.getDefault().post(new DestroyActivityBean("注册成功HomeActivity关闭"));
            Intent intent = new Intent(UIUtils.getContext(), HomeActivity.class);
            mActivity.startActivity(intent);
        } else {
            account = object.optJSONObject("data").optString("im_accid");
            Log.e("login", "im_accid=" + object.optJSONObject("data").optString("im_accid"));
            pwd = object.optJSONObject("data").optString("im_password");
            // The login is asynchronous. The dialog stays up until onSuccess or onError dismisses
            // it.
            EMClient.getInstance().login(account, pwd, new EMCallBack() {//回调
                @Override
                public void onSuccess() {
                    loadingDialog.dismiss();
                    Log.e("login", "登录聊天服务器成功");
                    // Loads the locally stored groups and conversations into memory once the chat
                    // server accepts the login.
                    EMClient.getInstance().groupManager().loadAllGroups();
                    EMClient.getInstance().chatManager().loadAllConversations();

                    // Builds the chat profile from the decrypted data, not from the UserBean
                    // stored at login.
                    UserApiModel model = new UserApiModel();
                    model.setUsername(object.optJSONObject("data").optString("name"));
                    model.setEaseMobUserName(object.optJSONObject("data").optString("im_accid"));
                    model.setEaseMobPassword(object.optJSONObject("data").optString("im_password"));
                    // An empty avatar is replaced with a fixed default image URL.
                    if (!StringUtil.isEmpty(object.optJSONObject("data").optString("avatar"))) {
                        model.setHeadImg(object.optJSONObject("data").optString("avatar"));
                    } else {
                        //如果头像为空，默认给用户一个头像
                        model.setHeadImg("http://img.app.example/assets/160822_7c7d5918d5cc38445b0dd66a431b5809" +
                                ".png");
                    }
                    SaveUserInfo(model);
                    EventBus.getDefault().post(new DestroyActivityBean("注册成功HomeActivity关闭"));
                    Intent intent = new Intent(UIUtils.getContext(), HomeActivity.class);
                    mActivity.startActivity(intent);
                }

                @Override
                public void onProgress(int progress, String status) {
                }

                @Override
                public void onError(int code, String message) {
                    // A failed chat login is only logged with its code. The user still reaches
                    // HomeActivity.
                    loadingDialog.dismiss();
                    Log.e("login", "登录聊天服务器失败code=" + code);
                    EventBus.getDefault().post(new DestroyActivityBean("注册成功HomeActivity关闭"));
                    Intent intent = new Intent(UIUtils.getContext(), HomeActivity.class);
                    mActivity.startActivity(intent);
                }
            });
        }
    }

    /**
     * 保存用户信息用于环信
     *
     * @param userInfo
     */
    private static void SaveUserInfo(UserApiModel userInfo) {
        // A null model is ignored. Otherwise the id, name, avatar and chat credentials go to
        // PrefUtils, and UserInfoCacheSvc.createOrUpdate stores the model itself.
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
