/*
 * Lets the user confirm the mobile number on their account with an SMS code, then posts that
 * number to the certification update endpoint. initData calls getUserInfo, which puts the
 * account's phone into a locked field and sets isbind. Both the get-code button and the confirm
 * button check isbind first. They then call getCode to request a code, or verifyCode to check the
 * entered code. A verified code chains into cert_update, which ends the host activity with result
 * 2001. If the account has no phone at all, a dialog sends the user to the binding screen instead.
 */
package com.pridato.ut.fragment.user.authentication;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Build;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.android.xlibrary.LoadingLayout.LoadingLayout;
import com.pridato.ut.R;
import com.pridato.ut.activity.ActicityDetails;
import com.pridato.ut.activity.EntranceActivity;
import com.pridato.ut.base.BaseApplication;
import com.pridato.ut.base.BaseFragment;
import com.pridato.ut.callback.JsonBaseBean;
import com.pridato.ut.callback.OkHttpCallBack;
import com.pridato.ut.callback.ToastUtil;
import com.pridato.ut.databinding.FragmentSecondaryBarBinding;
import com.pridato.ut.databinding.UserEditBindingMobileBinding;
import com.pridato.ut.utils.DialogUtils;
import com.pridato.ut.utils.SPUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zhy.http.okhttp.callback.StringUtil;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * P:身份认证--发送验证码
 */
public class idCarFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Root view, built once by initSuccessView and returned unchanged on later calls.
     */
    private View view;
    /**
     * tv_user_mobile is filled from the server and then disabled; et_captcha holds the code the
     * user types.
     */
    private EditText tv_user_mobile, et_captcha;
    /**
     * userMobile is read from SPUtils under "mobile" with "" as default; mobile_phone is the
     * number returned by user/show.
     */
    private String userMobile, mobile_phone;

    private FragmentSecondaryBarBinding mDetailsBinding;
    /**
     * Stays false until getUserInfo parses a response, so a tap before the response arrives goes
     * straight to getCode or verifyCode.
     */
    private boolean isbind;
    @Override
    public View initSuccessView() {
        if (view == null) {
            view = View.inflate(getActivity(), R.layout.fragment_secondary_bar, null);
            mDetailsBinding = DataBindingUtil.bind(view);
            // The condition holds only for SDK level 20, the one level on which the extra
            // title-bar view is shown.
            if (Build.VERSION.SDK_INT > 19 && Build.VERSION.SDK_INT < 21) {//20:4.4  18:4.3
                mDetailsBinding.viewTitleBar.setVisibility(View.VISIBLE);
            }
            mDetailsBinding.tvBarTitle.setText("验证手机号");
            mDetailsBinding.btnTitleAdvance.setText("确定");
            mDetailsBinding.btnTitleAdvance.setVisibility(View.VISIBLE);
            mDetailsBinding.btnTitleBack.setOnClickListener(this);
            mDetailsBinding.btnTitleAdvance.setOnClickListener(this);
            // The phone and code form is inflated separately and placed inside the shared
            // title-bar layout's container.
            View contentViewID = View.inflate(mActivity, R.layout.user_edit_binding_mobile, null);
            UserEditBindingMobileBinding userEditBindingMobileBinding = DataBindingUtil.bind(contentViewID);
            // The anonymous listener set below on the same button replaces this one, because a
            // View keeps a single click listener.
            userEditBindingMobileBinding.btnGetSecurity.setOnClickListener(this);
            mDetailsBinding.fragmentContainer.addView(contentViewID);

            PreferenceManager.getDefaultSharedPreferences(mActivity);
            tv_user_mobile = (EditText) contentViewID.findViewById(R.id.tv_user_mobile);
            final Button btn_get_security = (Button) contentViewID.findViewById(R.id.btn_get_security);
            et_captcha = (EditText) contentViewID.findViewById(R.id.et_captcha);
            userMobile = (String) SPUtils.get(getActivity(), "mobile", "");
            //获取验证码
            btn_get_security.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // An account whose phone is already verified gets a toast instead of a new
                    // code request.
                    if (isbind) {
                        ToastUtil.toast2_bottom(getActivity(), "该账户已经认证了手机号,无需重复认证");
                    } else {
                        getCode();
                    }
                }
            });
        }
        return view;
    }

    @Override
    public void initData() {
        // No local data is needed; the screen's state comes entirely from the user/show response.
        getUserInfo();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_title_back://返回键
                getActivity().finish();
                break;
            // Confirm runs the same isbind guard as the get-code button before checking the
            // entered code.
            case R.id.btn_title_advance://确定
                if (isbind) {
                    ToastUtil.toast2_bottom(getActivity(), "该账户已经认证了手机号,无需重复认证");
                } else {
                    verifyCode();
                }
                break;
            default:
                break;
        }
    }

    //获取验证码
    private void getCode() {

        // Only the length is checked, not the characters, so any 11-character entry is sent; a
        // 10-character entry gets the toast.
        if (tv_user_mobile.getText().toString().length() == 11) {
            mActivity.showLoadingDialog();
            // The number goes as a GET query parameter, and PostTaskCallBack delivers the parsed
            // JsonBaseBean; each onError calls super before hiding the loading dialog.
            OkHttpUtils.get().url("https://api.app.example/auth/verifyCode?").addParams("mobile_phone", tv_user_mobile.getText().toString()).build().execute(new OkHttpCallBack.PostTaskCallBack(getActivity(), "") {
                @Override
                public void onError(Call call, Exception e, int id) {
                    super.onError(call, e, id);
                    mActivity.hideLoadingDialog();
                }

                @Override
                public void onResponse(JsonBaseBean response, int id) {
                    mActivity.hideLoadingDialog();
                    // A ret of 0 means the SMS was sent; any other value shows the server's
                    // message.
                    if (response.getRet() == 0) {
                        ToastUtil.toast2_bottom(mActivity, "已发送验证码到手机");
                    } else {
                        ToastUtil.toast2_bottom(mActivity, response.getMsg());
                    }
                }
            });
        } else
            ToastUtil.toast2_bottom(idCarFragment.this.getActivity(), "手机号码应为11位");
    }

    //验证验证码
    private void verifyCode() {
        // The phone length is checked before the code length, so when both are wrong only the
        // phone message appears.
        if (tv_user_mobile.getText().toString().length() == 11) {
            if (et_captcha.getText().toString().length() == 6) {
                    mActivity.showLoadingDialog();
                    // Sends the number and the 6-character code together; the server decides
                    // whether they match.
                    OkHttpUtils.post().url("https://api.app.example/auth/verifyMobile").addParams("mobile_phone", tv_user_mobile.getText().toString()).addParams("verify_code", et_captcha.getText().toString()).build().execute(new OkHttpCallBack.PostTaskCallBack(getActivity(), "") {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            super.onError(call, e, id);
                            mActivity.hideLoadingDialog();
                        }

                        @Override
                        public void onResponse(JsonBaseBean response, int id) {
                            mActivity.hideLoadingDialog();
                            // The loading dialog is hidden here and shown again at once by
                            // cert_update, which runs only after the code was accepted.
                            if (response.getRet() == 0) {
                                cert_update();
                            } else {
                                ToastUtil.toast2_bottom(mActivity,response.getMsg());
                            }
                        }
                    });

            } else
                ToastUtil.toast2_bottom(idCarFragment.this.getActivity(), "验证码应为6位");
        } else
            ToastUtil.toast2_bottom(idCarFragment.this.getActivity(), "手机号码应为11位");
    }


    //修改实名认证
    private void cert_update() {
            // Unlike the two code calls, this request carries the session headers from
            // BaseApplication, since it changes the logged-in user's record.
            mActivity.showLoadingDialog();
            OkHttpUtils.post()
                    .url("https://api.app.example/user/cert/update")
                    .headers(BaseApplication.getHeaders())
                    .addParams("mobile_phone", tv_user_mobile.getText().toString())
                    .build()
                    .execute(new OkHttpCallBack.PostTaskCallBack(getActivity(), "") {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            super.onError(call, e, id);
                            mActivity.hideLoadingDialog();
                        }

                        @Override
                        public void onResponse(JsonBaseBean response, int id) {
                            mActivity.hideLoadingDialog();
                            if (response.getRet() == 0) {
                                // The response can arrive after the fragment has left its
                                // activity, so the result is set only while an activity is still
                                // attached.
                                if (getActivity() != null) {
                                    // Result code 2001 tells the calling screen that the mobile
                                    // number was certified.
                                    getActivity().setResult(2001);
                                    getActivity().finish();
                                }
                            } else {
                                ToastUtil.toast2_bottom(mActivity,response.getMsg());
                            }
                        }
                    });
    }
    /**
     * The token goes as a query parameter, and the raw string is parsed by hand with JSONObject
     * instead of through JsonBaseBean.
     */
    private void getUserInfo() {
        OkHttpUtils.get()
                .url("https://api.app.example/user/show?")
                .addParams("token",BaseApplication.getToken())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A network failure switches the loading layout to its error state, so the
                        // form is never shown.
                        mLoadingLayout.refreshUI(LoadingLayout.LoadedResult.ERROR);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // A ret of "10" sends the user to the login screen. Execution then
                            // falls through to the check below, where "10" also reaches the else
                            // branch.
                            if (jsonObject.getString("ret").equals(String.valueOf(10))) {
                                Toast.makeText(mActivity, "请先登录", Toast.LENGTH_SHORT).show();
                                Intent intent = new Intent(mActivity, EntranceActivity.class);
                                mActivity.startActivity(intent);
                                mActivity.finish();
                            }
                            if (jsonObject.getString("ret").equals("0")) {
                                mLoadingLayout.refreshUI(LoadingLayout.LoadedResult.SUCCESS);
                                JSONObject data = jsonObject.getJSONObject("data");
                                mobile_phone=data.optString("mobile_phone");
                                // The field shows the account's own number and is locked, so codes
                                // are requested and checked only for that number.
                                tv_user_mobile.setText(mobile_phone);
                                tv_user_mobile.setEnabled(false);
                            // An empty number means no phone is bound. isbind stays false and the
                            // user is offered the binding screen instead.
                            if(StringUtil.isEmpty(mobile_phone)){
                                isbind=false;
                                DialogUtils dialogUtils = new DialogUtils() {
                                    @Override
                                    public void determineTask() {
                                        Intent intent = new Intent(mActivity, ActicityDetails.class);
                                        intent.putExtra("fragment_index", ActicityDetails.FRAGMENT_BINDINGMOBILEFRAGMENT);
                                        // Opens ActicityDetails on the binding fragment with
                                        // request code 111, then closes the current activity.
                                        startActivityForResult(intent, 111);
                                        getActivity().finish();
                                    }
                                };

                                dialogUtils.newTwoBtnDialog(mActivity,
                                        "您还没有绑定手机号码,请先「绑定手机号」");
                            }else{
                                // Only a mobile_phone_verify of 2 counts as verified; a missing
                                // field gives optInt's 0 and leaves isbind false.
                                isbind=data.optInt("mobile_phone_verify") == 2;
                            }
                            } else{
                                ToastUtil.toast2_bottom(mActivity,jsonObject.optString("msg"));
                                mLoadingLayout.refreshUI(LoadingLayout.LoadedResult.ERROR);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            mLoadingLayout.refreshUI(LoadingLayout.LoadedResult.ERROR);
                        }

                    }
                });
    }

}
