/*
 * Changes the login password by sending the old and new passwords to the server in encrypted form.
 * initSuccessView builds the title bar and the password form once, and the title bar's next button
 * calls postData. postData checks that neither field is empty, then packs both passwords and a
 * time-based nonce into JSON. It encrypts that string and posts it as one parameter with the app's
 * shared headers. On success it opens the success screen and closes the current activity.
 */
package com.pridato.ut.fragment.user.accountsManagement;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Build;
import android.view.View;

import com.android.xlibrary.LoadingLayout.LoadingLayout;
import com.pridato.ut.R;
import com.pridato.ut.activity.ThreeLevelActivity;
import com.pridato.ut.base.BaseApplication;
import com.pridato.ut.base.BaseFragment;
import com.pridato.ut.callback.JsonBaseBean;
import com.pridato.ut.callback.OkHttpCallBack;
import com.pridato.ut.callback.ToastUtil;
import com.pridato.ut.databinding.FragmentSecondaryBarBinding;
import com.pridato.ut.databinding.UserEditPasswordBinding;
import com.pridato.ut.utils.EncryptionUtil;
import com.pridato.ut.utils.UIUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 修改登录密码
 */
public class EditPasswordFragment extends BaseFragment implements View.OnClickListener {

    private FragmentSecondaryBarBinding mDetailsBinding;
    private View view;
    /**
     * Binding for the password form. It is set in initSuccessView and read by postData, so the
     * view must be built before postData runs.
     */
    private UserEditPasswordBinding bingding;

    @Override
    public View initSuccessView() {
        if (view == null) {
            view = View.inflate(getActivity(), R.layout.fragment_secondary_bar, null);
            mDetailsBinding = DataBindingUtil.bind(view);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                mDetailsBinding.viewTitleBar.setVisibility(View.VISIBLE);
            }
            mDetailsBinding.tvBarTitle.setText("更改密码");
            mDetailsBinding.btnTitleAdvance.setText("下一步");
            mDetailsBinding.btnTitleBack.setOnClickListener(this);
            mDetailsBinding.btnTitleAdvance.setOnClickListener(this);


            // Inside this block the local content view hides the view field; the field, holding
            // the outer bar layout, is what the method returns.
            View view = View.inflate(mActivity, R.layout.user_edit_password, null);
            bingding = DataBindingUtil.bind(view);
            mDetailsBinding.fragmentContainer.addView(view);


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

                postData();
                break;
            default:
                break;
        }
    }

    //修改密码
    private void postData() {

        // Only emptiness is checked, so any non-empty text, even a single space, passes.
        if (bingding.etOriginal.getText().toString().equals("")) {
            ToastUtil.toast2_bottom(getActivity(), "旧密码不能为空");

        } else if (bingding.etNew.getText().toString().equals("")) {
            ToastUtil.toast2_bottom(getActivity(), "新密码不能为空");

        } else {
            JSONObject loginParams = new JSONObject();

            try {
                loginParams.put("password", bingding.etOriginal.getText().toString());
                loginParams.put("new_password", bingding.etNew.getText().toString());
                // The current time in milliseconds as a string. Submissions made in different
                // milliseconds therefore produce different plaintexts before encryption, even with
                // the same passwords.
                loginParams.put("nonce", String.valueOf(System.currentTimeMillis()));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            mActivity.showLoadingDialog();

            OkHttpUtils
                    .post()
                    .url("https://api.app.example/user/password")
                    .headers(BaseApplication.getHeaders())

                    .addParams("encrypted", EncryptionUtil.encryptData(loginParams.toString()))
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
                            // The reply can arrive after the fragment has left its activity;
                            // returning here avoids using a null activity below.
                            if (getActivity() == null) {
                                return;
                            }
                            // A ret of 0 opens the success screen with request code 411; any other
                            // value shows the server's message and keeps the form filled.
                            if (response.getRet() == 0) {
                                Intent intent = new Intent(UIUtils.getContext(), ThreeLevelActivity.class);
                                intent.putExtra("fragment_index", ThreeLevelActivity.FRAGMENT_TEA_EDIT_SUCCESSFULFRAGMENT);
                                startActivityForResult(intent, 411);
                                getActivity().finish();
                            } else {
                                ToastUtil.toast2_bottom(getActivity(), response.getMsg());
                            }
                        }
                    });

        }
    }

}
