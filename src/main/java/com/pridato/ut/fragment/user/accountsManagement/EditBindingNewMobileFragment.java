/*
 * Collects a new phone number and a texted code, and binds that number to the account.
 * initSuccessView builds the screen once, and the get-code button calls getCode, which requests an
 * SMS code and starts a 61-second countdown guarded by isTimeOut. The title bar's confirm button
 * calls mobile, which posts the number and code with the app's shared headers. On success it opens
 * the success screen and closes the current activity. The number is read from the text field on
 * each call rather than stored.
 */
package com.pridato.ut.fragment.user.accountsManagement;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Build;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.android.xlibrary.LoadingLayout.LoadingLayout;
import com.pridato.ut.R;
import com.pridato.ut.activity.ThreeLevelActivity;
import com.pridato.ut.base.BaseApplication;
import com.pridato.ut.base.BaseFragment;
import com.pridato.ut.callback.JsonBaseBean;
import com.pridato.ut.callback.OkHttpCallBack;
import com.pridato.ut.callback.ToastUtil;
import com.pridato.ut.databinding.FragmentBindingNewphoneBinding;
import com.pridato.ut.databinding.FragmentSecondaryBarBinding;
import com.pridato.ut.utils.UIUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;

/**
 * 绑定新手机号
 */
public class EditBindingNewMobileFragment extends BaseFragment implements View.OnClickListener {

    private FragmentSecondaryBarBinding mDetailsBinding;
    private View view;
    private EditText et_captcha;
    /**
     * Holds the number typed by the user; each request reads its current text.
     */
    private TextView tv_user_mobile;

    private CountDownTimer timer;

    /**
     * True while a code may be requested; cleared after a successful send and restored only when
     * the countdown finishes.
     */
    private boolean isTimeOut = true;
    private Button btn_get_security;

    @Override
    public View initSuccessView() {
        if (view == null) {
            view = View.inflate(getActivity(), R.layout.fragment_secondary_bar, null);
            mDetailsBinding = DataBindingUtil.bind(view);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                mDetailsBinding.viewTitleBar.setVisibility(View.VISIBLE);
            }
            mDetailsBinding.tvBarTitle.setText("绑定新手机号");
            mDetailsBinding.btnTitleAdvance.setText("确定");
            mDetailsBinding.btnTitleBack.setOnClickListener(this);
            mDetailsBinding.btnTitleAdvance.setOnClickListener(this);

            // Inside this block the local content view hides the view field. The lookups below
            // search the content layout, while the method still returns the outer bar layout held
            // in the field.
            View view = View.inflate(mActivity, R.layout.fragment_binding_newphone, null);
            FragmentBindingNewphoneBinding bindNewPhone = DataBindingUtil.bind(view);
            bindNewPhone.btnGetSecurity.setOnClickListener(this);
            mDetailsBinding.fragmentContainer.addView(view);
            tv_user_mobile = (TextView) view.findViewById(R.id.tv_user_mobile);

            btn_get_security = (Button) view.findViewById(R.id.btn_get_security);
            et_captcha = (EditText) view.findViewById(R.id.et_captcha);

            // Replaces the listener set through the binding, so the get-code button runs getCode
            // rather than onClick.
            btn_get_security.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getCode();

                }
            });


        }
        return view;
    }


    @Override
    public void initData() {
        mLoadingLayout.refreshUI(LoadingLayout.LoadedResult.SUCCESS);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_title_back:
                getActivity().finish();
                break;
            case R.id.btn_title_advance:
                mobile();

                break;
            default:
                break;
        }
    }


    private void getCode() {
        // Length is tested before the countdown flag. An invalid number always shows a toast,
        // while a valid one during the countdown does nothing.
        if (tv_user_mobile.getText().toString().length() != 11) {
            ToastUtil.toast2_bottom(getActivity(), "手机号码应为11位");
        } else if (isTimeOut) {
            mActivity.showLoadingDialog();
            OkHttpUtils.get().url("https://api.app.example/auth/verifyCode?").addParams("mobile_phone", tv_user_mobile.getText().toString()).build().execute(new OkHttpCallBack.PostTaskCallBack(getActivity(), "") {
                @Override
                public void onError(Call call, Exception e, int id) {
                    super.onError(call, e, id);
                    mActivity.hideLoadingDialog();
                }

                @Override
                public void onResponse(JsonBaseBean response, int id) {
                    mActivity.hideLoadingDialog();
                    if (response.getRet() == 0) {
                        // Stops two replies from quick repeated taps from each starting a
                        // countdown.
                        if (isTimeOut) {
                            initTimer();
                            isTimeOut = false;
                        }
                        ToastUtil.toast2_bottom(getActivity(), "已发送验证码到手机");
                    }
                }
            });

        }
    }

    private void mobile() {
        // Both checks test length only: 11 characters for the number and 6 for the code.
        if (tv_user_mobile.getText().toString().length() != 11) {
            ToastUtil.toast2_bottom(getActivity(), "手机号码应为11位");
        } else if (et_captcha.getText().toString().length() != 6) {
            ToastUtil.toast2_bottom(getActivity(), "验证码应为6位");
        } else {
            mActivity.showLoadingDialog();

            OkHttpUtils
                    .post()
                    .url("https://api.app.example/user/mobile")
                    .headers(BaseApplication.getHeaders())
                    .addParams("mobile_phone", tv_user_mobile.getText().toString())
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
                            // A ret of 0 means the binding was accepted. The success screen opens
                            // through the same host activity class with request code 411, and this
                            // activity is then finished.
                            if (response.getRet() == 0) {
                                Intent intent = new Intent(UIUtils.getContext(), ThreeLevelActivity.class);
                                intent.putExtra("fragment_index", ThreeLevelActivity.FRAGMENT_TEA_EDIT_SUCCESSFULFRAGMENT);
                                startActivityForResult(intent, 411);
                                getActivity().finish();
                            } else {
                                // On rejection the server's message is shown, and the entered
                                // values remain for another attempt.
                                ToastUtil.toast2_bottom(getActivity(), response.getMsg());
                            }
                        }
                    });

        }

    }


    private void initTimer() {
        if (timer == null) {
            // Same 61-second countdown as the old-number step; for example, 30200 ms left shows
            // "30秒可重发".
            timer = new CountDownTimer(61000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    btn_get_security.setText(millisUntilFinished / 1000 + "秒可重发");
                }

                @Override
                public void onFinish() {
                    btn_get_security.setText("发验证码");
                    // Allows requests again and clears the timer so the next send can start a new
                    // one.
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
        // Stops the countdown before the fragment goes away; isTimeOut is left unchanged.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        super.onDestroy();
    }
}
