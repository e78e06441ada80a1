/*
 * Keeps link taps inside one WebView and shows hud from the start of loading until a page
 * finishes. initView sets up the view before initData loads the address.
 */
package com.pridato.ut.app.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.pridato.ut.R;
import com.pridato.ut.app.core.base.BaseActivity;

/**
 * 网页界面：标题取 Intent 的 "title"，WebView 打开 "url"
 */
public class WebActivity extends BaseActivity {

    private TextView tvTitleBar;
    private WebView mWebView;

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        initToolBar();
        showOrHideToolBarNavigation(true);
        tvTitleBar = (TextView) findViewById(R.id.tv_title_bar);
        tvTitleBar.setVisibility(View.VISIBLE);
        String title = getIntent().getStringExtra("title");
        tvTitleBar.setText(title == null ? "" : title);
    }

    @Override
    public int getLayoutId() {
        return R.layout.acty_new_web;
    }

    @Override
    public String returnToolBarTitle() {
        return null;
    }

    @Override
    public void initView() {
        mWebView = (WebView) findViewById(R.id.web_view);
        WebSettings webSettings = mWebView.getSettings();
        // Script is on, and wide viewport with overview mode makes wide pages open zoomed out to
        // the screen width.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the link here and returning true keeps it in this WebView instead of
                // handing it to another app.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Runs after every finished page, including later link loads, while hud is shown
                // only once in initData.
                hud.dismiss();
            }
        });
    }

    @Override
    public void initData() {
        String url = getIntent().getStringExtra("url");
        // Without a url extra nothing loads and hud is never shown.
        if (url != null) {
            hud.show();
            // mWebView must already be assigned by initView.
            mWebView.loadUrl(url);
        }
    }
}
