/*
 * Builds a title bar with a WebView below it and reports the page as loaded at once.
 * initSuccessView inflates both layouts on its first call and caches the root, so later calls
 * return the same tree without loading again. The WebView's client shows the activity's loading
 * dialog when a page starts and hides it when the page finishes. The back button finishes the host
 * activity.
 */
package com.pridato.ut.fragment.Fair;

import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.os.Build;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.android.xlibrary.LoadingLayout.LoadingLayout;
import com.pridato.ut.R;
import com.pridato.ut.base.BaseFragment;
import com.pridato.ut.databinding.FragmentSecondaryBarBinding;
import com.pridato.ut.databinding.UserMoreNewGuideBinding;

/**
 * 网页界面：在标题栏下用 WebView 打开宿主 Intent 的 "url"，标题取 "title"
 */
public class WebFragment extends BaseFragment implements View.OnClickListener {

    private FragmentSecondaryBarBinding mDetailsBinding;
    private UserMoreNewGuideBinding mWebBinding;
    private View view;

    @Override
    public View initSuccessView() {
        // The null check means the layouts are inflated and the first page is loaded only once per
        // fragment instance.
        if (view == null) {
            view = View.inflate(getActivity(), R.layout.fragment_secondary_bar, null);
            mDetailsBinding = DataBindingUtil.bind(view);
            // The extra title-bar view is shown only on API levels 19 and 20.
            if (Build.VERSION.SDK_INT >= 19 && Build.VERSION.SDK_INT < 21) {
                mDetailsBinding.viewTitleBar.setVisibility(View.VISIBLE);
            }
            String title = getActivity().getIntent().getStringExtra("title");
            // A missing extra gives an empty title instead of a null one.
            mDetailsBinding.tvBarTitle.setText(title == null ? "" : title);
            mDetailsBinding.btnTitleAdvance.setVisibility(View.GONE);
            mDetailsBinding.btnTitleBack.setOnClickListener(this);
            View contentView = View.inflate(mActivity, R.layout.user_more_new_guide, null);
            mWebBinding = DataBindingUtil.bind(contentView);
            WebSettings webSettings = mWebBinding.webView.getSettings();
            webSettings.setUseWideViewPort(true);
            webSettings.setLoadWithOverviewMode(true);
            webSettings.setSupportZoom(true);
            webSettings.setJavaScriptEnabled(true);
            mWebBinding.webView.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    super.onPageStarted(view, url, favicon);
                    mActivity.showLoadingDialog();
                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // Returning true after loading the link here keeps every navigation inside
                    // this WebView rather than handing it to another app.
                    view.loadUrl(url);
                    return true;
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    mActivity.hideLoadingDialog();
                }
            });
            String url = getActivity().getIntent().getStringExtra("url");
            // With no "url" extra nothing is loaded, and the WebView stays blank.
            if (url != null) {
                mWebBinding.webView.loadUrl(url);
            }
            // The web content goes inside the title-bar layout's container, so the cached root
            // holds both.
            mDetailsBinding.fragmentContainer.addView(contentView);
        }
        return view;
    }

    @Override
    public void initData() {
        // Success is reported straight away; page progress shows only through the loading dialog.
        mLoadingLayout.refreshUI(LoadingLayout.LoadedResult.SUCCESS);
    }

    @Override
    public void onClick(View v) {
        // Only the back button is handled; any other id is ignored.
        switch (v.getId()) {
            case R.id.btn_title_back:
                getActivity().finish();
                break;
        }
    }
}
