/*
 * Shows a market purchase product's details and lets the user share, open the cart or buy it. On
 * every resume it fetches the product by the pro_id intent extra, then fills in the name, the
 * struck-through original price, the purchase price, an image banner, the cart badge and an HTML
 * intro in a WebView. The quantity lives in ChoiceNum and is kept in step with the _edt box by the
 * plus and minus buttons and by a text watcher that recomputes the total as unit price times
 * quantity. Sharing, the cart and buying all require a login token, and on API 23 and above
 * sharing first asks for storage permissions with request code 999. That result comes back to
 * requestSdcardSuccess or requestSdcardFailed through the generated proxy.
 */
package com.pridato.ut.fragment.Fair;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Build;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

import com.android.xlibrary.LoadingLayout.LoadingLayout;
import com.pridato.ut.R;
import com.pridato.ut.activity.ActicityDetails;
import com.pridato.ut.activity.BuyCarActivity;
import com.pridato.ut.activity.ThreeLevelActivity;
import com.pridato.ut.adapter.FairGridAdapter;
import com.pridato.ut.base.BaseApplication;
import com.pridato.ut.base.BaseFragment;
import com.pridato.ut.bean.SPDBean;
import com.pridato.ut.bean.ShoppingCarNumberBean;
import com.pridato.ut.callback.JsonBaseBean;
import com.pridato.ut.callback.OkHttpCallBack;
import com.pridato.ut.callback.StringUtil;
import com.pridato.ut.callback.ToastUtil;
import com.pridato.ut.utils.DialogUtils;
import com.pridato.ut.utils.MyMath;
import com.pridato.ut.utils.SPUtils;
import com.pridato.ut.utils.SharePopwind;
import com.pridato.ut.view.bgabanner.BGABanner;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.m.permission.MPermissions;
import com.zhy.m.permission.PermissionDenied;
import com.zhy.m.permission.PermissionGrant;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * 集市购买产品详情fragment
 */

public class MarketPurchaseDetailsFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Root layout inflated in initSuccessView; init looks up every widget in it, and the share
     * popup is anchored to it.
     */
    View view;
    private BGABanner bannerPhotoPlayer;
    private FrameLayout flLeftArrow;
    private RelativeLayout btShoppingcar;
    private TextView tvCarNum;
    private TextView tvProductInfo1, tvProductInfo2,tvProductInfo3;

    private ImageButton iBtnTitleOther;

    private WebView webview;
    private Button tvMoney;
    private Button tvImmediately;
    private FairGridAdapter adapter;
    private EditText _edt;
    private PopupWindow popupWindow;
    private TextView _del, _add;//分别表示减数量和加数量
    private TextView tvSpd1, tvSpd2;

    private View ll_spd,fl_left_arrow;

    private ArrayList<SPDBean> spdBeenData;
    /**
     * Album image URLs from the latest successful response, rebuilt on each load and handed to the
     * banner.
     */
    private ArrayList<String> mData;

    /**
     * Current quantity, starting at 1; the total price is pro_price multiplied by this value.
     */
    private int ChoiceNum = 1;//选择数量
    /**
     * Unit price taken from purchase_price in the response; it stays 0.0 until the first
     * successful load, so the total shows 0.00 until then.
     */
    private double pro_price;  //商品单价
    private Button addCar;
    /**
     * Request code for the payment screen started by the buy button.
     */
    private int GOTOPAY=342;
    /**
     * Sent with the buy request; it remains 0 until a response supplies it, and optInt also yields
     * 0 when the field is missing.
     */
    private int purchase_id = 0;

    @Override
    public void initData() {
        // Marks the loading layout as loaded straight away so the content view is built, while the
        // actual product data arrives from the request started in onResume.
        mLoadingLayout.refreshUI(LoadingLayout.LoadedResult.SUCCESS);
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebview() {
        // The webview field must already be set, so this runs after init in initSuccessView.
        WebSettings webSettings = webview.getSettings();

        // 设置WebView属性，能够执行JavaScript脚本
        webSettings.setJavaScriptEnabled(true);

        // 自适应屏幕
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webview.getSettings().setSupportZoom(true); // 设置是否支持缩放, 默认是true
        //解决网页中文乱码的问题
        webview.getSettings().setDefaultTextEncodingName("UTF-8");

        // The client keeps link navigation inside this view and shrinks images once each page
        // finishes loading.
        webview.setWebViewClient(new MyWebViewClient());
    }

    private class MyWebViewClient extends WebViewClient {
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

            // Images only exist in the DOM once the page is done, so the width limit is applied
            // here rather than before loading.
            imgReset();
        }

        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loading the URL here and returning true keeps the navigation inside this WebView
            // instead of handing it to another app.
            view.loadUrl(url);
            return true;
        }
    }

    @Override
    public View initSuccessView() {
        if (mActivity != null) {
            // ShareSDK is initialised before any share popup can be opened from this screen.
            ShareSDK.initSDK(mActivity);
        }
        view = View.inflate(mActivity, R.layout.market_purchase_details, null);
        // init has to come first because initWebview reads the webview field that init assigns.
        init();
        initWebview();
        return view;
    }

    //刷新购物车数据
    @Override
    public void onResume() {
        super.onResume();
        // Because this runs on every resume, coming back from the cart or payment screens
        // refreshes the badge, the prices and the total.
        getDate();
    }

    public void init() {
        flLeftArrow = (FrameLayout) view.findViewById(R.id.fl_left_arrow);
        btShoppingcar = (RelativeLayout) view.findViewById(R.id.bt_shoppingcar);
        tvCarNum = (TextView) view.findViewById(R.id.tv_carNum);
        bannerPhotoPlayer = (BGABanner) view.findViewById(R.id.banner_photo_player);
        tvProductInfo1 = (TextView) view.findViewById(R.id.tv_product_info1);
        tvProductInfo2 = (TextView) view.findViewById(R.id.tv_product_info2);
        tvProductInfo3 = (TextView) view.findViewById(R.id.tv_product_info3);
        iBtnTitleOther = (ImageButton) view.findViewById(R.id.iBtnTitleOther);
        webview = (WebView) view.findViewById(R.id.webview);
        tvMoney = (Button) view.findViewById(R.id.tv_money);
        tvImmediately = (Button) view.findViewById(R.id.tv_immediately);
        fl_left_arrow = view.findViewById(R.id.fl_left_arrow);

        _del = (TextView) view.findViewById(R.id._del);
        _add = (TextView) view.findViewById(R.id._add);
        _edt = (EditText) view.findViewById(R.id._edt);
        _del.setOnClickListener(this);
        _add.setOnClickListener(this);
        btShoppingcar.setOnClickListener(this);
        tvImmediately.setOnClickListener(this);
        fl_left_arrow .setOnClickListener(this);
        iBtnTitleOther.setOnClickListener(this);
        // Every change to the quantity box, whether typed or set by the plus and minus buttons,
        // ends in afterTextChanged, which keeps ChoiceNum and the total in step with the box.
        _edt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // An emptied box is reset to "1"; that setText fires this watcher again with "1",
                // and the outer call then parses "1" as well.
                if (s.length() > 0) {
                } else {
                    _edt.setText("1");
                }
                DecimalFormat df = new DecimalFormat("0.00");
                int num;
                try {
                    // Text that is not a whole number or is too large for an int throws here; the
                    // box is reset to the last good ChoiceNum, which fires the watcher again with
                    // a valid value.
                    num = Integer.valueOf(_edt.getText().toString());
                } catch (NumberFormatException e) {
                    _edt.setText(ChoiceNum + "");
                    return;
                }

                ChoiceNum = num;
                // DecimalFormat 0.00 always shows two decimals, so a product of 37.5 is displayed
                // as "¥  37.50".
                tvMoney.setText("¥  " + df.format(MyMath.round(MyMath.mul(pro_price, ChoiceNum), 3)));

            }
        });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fl_left_arrow:    //返回
                getActivity().finish();
                break;
            case R.id.bt_shoppingcar:   //购物车
                // Each protected action follows the same guard: an empty token shows the
                // not-logged-in dialog and stops there.
                if (StringUtil.isEmpty(BaseApplication.getToken())) {
                    DialogUtils.newNotLoginDialog(mActivity);
                    return;
                }
                Intent intent=new Intent(mActivity,BuyCarActivity.class);
                intent.putExtra("fragment_index", BuyCarActivity.FRAGMENT_BUYCAR);
                this.startActivityForResult(intent,777);
                break;
            case R.id._add:    //加数量
                if (StringUtil.isEmpty(BaseApplication.getToken())) {
                    DialogUtils.newNotLoginDialog(mActivity);
                    return;
                }
                // setText fires the text watcher, which stores the same number back into ChoiceNum
                // and refreshes the total.
                ChoiceNum++;
                _edt.setText(new StringBuilder().append(ChoiceNum).toString());
                break;
            case R.id._del:   //减数量
                if (StringUtil.isEmpty(BaseApplication.getToken())) {
                    DialogUtils.newNotLoginDialog(mActivity);
                    return;
                }
                // The minus button never takes the quantity below 1; at 1 it only shows a toast.
                if (ChoiceNum <= 1) {
                    ToastUtil.toast2_bottom(getActivity(), "数量至少为1");
                    return;
                }
                ChoiceNum--;
                _edt.setText(new StringBuilder().append(ChoiceNum).toString());
                break;
            case R.id._edt:   //输入框，已登录时继续执行分享
                if (StringUtil.isEmpty(BaseApplication.getToken())) {
                    DialogUtils.newNotLoginDialog(mActivity);
                    return;
                }
            case R.id.iBtnTitleOther:   //分享按钮
                if (StringUtil.isEmpty(BaseApplication.getToken())) {
                    DialogUtils.newNotLoginDialog(mActivity);
                    return;
                }
                //获取sd卡权限
                if (Build.VERSION.SDK_INT >= 23) {
                    MPermissions.requestPermissions(this, 999, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                } else {
                    SharePopwind popwind = new SharePopwind(this, view, Plistener);
                    // Once a product has loaded, the share uses its name, the excerpt, the product
                    // URL and the poster; before that, the popup's default content is used.
                    if (!TextUtils.isEmpty(ad_title)) {
                        popwind.createShareModalDialog(ad_title, ad_excerpt, url, ad_poster);
                    } else {
                        popwind.createShareModalDialog();
                    }
                }


                break;

            case R.id.tv_immediately:   //立即购买
                if (StringUtil.isEmpty(BaseApplication.getToken())) {
                    DialogUtils.newNotLoginDialog(mActivity);
                    return;
                }
                // The quantity is read from the box itself, which can hold 0 if typed, so values
                // below 1 are rejected here.
                if (Integer.valueOf(_edt.getText().toString()) < 1) {
                    ToastUtil.toast2_bottom(getActivity(), "数量不能小于1");
                    return;
                }

                // The same pro_id extra used to fetch the details is the product being bought.
                String ids = getActivity().getIntent().getStringExtra("pro_id");
                String numbers = _edt.getText().toString();
                if (ids.isEmpty() || numbers.isEmpty()) {
                    ToastUtil.toast2_bottom(getActivity(), "没有选择任何商品");
                    return;
                }
                // The product id is stored in SPUtils under "sessuss_id" before the payment screen
                // opens.
                SPUtils.put(mActivity, "sessuss_id", ids);
                Intent intenta = new Intent(mActivity, ActicityDetails.class);
                intenta.putExtra("fragment_index", ActicityDetails.PURCHASE_GOPAY);
                intenta.putExtra("pro_id", ids);
                intenta.putExtra("pro_number", numbers);
                intenta.putExtra("gogogo", 2);
                intenta.putExtra("purchase_id", purchase_id);
                // The payment screen receives the product id, the quantity text, purchase_id and
                // the fixed value 2 for "gogogo".
                startActivityForResult(intenta, GOTOPAY);
          
                break;
        }
    }

    /**
     * The share fields below are filled from the details response and stay null until the first
     * successful load.
     */
    private String url;
    private String ad_title;
    private String ad_excerpt;
    private String ad_poster;
    //获取数据
    private void getDate() {
        // The loading dialog shown here is hidden again in both onError and onResponse.
        mActivity.showLoadingDialog();
        OkHttpUtils
                .get()
                .url("https://api.shop.example/market/details?")
                .headers(BaseApplication.getHeaders())
                .addParams("pro_id", "" + getActivity().getIntent().getStringExtra("pro_id"))
                .build()
                .execute(new OkHttpCallBack.PostTaskCallBack(mActivity, "") {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // mActivity is checked for null before the dialog is hidden.
                        if (mActivity != null) {
                            mActivity.hideLoadingDialog();
                        }
                        super.onError(call, e, id);
                        // A failed request switches the loading layout to its error state.
                        mLoadingLayout.refreshUI(LoadingLayout.LoadedResult.ERROR);
                    }

                    @Override
                    public void onResponse(JsonBaseBean response, int id) {
                        if (mActivity != null) {
                            mActivity.hideLoadingDialog();
                        }
                        // If the fragment is no longer attached there is nothing left to update,
                        // so the rest of the response is skipped.
                        if (getActivity() == null) {
                            return;
                        }

                        // Only ret 0 updates the screen; any other value leaves the current
                        // contents unchanged.
                        if (response.getRet() == 0) {
                            // Badge rules: 100 or more shows an ellipsis, 0 or a missing count
                            // hides the badge, and anything else shows the number itself, so 7
                            // displays "7".
                            if (response.getJsonData().optJSONObject("data").optInt("ShoppingNumber") >= 100) {
                                tvCarNum.setVisibility(View.VISIBLE);
                                tvCarNum.setText("…");
                            } else if (response.getJsonData().optJSONObject("data").optInt("ShoppingNumber") == 0) {
                                tvCarNum.setVisibility(View.GONE);
                            } else {
                                tvCarNum.setVisibility(View.VISIBLE);
                                tvCarNum.setText(response.getJsonData().optJSONObject("data").optString("ShoppingNumber"));
                            }
                            // The cart count is also broadcast on EventBus so subscribers
                            // elsewhere can update their own badges.
                            EventBus.getDefault().post(new ShoppingCarNumberBean(response.getJsonData().optJSONObject("data").optInt("ShoppingNumber")));


                            JSONObject data = response.getJsonData().optJSONObject("data");
                            tvProductInfo1.setText(data.optString("pro_name"));
                            tvProductInfo2.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中划线
                            tvProductInfo2.setText("¥  " + data.optString("pro_price"));
                            tvProductInfo3.setText(""+data.optString("purchase_price"));
                            ad_title = data.optString("pro_name");
                            // A constant excerpt is used for every product's share.
                            ad_excerpt = "UTea采用深山纯净好茶，让你喝到的茶，是它最天然的状态。自由买茶，上UT！";
                            url = data.optString("url");
                            // The share poster comes from the launching intent's pro_thumb, not
                            // from the response.
                            ad_poster =  getActivity().getIntent().getStringExtra("pro_thumb");

                            mData = new ArrayList<>();
                            // If pro_albums is missing, the list stays empty and the banner gets
                            // no images.
                            if (data.optJSONArray("pro_albums")!=null){
                                for (int i = 0; i < data.optJSONArray("pro_albums").length(); i++) {
                                    mData.add(data.optJSONArray("pro_albums").optString(i));
                                }
                            }

                            initBGA(mData);
                            // The total is recomputed with the current ChoiceNum, so a quantity
                            // picked before a refresh is kept; org.json's optDouble gives NaN when
                            // purchase_price is absent.
                            pro_price = data.optDouble("purchase_price");
                            purchase_id = data.optInt("purchase_id");
                            DecimalFormat df = new DecimalFormat("0.00");
                            tvMoney.setText("¥  " + df.format(MyMath.round(MyMath.mul(pro_price, ChoiceNum), 3)));
                            // The intro HTML is loaded with a null base URL; MyWebViewClient then
                            // caps image widths when the page finishes.
                            webview.loadDataWithBaseURL(null, data.optString("pro_intro"), "text/html", "utf-8", null);
                        }
                    }
                });
    }

    /**
     * The banner gets the image URLs together with an empty description list.
     */
    private void initBGA(ArrayList<String> array) {
        final ArrayList<String> mData = array;
        final ArrayList<String> strings2 = new ArrayList<>();
        initDefault(bannerPhotoPlayer, mData, strings2);

    }

    /**
     * A tap on a banner item opens the full-screen viewer with the whole URL list and the tapped
     * position; each load sets a new listener that holds the latest list.
     */
    private void initDefault(BGABanner mDefaultBanner, ArrayList<String> urlList, ArrayList<String> imageDescList) {
        final ArrayList<String> urlList2 = urlList;
        mDefaultBanner.setOnItemClickListener(new BGABanner.OnItemClickListener() {
            @Override
            public void onBannerItemClick(BGABanner banner, View view, Object model, int position) {
                Intent intent=new Intent(mActivity,ThreeLevelActivity.class);
                intent.putStringArrayListExtra("url",urlList2);
                intent.putExtra("index",position);
                intent.putExtra("fragment_index", ThreeLevelActivity.FRAGMENT_TEA_DATING_PHOTO);
                // The viewer is started from the host activity, so its result for request 21 goes
                // to the activity rather than to this fragment.
                mActivity.startActivityForResult(intent,21);
                mActivity.overridePendingTransition(R.anim.zoomin, android.R.anim.fade_out);
            }
        });
        mDefaultBanner.setData((urlList));
    }

    //限制网页图片宽度不超过屏幕
    private void imgReset() {
        // Injected JavaScript sets max-width 100% on every img so wide pictures scale down to the
        // WebView's width; it needs the JavaScript setting enabled in initWebview.
        webview.loadUrl("javascript:(function(){" +
                "var objs = document.getElementsByTagName('img'); " +
                "for(var i=0;i<objs.length;i++)  " +
                "{"
                + "var img = objs[i];       " +
                "img.style.maxWidth = '100%';   " +
                "}" +
                "})()");

    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // MPermissions dispatches the result through the generated proxy to the annotated grant or
        // denial method, and the result is then passed on to the superclass.
        MPermissions.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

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


    //分享的回调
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
}
