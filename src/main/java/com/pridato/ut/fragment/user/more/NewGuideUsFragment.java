/*
 * Shows the new-user tutorial page in a WebView, inside the same title-bar frame that MoreFragment
 * uses; the back button finishes the host activity. The loading dialog of the host activity is
 * shown when a page starts loading and hidden when it finishes. Link clicks are kept inside this
 * WebView.
 */
package com.pridato.ut.fragment.user.more;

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
 * Description: 新手指导
 */
public class NewGuideUsFragment extends BaseFragment implements View.OnClickListener {
    private FragmentSecondaryBarBinding mDetailsBinding;
    private View view;
    private UserMoreNewGuideBinding userMoreBinding;

    @Override
    public View initSuccessView() {
        // Built only on the first call; later calls return the cached view, so the page is not
        // reloaded.
        if (view == null) {
            view = View.inflate(getActivity(), R.layout.fragment_secondary_bar, null);
            mDetailsBinding = DataBindingUtil.bind(view);
            if (Build.VERSION.SDK_INT >= 19 &&
                    Build.VERSION.SDK_INT < 21) {
                mDetailsBinding.viewTitleBar.setVisibility(View.VISIBLE);
            }
            mDetailsBinding.tvBarTitle.setText("新手指导");
            mDetailsBinding.btnTitleBack.setOnClickListener(this);
            mDetailsBinding.btnTitleAdvance.setVisibility(View.GONE);
            View contentView = View.inflate(mActivity, R.layout.user_more_new_guide, null);
            userMoreBinding = DataBindingUtil.bind(contentView);
            // The page load is started before the settings and the client below are set on the
            // WebView.
            userMoreBinding.webView.loadUrl("http://www.ut-app.example/tutorial.html");
            //使页面自适应屏幕
            WebSettings settings = userMoreBinding.webView.getSettings();
            // A single column layout, wide viewport and overview mode make wide pages fit the
            // screen width. Zoom and JavaScript are enabled for the tutorial page.
            settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
            settings.setUseWideViewPort(true);
            settings.setLoadWithOverviewMode(true);
            settings.setUseWideViewPort(true);
            settings.setSupportZoom(true);
            settings.setJavaScriptEnabled(true);

            userMoreBinding.webView.setWebViewClient(new WebViewClient() {


                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    super.onPageStarted(view, url, favicon);
                    // The dialog is shown for every page start, including pages opened by links,
                    // and hidden again in onPageFinished.
                    mActivity.showLoadingDialog();
                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // Each clicked URL is loaded in this WebView; returning true tells the WebView
                    // the load was already handled here.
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
        // The WebView shows its own loading dialog, so the loading layout is switched to success
        // at once.
        mLoadingLayout.refreshUI(LoadingLayout.LoadedResult.SUCCESS);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_title_back:
                getActivity().finish();
                break;
            default:
                break;
        }
    }


}
