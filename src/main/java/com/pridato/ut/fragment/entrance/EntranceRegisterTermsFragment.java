/*
 * Shows the terms-of-service screen. initSuccessView builds, once, a title-bar layout with the
 * advance button hidden and a WebView panel in its container. It loads a fixed contract page and
 * sets the WebView to fit the screen width, with zoom and JavaScript on. Its WebViewClient shows
 * the activity's loading dialog when each page starts and hides it when the page finishes. It
 * keeps every link inside the same WebView. Only the back button is given this fragment as its
 * click listener.
 */
package com.pridato.ut.fragment.entrance;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.os.Build;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.android.xlibrary.LoadingLayout.LoadingLayout;
import com.pridato.ut.R;
import com.pridato.ut.activity.HomeActivity;
import com.pridato.ut.base.BaseFragment;
import com.pridato.ut.databinding.FragmentSecondaryBarBinding;
import com.pridato.ut.databinding.UserMoreNewGuideBinding;
import com.pridato.ut.utils.UIUtils;

public class EntranceRegisterTermsFragment extends BaseFragment implements View.OnClickListener {
    private FragmentSecondaryBarBinding mDetailsBinding;
    private UserMoreNewGuideBinding mInfoAppleBinding;
    /**
     * Cached root; it is non-null after the first build, so later calls skip setup and reuse it.
     */
    private View view;

    @Override
    public View initSuccessView() {
        if (view == null) {
            view = View.inflate(getActivity(), R.layout.fragment_secondary_bar, null);
            mDetailsBinding = DataBindingUtil.bind(view);
            if (Build.VERSION.SDK_INT >= 19 && Build.VERSION.SDK_INT < 21) {
                mDetailsBinding.viewTitleBar.setVisibility(View.VISIBLE);
            }
            mDetailsBinding.tvBarTitle.setText("服务条款");
            mDetailsBinding.btnTitleAdvance.setText("完成");
            // Hidden and never given a click listener, so this fragment's onClick is only reached
            // from the back button.
            mDetailsBinding.btnTitleAdvance.setVisibility(View.GONE);
            mDetailsBinding.btnTitleBack.setOnClickListener(this);
            View contentView = View.inflate(mActivity, R.layout.user_more_new_guide, null);
            mInfoAppleBinding = DataBindingUtil.bind(contentView);
            mInfoAppleBinding.webView.loadUrl("http://www.leafhouse.example/contract.html");
            WebSettings webSettings = mInfoAppleBinding.webView.getSettings();
            // Single-column layout, wide viewport and overview mode together scale the page to the
            // screen width.
            webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
            webSettings.setUseWideViewPort(true);
            webSettings.setLoadWithOverviewMode(true);
            webSettings.setUseWideViewPort(true);
            webSettings.setSupportZoom(true);
            webSettings.setJavaScriptEnabled(true);
            mInfoAppleBinding.webView.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    super.onPageStarted(view, url, favicon);
                    // Each page start shows the dialog; the matching onPageFinished hides it.
                    mActivity.showLoadingDialog();
                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // Loads the link in this WebView and returns true, so navigation never leaves
                    // the app's view.
                    view.loadUrl(url);
                    return true;
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    mActivity.hideLoadingDialog();
                }

            });
            mDetailsBinding.fragmentContainer.addView(contentView);
        }
        return view;
    }

    @Override
    public void initData() {
        // Reports success at once; the content comes from the WebView, not from this method.
        mLoadingLayout.refreshUI(LoadingLayout.LoadedResult.SUCCESS);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_title_back:
                getActivity().finish();
                break;
            case R.id.btn_title_advance:
                // Starts HomeActivity and finishes the host, the same as the registration-complete
                // screen minus the EventBus post.
                Intent intent = new Intent(UIUtils.getContext(), HomeActivity.class);
                mActivity.startActivity(intent);
                getActivity().finish();
                break;
        }
    }
}
