/*
 * Edits the user's occupation through a text field taken from the nickname layout, and posts it on
 * confirm. initData stores the "userInfo" extra in mUserInfoBean. initSuccessView builds the view
 * once and pre-fills the field from that bean only if the bean is already set. Confirm sends the
 * trimmed text as "work" and shows the server's msg. When ret is "0", the activity finishes with
 * result code 61 and the text in the "word" extra.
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

/**
 * 编辑用户职业
 */
public class EditWorkFragment extends BaseFragment implements View.OnClickListener {

    private FragmentSecondaryBarBinding mDetailsBinding;
    private View view;

    private Dialog mDialog;

    private UserEditNicknameBinding mUserEditNicknameBinding;

    /**
     * Assigned only in initData, but read in initSuccessView, so the field is pre-filled only if
     * initData has already run.
     */
    private UserInfoBean mUserInfoBean;


    @Override
    public View initSuccessView() {
        if (view == null) {
            view = View.inflate(getActivity(), R.layout.fragment_secondary_bar, null);
            mDetailsBinding = DataBindingUtil.bind(view);

            //适配以下4.4的系统
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                mDetailsBinding.viewTitleBar.setVisibility(View.VISIBLE);
            }

            mDetailsBinding.tvBarTitle.setText("职 业");
            mDetailsBinding.btnTitleAdvance.setText("确定");
            mDetailsBinding.btnTitleBack.setOnClickListener(this);
            mDetailsBinding.btnTitleAdvance.setOnClickListener(this);

            View contentView = View.inflate(mActivity, R.layout.user_edit_nickname, null);
            mUserEditNicknameBinding = DataBindingUtil.bind(contentView);
            if (mUserInfoBean != null)
                mUserEditNicknameBinding.etNickname.setText(mUserInfoBean.getWork_name().isEmpty() ? "" : mUserInfoBean.getWork_name());
            mDetailsBinding.fragmentContainer.addView(contentView);
        }
        return view;
    }

    @Override
    public void initData() {
        // Read again on every initData call, unlike the gender screen, which reads it once while
        // building its view.
        mUserInfoBean = mActivity.getIntent().getExtras().getParcelable("userInfo");
        mLoadingLayout.refreshUI(LoadingLayout.LoadedResult.SUCCESS);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_title_back:
                getActivity().finish();
                break;
            case R.id.btn_title_advance:
                // Confirm always tries to post; unlike the gender screen, it does not check
                // whether the value has changed, so resubmitting the same text still sends a
                // request.
                updateUserNickname();
                break;
        }
    }


    /**
     * 更新用户职业接口
     */
    private void updateUserNickname() {

        final String nickname = mUserEditNicknameBinding.etNickname.getText().toString().trim();

        // The empty check, the posted value and the result extra all use the trimmed text.
        if (nickname.isEmpty()) {
            // Shown through UIUtils.getContext(), and no request is sent for blank input.
            Toast.makeText(UIUtils.getContext(), "职业不能为空", Toast.LENGTH_SHORT).show();
        } else {
            mActivity.showLoadingDialog();
            OkHttpUtils.post().headers(BaseApplication.getHeaders())
                    .addParams("work", nickname.trim())
                    .url("https://api.app.example/user/update?")
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            mActivity.hideLoadingDialog();
                            // On a network or request failure the dialog closes and the typed text
                            // stays in the field for another try.
                            Toast.makeText(mActivity, "提交超时请重试", Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            mActivity.hideLoadingDialog();

                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                // The server's msg is shown for every parsed reply, success or
                                // not. A missing "msg" or "ret" key throws JSONException and goes
                                // to the catch.
                                Toast.makeText(mActivity, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                                if (jsonObject.getString("ret").equals("0")) {

                                    Intent intent = new Intent(mActivity,TwoLevelActivity.class);
                                    intent.putExtra("word",nickname);
                                    // Result code 61 and the "word" extra carry the trimmed text
                                    // back to whatever started this activity for a result.
                                    mActivity.setResult(61,intent);
                                    mActivity.finish();

                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                // A reply that is not valid JSON leaves the screen open and shows
                                // a generic failure message.
                                Toast.makeText(mActivity, "提交失败请重试", Toast.LENGTH_SHORT).show();
                            }

                        }
                    });
        }
    }


}
