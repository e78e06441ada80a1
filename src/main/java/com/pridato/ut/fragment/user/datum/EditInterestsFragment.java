/*
 * Edits the user's interests text in the same way as the introduction editor. The field is filled
 * from the UserInfoBean's hobbies in the host activity's intent extras, and confirm posts it as
 * "hobbies" to the user update endpoint. When ret is "0", the text goes back to the caller under
 * "interests" with result code 16 and the activity closes.
 */
package com.pridato.ut.fragment.user.datum;

import android.app.Dialog;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.android.xlibrary.LoadingLayout.LoadingLayout;
import com.pridato.ut.R;
import com.pridato.ut.activity.TwoLevelActivity;
import com.pridato.ut.base.BaseApplication;
import com.pridato.ut.base.BaseFragment;
import com.pridato.ut.bean.UserInfoBean;
import com.pridato.ut.databinding.FragmentSecondaryBarBinding;
import com.pridato.ut.databinding.UserEditTextsBinding;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户资料修改：兴趣
 */
public class EditInterestsFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Cached root, inflated once and reused by later initSuccessView calls.
     */
    private View view;
    private FragmentSecondaryBarBinding mDetailsBinding;
    private UserEditTextsBinding mUserEditNicknameBinding;
    private Dialog mDialog;
    private UserInfoBean mUserInfoBean;


    @Override
    public View initSuccessView() {
        if (view == null) {
            view = View.inflate(getActivity(), R.layout.fragment_secondary_bar, null);
            mDetailsBinding = DataBindingUtil.bind(view);
            // True for SDK levels 19 and 20 only, where the extra title-bar view is shown.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {//20:4.4  18:4.3
                mDetailsBinding.viewTitleBar.setVisibility(View.VISIBLE);
            }
            mDetailsBinding.tvBarTitle.setText("兴趣");
            mDetailsBinding.btnTitleAdvance.setText("确定");
            mDetailsBinding.btnTitleBack.setOnClickListener(this);
            mDetailsBinding.btnTitleAdvance.setOnClickListener(this);
            View contentView = View.inflate(mActivity, R.layout.user_edit_texts, null);
            mUserEditNicknameBinding = DataBindingUtil.bind(contentView);
            mDetailsBinding.fragmentContainer.addView(contentView);

        }
        return view;
    }

    @Override
    public void initData() {
        // The host activity must be started with extras; getExtras is used without a null check.
        Bundle bundle =mActivity.getIntent().getExtras();
        mUserInfoBean = bundle.getParcelable("userInfo");
        // No network load happens here, so the success state is shown straight away.
        mLoadingLayout.refreshUI(LoadingLayout.LoadedResult.SUCCESS);
        if (mUserInfoBean != null) {
            mUserEditNicknameBinding.etContent.setText(mUserInfoBean.getHobbies().isEmpty() ? "" : mUserInfoBean.getHobbies());
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_title_back:
                getActivity().finish();
                break;
            case R.id.btn_title_advance:
                // Sends the field's current text as is, even when empty.
                updateUserNickname();
                break;
            default:
                break;
        }

    }


    /**
     * 修改用户信息
     */
    private void updateUserNickname() {

        // Final so the callback can return the exact text that was submitted.
        final String nickname = mUserEditNicknameBinding.etContent.getText().toString();

        mActivity.showLoadingDialog();

        String url = "https://api.app.example/user/update?";

        // Only the hobbies field is posted, with the session headers that identify the user.
        OkHttpUtils
                .post()
                .headers(BaseApplication.getHeaders())
                .addParams("hobbies", nickname)
                .url(url)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mActivity.hideLoadingDialog();
                        Toast.makeText(mActivity, "提交超时请重试", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        mActivity.hideLoadingDialog();
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // msg is shown before ret is checked; a missing "msg" throws and leads
                            // to the failure toast.
                            Toast.makeText(mActivity, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                            if (jsonObject.getString("ret").equals("0")) {
                                Intent intent = new Intent(mActivity, TwoLevelActivity.class);
                                // The request parameter is "hobbies", but the caller reads the
                                // result under "interests".
                                intent.putExtra("interests", nickname);
                                // Result code 16 marks an interests edit for the calling screen.
                                mActivity.setResult(16, intent);
                                mActivity.finish();

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(mActivity, "提交失败请重试", Toast.LENGTH_SHORT).show();
                        }

                    }
                });
    }

}
