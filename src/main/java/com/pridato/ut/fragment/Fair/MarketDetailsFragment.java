/*
 * Shows one market product's details: its banner images, names, prices, HTML description and cart
 * badge. It also lets the user pick a quantity, add it to the cart, buy it now or share it.
 * getDate reads the product id from the host activity's "pro_id" extra, runs on every resume,
 * fills the views and stores the price and share fields that later handlers read. The quantity
 * lives in both ChoiceNum and the edit text; the click handlers and the text watcher keep the two
 * in step and redraw the total. Every action except back first checks for a login token.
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
import com.pridato.ut.fragment.Message.MessageActivity;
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

//市场--商品详情页

public class MarketDetailsFragment extends BaseFragment implements View.OnClickListener {

    private TextView tvSpd1;
    private TextView tvSpd2;
    private ArrayList<String> mData;
    private FrameLayout flLeftArrow;
    private ImageButton iBtnTitleOther;
    private BGABanner bannerPhotoPlayer;
    private TextView tvProductInfo1, tvProductInfo2, tvProductInfo3;
    private Button tvMoney; //pro_price字段只存数字，这里要手动拼接￥符号
    private FairGridAdapter adapter;
    private ArrayList<SPDBean> spdBeenData;
    private Button tvImmediately, addCar;
    private View fl_left_arrow;
    private WebView webview;
    private List<View> mDefaultViews;
    private View ll_spd;
    View view;
    private PopupWindow popupWindow;
    /**
     * Unit price from the last successful details response; it stays 0.0 until then, so any total
     * computed before that is zero.
     */
    private double pro_price;
    private TextView _del, _add;
    private EditText _edt;
    /**
     * Selected quantity, starting at 1. It is mirrored in _edt, changed by the plus and minus
     * buttons or by parsing typed text, and multiplied into the shown total.
     */
    private int ChoiceNum = 1;
    private TextView tvCarNum;
    private RelativeLayout btShoppingcar;


    @Override
    public void onResume() {
        super.onResume();
        // Refetches on every resume, so the details and cart badge are reloaded after returning
        // from the cart, payment or photo screens.
        getDate();

    }

    @Override
    public void initData() {
        // Marks the layout loaded right away so initSuccessView builds the page; the real data
        // arrives later from getDate, whose error path switches the layout to ERROR.
        mLoadingLayout.refreshUI(LoadingLayout.LoadedResult.SUCCESS);
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebview() {
        WebSettings webSettings = webview.getSettings();
        // JavaScript must stay on, because imgReset injects a script after each page finishes
        // loading.
        webSettings.setJavaScriptEnabled(true);
        //启用布局算法是指排列 HTML 元素，仅使用一列显示页面上的所有内容
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setSupportZoom(true);
        webview.getSettings().setDefaultTextEncodingName("UTF-8");
        webview.setWebViewClient(new MyWebViewClient());
    }

    /**
     * Keeps link navigation inside this WebView and resizes images once each page has loaded.
     */
    private class MyWebViewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Runs after every page, including the HTML description loaded by getDate, so the
            // image width rule reaches content that is already in the page.
            imgReset();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loads each clicked link in this same WebView; returning true tells the WebView the
            // app has handled the navigation itself.
            view.loadUrl(url);
            return true;
        }
    }

    /**
     * Share dialog content, filled by a successful getDate. Until then ad_title is null, and the
     * share actions fall back to the default dialog.
     */
    private String ad_title;
    private String ad_excerpt;
    private String url;
    private String ad_poster;

    @Override
    public View initSuccessView() {
        if (mActivity != null)
            ShareSDK.initSDK(mActivity);
        view = View.inflate(mActivity, R.layout.marketdetails, null);
        // init must run before initWebview, because init looks up the webview field that
        // initWebview then configures.
        init();
        initWebview();
        return view;
    }

    public void init() {
        // Binds the views from the inflated root and routes the cart, quantity, buy, back and
        // share buttons to onClick.
        flLeftArrow = view.findViewById(R.id.fl_left_arrow);
        btShoppingcar = view.findViewById(R.id.bt_shoppingcar);
        tvCarNum = view.findViewById(R.id.tv_carNum);
        bannerPhotoPlayer = view.findViewById(R.id.banner_photo_player);
        tvProductInfo1 = view.findViewById(R.id.tv_product_info1);
        tvProductInfo2 = view.findViewById(R.id.tv_product_info2);
        tvProductInfo3 = view.findViewById(R.id.tv_product_info3);
        iBtnTitleOther = view.findViewById(R.id.iBtnTitleOther);
        webview = view.findViewById(R.id.webview);
        tvMoney = view.findViewById(R.id.tv_money);
        tvImmediately = view.findViewById(R.id.tv_immediately);
        addCar = view.findViewById(R.id.add_car);
        fl_left_arrow = view.findViewById(R.id.fl_left_arrow);
        _del = view.findViewById(R.id._del);
        _add = view.findViewById(R.id._add);
        _edt = view.findViewById(R.id._edt);

        addCar.setOnClickListener(this);//加入购物车
        _del.setOnClickListener(this);
        _add.setOnClickListener(this);
        btShoppingcar.setOnClickListener(this);
        tvImmediately.setOnClickListener(this);
        fl_left_arrow.setOnClickListener(this);
        iBtnTitleOther.setOnClickListener(this);
        // Keeps ChoiceNum and the total in step with whatever is in the quantity box, whether it
        // was typed or set by the plus and minus buttons.
        _edt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // An emptied box is reset to "1". That setText re-enters afterTextChanged, which
                // prices one item, and then this outer call parses "1" as well.
                if (s.length() <= 0) {
                    _edt.setText("1");
                }

                DecimalFormat df = new DecimalFormat("0.00");
                int num;
                // If the text is not an int (for example, too many digits), the last good
                // ChoiceNum is written back. That setText runs the watcher again with a valid
                // value.
                try {
                    num = (Integer.valueOf(_edt.getText().toString()));
                } catch (NumberFormatException e) {
                    _edt.setText(ChoiceNum + "");
                    return;
                }
                ChoiceNum = num;
                // The total comes from pro_price and ChoiceNum through MyMath and is formatted
                // with "0.00" for two decimals, so 37.5 shows as "¥  37.50".
                tvMoney.setText("¥  " + df.format(Double.valueOf(MyMath.round(MyMath.mul(pro_price, ChoiceNum), 3))));

            }
        });

    }


    @Override
    public void onClick(View v) {
        // Without a login token, each branch except back shows the not-logged-in dialog and stops.
        switch (v.getId()) {
            case R.id.bt_shoppingcar:
                if (StringUtil.isEmpty(BaseApplication.getToken())) {
                    DialogUtils.newNotLoginDialog(mActivity);
                } else {
                    Intent intent = new Intent(mActivity, BuyCarActivity.class);
                    intent.putExtra("fragment_index", BuyCarActivity.FRAGMENT_BUYCAR);//设置为碎片下标
                    // Opens the cart screen with request code 777.
                    startActivityForResult(intent, 777);
                }
                break;
            case R.id.fl_left_arrow:
                getActivity().finish();
                break;
            case R.id._add:
                if (StringUtil.isEmpty(BaseApplication.getToken())) {
                    DialogUtils.newNotLoginDialog(mActivity);
                } else {
                    ChoiceNum++;
                    // Writing the new count into the box triggers the text watcher, which parses
                    // it again and updates the total.
                    _edt.setText(ChoiceNum + "");
                }
                break;
            // Without login this case ends after the dialog. With login it falls through into the
            // share branch below.
            case R.id._edt:
                if (StringUtil.isEmpty(BaseApplication.getToken())) {
                    DialogUtils.newNotLoginDialog(mActivity);
                    break;
                }
                // 已登录时继续执行分享逻辑
            case R.id.iBtnTitleOther://分享
                if (StringUtil.isEmpty(BaseApplication.getToken())) {
                    DialogUtils.newNotLoginDialog(mActivity);
                } else {
                    // On Android 6.0 and above, the share dialog opens only from
                    // requestSdcardSuccess once both storage permissions are granted. Below that
                    // it opens at once.
                    if (Build.VERSION.SDK_INT >= 23) {//大于6.0，需要动态申请权限
                        MPermissions.requestPermissions(this, 999,
                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    } else {
                        SharePopwind popwind = new SharePopwind(this, view, Plistener);
                        // Uses the product's own title, excerpt, link and thumbnail once getDate
                        // has filled them; otherwise it opens the default share dialog.
                        if (!TextUtils.isEmpty(ad_title))
                            popwind.createShareModalDialog(ad_title, ad_excerpt, url, ad_poster);
                        else
                            popwind.createShareModalDialog();
                    }
                }
                break;
            case R.id._del:
                if (StringUtil.isEmpty(BaseApplication.getToken())) {
                    DialogUtils.newNotLoginDialog(mActivity);
                } else {
                    //如果为1，就不能再减了
                    if (ChoiceNum <= 1) {
                        ToastUtil.toast2_bottom(getActivity(), "数量至少为1");
                    } else {
                        ChoiceNum--;
                        _edt.setText(ChoiceNum + "");
                    }
                }
                break;
            case R.id.tv_immediately:
                if (StringUtil.isEmpty(BaseApplication.getToken())) {
                    DialogUtils.newNotLoginDialog(mActivity);
                } else {
                    // The box should hold digits here, because the text watcher restores a number
                    // whenever the text fails to parse.
                    if (Integer.valueOf(_edt.getText().toString()) < 1) {
                        ToastUtil.toast2_bottom(getActivity(), "数量不能小于1");
                    } else {
                        // The product id comes from the host activity's intent, the same extra
                        // that getDate uses for its fetch.
                        String ids = (getActivity().getIntent().getStringExtra("pro_id"));
                        String numbers = _edt.getText().toString();

                        if (ids.isEmpty() || numbers.isEmpty()) {
                            ToastUtil.toast2_bottom(getActivity(), "没有选择任何商品");
                            return;
                        } else {
                            // Saves the id under the key "sessuss_id", then opens the pay screen
                            // with the id and the quantity text, using request code GOTOPAY.
                            SPUtils.put(mActivity, "sessuss_id", ids);
                            Intent intent = new Intent(mActivity, ActicityDetails.class);
                            intent.putExtra("fragment_index", ActicityDetails.FRAGMENT_GOPAY);
                            intent.putExtra("pro_id", ids);
                            intent.putExtra("pro_number", numbers);
                            intent.putExtra("gogogo", 2);
                            startActivityForResult(intent, GOTOPAY);
                        }
                    }
                }
                break;
            case R.id.add_car:
                if (StringUtil.isEmpty(BaseApplication.getToken())) {
                    DialogUtils.newNotLoginDialog(mActivity);
                } else {
                    if (Integer.valueOf(_edt.getText().toString()) < 1) {
                        ToastUtil.toast2_bottom(getActivity(), "数量不能小于1");
                    } else {
                        // Posts the typed quantity to the cart; the badge is then updated from the
                        // server's response.
                        UpdataShoppingCar(Integer.valueOf(_edt.getText().toString()));
                    }
                }
                break;
        }
    }

    private void initEaseUIChat(String chatId) {
        Intent i = new Intent(getActivity(), MessageActivity.class);
        i.putExtra("userId", chatId);
        startActivity(i);
    }

    /**
     * 获得商品详情
     */
    private void getDate() {
        // The loading dialog shown here is hidden in both callbacks, but only while the fragment
        // still has its activity.
        mActivity.showLoadingDialog();
        OkHttpUtils
                .get()
                .url("https://api.shop.example/market/details?")
                .headers(BaseApplication.getHeaders())
                .addParams("pro_id", getActivity().getIntent().getStringExtra("pro_id") + "")
                .build()
                .execute(
                        new OkHttpCallBack.PostTaskCallBack(mActivity, "") {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                if (mActivity != null) {
                                    mActivity.hideLoadingDialog();
                                }
                                super.onError(call, e, id);
                                mLoadingLayout.refreshUI(LoadingLayout.LoadedResult.ERROR);
                            }

                            @Override
                            public void onResponse(JsonBaseBean response, int id) {
                                if (mActivity != null) {
                                    mActivity.hideLoadingDialog();
                                }
                                // Only ret 0 updates the page; any other ret leaves the views as
                                // they were, with just the loading dialog closed.
                                if (response.getRet() == 0) {

                                    // Badge rule: 100 or more shows "…", 0 hides the badge, and
                                    // anything else shows the number. For example, 150 shows "…"
                                    // and 7 shows "7".
                                    if (response.getJsonData().optJSONObject("data").optInt("ShoppingNumber") >= 100) {
                                        tvCarNum.setVisibility(View.VISIBLE);
                                        tvCarNum.setText("…");
                                    } else if (response.getJsonData().optJSONObject("data").optInt("ShoppingNumber") == 0) {
                                        tvCarNum.setVisibility(View.GONE);
                                    } else {
                                        tvCarNum.setVisibility(View.VISIBLE);
                                        tvCarNum.setText(response.getJsonData().optJSONObject
                                                ("data").optString("ShoppingNumber"));
                                    }
                                    // Posts the cart count on the default EventBus for any
                                    // subscriber of ShoppingCarNumberBean.
                                    EventBus.getDefault().post(new ShoppingCarNumberBean(response.getJsonData().optJSONObject("data")
                                            .optInt("ShoppingNumber")));

                                    JSONObject data = response.getJsonData().optJSONObject("data");
                                    //-----1.商品信息
                                    tvProductInfo1.setText(data.optString("pro_name"));
                                    // The market price gets a strike-through so it reads as the
                                    // old price next to pro_price.
                                    tvProductInfo2.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                                    tvProductInfo2.setText("¥  " + data.optString("pro_market_price"));
                                    tvProductInfo3.setText(data.optString("pro_price") + "");

                                    ad_title = data.optString("pro_name");
                                    ad_excerpt = "UTea采用深山纯净好茶，让你喝到的茶，是它最天然的状态。自由买茶，上UT！";
                                    url = data.optString("url");

                                    ad_poster = (getActivity().getIntent().getStringExtra("pro_thumb"));

                                    mData = new ArrayList<>();
                                    // A missing pro_albums array leaves mData empty, and the
                                    // banner then gets no images.
                                    if (data.optJSONArray("pro_albums") != null) {
                                        for (int i = 0; i < data.optJSONArray("pro_albums").length(); i++) {
                                            mData.add(data.optJSONArray("pro_albums").optString(i));
                                        }
                                    }
                                    initBGA(mData);


                                    //金额
                                    pro_price = data.optDouble("pro_price");
                                    DecimalFormat df = new DecimalFormat("0.00");
                                    tvMoney.setText("¥  " + df.format(Double.valueOf(MyMath.round(MyMath.mul(pro_price, ChoiceNum), 3))));

                                    //富文本加载
                                    webview.loadDataWithBaseURL(null, data.optString("pro_intro"), "text/html", "utf-8", null);
                                }
                            }
                        });


    }

    /**
     * Request code for the pay screen opened by the buy-now button.
     */
    private int GOTOPAY = 0x156;

    /**
     * The parameter shadows the ChoiceNum field and carries the quantity parsed from the box. The
     * product name is read from the title view that getDate filled.
     */
    private void UpdataShoppingCar(int ChoiceNum) {
        mActivity.showLoadingDialog();
        OkHttpUtils
                .post()
                .url("https://api.shop.example/market/addShopping")
                .headers(BaseApplication.getHeaders())
                .addParams("pro_id", getActivity().getIntent().getStringExtra("pro_id"))
                .addParams("pro_name", tvProductInfo1.getText().toString())// 商品标题
                .addParams("pro_number", ChoiceNum + "")
                .addParams("variable", "1")
                .build()
                .execute(
                        new OkHttpCallBack.PostTaskCallBack(getActivity(), "") {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                super.onError(call, e, id);
                                // On failure, the base callback's error handling runs first and
                                // the loading dialog is closed after it.
                                mActivity.hideLoadingDialog();
                            }

                            @Override
                            public void onResponse(JsonBaseBean response, int id) {
                                mActivity.hideLoadingDialog();
                                if (response.getRet() == 0) {
                                    ToastUtil.toast2_bottom(getActivity(), "添加成功");
                                    // Same 100-or-more rule as getDate, except a count of 0 is
                                    // shown as "0" rather than hidden. The badge text is also
                                    // stored through BaseApplication.setShoppingNum.
                                    if (response.getJsonData().optJSONObject("data").optInt("ShoppingNumber") >= 100) {
                                        tvCarNum.setVisibility(View.VISIBLE);
                                        tvCarNum.setText("…");
                                        BaseApplication.setShoppingNum("…");
                                    } else {
                                        tvCarNum.setVisibility(View.VISIBLE);
                                        BaseApplication.setShoppingNum(response.getJsonData().optJSONObject
                                                ("data").optString("ShoppingNumber"));
                                        tvCarNum.setText(response.getJsonData().optJSONObject
                                                ("data").optString("ShoppingNumber"));
                                    }
                                    EventBus.getDefault().post(new ShoppingCarNumberBean(response.getJsonData().optJSONObject("data")
                                            .optInt("ShoppingNumber")));
                                } else {
                                    // On a non-zero ret, the server's own message is shown as a
                                    // toast.
                                    ToastUtil.toast2_bottom(getActivity(), response.getMsg());
                                }


                            }
                        });
    }


    private ArrayList<SPDBean> getData2() {
        ArrayList<SPDBean> mData = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            if (i == 0 || i == 2 || i == 4) {
                SPDBean bean = new SPDBean();
                bean.setName("默认规格X" + (i + 2));
                bean.setCheck(false);
                bean.setNum(i + 2);
                mData.add(bean);
            }
        }
        return mData;
    }


    private void initBGA(final ArrayList<String> array) {
        // The description list is passed empty; only the image URLs are used.
        ArrayList<String> imageDescList = new ArrayList<>();

        initDefault(bannerPhotoPlayer, array, imageDescList);
    }

    /**
     * 初始化轮播图及其点击事件
     */
    private void initDefault(BGABanner mDefaultBanner, final ArrayList<String> urlList, final ArrayList<String> imageDescList) {
        // Tapping an image opens the photo viewer with the whole URL list and the tapped position,
        // so it can start at that image.
        mDefaultBanner.setOnItemClickListener(new BGABanner.OnItemClickListener() {
            @Override
            public void onBannerItemClick(BGABanner banner, View view, Object model, int position) {
                Intent intent = new Intent(mActivity, ThreeLevelActivity.class);
                intent.putStringArrayListExtra("url", urlList);
                intent.putExtra("index", position);
                intent.putExtra("fragment_index", ThreeLevelActivity.FRAGMENT_TEA_DATING_PHOTO);//设置为碎片下标
                //是index 不是position
                mActivity.startActivityForResult(intent, 21);
                mActivity.overridePendingTransition(R.anim.zoomin, android.R.anim.fade_out);
            }
        });

        // The banner takes an untyped List, so the URL strings are passed through a raw cast.
        mDefaultBanner.setData((List) urlList);
    }


    private void imgReset() {
        // Injects a script that caps every img at 100% of its container's width, so wide pictures
        // fit the single-column layout.
        webview.loadUrl("javascript:(function(){" +
                "var objs = document.getElementsByTagName('img'); " +
                "for(var i=0;i<objs.length;i++)  " +
                "{" +
                "var img = objs[i];       " +
                "img.style.maxWidth = '100%';   " +
                "}" +
                "})()");
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // MPermissions handles the result first, which leads to requestSdcardSuccess or
        // requestSdcardFailed for request code 999.
        MPermissions.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }


    @PermissionGrant(999)
    public void requestSdcardSuccess() {
        SharePopwind popwind = new SharePopwind(this, view, Plistener);
        if (!TextUtils.isEmpty(ad_title))
            popwind.createShareModalDialog(ad_title, ad_excerpt, url, ad_poster);
        else
            popwind.createShareModalDialog();
    }

    @PermissionDenied(999)
    public void requestSdcardFailed() {
        // If the permissions are refused, only a toast is shown and no share dialog opens.
        ToastUtil.toast2_bottom(getActivity(), "获取权限失败");
    }


    /**
     * Share callbacks: only a completed share shows a toast; errors and cancels are only logged.
     */
    PlatformActionListener Plistener = new PlatformActionListener() {

        @Override
        public void onError(Platform platform, int action, Throwable throwable) {
            Log.e("分享回调", "onError");

        }

        @Override
        public void onComplete(Platform platform, int action,
                               HashMap<String, Object> result) {
            Log.e("分享回调", "onComplete");
            ToastUtil.toast2_bottom(getActivity(), "分享成功");
        }

        @Override
        public void onCancel(Platform platform, int action) {
            Log.e("分享回调", "onCancel");

        }
    };
}
