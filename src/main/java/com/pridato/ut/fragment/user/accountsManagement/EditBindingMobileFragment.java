/*
 * Verifies the phone number already stored for the user before letting them bind a new one.
 * initSuccessView builds the title bar and content once and reads the stored number. The get-code
 * button runs getCode, which asks the server to text a code and starts a 61-second countdown; the
 * title bar's confirm button runs verifyCode. The isTimeOut flag is shared by getCode, the timer
 * and onDestroy, and it blocks new code requests until the countdown ends. Once the server accepts
 * the code, the current activity is replaced by the new-number screen.
 */
package com.pridato.ut.fragment.user.accountsManagement;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Build;
import android.os.CountDownTimer;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.android.xlibrary.LoadingLayout.LoadingLayout;
import com.pridato.ut.R;
import com.pridato.ut.activity.ThreeLevelActivity;
import com.pridato.ut.base.BaseFragment;
import com.pridato.ut.callback.JsonBaseBean;
import com.pridato.ut.callback.OkHttpCallBack;
import com.pridato.ut.callback.ToastUtil;
import com.pridato.ut.databinding.FragmentSecondaryBarBinding;
import com.pridato.ut.databinding.UserEditBindingMobileBinding;
import com.pridato.ut.utils.SPUtils;
import com.pridato.ut.utils.SnackbarUtil;
import com.pridato.ut.utils.UIUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;

/**
 * 验证 旧手机
 */
public class EditBindingMobileFragment extends BaseFragment implements View.OnClickListener {


    private FragmentSecondaryBarBinding mDetailsBinding;
    private View view;
    private EditText et_captcha;
    private CountDownTimer timer;
    /**
     * True while a new code may be requested; set false after a successful send, and back to true
     * when the countdown finishes or the fragment is destroyed.
     */
    private boolean isTimeOut = true;
    private Button btn_get_security;
    /**
     * Number read from preferences under "mobile", or an empty string when none is stored; an
     * empty value fails both length checks below.
     */
    private String userMobile;

    @Override
    public View initSuccessView() {
        // The view is built only on the first call; later calls return the cached layout with its
        // listeners and stored number unchanged.
        if (view == null) {
            view = View.inflate(getActivity(), R.layout.fragment_secondary_bar, null);
            mDetailsBinding = DataBindingUtil.bind(view);
            // The extra title bar view is shown only on API 19 and 20.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                mDetailsBinding.viewTitleBar.setVisibility(View.VISIBLE);
            }
            mDetailsBinding.tvBarTitle.setText("更改绑定手机号");
            mDetailsBinding.btnTitleAdvance.setText("确定");
            mDetailsBinding.btnTitleBack.setOnClickListener(this);
            mDetailsBinding.btnTitleAdvance.setOnClickListener(this);


            View contentView = View.inflate(mActivity, R.layout.user_edit_binding_mobile, null);
            UserEditBindingMobileBinding mContentBinding = DataBindingUtil.bind(contentView);
            mContentBinding.btnGetSecurity.setOnClickListener(this);
            mDetailsBinding.fragmentContainer.addView(contentView);
            PreferenceManager.getDefaultSharedPreferences(mActivity);
            userMobile = (String) SPUtils.get(getActivity(), "mobile", "");
            EditText tv_user_mobile = (EditText) contentView.findViewById(R.id.tv_user_mobile);
            btn_get_security = (Button) contentView.findViewById(R.id.btn_get_security);
            et_captcha = (EditText) contentView.findViewById(R.id.et_captcha);


            // A view keeps a single click listener, so this one replaces the listener set through
            // the binding above. The get-code button therefore calls getCode directly instead of
            // going through onClick.
            btn_get_security.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getCode();

                }
            });


            tv_user_mobile.setText(userMobile);
            // The field only displays the stored number and cannot be edited here, so both
            // requests send userMobile.
            tv_user_mobile.setEnabled(false);
            // With no stored number, a snackbar stays until dismissed and tells the user to
            // restart the app if a number is bound.
            if (userMobile.equals("")) {
                SnackbarUtil.showNoDisMiss(getActivity().getWindow().getDecorView(), "没有绑定手机号,如果已绑定请重启应用再查看", "知道了");
            }


        }
        return view;
    }


    @Override
    public void initData() {
        // There is no loading step: the layout switches straight to its success state, which shows
        // the view from initSuccessView.
        mLoadingLayout.refreshUI(LoadingLayout.LoadedResult.SUCCESS);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_title_back:
                getActivity().finish();
                break;
            case R.id.btn_title_advance:
                verifyCode();
                break;
            default:
                break;
        }
    }


    //获取验证码

    private void getCode() {
        // While the countdown runs, the call returns silently with no message.
        if (isTimeOut) {
            // Only the length is checked. An 11-character number passes, while "" or a 10-digit
            // number shows a toast and sends nothing.
            if (userMobile.length() != 11) {
                ToastUtil.toast2_bottom(getActivity(), "手机号码必须为11位");
            } else {
                mActivity.showLoadingDialog();
                OkHttpUtils.get().url("https://api.app.example/auth/verifyCode?").addParams("mobile_phone", userMobile).build().execute(new OkHttpCallBack.PostTaskCallBack(getActivity(), "") {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // The base callback handles the failure first; the loading dialog is
                        // hidden here and in onResponse, so it closes on either outcome.
                        super.onError(call, e, id);
                        mActivity.hideLoadingDialog();
                    }

                    @Override
                    public void onResponse(JsonBaseBean response, int id) {
                        mActivity.hideLoadingDialog();
                        if (response.getRet() == 0) {
                            // Checked again so that two replies from quick repeated taps start
                            // only one countdown; initTimer also does nothing while a timer
                            // exists.
                            if (isTimeOut) {
                                initTimer();
                                isTimeOut = false;
                            }
                            // A non-zero ret shows no message from this callback.
                            ToastUtil.toast2_bottom(getActivity(), "已发送验证码到手机");
                        }
                    }
                });


            }

        }
    }


    //验证验证码
    private void verifyCode() {
        // Both checks test length only, not digits: 11 characters for the number and 6 for the
        // code.
        if (userMobile.length() != 11) {
            ToastUtil.toast2_bottom(getActivity(), "手机号码必须为11位");
        } else if (et_captcha.getText().toString().length() != 6) {
            ToastUtil.toast2_bottom(getActivity(), "验证码应为6位");
        } else {
            mActivity.showLoadingDialog();

            OkHttpUtils
                    .post()
                    .url("https://api.app.example/auth/verifyMobile")
                    .addParams("mobile_phone", userMobile)
                    .addParams("verify_code", et_captcha.getText().toString())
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
                                // On success the new-number step opens in a new activity with
                                // request code 41, and this activity is finished, so going back
                                // skips this step.
                                Intent intent = new Intent(UIUtils.getContext(), ThreeLevelActivity.class);
                                intent.putExtra("fragment_index", ThreeLevelActivity.FRAGMENT_TEA_EDIT_BINDING_NEWMOBILE);
                                startActivityForResult(intent, 41);
                                getActivity().finish();
                            } else {
                                // Otherwise the server's message is shown, and the user can
                                // correct the code and confirm again.
                                ToastUtil.toast2_bottom(getActivity(), response.getMsg());
                            }
                        }
                    });

        }

    }


    //获取验证码倒计时


    private void initTimer() {
        if (timer == null) {
            // Runs for 61 seconds with a tick each second. Each tick shows the whole seconds left
            // by integer division; for example, 45500 ms remaining displays "45秒可重发".
            timer = new CountDownTimer(61000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    btn_get_security.setText(millisUntilFinished / 1000 + "秒可重发");
                }

                @Override
                public void onFinish() {
                    // Restores the button label and allows code requests again; clearing the field
                    // lets the next successful send create a fresh timer.
                    btn_get_security.setText("发验证码");
                    isTimeOut = true;
                    if (timer != null) {
                        timer.cancel();
                        timer = null;
                    }
                }
            }.start();
        }

    }

    @Override
    public void onDestroy() {
        // Stops the countdown so its callbacks no longer touch the button once the fragment is
        // gone, then resets the flag.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        isTimeOut = true;
        super.onDestroy();
    }
}
