/*
 * Shows one article in a WebView under a title bar with a share button, followed by a list of
 * sign-up or purchase rows built from the article's items. initSuccessView builds the layout and
 * configures the WebView once. initData then fetches the article using the ad_id intent extra,
 * loads its HTML, and stores the title, excerpt, link and cover in fields that the share popup
 * reads later. Sharing needs a login token. On API 23 and above it first asks for storage
 * permissions, and a grant reaches requestSdcardSuccess through MPermissions, which opens the same
 * popup as the older-API path.
 */
package com.pridato.ut.fragment.tea;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

import com.android.xlibrary.LoadingLayout.LoadingLayout;
import com.facebook.drawee.view.SimpleDraweeView;
import com.pridato.ut.R;
import com.pridato.ut.activity.ActicityDetails;
import com.pridato.ut.activity.ThreeLevelActivity;
import com.pridato.ut.base.BaseApplication;
import com.pridato.ut.base.BaseFragment;
import com.pridato.ut.callback.JsonBaseBean;
import com.pridato.ut.callback.OkHttpCallBack;
import com.pridato.ut.callback.StringUtil;
import com.pridato.ut.callback.ToastUtil;
import com.pridato.ut.databinding.FragmentAdFairBinding;
import com.pridato.ut.utils.BitmapUtil;
import com.pridato.ut.utils.DialogUtils;
import com.pridato.ut.utils.SharePopwind;
import com.pridato.ut.utils.UIUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.m.permission.MPermissions;
import com.zhy.m.permission.PermissionDenied;
import com.zhy.m.permission.PermissionGrant;

import java.util.HashMap;

import okhttp3.Call;

import org.json.JSONArray;

/**
 * 有茶有态度文章详情
 */

public class TeaDatingArticlesInfoFragment extends BaseFragment implements View.OnClickListener{
    private FragmentAdFairBinding binding;
    private View view;
    /**
     * The share fields stay null until the article response succeeds; while ad_title is empty, the
     * share popup opens without article content.
     */
    private String url;
    private String ad_title;
    private String ad_poster;
    private String ad_excerpt;

    @Override
    public void initData() {
        getData();
    }

    @Override
    public View initSuccessView() {
        if (view == null) {
            if (mActivity != null) {
                // The share SDK is set up with the host activity once, when the view is first
                // built, before any share can start.
                ShareSDK.initSDK(mActivity);
            }

            view = View.inflate(getActivity(), R.layout.fragment_ad_fair, null);
            binding = (FragmentAdFairBinding) DataBindingUtil.bind(view);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                // Only on API 19 and 20 is the container padded down by the status bar height.
                binding.superContainer.setPadding(0, BaseApplication.getStatusHeight(), 0, 0);
            }
            binding.tvBarTitle.setText("有茶有态度");
            binding.iBtnTitleAdvance.setImageDrawable(ContextCompat.getDrawable(mActivity, R.drawable.icon_share));

            binding.btnTitleBack.setOnClickListener(this);
            binding.iBtnTitleAdvance.setOnClickListener(this);
            // The WebView is configured before getData loads content into it; the client set there
            // rewrites image widths after each page finishes loading.
            initWebview();

        }

        return view;
    }

    /**
     * 初始化webview
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void initWebview() {
        WebSettings settings = binding.webview.getSettings();
        //支持js
        settings.setJavaScriptEnabled(true);
        //支持缩放
        settings.setSupportZoom(true);
        binding.webview.getSettings().setDefaultTextEncodingName("UTF-8");
        //代理监听
        binding.webview.setWebViewClient(new MyWebViewClient());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_title_back:
                getActivity().finish();
                break;
            case R.id.iBtnTitleAdvance:
                // Without a token, the not-logged-in dialog is shown and nothing is shared or
                // requested.
                if(StringUtil.isEmpty(BaseApplication.getToken())){
                    DialogUtils.newNotLoginDialog(mActivity);
                    return;
                }
                // From API 23 on, the popup is opened by requestSdcardSuccess once the permission
                // result passes through onRequestPermissionsResult with the same request code,
                // 999.
                if (Build.VERSION.SDK_INT >= 23) {
                    MPermissions.requestPermissions(this, 999, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                } else {
                    SharePopwind popwind = new SharePopwind(this, view, Plistener);
                    // The article fields are passed once the title is known; otherwise the popup
                    // opens with no arguments.
                    if (!TextUtils.isEmpty(ad_title)) {
                        popwind.createShareModalDialog(ad_title, ad_excerpt, url, ad_poster);
                    } else {
                        popwind.createShareModalDialog();
                    }

                }
                break;
        }
    }

    /**
     * Of the share callbacks, only success shows a toast; errors and cancels are only logged.
     */
    PlatformActionListener Plistener = new PlatformActionListener() {
        @Override
        public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
            Log.e("分享回调", "onComplete");
            ToastUtil.toast2_bottom(getActivity(), "分享成功");
        }

        @Override
        public void onError(Platform platform, int i, Throwable throwable) {
            Log.e("分享回调", "onError");
        }

        @Override
        public void onCancel(Platform platform, int i) {
            Log.e("分享回调", "onCancel");
        }
    };


    //图片加载调用Html代码
    private void imgReset() {
        // Runs a script in the loaded page that caps every img at 100% width, so wide pictures
        // shrink to fit the WebView.
        binding.webview.loadUrl("javascript:(function(){"
                + "var objs = document.getElementsByTagName('img'); "
                + "for(var i=0;i<objs.length;i++)  " + "{"
                + "var img = objs[i];   "
                + "    img.style.maxWidth = '100%';   " + "}"
                + "})()");
    }

    /**
     * Keeps link navigation inside this WebView and fixes image widths after every page load,
     * including pages opened from links.
     */
    private class MyWebViewClient extends WebViewClient {
        //加载完页面进入此方法
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            imgReset();
        }

        //点击超链接进入此方法
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning true after loading the link here tells the WebView that the navigation is
            // already handled, so the link opens in this view.
            view.loadUrl(url);
            return true;
        }
    }

    /**
     * Fetches the article whose id comes from the ad_id intent extra; the callback receives the
     * body as a JsonBaseBean carrying ret, msg and the JSON data.
     */
    private void getData() {
        OkHttpUtils
                .get()
                .url("https://api.app.example/article/" + getActivity().getIntent().getStringExtra("ad_id"))
                .headers(BaseApplication.getHeaders())
                .build()
                .execute(new OkHttpCallBack.PostTaskCallBack(getActivity(), "") {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        mActivity.hideLoadingDialog();
                    }

                    @Override
                    public void onResponse(JsonBaseBean response, int id) {
                        // The loading layout switches to success for any parsed response, so an
                        // error code still shows the page, along with a toast.
                        mLoadingLayout.refreshUI(LoadingLayout.LoadedResult.SUCCESS);
                        if (response.getRet() == 0) {
                            // The content is loaded as HTML with no base URL, and the bar title is
                            // replaced by the article title.
                            binding.webview.loadDataWithBaseURL(null, response.getJsonData().optJSONObject("data").optString("article_content"), "text/html", "utf-8", null);
                            binding.tvBarTitle.setText(response.getJsonData().optJSONObject("data").optString("article_title"));
                            ad_title = response.getJsonData().optJSONObject("data").optString("article_title");
                            ad_excerpt = response.getJsonData().optJSONObject("data").optString("article_excerpt");
                            url = response.getJsonData().optJSONObject("data").optString("url");
                            ad_poster = response.getJsonData().optJSONObject("data").optString("article_cover");
                            // Rows are added only when items exists and has at least one element.
                            if (response.getJsonData().optJSONObject("data").optJSONArray("items") != null && response.getJsonData().optJSONObject("data").optJSONArray("items").length() > 0) {
                                initItemView(response.getJsonData().optJSONObject("data").optJSONArray("items"));
                            }
                        } else {
                            ToastUtil.toast2_bottom(getActivity(), response.getMsg());
                        }

                    }
                });

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // MPermissions routes the result by request code to the method annotated for a grant or a
        // denial.
        MPermissions.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Repeats the pre-API-23 share branch once the storage permission is granted.
     */
    @PermissionGrant(999)
    public void requestSdcardSuccess() {
        SharePopwind popwind = new SharePopwind(this, view, Plistener);
        if (!TextUtils.isEmpty(ad_title)) {
            popwind.createShareModalDialog(ad_title, ad_excerpt, url, ad_poster);
        } else {
            popwind.createShareModalDialog();
        }
    }

    @PermissionDenied(999)
    public void requestSdcardFailed() {
        ToastUtil.toast2_bottom(getActivity(), "获取权限失败");
    }

    /**
     * Adds one row per item to itemContent, appending after any rows already there.
     */
    private void initItemView(final JSONArray array) {
        for (int i = 0; i < array.length(); i++) {
            // The row is inflated with the container as parent for its layout params but not
            // attached; it is added at the end of the loop body.
            View inflate = getActivity().getLayoutInflater().inflate(R.layout.item_ad_fair, binding.itemContent, false);
            SimpleDraweeView car_iv = (SimpleDraweeView) inflate.findViewById(R.id.car_iv);
            TextView title = (TextView) inflate.findViewById(R.id.title);
            TextView price = (TextView) inflate.findViewById(R.id.price);
            TextView btn_yes = (TextView) inflate.findViewById(R.id.btn_yes);
            View fl_yes = inflate.findViewById(R.id.fl_yes);
            BitmapUtil.display(car_iv, array.optJSONObject(i).optString("thumbnail"));
            title.setText(array.optJSONObject(i).optString("title"));
            // Type "1" gets a sign-up label and a per-person price, so a price of 30 shows "¥
            // 30元/人". Any other type gets a buy label and "¥  30元".
            if (array.optJSONObject(i).optString("item_type").equals("1")) {
                btn_yes.setText("立即报名");
                price.setText("¥  " + array.optJSONObject(i).optString("price") + "元/人");
            } else {
                btn_yes.setText("立即购买");
                price.setText("¥  " + array.optJSONObject(i).optString("price") + "元");
            }
            // The index is copied because the click listener can capture only effectively final
            // locals.
            final int finalI = i;
            fl_yes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Type "1" opens the event detail screen with target_value as event_id, and
                    // type "2" opens the product screen with target_value as pro_id. Any other
                    // type does nothing when clicked.
                    if (array.optJSONObject(finalI).optString("item_type").equals("1")) {//活动报名
                        Intent intent = new Intent(UIUtils.getContext(), ThreeLevelActivity.class);
                        intent.putExtra("event_id", array.optJSONObject(finalI).optString("target_value"));
                        intent.putExtra("fragment_index", ThreeLevelActivity.FRAGMENT_TEA_DATING_INFO);
                        startActivityForResult(intent, 10);

                    } else if (array.optJSONObject(finalI).optString("item_type").equals("2")) {//商品购买
                        Intent intent1 = new Intent(UIUtils.getContext(), ActicityDetails.class);
                        intent1.putExtra("fragment_index", ActicityDetails.FRAGMENT_MARKET);
                        intent1.putExtra("pro_id", "" + array.optJSONObject(finalI).optString("target_value"));
                        startActivityForResult(intent1, 1);
                    }
                }
            });
            binding.itemContent.addView(inflate);
        }
    }

}
