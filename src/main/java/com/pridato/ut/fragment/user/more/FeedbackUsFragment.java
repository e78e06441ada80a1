/*
 * Shows a feedback form under the shared secondary title bar, whose advance button is labelled as
 * submit. On submit, getPageData checks the title first and then the content, and a toast names
 * the first empty one. When both are filled it shows a success toast and closes the activity. The
 * entered text is only checked here. The view is built once and reused, and initData just marks
 * loading as successful.
 */
package com.pridato.ut.fragment.user.more;

import android.databinding.DataBindingUtil;
import android.os.Build;
import android.view.View;
import android.widget.Toast;

import com.android.xlibrary.LoadingLayout.LoadingLayout;
import com.android.xlibrary.weixinPic.utils.ToastUtil;
import com.pridato.ut.R;
import com.pridato.ut.base.BaseFragment;
import com.pridato.ut.databinding.FragmentSecondaryBarBinding;
import com.pridato.ut.databinding.UserMoreFeedbackBinding;
import com.pridato.ut.utils.UIUtils;


public class FeedbackUsFragment extends BaseFragment implements View.OnClickListener{
    private View view;
    private FragmentSecondaryBarBinding mDetailsBinding;
    private UserMoreFeedbackBinding userMoreBinding;
    @Override
    public View initSuccessView() {
        if (view == null) {
            view = View.inflate(getActivity(), R.layout.fragment_secondary_bar, null);
            mDetailsBinding = DataBindingUtil.bind(view);
            if (Build.VERSION.SDK_INT >= 19 && Build.VERSION.SDK_INT < 21) {
                mDetailsBinding.viewTitleBar.setVisibility(View.VISIBLE);
            }
            mDetailsBinding.tvBarTitle.setText("意见反馈");
            mDetailsBinding.btnTitleBack.setOnClickListener(this);
            // Unlike the about page, the advance button stays visible and is wired to this
            // fragment's onClick.
            mDetailsBinding.btnTitleAdvance.setOnClickListener(this);
            mDetailsBinding.btnTitleAdvance.setText("提交");

            View contentView = View.inflate(mActivity, R.layout.user_more_feedback, null);
            userMoreBinding = DataBindingUtil.bind(contentView);
            mDetailsBinding.fragmentContainer.addView(contentView);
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
                getPageData();
                break;
        }
    }

    private void getPageData() {
        String reportContent = userMoreBinding.etReportContent.getText().toString();
        String title = userMoreBinding.etTitle.getText().toString();

        // The checks use isEmpty, so text of only spaces passes. Example: title "  " with content
        // "x" reaches the success branch.
        if (title.isEmpty()) {
            Toast.makeText(UIUtils.getContext(), "投诉标题不能为空", Toast.LENGTH_SHORT).show();
        } else if (reportContent.isEmpty()) {
            Toast.makeText(UIUtils.getContext(), "投诉内容不能为空", Toast.LENGTH_SHORT).show();
        } else {
            ToastUtil.show(mActivity, "提交成功");
            // The activity is finished right after the success toast, so the form closes once both
            // fields are non-empty.
            mActivity.finish();
        }
    }
}
