/*
 * Shows the featured screen: a banner of ads, a list of top tea dates, a list of articles, a
 * horizontal row of new goods and a monthly promotion image, all inside a pull-to-refresh scroll
 * view. initData asks for location, storage and phone permissions with request code 1111 on
 * Android 6.0 and later; on a grant, or at once on older versions, it gets a location fix and then
 * calls loadData. loadData sends the current longitude and latitude to the server and fills each
 * section from the parsed ChosenBean. The click listeners read the list fields that loadData
 * replaces, so a clicked position indexes the same list its adapter was built from. Picking a city
 * in CityActivity replaces the coordinates and reloads, and the banner's autoplay follows onStart
 * and onStop.
 */
package com.pridato.ut.frag;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.ShareSDK;

import com.amap.api.location.AMapLocation;
import com.android.xlibrary.LoadingLayout.LoadingLayout;
import com.google.gson.Gson;
import com.ut.third.widget.pulltorefresh.PullToRefreshBase;
import com.ut.third.widget.pulltorefresh.PullToRefreshScrollView;
import com.ut.third.widget.pulltorefresh.customview.UTRefreshHeaderLayout;
import com.pridato.ut.R;
import com.pridato.ut.activity.ActicityDetails;
import com.pridato.ut.activity.CityActivity;
import com.pridato.ut.activity.ThreeLevelActivity;
import com.pridato.ut.activity.TwoLevelActivity;
import com.pridato.ut.adapter.GoodsNewsAdapter;
import com.pridato.ut.adapter.JingPinChaYueAdapter;
import com.pridato.ut.adapter.TiaoChaJuAdapter;
import com.pridato.ut.app.core.helper.GlideLoaderHelper;
import com.pridato.ut.app.ui.activity.qrcode.ScanActivity;
import com.pridato.ut.base.BaseApplication;
import com.pridato.ut.base.BaseFragment;
import com.pridato.ut.bean.AdsBean;
import com.pridato.ut.bean.ChaYueBean;
import com.pridato.ut.bean.ChosenBean;
import com.pridato.ut.bean.GoodsBean;
import com.pridato.ut.ui.teas.TeaListActivity;
import com.pridato.ut.ui.teas.TeaTemplateDetailActivity;
import com.pridato.ut.utils.LbsMapLocation;
import com.pridato.ut.utils.SnackbarUtil;
import com.pridato.ut.utils.UIUtils;
import com.pridato.ut.view.NoScrollListView;
import com.pridato.ut.view.bgabanner.BGABanner;
import com.pridato.ut.view.xRecyclerView.OnItemClickListener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zhy.m.permission.MPermissions;
import com.zhy.m.permission.PermissionDenied;
import com.zhy.m.permission.PermissionGrant;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 精选页面
 */
public class ChosenFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Cached root view, so initSuccessView inflates the layout and looks up the widgets only on
     * its first call.
     */
    private View mView;
    BGABanner bannerPhoto;
    PullToRefreshScrollView pullToRefreshScrollView;
    ScrollView mScrollView;
    ImageView mQrCode;
    ImageView mThatMonth;
    NoScrollListView chaJuListView;
    NoScrollListView jingPinListView;
    RecyclerView newsRecyclerView;
    TextView mCity;
    LinearLayout layoutTiaoMore,layoutJingMore;
    /**
     * These start as empty objects rather than null, so code that reads them before the first
     * successful response (for example the promotion click reading mPromotion) has a non-null
     * object to use.
     */
    private ChosenBean chosenBean = new ChosenBean();
    private List<AdsBean> mAdsList = new ArrayList<>();
    private List<ChaYueBean> mTopList = new ArrayList<>();
    private List<ChosenBean.DataBean.DcjBean> mDcjList = new ArrayList<>();
    private List<GoodsBean> mNewsList = new ArrayList<>();
    private String mThatMonthUrl = "";
    private AdsBean mPromotion = new AdsBean();
    private TiaoChaJuAdapter mTiaoChaJuAdapter;
    private JingPinChaYueAdapter mJingPinChaYueAdapter;
    private GoodsNewsAdapter mGoodsNewsAdapter;
    private LinearLayout root_layout;
    private LbsMapLocation mLbsMapLocation;
    /**
     * Coordinates are kept as strings because they are sent unchanged as query parameters; both
     * start as "0", which is what loadData sends if no location fix or picked city has set them.
     */
    String tempCityName,longitude = "0", latitude = "0";

    @Override
    public View initSuccessView() {
        // Each later call returns the same view, so listeners are not registered twice.
        if (mView == null) {
            // 成功的布局
            mView = View.inflate(mActivity, R.layout.frag_chosen, null);
            //下拉刷新
            pullToRefreshScrollView = (PullToRefreshScrollView) mView.findViewById(R.id.pull_refresh_scrollview);
            pullToRefreshScrollView.setHeaderLayout(new UTRefreshHeaderLayout(mActivity));
            pullToRefreshScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
                @Override
                public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
                    // Waits 600 ms and then starts the request. loadData only queues an
                    // asynchronous call, so onRefreshComplete hides the header right after the
                    // request starts, not when the response arrives.
                    refreshView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            loadData();
                            pullToRefreshScrollView.onRefreshComplete();
                        }
                    }, 600);
                }
            });
            mScrollView = pullToRefreshScrollView.getRefreshableView();
            mQrCode = (ImageView) mView.findViewById(R.id.iv_qr_code);
            mQrCode.setOnClickListener(this);
            mThatMonth = (ImageView) mView.findViewById(R.id.iv_that_month);
            mThatMonth.setOnClickListener(this);
            layoutTiaoMore = (LinearLayout) mView.findViewById(R.id.layout_tiao_more);
            layoutTiaoMore.setOnClickListener(this);
            layoutJingMore = (LinearLayout) mView.findViewById(R.id.layout_jing_more);
            layoutJingMore.setOnClickListener(this);
            bannerPhoto = (BGABanner) mView.findViewById(R.id.banner_photo);
            chaJuListView = (NoScrollListView) mView.findViewById(R.id.cha_ju_list_view);
            chaJuListView.setOnItemClickListener(new TiaoChaJuItemClickListener());
            jingPinListView = (NoScrollListView) mView.findViewById(R.id.jing_pin_list_view);
            jingPinListView.setOnItemClickListener(new JingPinItemClickListener());
            newsRecyclerView = (RecyclerView) mView.findViewById(R.id.news_recycler_view);
            root_layout = (LinearLayout) mView.findViewById(R.id.root_layout);
            mCity = (TextView) mView.findViewById(R.id.tv_city);
            mCity.setOnClickListener(this);
            // The label starts with the city stored in BaseApplication and changes again only when
            // a city comes back in onActivityResult.
            mCity.setText(BaseApplication.getCity());
        }
        return mView;
    }

    @Override
    public void initData() {
        // ShareSDK is initialised here, before any sharing can happen from this screen.
        ShareSDK.initSDK(mActivity);
        // Runtime permissions exist only from API 23. The user's answer comes back through
        // onRequestPermissionsResult and MPermissions to requestSdcardSuccess or
        // requestSdcardFailed, which is why getLatitudeAndLongitude is not called on this branch.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            MPermissions.requestPermissions(this, 1111, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        } else {
            getLatitudeAndLongitude();
        }
    }

    /**
     * Creates a new LbsMapLocation on each call, including each retry from the snackbar. Both the
     * success and the failure callback end in loadData, so a failed fix still loads data with the
     * coordinates already held ("0" and "0" on the first run).
     */
    private void getLatitudeAndLongitude() {
        mLbsMapLocation = new LbsMapLocation(mActivity);
        mLbsMapLocation.initLocation();
        mLbsMapLocation.onLocationEnd(new LbsMapLocation.onLocationEnd() {
            @Override
            public void getMyPositionOK(double getLatitude, double getLongitude, String adress, AMapLocation amapLocation) {
                // The city name goes only into tempCityName; the label in mCity is left unchanged
                // here.
                tempCityName = amapLocation.getCity();
                longitude = String.valueOf(getLongitude);
                latitude = String.valueOf(getLatitude);
                // Stores the fix in BaseApplication as well as in the fields, so code outside this
                // fragment can read it.
                BaseApplication.setLongitude(longitude);
                BaseApplication.setLatitude(latitude);
                loadData();
            }

            @Override
            public void getMyPositionFailed(String Result) {
                loadData();
            }
        });
    }

    private void loadData() {
        String url = "https://api.teahouse.example/chosen";
        // Request headers come from BaseApplication, and the two coordinate fields are added as
        // query parameters on every load, including pull-to-refresh and city changes.
        OkHttpUtils.get().url(url).headers(BaseApplication.getHeaders()).addParams("longitude", longitude).addParams("latitude", latitude)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // A transport failure switches the loading layout to its error state; the lists
                // keep whatever was shown before.
                mLoadingLayout.refreshUI(LoadingLayout.LoadedResult.ERROR);
            }

            @Override
            public void onResponse(String response, int id) {
                chosenBean = new Gson().fromJson(response, ChosenBean.class);
                // Only a ret of "0" counts as success. Any other value shows the server's msg in a
                // toast and leaves the loading layout and every section as they were.
                if (chosenBean.getRet().equals("0")) {
                    mLoadingLayout.refreshUI(LoadingLayout.LoadedResult.SUCCESS);
                    // mAdsList is replaced even when the new list is empty. The other lists below
                    // replace their fields only when non-empty, so an empty section keeps its
                    // earlier adapter and the field its click listener indexes.
                    mAdsList = chosenBean.getData().getAds();
                    List<ChaYueBean> topList = chosenBean.getData().getTop();
                    List<ChosenBean.DataBean.DcjBean> dcjList = chosenBean.getData().getDcj();
                    List<GoodsBean> newsList = chosenBean.getData().getNew_items();
                    mThatMonthUrl = chosenBean.getData().getPromotion_url();
                    AdsBean promotion = chosenBean.getData().getPromotion();
                    // The banner is rebound only when there is at least one ad; with none, it
                    // keeps its previous images.
                    if (mAdsList.size() != 0) {
                        bindAds(mAdsList);
                    }
                    if (topList.size() != 0) {
                        mTopList = topList;
                        // A new adapter is built on each load instead of updating the old one, so
                        // mTopList and the adapter always hold the same list.
                        mJingPinChaYueAdapter = new JingPinChaYueAdapter(mActivity, mTopList);
                        jingPinListView.setAdapter(mJingPinChaYueAdapter);
                    }
                    if (dcjList.size() != 0) {
                        mDcjList = dcjList;
                        mTiaoChaJuAdapter = new TiaoChaJuAdapter(mActivity, mDcjList);
                        chaJuListView.setAdapter(mTiaoChaJuAdapter);
                    }
                    if (newsList.size() != 0) {
                        mNewsList = newsList;
                        // A fresh horizontal LinearLayoutManager and adapter are set on each
                        // non-empty load, so items scroll sideways.
                        LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity);
                        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);//设置为水平方向
                        newsRecyclerView.setLayoutManager(layoutManager);
                        mGoodsNewsAdapter = new GoodsNewsAdapter(mActivity, mNewsList);
                        newsRecyclerView.setAdapter(mGoodsNewsAdapter);
                        mGoodsNewsAdapter.addOnItemClickListener(new OnItemClickListener() {
                            @Override
                            public void onItemClick(RecyclerView.ViewHolder vh, int position) {
                                // The position indexes mNewsList, the same list just passed to
                                // GoodsNewsAdapter, so it matches the tapped card.
                                GoodsBean item = mNewsList.get(position);
                                Intent intent = new Intent(mActivity, ActicityDetails.class);
                                intent.putExtra("fragment_index", ActicityDetails.FRAGMENT_MARKET);
                                // Appending "" turns the id and thumbnail values into strings
                                // before they go into the intent.
                                intent.putExtra("pro_id", item.getPro_id() + "");
                                intent.putExtra("pro_thumb", item.getPro_thumb() + "");
                                mActivity.startActivityForResult(intent, 1);
                                mActivity.overridePendingTransition(R.anim.anim_right_in, R.anim.anim_right_out);
                            }
                        });
                    }
                    // A null promotion keeps the previous mPromotion and image, so the promotion
                    // click still opens the last promotion received.
                    if (promotion != null) {
                        mPromotion = promotion;
                        GlideLoaderHelper.getInstance().loadUrlImage(mActivity, mPromotion.getAd_poster(), mThatMonth);
                    }
                } else {
                    Toast.makeText(mActivity, chosenBean.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * 将数据绑定至ui
     *
     * @param adsList 要绑定的数据
     */
    private void bindAds(final List<AdsBean> adsList) {
        // The banner receives only the poster URLs, in the same order as adsList, so a banner
        // position maps straight back to its AdsBean.
        final ArrayList<String> urlList = new ArrayList<>();
        for (AdsBean url : adsList) {
            urlList.add(url.getAd_poster());
        }
        bannerPhoto.setData(urlList);
        bannerPhoto.setOnItemClickListener(new BGABanner.OnItemClickListener() {
            @Override
            public void onBannerItemClick(BGABanner banner, View view, Object model, int position) {
                AdsBean item = adsList.get(position);
                // ad_type is parsed from a string, so a non-numeric value throws
                // NumberFormatException. Types 1 and 2 both open the same ad detail screen with
                // request code 10, and any other type does nothing.
                switch (Integer.valueOf(item.getAd_type())) {
                    case 1:
                        Intent intent = new Intent(UIUtils.getContext(), ActicityDetails.class);
                        intent.putExtra("ad_id", item.getAd_id());
                        intent.putExtra("ad_poster", item.getAd_poster());
                        intent.putExtra("fragment_index", ActicityDetails.FRAGMENT_ADFAIRFRAGMENT);
                        mActivity.startActivityForResult(intent, 10);
                        /********************************开启的样式*******************************************/
                        mActivity.overridePendingTransition(R.anim.anim_right_in, R.anim.anim_right_out);
                        break;
                    case 2:
                        Intent intent_1 = new Intent(UIUtils.getContext(), ActicityDetails.class);
                        intent_1.putExtra("ad_id", item.getAd_id());
                        intent_1.putExtra("ad_poster", item.getAd_poster());
                        intent_1.putExtra("fragment_index", ActicityDetails.FRAGMENT_ADFAIRFRAGMENT);
                        mActivity.startActivityForResult(intent_1, 10);
                        /********************************开启的样式*******************************************/
                        mActivity.overridePendingTransition(R.anim.anim_right_in, R.anim.anim_right_out);
                        break;
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Branches on the clicked view's id. Every branch opens a screen, and the shared slide-in
        // transition is applied once after the switch.
        switch (v.getId()) {
            case R.id.iv_qr_code:
                startActivity(new Intent(mActivity, ScanActivity.class));
                break;
            case R.id.tv_city: {
                Intent intent = new Intent(mActivity, CityActivity.class);
                intent.putExtra("type", 0);
                // Request code 0 with type 0. The result is read in onActivityResult, which checks
                // only for resultCode 999.
                startActivityForResult(intent, 0);
            }
            break;
            case R.id.iv_that_month: {
                Intent intent = new Intent(UIUtils.getContext(), ActicityDetails.class);
                // Uses the promotion from the last successful load; before any load it passes the
                // getters of the empty AdsBean the field starts with.
                intent.putExtra("ad_id", mPromotion.getAd_id());
                intent.putExtra("ad_poster", mPromotion.getAd_poster());
                intent.putExtra("fragment_index", ActicityDetails.FRAGMENT_ADFAIRFRAGMENT);
                mActivity.startActivityForResult(intent, 10);
                /********************************开启的样式*******************************************/
                mActivity.overridePendingTransition(R.anim.anim_right_in, R.anim.anim_right_out);
            }
            break;
            case R.id.layout_tiao_more:{
                //有的二级页面
                Intent intent = new Intent(mActivity, TwoLevelActivity.class);
                // Request code 24, the same code the article items use.
                intent.putExtra("fragment_index", TwoLevelActivity.FRAGMENT_TEA_DATING_ARTICLES);
                mActivity.startActivityForResult(intent, 24);
            }
            break;
            case R.id.layout_jing_more: {
                Intent intent = new Intent(mActivity, TeaListActivity.class);
                // The list screen gets a title and a relative API path, "events/top", which names
                // the list it should show.
                intent.putExtra("title", "精品茶约");
                intent.putExtra("url", "events/top");
                startActivity(intent);
            }
            break;
            default:
                break;
        }
        /********************************开启的样式*******************************************/
        mActivity.overridePendingTransition(R.anim.anim_right_in, R.anim.anim_right_out);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any request with resultCode 999 is treated as a city pick: the city name and the
        // coordinates are read from the extras, the label is updated and the data is reloaded with
        // the new coordinates.
        if (resultCode == 999) {
            String cityName = data.getStringExtra("cityName");
            latitude = data.getStringExtra("Latitude");
            longitude = data.getStringExtra("Longitude");
            mCity.setText(cityName);
            loadData();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // bannerPhoto stays null until initSuccessView has run, so this check stops autoplay calls
        // before the view exists.
        if (mAdsList != null && bannerPhoto != null) {
            bannerPhoto.startAutoPlay();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Autoplay is stopped whenever the fragment is no longer visible and restarted in onStart.
        if (mAdsList != null && bannerPhoto != null) {
            bannerPhoto.stopAutoPlay();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // MPermissions is called first so it can route the result through the permission proxy to
        // the annotated methods below.
        MPermissions.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * The annotation value has to equal the request code passed in initData, or the grant is never
     * routed here.
     */
    @PermissionGrant(1111)
    public void requestSdcardSuccess() {
        getLatitudeAndLongitude();
    }

    @PermissionDenied(1111)
    public void requestSdcardFailed() {
        // Shows a snackbar that stays on screen with a retry action. The retry calls
        // getLatitudeAndLongitude directly and does not ask for the permissions again.
        SnackbarUtil.showNoDisMiss(mView, "获取定位权限失败,无法获得数据", "重新定位", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getLatitudeAndLongitude();
            }
        });
    }

    private class TiaoChaJuItemClickListener implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The position indexes mDcjList, which loadData sets to the same list it hands to
            // TiaoChaJuAdapter.
            ChosenBean.DataBean.DcjBean item = mDcjList.get(position);
            Intent mIntent = new Intent(UIUtils.getContext(), ThreeLevelActivity.class);
            mIntent.putExtra("ad_id", item.getArticle_id());
            mIntent.putExtra("fragment_index", ThreeLevelActivity.FRAGMENT_TAE_DATING_ARTICLES_INFO);
            mActivity.startActivityForResult(mIntent,24);
            mActivity.overridePendingTransition(R.anim.anim_right_in, R.anim.anim_right_out);
        }
    }

    private class JingPinItemClickListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            ChaYueBean item = mTopList.get(position);
            // A templet_id of 0 opens the plain tea-date detail in ThreeLevelActivity with request
            // code 10. Any other value opens TeaTemplateDetailActivity with startActivity, so no
            // result comes back.
            if (item.getTemplet_id() == 0) {
                //没有茶约模板
                Intent mIntent = new Intent(UIUtils.getContext(), ThreeLevelActivity.class);
                mIntent.putExtra("event_id", item.getEvent_id());
                // teaDatingType is 1 when the item's open id equals the current user's open id
                // from BaseApplication, and 0 for anyone else's tea date.
                if (item.getOpen_id().equals(BaseApplication.getOpenId())) {
                    mIntent.putExtra("teaDatingType", 1);
                } else {
                    mIntent.putExtra("teaDatingType", 0);
                }
                mIntent.putExtra("fragment_index", ThreeLevelActivity.FRAGMENT_TEA_DATING_INFO);
                mActivity.startActivityForResult(mIntent, 10);
            } else {
                //有茶约模板
                Intent mIntent = new Intent(mActivity, TeaTemplateDetailActivity.class);
                mIntent.putExtra("event_id", item.getEvent_id());
                if (item.getOpen_id().equals(BaseApplication.getOpenId())) {
                    mIntent.putExtra("teaDatingType", 1);
                } else {
                    mIntent.putExtra("teaDatingType", 0);
                }
                startActivity(mIntent);
            }
            // Applied after either branch, so both target screens slide in the same way.
            mActivity.overridePendingTransition(R.anim.anim_right_in, R.anim.anim_right_out);
        }
    }
}
