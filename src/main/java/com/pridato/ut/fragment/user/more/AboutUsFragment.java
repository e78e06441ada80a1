/*
 * Shows a fixed about page. An inflated content view with a description and the app's version name
 * is put into the container of the shared secondary title bar layout. The view is built once in
 * initSuccessView and reused. initData only marks loading as successful, and the back button is
 * the only click handled.
 */
package com.pridato.ut.fragment.user.more;

import android.databinding.DataBindingUtil;
import android.os.Build;
import android.view.View;

import com.android.xlibrary.LoadingLayout.LoadingLayout;
import com.pridato.ut.R;
import com.pridato.ut.base.BaseFragment;
import com.pridato.ut.databinding.FragmentSecondaryBarBinding;
import com.pridato.ut.databinding.UserMoreAboutBinding;
import com.pridato.ut.utils.AppUtils;

public class AboutUsFragment extends BaseFragment implements View.OnClickListener{
    private View view;
    private FragmentSecondaryBarBinding mDetailsBinding;
    private UserMoreAboutBinding userMoreBinding;
    @Override
    public View initSuccessView() {
        if (view == null) {
            view = View.inflate(getActivity(), R.layout.fragment_secondary_bar, null);
            mDetailsBinding = DataBindingUtil.bind(view);
            // On API 19 and 20 only, the title bar spacer view is made visible.
            if (Build.VERSION.SDK_INT >= 19 && Build.VERSION.SDK_INT < 21) {
                mDetailsBinding.viewTitleBar.setVisibility(View.VISIBLE);
            }

            mDetailsBinding.tvBarTitle.setText("关于我们");
            mDetailsBinding.btnTitleBack.setOnClickListener(this);
            // The advance button is hidden because this page has no action.
            mDetailsBinding.btnTitleAdvance.setVisibility(View.GONE);

            View contentView = View.inflate(mActivity, R.layout.user_more_about, null);
            userMoreBinding = DataBindingUtil.bind(contentView);

            userMoreBinding.tvContent.setText("\u3000\u3000UT有茶是一个以“倡导有茶生活、分享有趣人生”为理念，以年轻消费群体为主流，为人们" +
                    "提供在互联网上轻松买茶、自在约茶、随时分享的平台。UT平台倡导年轻人以轻松、自在、平等、有趣的方式约茶、" +
                    "喝茶、买茶，倡导“有茶生活、有趣分享”，做有趣茶生活方式的内容传播者，为传统茶行业的新消费升级背书，让传" +
                    "统茶更贴近年轻消费群体，贴近时尚健康生活。");
            userMoreBinding.tvVersion.setText("当前版本："+ AppUtils.getVersionName(mActivity));

            // The content goes into the bar layout's container, so the title bar stays above it.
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
        }
    }
}
