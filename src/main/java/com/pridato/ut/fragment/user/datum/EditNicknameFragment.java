/*
 * Lets the user edit their nickname on a screen built from a shared title-bar layout, with the
 * nickname form placed inside that layout's container. initSuccessView builds the views once and
 * reads the user info passed in the activity's "userInfo" extra. initData then fills the text
 * field from that info. Pressing the confirm button posts the trimmed name to the user update
 * endpoint. When "ret" is "0", the activity finishes with result code 6 and the new name in a
 * "nickname" extra; the back button finishes without setting a result.
 */
package com.pridato.ut.fragment.user.datum;

import android.app.Dialog;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Build;
import android.view.View;
import android.widget.Toast;

import com.android.xlibrary.LoadingLayout.LoadingLayout;
import com.pridato.ut.R;
import com.pridato.ut.activity.TwoLevelActivity;
import com.pridato.ut.base.BaseApplication;
import com.pridato.ut.base.BaseFragment;
import com.pridato.ut.bean.UserInfoBean;
import com.pridato.ut.databinding.FragmentSecondaryBarBinding;
import com.pridato.ut.databinding.UserEditNicknameBinding;
import com.pridato.ut.utils.UIUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class EditNicknameFragment extends BaseFragment implements View.OnClickListener {
    private View view;
    private FragmentSecondaryBarBinding mDetailsBinding;
    private UserEditNicknameBinding mUserEditNicknameBinding;
    private UserInfoBean mUserInfoBean;
    private Dialog mDialog;

    @Override
    public View initSuccessView() {

        // The view is cached in a field, so repeat calls return the same tree and the binding and
        // listener setup run only once.
        if (view == null) {

            view = View.inflate(getActivity(), R.layout.fragment_secondary_bar, null);
            // Only this method sets mUserInfoBean. initData checks it for null, so the nickname
            // field stays empty if the extra is absent or initSuccessView has not run first.
            mUserInfoBean = mActivity.getIntent().getExtras().getParcelable("userInfo");
            //初始化DataBinding
            mDetailsBinding = DataBindingUtil.bind(view);
            // The extra title-bar view is shown only on API 19 and 20, that is from KITKAT up to
            // but not including LOLLIPOP.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                mDetailsBinding.viewTitleBar.setVisibility(View.VISIBLE);
            }
            mDetailsBinding.tvBarTitle.setText("昵 称");
            mDetailsBinding.btnTitleAdvance.setText("确定");
            mDetailsBinding.btnTitleBack.setOnClickListener(this);
            mDetailsBinding.btnTitleAdvance.setOnClickListener(this);


            View contentView = View.inflate(mActivity, R.layout.user_edit_nickname, null);

            mUserEditNicknameBinding = DataBindingUtil.bind(contentView);

            // The form view goes inside the shared layout's container, so both bindings point into
            // the single tree returned below.
            mDetailsBinding.fragmentContainer.addView(contentView);


        }

        return view;
    }

    @Override
    public void initData() {
        // Nothing is fetched for this screen, so the loading layout is switched straight to its
        // success state before the field is filled.
        mLoadingLayout.refreshUI(LoadingLayout.LoadedResult.SUCCESS);
        if (mUserInfoBean != null) {
            mUserEditNicknameBinding.etNickname.setText(mUserInfoBean.getName().isEmpty() ? "" : mUserInfoBean.getName());
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_title_back:
                getActivity().finish();
                break;
            case R.id.btn_title_advance:
                /**更新用户昵称*/
                updateUserNickname();
                break;
        }

    }

    /**
     * 更新用户昵称
     */
    private void updateUserNickname() {
        // Example: "  Tom " becomes "Tom". Input of only spaces trims to "" and gets the
        // empty-name toast without any request being sent.
        final String nickname = mUserEditNicknameBinding.etNickname.getText().toString().trim();
        if (nickname.isEmpty()) {
            Toast.makeText(UIUtils.getContext(), "昵称不能为空", Toast.LENGTH_SHORT).show();
        } else {
            // The dialog is hidden at the start of both callbacks, so it closes whether the
            // request fails, succeeds or returns a body that cannot be parsed.
            mActivity.showLoadingDialog();
            OkHttpUtils.post()
                    .headers(BaseApplication.getHeaders())
                    .addParams("name", nickname.trim())
                    .url("https://api.app.example/user/update?")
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
                                // The server's "msg" is shown for every parsed reply, success or
                                // not; only a "ret" equal to "0" closes the screen.
                                Toast.makeText(mActivity, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                                if (jsonObject.getString("ret").equals("0")) {
                                    Intent intent = new Intent(mActivity, TwoLevelActivity.class);
                                    intent.putExtra("nickname", nickname);
                                    // Result code 6 carries the trimmed name, captured when the
                                    // button was pressed, back to the caller under "nickname".
                                    mActivity.setResult(6, intent);
                                    mActivity.finish();
                                }
                            } catch (JSONException e) {
                                // A body that isn't JSON, or that lacks "msg" or "ret", lands here
                                // and leaves the screen open so the user can try again.
                                e.printStackTrace();
                                Toast.makeText(mActivity, "提交失败请重试", Toast.LENGTH_SHORT).show();
                            }

                        }
                    });
        }

    }
}
