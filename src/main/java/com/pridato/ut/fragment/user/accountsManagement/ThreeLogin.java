/*
 * Lets the signed-in user link or unlink QQ and WeChat accounts with their profile. The screen
 * wraps its content in a title-bar layout, then loads the current link state from the server and
 * labels each button as linked or not. Tapping a button opens a confirm dialog that either starts
 * a ShareSDK authorization or posts an unbind request. The SDK's authorization result is forwarded
 * through a Handler to handleMessage, which sends the platform's identifier to the server. After
 * any successful bind or unbind, getUserInfo runs again so the labels and the stored flags match
 * the server.
 */
package com.pridato.ut.fragment.user.accountsManagement;

import android.app.Dialog;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.android.xlibrary.LoadingLayout.LoadingLayout;
import com.pridato.ut.R;
import com.pridato.ut.activity.EntranceActivity;
import com.pridato.ut.base.BaseApplication;
import com.pridato.ut.base.BaseFragment;
import com.pridato.ut.callback.JsonBaseBean;
import com.pridato.ut.callback.OkHttpCallBack;
import com.pridato.ut.callback.ToastUtil;
import com.pridato.ut.databinding.FragmentSecondaryBarBinding;
import com.pridato.ut.databinding.FragmentThreeloginBinding;
import com.pridato.ut.utils.DialogUtils;
import com.pridato.ut.utils.EncryptionUtil;
import com.pridato.ut.utils.LinDialog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class ThreeLogin extends BaseFragment implements View.OnClickListener, Handler.Callback, PlatformActionListener {
    /**
     * Root view is cached so initSuccessView builds and inflates the layout only once and returns
     * the same tree on later calls.
     */
    private View view;
    /**
     * Binding for the inner content layout that holds the QQ and WeChat buttons, while
     * mDetailsBinding holds the outer title bar.
     */
    private FragmentThreeloginBinding bind;
    /**
     * Link flags from the server, where 1 means linked; they stay 0 until getUserInfo succeeds, so
     * early taps offer binding rather than unbinding.
     */
    private int qq_bind;
    private int weixin_bind;
    /**
     * Carries SDK callbacks to handleMessage on the looper of the thread that built the view.
     */
    private Handler handler;
    /**
     * Message codes read by handleMessage; the onComplete, onError and onCancel callbacks send
     * these what values.
     */
    private static final int MSG_SMSSDK_CALLBACK = 1;
    private static final int MSG_AUTH_CANCEL = 2;
    private static final int MSG_AUTH_ERROR = 3;
    private static final int MSG_AUTH_COMPLETE = 4;
    private static final int MSG_USERID_FOUND = 5;
    private FragmentSecondaryBarBinding mDetailsBinding;

    @Override
    public void initData() {
        // Loading starts with the link state, which drives both the button labels and the bind or
        // unbind choice in onClick.
        getUserInfo();
    }

    @Override
    public View initSuccessView() {
        if (view == null) {
            if (mActivity != null) {
                // ShareSDK is set up before any getPlatform call made from the button handlers.
                ShareSDK.initSDK(mActivity);
            }
            // The Handler needs this fragment as its Callback, so SDK results arrive in
            // handleMessage.
            handler = new Handler(this);
            view = View.inflate(getActivity(), R.layout.fragment_secondary_bar, null);
            mDetailsBinding = DataBindingUtil.bind(view);
            // Only API level 20 passes this range check: 20 is above 19 and below 21.
            if (Build.VERSION.SDK_INT > 19 && Build.VERSION.SDK_INT < 21) {
                mDetailsBinding.viewTitleBar.setVisibility(View.VISIBLE);
            }
            // Sets the title bar text to "third-party login".
            mDetailsBinding.tvBarTitle.setText("第三方登录");
            mDetailsBinding.btnTitleBack.setOnClickListener(this);
            // The advance button is hidden because this screen has no forward action.
            mDetailsBinding.btnTitleAdvance.setVisibility(View.GONE);
            View contentView = View.inflate(mActivity, R.layout.fragment_threelogin, null);
            bind = DataBindingUtil.bind(contentView);
            bind.threeQq.setOnClickListener(this);
            bind.threeWechat.setOnClickListener(this);
            // The content layout is placed inside the title-bar layout's container, so the
            // returned view holds both.
            mDetailsBinding.fragmentContainer.addView(contentView);
        }
        return view;
    }

    @Override
    public void onClick(View v) {
        // Each platform button toggles on its flag: a value of 1 offers unlinking, and any other
        // value offers linking.
        switch (v.getId()) {
            case R.id.btn_title_back:
                getActivity().finish();
                break;
            case R.id.three_wechat:
                if (weixin_bind != 1) {
                    //bind WeChat
                    DialogUtils dialogUtils = new DialogUtils() {
                        @Override
                        public void determineTask() {
                            ToastUtil.toast2_bottom(ThreeLogin.this.getActivity(), "启动微信中");
                            Platform pweixin = ShareSDK.getPlatform(ThreeLogin.this.getActivity(), Wechat.NAME);
                            authorize(pweixin);
                        }
                    };
                    dialogUtils.newTwoBtnDialog(mActivity, "「UT」想要打开微信");
                } else if (weixin_bind == 1) {
                    //UnBind WeChat
                    DialogUtils dialogUtils = new DialogUtils() {
                        @Override
                        public void determineTask() {
                            // The argument 2 selects the WeChat unbind URL, because unbind treats
                            // every value other than 1 as WeChat.
                            unbind(2);
                        }
                    };
                    dialogUtils.newTwoBtnDialog(mActivity, "您需要解除绑定您的「微信」吗?解除绑定后您将无法使用「微信」快捷登录平台");
                }
                break;
            case R.id.three_qq:
                if (qq_bind != 1) {
                    //bind QQ
                    DialogUtils dialogUtils = new DialogUtils() {
                        @Override
                        public void determineTask() {
                            ToastUtil.toast2_bottom(mActivity, "启动QQ中");
                            Platform pqq = ShareSDK.getPlatform(mActivity, QQ.NAME);
                            authorize(pqq);
                        }
                    };
                    dialogUtils.newTwoBtnDialog(mActivity, "「UT」想要打开QQ");
                } else if (qq_bind == 1) {
                    //UnBind QQ
                    DialogUtils dialogUtils = new DialogUtils() {
                        @Override
                        public void determineTask() {
                            // The argument 1 selects the QQ unbind URL.
                            unbind(1);
                        }
                    };
                    dialogUtils.newTwoBtnDialog(mActivity, "您需要解除绑定您的「QQ」吗?解除绑定后您将无法使用「QQ」快捷登录平台");
                }
                break;
        }
    }

    private void getUserInfo() {
        // The token is sent as a query parameter, while the bind and unbind calls send
        // BaseApplication headers instead.
        OkHttpUtils.get().url("https://api.app.example/user/show?").addParams("token", BaseApplication.getToken()).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // A failed request shows the loading layout's error state, and the labels and
                // flags stay as they were.
                mLoadingLayout.refreshUI(LoadingLayout.LoadedResult.ERROR);
            }

            @Override
            public void onResponse(String response, int id) {
                // The success state is shown as soon as any response arrives, before its ret code
                // is checked.
                mLoadingLayout.refreshUI(LoadingLayout.LoadedResult.SUCCESS);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // A ret of 10 means the user is not signed in: the code shows a toast, opens
                    // EntranceActivity and closes this activity.
                    if (jsonObject.getString("ret").equals(String.valueOf(10))) {
                        Toast.makeText(mActivity, "请先登录", Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent(mActivity, EntranceActivity.class);
                        mActivity.startActivity(intent);
                        mActivity.finish();
                    }
                    // getString returns the value as text, so a numeric or a string ret of zero
                    // both match "0".
                    if (jsonObject.getString("ret").equals("0")) {
                        JSONObject data = jsonObject.getJSONObject("data");
                        // optInt yields 0 for a missing key, so a response with only {"qq_bind":1}
                        // labels QQ as linked ("已绑定") and WeChat as unlinked ("未绑定").
                        qq_bind = data.optInt("qq_bind");
                        weixin_bind = data.optInt("weixin_bind");
                        if (qq_bind == 1) {
                            bind.threeQq.setText("已绑定");
                        } else {
                            bind.threeQq.setText("未绑定");
                        }
                        if (weixin_bind == 1) {
                            bind.threeWechat.setText("已绑定");
                        } else {
                            bind.threeWechat.setText("未绑定");
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Starts an authorization flow for the chosen platform and routes its result back to this
     * fragment's listener methods.
     */
    private void authorize(Platform plat) {
        if (plat.isValid()) {
            // A platform that already holds a valid authorization has it removed first, so the
            // user authorizes again.
            plat.removeAccount(true);
        }
        plat.setPlatformActionListener(this);
        plat.SSOSetting(false);
        // Requesting the user's info triggers the ACTION_USER_INFOR callbacks that onComplete,
        // onError and onCancel react to.
        plat.showUser(null);
    }

    private void initDialog(final String ssss, final String type) {
        LinDialog.showDialog(getActivity(), R.layout.dialog_fragment_ok, new LinDialog.DialogListener() {

            @Override
            public void onLayout(Window window, final Dialog dialog) {
                TextView Dialog_text = dialog.findViewById(R.id.Dialog_text);
                Dialog_text.setText(ssss);
                SpannableStringBuilder ssss = new SpannableStringBuilder(Dialog_text.getText().toString());
                Button button = dialog.findViewById(R.id.Dialog_bt);
                button.setVisibility(View.GONE);
                View Dialog_bt2 = dialog.findViewById(R.id.Dialog_bt2);
                Dialog_bt2.setVisibility(View.VISIBLE);
                View no;
                Button ok;
                no = Dialog_bt2.findViewById(R.id.Dialog_no);
                ok = Dialog_bt2.findViewById(R.id.Dialog_ok);
                no.setVisibility(View.VISIBLE);
                ok.setVisibility(View.VISIBLE);
                ok.setText("打开");
                no.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
                ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if ("qq".equals(type)) {
                            ToastUtil.toast2_bottom(getActivity(), "启动QQ中");
                            Platform pqq = ShareSDK.getPlatform(getActivity(), QQ.NAME);
                            authorize(pqq);
                        } else if ("weixin".equals(type)) {
                            ToastUtil.toast2_bottom(getActivity(), "启动微信中");
                            Platform pweixin = ShareSDK.getPlatform(getActivity(), Wechat.NAME);
                            authorize(pweixin);
                        }
                        dialog.dismiss();
                    }
                });
            }
        });
    }

    /**
     * Posts an unbind request, choosing the endpoint from index: 1 means QQ and any other value
     * means WeChat.
     */
    private void unbind(int index) {
        String url = null;
        if (index == 1) {
            url = "https://api.app.example/auth/unbind/qq";
        } else {
            url = "https://api.app.example/auth/unbind/wechat";
        }
        OkHttpUtils
                .post()
                .url(url)
                .headers(BaseApplication.getHeaders())
                .build()
                .execute(new OkHttpCallBack.PostTaskCallBack(getActivity(), "操作中") {
                    @Override
                    public void onResponse(JsonBaseBean response, int id) {
                        // A ret of 0 reloads the user info so the label and flag switch to
                        // unlinked; either way the server message is shown.
                        if (response.getRet() == 0) {
                            getUserInfo();
                            ToastUtil.toast2_bottom(getActivity(), response.getMsg());
                        } else {
                            ToastUtil.toast2_bottom(getActivity(), response.getMsg());
                        }
                    }
                });
    }

    /**
     * Links WeChat by posting an encrypted JSON body of the identifier and a millisecond timestamp
     * nonce.
     */
    private void postUserInfo(String openid) {
        JSONObject UserInfoParams = new JSONObject();
        try {
            UserInfoParams.put("openid", openid);
            // Each request carries the current time in milliseconds as its nonce, so two requests
            // made in different milliseconds differ in their encrypted body.
            UserInfoParams.put("nonce", String.valueOf(System.currentTimeMillis()));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The JSON text is encrypted by EncryptionUtil and sent as the single form field
        // "encrypted", along with the BaseApplication headers.
        OkHttpUtils.post()
                .url("https://api.app.example/auth/bind/wechat")
                .addParams("encrypted", EncryptionUtil.encryptData(UserInfoParams.toString()))
                .headers(BaseApplication.getHeaders()).build()
                .execute(new OkHttpCallBack.PostTaskCallBack(getActivity(), "绑定中") {

                    @Override
                    public void onResponse(JsonBaseBean response, int id) {
                        if (response.getRet() == 0) {
                            // Success reloads the user info so the WeChat button changes to
                            // linked.
                            getUserInfo();
                            ToastUtil.toast2_bottom(getActivity(), response.getMsg());
                        } else {
                            ToastUtil.toast2_bottom(getActivity(), response.getMsg());
                        }
                    }
                });
    }

    /**
     * Same request shape as postUserInfo, but posted to the QQ bind endpoint.
     */
    private void postUserInfoQQ(String openid) {
        JSONObject UserInfoParams = new JSONObject();
        try {
            UserInfoParams.put("openid", openid);
            UserInfoParams.put("nonce", String.valueOf(System.currentTimeMillis()));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkHttpUtils.post()
                .url("https://api.app.example/auth/bind/qq")
                .addParams("encrypted", EncryptionUtil.encryptData(UserInfoParams.toString()))
                .headers(BaseApplication.getHeaders()).build()
                .execute(new OkHttpCallBack.PostTaskCallBack(getActivity(), "绑定中") {

                    @Override
                    public void onResponse(JsonBaseBean response, int id) {
                        if (response.getRet() == 0) {
                            // Success reloads the user info so the QQ button changes to linked.
                            getUserInfo();
                            ToastUtil.toast2_bottom(getActivity(), response.getMsg());
                        } else {
                            ToastUtil.toast2_bottom(getActivity(), response.getMsg());
                        }
                    }
                });
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Each case shows a toast or finishes the bind step for one message code sent by the
        // listener callbacks.
        switch (msg.what) {
            case MSG_AUTH_CANCEL: {
                // Shows an "authorization cancelled" toast.
                ToastUtil.toast2_bottom(getActivity(), "取消授权");
            }
            break;
            case MSG_AUTH_ERROR: {
                // Shows an "authorization failed" toast.
                ToastUtil.toast2_bottom(getActivity(), "授权失败");
            }
            break;
            case MSG_AUTH_COMPLETE: {
                @SuppressWarnings("unchecked")
                Object[] objs = (Object[]) msg.obj;
                // onComplete packs the array as platform first and the result map second, so these
                // indexes must follow that order.
                Platform platform = (Platform) objs[0];
                HashMap<String, Object> res = (HashMap<String, Object>) objs[1];
                String platname = platform.getName();
                // The platform name decides which bind request runs: QQ sends the user id saved by
                // the SDK.
                if ("QQ".equals(platname)) {
                    Log.e("QQ=", platform.getDb().getUserId() + ",nickname=" + res.get("nickname").toString());
                    postUserInfoQQ(platform.getDb().getUserId());
                } else if ("SinaWeibo".equals(platname)) {
                    // Sina Weibo binding is not handled
                } else if ("Wechat".equals(platname)) {
                    Log.e("Wechat=", platform.getDb().getUserId() + ",nickname=" + res.get("nickname").toString());
                    // WeChat sends the unionid from the result map, not the SDK user id.
                    postUserInfo(res.get("unionid").toString());
                }
            }
            break;
            case MSG_USERID_FOUND: {
                ToastUtil.toast2_bottom(getActivity(), "授权成功2");
            }
            break;
            case MSG_SMSSDK_CALLBACK: {
                ToastUtil.toast2_bottom(getActivity(), "操作失败");
            }
            break;
        }
        // Returning false tells the Handler that the message was not consumed, so the Handler's
        // own handleMessage also runs.
        return false;
    }

    @Override
    public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
        // Only user-info results are forwarded, since authorize asks for user info and this
        // fragment reacts to no other action.
        if (action == Platform.ACTION_USER_INFOR) {
            Message msg = new Message();
            msg.what = MSG_AUTH_COMPLETE;
            // The platform and the result map travel together in msg.obj, so handleMessage can
            // choose the endpoint and read fields from the map.
            msg.obj = new Object[]{platform, res};
            handler.sendMessage(msg);
        }
    }

    @Override
    public void onError(Platform platform, int action, Throwable throwable) {
        if (action == Platform.ACTION_USER_INFOR) {
            // The error becomes a MSG_AUTH_ERROR message, which handleMessage shows as an
            // "authorization failed" toast.
            handler.sendEmptyMessage(MSG_AUTH_ERROR);
        }
        // The stack trace is printed for every action, including actions that are not forwarded.
        throwable.printStackTrace();
    }

    @Override
    public void onCancel(Platform platform, int action) {
        if (action == Platform.ACTION_USER_INFOR) {
            // Sends MSG_AUTH_CANCEL, so handleMessage shows an "authorization cancelled" toast.
            handler.sendEmptyMessage(MSG_AUTH_CANCEL);
        }
    }
}
