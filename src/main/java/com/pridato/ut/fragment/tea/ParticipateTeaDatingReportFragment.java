/*
 * Shows a complaint form for one event inside a shared title-bar layout and posts the entered
 * title and body to the report endpoint. initSuccessView builds the bar and the form once.
 * initData reads the event id from the hosting activity's intent. The submit button goes through
 * getPageData, which checks both fields before submitComment sends the request. A loading dialog
 * stays up while the request runs and is hidden on every outcome; a ret of "0" shows a success
 * toast and closes the screen.
 */
package com.pridato.ut.fragment.tea;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Build;
import android.view.View;
import android.widget.Toast;

import com.android.xlibrary.LoadingLayout.LoadingLayout;
import com.android.xlibrary.weixinPic.utils.ToastUtil;
import com.pridato.ut.R;
import com.pridato.ut.activity.EntranceActivity;
import com.pridato.ut.base.BaseApplication;
import com.pridato.ut.base.BaseFragment;
import com.pridato.ut.databinding.FragmentSecondaryBarBinding;
import com.pridato.ut.databinding.UserTeaDatingReportBinding;
import com.pridato.ut.utils.LogUtils;
import com.pridato.ut.utils.UIUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 有茶有态度投诉
 */

public class ParticipateTeaDatingReportFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Binding for the outer title-bar layout; its fragmentContainer holds the complaint form.
     */
    private FragmentSecondaryBarBinding mDetailsBinding;
    /**
     * Binding for the complaint form added into the container; getPageData reads both text fields
     * from it.
     */
    private UserTeaDatingReportBinding mUserEditNicknameBinding;
    /**
     * Root view kept after the first build, so later calls to initSuccessView return it instead of
     * inflating again.
     */
    private View view;
    /**
     * Event the complaint is about, read from the activity intent in initData and sent as the
     * event_id parameter.
     */
    private String event_id;
    private String open_id;

    @Override
    public View initSuccessView() {
        // The layout is built only on the first call; the bindings and click listeners set here
        // stay with the cached view.
        if (view == null) {
            view = View.inflate(getActivity(), R.layout.fragment_secondary_bar, null);

            mDetailsBinding = (FragmentSecondaryBarBinding) DataBindingUtil.bind(view);

            // The placeholder bar above the title is made visible only on API 19 and 20; other
            // levels keep the visibility set in the layout.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                mDetailsBinding.viewTitleBar.setVisibility(View.VISIBLE);
            }

            mDetailsBinding.tvBarTitle.setText("投 诉");
            mDetailsBinding.btnTitleAdvance.setText("提交");
            mDetailsBinding.btnTitleAdvance.setTextColor(UIUtils.getColor(R.color.red));

            // Both title buttons share this fragment as their listener, and onClick tells them
            // apart by view id.
            mDetailsBinding.btnTitleBack.setOnClickListener(this);
            mDetailsBinding.btnTitleAdvance.setOnClickListener(this);
            // The form is a separate layout added into the outer container, so the bar and the
            // form each have their own binding.
            View addView = View.inflate(mActivity, R.layout.user_tea_dating_report, null);
            mUserEditNicknameBinding = (UserTeaDatingReportBinding) DataBindingUtil.bind(addView);

            mDetailsBinding.fragmentContainer.addView(addView);
        }


        return view;

    }

    @Override
    public void initData() {
        event_id = getActivity().getIntent().getStringExtra("event_id");
        open_id = getActivity().getIntent().getStringExtra("open_id");
        // No request is needed to show the form, so the loading layout switches straight to its
        // success state.
        mLoadingLayout.refreshUI(LoadingLayout.LoadedResult.SUCCESS);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_title_back:
                getActivity().finish();
                break;
            case R.id.btn_title_advance:
                getPageData();
                break;
            default:
                break;

        }
    }

    /**
     * The title is checked first, so if both fields are empty only the missing-title toast
     * appears. No request is made until both are non-empty, and a title of only spaces counts as
     * non-empty.
     */
    private void getPageData() {
        String etReportContent = mUserEditNicknameBinding.etReportContent.getText().toString();
        String etTitle = mUserEditNicknameBinding.etTitle.getText().toString();
        if (etTitle.isEmpty()) {
            Toast.makeText(UIUtils.getContext(), "投诉标题不能为空", Toast.LENGTH_SHORT).show();
        } else if (etReportContent.isEmpty()) {
            Toast.makeText(UIUtils.getContext(), "投诉内容不能为空", Toast.LENGTH_SHORT).show();

        } else {

            // Argument order matters: submitComment reads index 0 as the content and index 1 as
            // the title.
            submitComment(etReportContent, etTitle);

        }
    }

    private void submitComment(String... content) {
        LogUtils.sf("event_id:" + event_id);
        // This dialog is hidden in onError or in the finally block of onResponse, so it closes
        // whatever the result.
        mActivity.showLoadingDialog();
        OkHttpUtils
                .post()
                .url("https://api.app.example/user/report ")
                .headers(BaseApplication.getHeaders())
                .addParams("event_id", event_id)
                .addParams("content", content[0])
                .addParams("title", content[1])
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On a network or HTTP failure nothing is retried; the user is asked to
                        // check the network and submit again.
                        mActivity.hideLoadingDialog();
                        LogUtils.sf("RegisteredException:" + e);
                        Toast.makeText(UIUtils.getContext(), "投诉提交失败，请检查网络后重试", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);

                            // A ret of 10 sends the user to the login entrance and closes this
                            // screen.
                            if (jsonObject.getString("ret").equals(String.valueOf(10))) {
                                Toast.makeText(mActivity, "请先登录", Toast.LENGTH_SHORT).show();
                                Intent intent1 = new Intent(mActivity, EntranceActivity.class);
                                mActivity.startActivity(intent1);
                                mActivity.finish();

                            }

                            // Only ret "0" counts as success: a toast is shown and the screen
                            // closes. Any other ret shows the server's msg text.
                            if (jsonObject.getString("ret").equals("0")) {
                                ToastUtil.show(mActivity, "投诉成功");
                                mActivity.finish();
                            } else {
                                Toast.makeText(UIUtils.getContext(), jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                            }

                            LogUtils.sf("HomeResponse:" + jsonObject.getString("msg"));
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(UIUtils.getContext(), "投诉结果未知，请稍后重试", Toast.LENGTH_SHORT).show();
                        } finally {
                            mActivity.hideLoadingDialog();
                        }
                    }
                });
    }

}
