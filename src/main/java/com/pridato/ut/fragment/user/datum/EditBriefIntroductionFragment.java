/*
 * Edits the user's introduction text. initSuccessView builds the title bar and an embedded text
 * field once. initData fills the field from the UserInfoBean passed in the host activity's intent.
 * Confirm posts the text to the user update endpoint; when ret is "0", the text goes back to the
 * caller under "introduction" with result code 17. newDetermineDialog builds a centred one-button
 * success dialog that returns the same result when its button is pressed.
 */
package com.pridato.ut.fragment.user.datum;

import android.app.Dialog;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.android.xlibrary.LoadingLayout.LoadingLayout;
import com.pridato.ut.R;
import com.pridato.ut.activity.TwoLevelActivity;
import com.pridato.ut.base.BaseApplication;
import com.pridato.ut.base.BaseFragment;
import com.pridato.ut.bean.UserInfoBean;
import com.pridato.ut.databinding.DialogBtnOneBinding;
import com.pridato.ut.databinding.FragmentSecondaryBarBinding;
import com.pridato.ut.databinding.UserEditTextsBinding;
import com.pridato.ut.utils.LogUtils;
import com.pridato.ut.utils.UIUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户资料修改：简介
 */
public class EditBriefIntroductionFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Cached root, so repeated initSuccessView calls reuse the same inflated tree.
     */
    private View view;
    private FragmentSecondaryBarBinding mDetailsBinding;
    private UserEditTextsBinding mUserEditNicknameBinding;
    /**
     * Built lazily by newDetermineDialog and reused on every later call.
     */
    private Dialog mDialog;
    /**
     * Profile passed in by the caller; only its introduction is read here.
     */
    private UserInfoBean mUserInfoBean;


    @Override
    public View initSuccessView() {
        if (view == null) {
            view = View.inflate(getActivity(), R.layout.fragment_secondary_bar, null);
            mDetailsBinding = DataBindingUtil.bind(view);
            // Holds for SDK levels 19 and 20, where the extra title-bar view is made visible.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {//20:4.4  18:4.3
                mDetailsBinding.viewTitleBar.setVisibility(View.VISIBLE);
            }
            mDetailsBinding.tvBarTitle.setText("简介");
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
        // Requires the host activity to have been started with extras; the bundle is used without
        // a null check.
        Bundle bundle =mActivity.getIntent().getExtras();
        mUserInfoBean = bundle.getParcelable("userInfo");
        // Nothing is loaded over the network, so the success state is shown at once.
        mLoadingLayout.refreshUI(LoadingLayout.LoadedResult.SUCCESS);
        if (mUserInfoBean != null) {
            // The field is pre-filled with the current introduction, or left empty when there is
            // none.
            mUserEditNicknameBinding.etContent.setText(mUserInfoBean.getIntroduction().isEmpty() ? "" : mUserInfoBean.getIntroduction());
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_title_back:
                getActivity().finish();
                break;
            case R.id.btn_title_advance:
                // Submits whatever the field holds, including an empty string.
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

        // Captured as final so the response callback can return the same text that was sent.
        final String nickname = mUserEditNicknameBinding.etContent.getText().toString();

        mActivity.showLoadingDialog();
        //用户信息
        String url = "https://api.app.example/user/update?";

        // Only "introduction" is sent, along with the session headers, so other profile fields are
        // left out of the request.
        OkHttpUtils
                .post()
                .headers(BaseApplication.getHeaders())
                .addParams("introduction", nickname)
                .url(url)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Any transport failure is reported with the same timeout toast.
                        mActivity.hideLoadingDialog();
                        Toast.makeText(mActivity, "提交超时请重试", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        mActivity.hideLoadingDialog();
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // The server's msg is shown for success and failure alike; if "msg" is
                            // missing, getString throws and the catch shows the failure toast.
                            Toast.makeText(mActivity, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                            if (jsonObject.getString("ret").equals("0")) {

                                Intent intent = new Intent(mActivity, TwoLevelActivity.class);
                                intent.putExtra("introduction", nickname);
                                // Result code 17 lets the calling screen tell this edit apart from
                                // the others and read the new text from "introduction".
                                mActivity.setResult(17, intent);
                                mActivity.finish();

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(mActivity, "提交失败请重试", Toast.LENGTH_SHORT).show();
                        }

                    }
                });
    }

    /**
     * 设置成功对话框
     *
     * @param nickname
     */
    private void newDetermineDialog(final String nickname) {
        // Built on the first call only, so the button listener keeps the nickname from that first
        // call even if later calls pass a different one.
        if (mDialog == null) {
            mDialog = new Dialog(mActivity);
            mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE); // 去掉Dialog顶部的TitleBar
            View contentView = View.inflate(UIUtils.getContext(), R.layout.dialog_btn_one, null);
            DialogBtnOneBinding dialogBtnOneBinding = DataBindingUtil.bind(contentView);
            dialogBtnOneBinding.tvMessage.setText("设置成功");
            // 确定按钮监听事件
            dialogBtnOneBinding.btnDetermine.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Intent intent = new Intent(mActivity, TwoLevelActivity.class);
                    intent.putExtra("introduction", nickname);
                    mActivity.setResult(17, intent);//不同的Code需要请求的进行区分
                    mDialog.dismiss();
                    mActivity.finish();
                }
            });
            mDialog.setContentView(contentView);
            Window dialogWindow = mDialog.getWindow();
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            // With left-top gravity, lp.x and lp.y are offsets from the top-left corner. They are
            // computed to centre a 300 × 160 dp window; for example, on a 1080-pixel-wide screen
            // where 300 dp is 900 px, x = (1080 − 900) / 2 = 90.
            dialogWindow.setGravity(Gravity.LEFT | Gravity.TOP);

            int screenWidth = BaseApplication.getScreenWidth();
            int screenHeight = BaseApplication.getScreenHeight();
            LogUtils.sf("screenWidth:" + screenWidth + "screenHeight:" + screenHeight);
            lp.x = (screenWidth - UIUtils.dip2Px(300)) / 2;
            lp.y = (screenHeight - UIUtils.dip2Px(160)) / 2;
            lp.width = UIUtils.dip2Px(300); // 宽度
            lp.height = UIUtils.dip2Px(160); // 高度
            lp.alpha = 1.0f; // 透明度
            dialogWindow.setAttributes(lp);

        }
        // Shown on every call, whether the dialog was just built or reused.
        mDialog.show();
    }
}
