/*
 * Loads one advertisement by the "ad_id" extra of the host activity's intent, shows its HTML
 * content in a WebView, and appends one row per entry of the response's "items" array. initData
 * starts the fetch, and initSuccessView builds the view and configures the WebView the first time
 * it is called. The success response fills the share fields, which the share button later hands to
 * SharePopwind. Until a title arrives, the share dialog opens with no arguments. Sharing needs a
 * login token. On API 23 and later, storage permissions are requested first under code 999, and
 * MPermissions routes the result back through the permission proxy to requestSdcardSuccess or
 * requestSdcardFailed.
 */
package com.pridato.ut.fragment.Fair;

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
import com.zhy.m.permission.MPermissions;
import com.zhy.m.permission.PermissionDenied;
import com.zhy.m.permission.PermissionGrant;

import java.util.HashMap;

import okhttp3.Call;

import org.json.JSONArray;

public class AdFairFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Cached root view. initSuccessView inflates only while this is null, so later calls return
     * the same view and do not register the listeners again.
     */
    private View view;
    private FragmentAdFairBinding binding;
    /**
     * The ad_title, ad_excerpt, ad_poster and url fields stay null until getData succeeds.
     * ad_poster comes from the intent rather than from the response.
     */
    private String ad_title;
    private String ad_excerpt;
    private String ad_poster;
    private String url;

    @Override
    public void initData() {
        getData();
    }

    @Override
    public View initSuccessView() {
        if (view == null) {
            if (mActivity != null) {
                // ShareSDK is initialised here, before any share popup can be opened from this
                // screen.
                ShareSDK.initSDK(mActivity);
            }
            view = View.inflate(mActivity, R.layout.fragment_ad_fair, null);
            // The binding is used by every later method, including the network callback, so
            // initSuccessView must have run before they touch it.
            binding = DataBindingUtil.bind(view);
            binding.tvBarTitle.setText("广 告");
            binding.iBtnTitleAdvance.setImageDrawable(ContextCompat.getDrawable(mActivity, R.drawable.icon_share));
            binding.btnTitleBack.setOnClickListener(this);
            binding.iBtnTitleAdvance.setOnClickListener(this);
            initWebview();
        }
        return view;
    }

    /**
     * WebView初始化
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void initWebview() {
        WebSettings webSettings = binding.webview.getSettings();
        // JavaScript must be on for the javascript: URL that imgReset loads after each page.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(true);
        binding.webview.getSettings().setDefaultTextEncodingName("UTF-8");
        binding.webview.setWebViewClient(new MyWebViewClient());
    }

    private class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loads the clicked link in this same WebView, and returning true marks the navigation
            // as handled. Links therefore stay inside the fragment instead of opening another app.
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // This runs after every finished page, including the HTML injected by
            // loadDataWithBaseURL, so images are resized each time.
            imgReset();//重置webview中img标签的图片大小
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_title_back:
                mActivity.finish();
                break;
            case R.id.iBtnTitleAdvance://分享
                // Without a token the login prompt is shown instead of any share flow.
                if (!StringUtil.isEmpty(BaseApplication.getToken())) {
                    // Runtime permissions exist only from API 23 on. Older devices go straight to
                    // the share dialog with the same title check as requestSdcardSuccess.
                    if (Build.VERSION.SDK_INT >= 23) {
                        MPermissions.requestPermissions(AdFairFragment.this, 999, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    } else {
                        SharePopwind popwind = new SharePopwind(AdFairFragment.this, view, Plistener);
                        // An empty title means no ad data has been loaded yet, so the dialog is
                        // opened without ad details.
                        if (!TextUtils.isEmpty(ad_title)) {
                            popwind.createShareModalDialog(ad_title, ad_excerpt, url, ad_poster);
                        } else {
                            popwind.createShareModalDialog();
                        }
                    }
                } else {
                    DialogUtils.newNotLoginDialog(mActivity);
                }
                break;
        }
    }

    //授权回调
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // MPermissions looks up the generated proxy for this class and calls the method annotated
        // with the matching request code.
        MPermissions.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * The code 999 here must equal the one passed to requestPermissions and the one checked in the
     * proxy, or the callback is never reached.
     */
    @PermissionGrant(999)
    public void requestSdcardSuccess() {
        SharePopwind popwind = new SharePopwind(AdFairFragment.this, view, Plistener);
        if (!TextUtils.isEmpty(ad_title)) {
            popwind.createShareModalDialog(ad_title, ad_excerpt, url, ad_poster);
        } else {
            popwind.createShareModalDialog();
        }
    }

    @PermissionDenied(999)
    public void requestSdcardFailed() {
        ToastUtil.toast2_bottom(getActivity(),"获取权限失败");
    }

    /**
     * The same listener is passed into every SharePopwind. Only a completed share shows a toast;
     * errors and cancels are only logged.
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

    /**
     * 重置webview中img标签的图片大小
     */
    private void imgReset() {
        // Loading a javascript: URL runs the script in the current page. The script caps each img
        // at 100% max width, so wide images shrink to the WebView width instead of overflowing.
        binding.webview.loadUrl("javascript:(function(){" +
                "var objs = document.getElementsByTagName('img'); " +
                "for(var i=0;i<objs.length;i++)  " +
                "{" +
                "var img = objs[i];       " +
                "img.style.maxWidth = '100%';   " +
                "}" +
                "})()");
    }

    private void getData() {
        // The loading dialog is hidden in both onError and onResponse, so it does not stay on
        // screen after either outcome.
        mActivity.showLoadingDialog();
        OkHttpUtils
                .get()
                .url("https://api.shop.example/advertising/" + getActivity().getIntent().getStringExtra("ad_id"))
                .headers(BaseApplication.getHeaders())
                .build()
                .execute(new OkHttpCallBack.PostTaskCallBack(getActivity(), "") {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        super.onError(call, e, i);
                        mActivity.hideLoadingDialog();
                    }

                    @Override
                    public void onResponse(JsonBaseBean response, int i) {
                        mActivity.hideLoadingDialog();
                        // The response can arrive after the fragment has left its activity, and
                        // returning here skips all view and intent access in that case.
                        if (getActivity() == null) {
                            return;
                        }
                        // A ret of 0 means success. Any other value only shows the server's
                        // message, and the share fields keep their previous values.
                        if (response.getRet() == 0) {
                            mLoadingLayout.refreshUI(LoadingLayout.LoadedResult.SUCCESS);
                            // The HTML string is loaded with a null base URL, so it renders as
                            // standalone content. onPageFinished then resizes its images.
                            binding.webview.loadDataWithBaseURL(null, response.getJsonData().optJSONObject("data").optString("ad_content"), "text/html", "utf-8", null);
                            binding.tvBarTitle.setText(response.getJsonData().optJSONObject("data").optString("ad_title"));
                            ad_title = response.getJsonData().optJSONObject("data").optString("ad_title");
                            ad_excerpt = response.getJsonData().optJSONObject("data").optString("ad_excerpt");
                            ad_poster = getActivity().getIntent().getStringExtra("ad_poster");
                            url = response.getJsonData().optJSONObject("data").optString("url");
                            // Rows are built only when "items" is present and has at least one
                            // element.
                            if (response.getJsonData().optJSONObject("data").optJSONArray("items") != null && response.getJsonData().optJSONObject("data").optJSONArray("items").length() > 0) {
                                initItemView(response.getJsonData().optJSONObject("data").optJSONArray("items"));
                            }
                        } else {
                            ToastUtil.toast2_bottom(getActivity(), response.getMsg());
                        }
                    }
                });
    }

    /**
     * Each row is inflated with attachToRoot false and added at the end of itemContent, so rows
     * appear in array order after whatever the container already holds.
     */
    private void initItemView(final JSONArray array) {
        for (int i = 0; i < array.length(); i++) {
            final View item = getActivity().getLayoutInflater().inflate(R.layout.item_ad_fair, binding.itemContent, false);
            SimpleDraweeView draweeView = (SimpleDraweeView) item.findViewById(R.id.car_iv);
            TextView title = (TextView) item.findViewById(R.id.title);
            TextView price = (TextView) item.findViewById(R.id.price);
            TextView btn_yes = (TextView) item.findViewById(R.id.btn_yes);
            View fl_yes = item.findViewById(R.id.fl_yes);
            BitmapUtil.display(draweeView, array.optJSONObject(i).optString("thumbnail"));
            title.setText(array.optJSONObject(i).optString("title"));
            // An item_type of "1" gets the sign-up label and a per-person price. Any other type
            // gets the buy label. For example, price "30" becomes "¥  30元/人" for type 1 and "¥
            // 30元" otherwise.
            if (array.optJSONObject(i).optString("item_type").equals("1")) {//报名
                btn_yes.setText("立即报名");
                price.setText("¥  " + array.optJSONObject(i).optString("price") + "元/人");
            } else {//购买
                btn_yes.setText("立即购买");
                price.setText("¥  " + array.optJSONObject(i).optString("price") + "元");
            }
            // The loop index is copied into a final local so the click listener reads the entry
            // for its own row.
            final int finalI = i;
            fl_yes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Type "1" opens the sign-up page with event_id under request code 10, and
                    // type "2" opens the market page with pro_id under request code 1. Other types
                    // do nothing on click, although their label reads as a purchase.
                    if (array.optJSONObject(finalI).optString("item_type").equals("1")) {//报名
                        Intent intent = new Intent(UIUtils.getContext(), ThreeLevelActivity.class);
                        intent.putExtra("event_id", array.optJSONObject(finalI).optString("target_value"));
                        //进入报名相关页面
                        intent.putExtra("fragment_index", ThreeLevelActivity.FRAGMENT_TEA_DATING_INFO);
                        startActivityForResult(intent, 10);
                    } else if (array.optJSONObject(finalI).optString("item_type").equals("2")) {//购买
                        Intent intent = new Intent(UIUtils.getContext(), ActicityDetails.class);
                        intent.putExtra("fragment_index", ActicityDetails.FRAGMENT_MARKET);
                        intent.putExtra("pro_id", "" + array.optJSONObject(finalI).optString("target_value"));
                        startActivityForResult(intent, 1);
                    }
                }
            });
            binding.itemContent.addView(item);
        }
    }
}
