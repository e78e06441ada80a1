/*
 * Lets the user pick a gender and submit it. initSuccessView builds the view once, placing the
 * two-row choice layout inside a title bar. initData then marks the row that matches the gender in
 * the "userInfo" extra. onClick handles row taps and keeps sexIndex and the visible marks in step;
 * the confirm button posts only when the choice differs from the stored gender. When the server
 * returns ret "0", the activity finishes with result code 7 and the chosen value in the "gender"
 * extra.
 */
package com.pridato.ut.fragment.user.datum;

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
import com.pridato.ut.callback.ToastUtil;
import com.pridato.ut.databinding.FragmentSecondaryBarBinding;
import com.pridato.ut.databinding.UserEditSexBinding;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 修改用户性别
 */
public class EditSexFragment extends BaseFragment implements View.OnClickListener {

    private FragmentSecondaryBarBinding mDetailsBinding;
    /**
     * Cached root view; later calls to initSuccessView return it as is, so the bindings and
     * listeners are set up only once.
     */
    private View view;
    private UserInfoBean mUserInfoBean;

    private UserEditSexBinding mUserEditSexBinding;
    /**
     * The value sent to the server: 1 for the rlSexMan row, 0 for the rlSexWoman row, and -1 while
     * nothing is chosen. It is compared as a string with the stored gender.
     */
    private int sexIndex = -1;
    private boolean isChange;


    @Override
    public View initSuccessView() {
        if (view == null) {
            // Read inside the null check, so the bean is fetched on the first build only; initData
            // and onClick both read it later.
            mUserInfoBean = mActivity.getIntent().getExtras().getParcelable("userInfo");
            view = View.inflate(getActivity(), R.layout.fragment_secondary_bar, null);
            mDetailsBinding = DataBindingUtil.bind(view);

            //适配以下4.4的系统
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                mDetailsBinding.viewTitleBar.setVisibility(View.VISIBLE);
            }

            mDetailsBinding.tvBarTitle.setText("性别");
            mDetailsBinding.btnTitleAdvance.setText("确定");
            mDetailsBinding.btnTitleBack.setOnClickListener(this);
            mDetailsBinding.btnTitleAdvance.setOnClickListener(this);

            View contentView = View.inflate(mActivity, R.layout.user_edit_sex, null);
            mUserEditSexBinding = DataBindingUtil.bind(contentView);
            // The child at index 1 of each row is the selection mark toggled throughout this
            // class. The man row starts marked here, and initData overrides this when a bean is
            // present.
            mUserEditSexBinding.rlSexMan.getChildAt(1).setVisibility(View.VISIBLE);
            mUserEditSexBinding.rlSexMan.setOnClickListener(this);
            mUserEditSexBinding.rlSexWoman.setOnClickListener(this);

            mDetailsBinding.fragmentContainer.addView(contentView);

        }
        return view;
    }

    @Override
    public void initData() {
        mLoadingLayout.refreshUI(LoadingLayout.LoadedResult.SUCCESS);
        if (mUserInfoBean != null) {
            // Gender "0" maps to the woman row and "1" to the man row. Any other value clears both
            // marks and sets sexIndex to -1, so confirm reports that no gender was chosen.
            if (mUserInfoBean.getGender().equals("0")) {
                sexIndex = 0;
                mUserEditSexBinding.rlSexMan.getChildAt(1).setVisibility(View.GONE);
                mUserEditSexBinding.rlSexWoman.getChildAt(1).setVisibility(View.VISIBLE);
            } else if (mUserInfoBean.getGender().equals("1")) {
                sexIndex = 1;
                mUserEditSexBinding.rlSexMan.getChildAt(1).setVisibility(View.VISIBLE);
                mUserEditSexBinding.rlSexWoman.getChildAt(1).setVisibility(View.GONE);
            } else {
                sexIndex = -1;
                mUserEditSexBinding.rlSexMan.getChildAt(1).setVisibility(View.GONE);
                mUserEditSexBinding.rlSexWoman.getChildAt(1).setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_title_back:
                getActivity().finish();
                break;
            case R.id.btn_title_advance:
                // Compares the stored gender with String.valueOf(sexIndex). For example, stored
                // "1" and sexIndex 1 give "1" equals "1", so nothing is posted and the screen
                // stays open.
                if(!mUserInfoBean.getGender().equals(String.valueOf(sexIndex))){
                    updateUserNickname();
                }
                break;
            case R.id.rlSexMan:
                // sexIndex and the marks are changed together so that the row shown as selected is
                // the value confirm sends.
                sexIndex = 1;
                mUserEditSexBinding.rlSexMan.getChildAt(1).setVisibility(View.VISIBLE);
                mUserEditSexBinding.rlSexWoman.getChildAt(1).setVisibility(View.GONE);
                break;
            case R.id.rlSexWoman:
                sexIndex = 0;
                mUserEditSexBinding.rlSexMan.getChildAt(1).setVisibility(View.GONE);
                mUserEditSexBinding.rlSexWoman.getChildAt(1).setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * 更新用户性别接口
     */
    private void updateUserNickname() {
        // sexIndex is still -1 here only when no row has been tapped and initData found no gender
        // of "0" or "1".
        if (sexIndex == -1) {
            ToastUtil.toast2_bottom(mActivity, "没有选择性别");
        } else {
            mActivity.showLoadingDialog();
            // The choice is sent as the "gender" form parameter, with the shared headers from
            // BaseApplication.
            OkHttpUtils.post().headers(BaseApplication.getHeaders())
                    .addParams("gender", String.valueOf(sexIndex))
                    .url("https://api.app.example/user/update?")
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            // On a network or request failure the dialog closes and the screen
                            // stays open, so the user can try again.
                            mActivity.hideLoadingDialog();
                            Toast.makeText(mActivity, "提交超时请重试", Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            mActivity.hideLoadingDialog();

                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                // Only ret "0" closes the screen. Any other ret leaves it open with
                                // no message; a body that fails to parse leaves it open with one.
                                if (jsonObject.getString("ret").equals("0")) {
                                    Toast.makeText(mActivity, "设置成功", Toast.LENGTH_SHORT).show();
                                    Intent intent = new Intent(mActivity, TwoLevelActivity.class);
                                    intent.putExtra("gender", String.valueOf(sexIndex));
                                    // Result code 7 and the "gender" extra carry the new value
                                    // back to whatever started this activity for a result.
                                    mActivity.setResult(7, intent);
                                    mActivity.finish();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                Toast.makeText(mActivity, "提交失败请重试", Toast.LENGTH_SHORT).show();
                            } finally {
                                mActivity.hideLoadingDialog();
                            }
                        }
                    });
        }
    }

}
