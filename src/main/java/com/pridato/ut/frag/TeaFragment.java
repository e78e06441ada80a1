/*
 * Shows the tea-gathering home screen: it gets the device location, fetches one home payload for
 * those coordinates, and fills the ad banner, category row, hot list, star row and newest list
 * from it. On API 23 and above, initData asks for permissions under code 1111, and MPermissions
 * hands the result to requestSdcardSuccess or requestSdcardFailed. On success,
 * getLatitudeAndLongitude resolves coordinates and then calls loadData, which rebuilds each
 * section. Pull-to-refresh and the error pane's retry call loadData directly and reuse the stored
 * coordinates; onResume can rerun the whole location-then-load chain. urlsBean and share_url come
 * from the last successful response and are read later by click handlers and by share(), whose
 * storage request uses code 999.
 */
package com.pridato.ut.frag;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

import com.amap.api.location.AMapLocation;
import com.google.gson.Gson;
import com.ut.third.widget.pulltorefresh.PullToRefreshBase;
import com.ut.third.widget.pulltorefresh.PullToRefreshScrollView;
import com.ut.third.widget.pulltorefresh.customview.UTRefreshHeaderLayout;
import com.pridato.ut.R;
import com.pridato.ut.activity.ActicityDetails;
import com.pridato.ut.activity.HomeBarActivity;
import com.pridato.ut.activity.TeaDatingSponsorInfoActivity;
import com.pridato.ut.activity.ThreeLevelActivity;
import com.pridato.ut.activity.TwoLevelActivity;
import com.pridato.ut.adapter.ColumnListAdapter;
import com.pridato.ut.adapter.HotChaYueListAdapter;
import com.pridato.ut.adapter.NearbyChaYueListAdapter;
import com.pridato.ut.adapter.StarListAdapter;
import com.pridato.ut.adapter.ZuiXinChaYueListAdapter;
import com.pridato.ut.app.core.helper.GlideLoaderHelper;
import com.pridato.ut.base.BaseApplication;
import com.pridato.ut.base.BaseFragment;
import com.pridato.ut.bean.AdsBean;
import com.pridato.ut.bean.CateBean;
import com.pridato.ut.bean.ChaYueBean;
import com.pridato.ut.bean.StarBean;
import com.pridato.ut.bean.TeaHomeBean;
import com.pridato.ut.callback.StringUtil;
import com.pridato.ut.callback.ToastUtil;
import com.pridato.ut.ui.teas.TeaListActivity;
import com.pridato.ut.ui.teas.TeaTemplateDetailActivity;
import com.pridato.ut.utils.DialogUtils;
import com.pridato.ut.utils.LbsMapLocation;
import com.pridato.ut.utils.SharePopwind;
import com.pridato.ut.utils.SnackbarUtil;
import com.pridato.ut.utils.UIUtils;
import com.pridato.ut.view.bgabanner.BGABanner;
import com.pridato.ut.view.xRecyclerView.OnItemClickListener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zhy.m.permission.MPermissions;
import com.zhy.m.permission.PermissionDenied;
import com.zhy.m.permission.PermissionGrant;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

/**
 * 喝茶首页
 */
public class TeaFragment extends BaseFragment {

    @BindView(R.id.banner_photo)
    BGABanner bannerPhoto;
    @BindView(R.id.iv_news)
    ImageView mNews;
    @BindView(R.id.iv_share)
    ImageView mShare;
    @BindView(R.id.column_recycler)
    RecyclerView columnRecyclerView;
    @BindView(R.id.layout_tiao_more)
    LinearLayout layoutTiaoMore;
    @BindView(R.id.tea_hot_list_view)
    RecyclerView teaHotListView;
    @BindView(R.id.layout_jing_more)
    LinearLayout layoutJingMore;
    @BindView(R.id.tea_new_recycler_view)
    RecyclerView teaNewRecyclerView;
    @BindView(R.id.iv_star)
    ImageView mStar;
    @BindView(R.id.tea_star_recycler_view)
    RecyclerView teaStarRecyclerView;
    @BindView(R.id.iv_search)
    ImageView mSearch;
    @BindView(R.id.yule_layout)
    LinearLayout yuleLayout;
    @BindView(R.id.yundong_layout)
    LinearLayout yundongLayout;
    @BindView(R.id.xianliao_layout)
    LinearLayout xianliaoLayout;
    @BindView(R.id.lvyou_layout)
    LinearLayout lvyouLayout;
    @BindView(R.id.nearby_layout)
    LinearLayout nearby_layout;
    /**
     * Not bound by ButterKnife; it is assigned in onCreateView from the pull-to-refresh
     * container's inner scroll view.
     */
    ScrollView mScrollView;
    @BindView(R.id.nearby_list_view)
    RecyclerView nearbyListView;
    @BindView(R.id.root_layout)
    LinearLayout root_layout;
    /**
     * These three views are looked up by hand in onCreateView; errorNet and successNet switch
     * between the content container and the error pane.
     */
    private PullToRefreshScrollView content_layout;
    private LinearLayout loading_pager_error;
    private Button error_btn_retry;


    /**
     * Coordinates are kept as strings because they are sent as query parameters; "0" is what
     * loadData sends if no location step has stored anything yet.
     */
    String longitude = "0";
    String latitude = "0";
    /**
     * The inflated root is kept so requestSdcardFailed has a view to anchor its snackbar.
     */
    View view;
    private LbsMapLocation mLbsMapLocation;
    private HotChaYueListAdapter mHotChaYueAdapter;
    private StarListAdapter mStarListAdapter;
    private NearbyChaYueListAdapter mNearbyChaYueListAdapter;
    private ZuiXinChaYueListAdapter mZuiXinChaYueListAdapter;

    /**
     * These start as empty lists and are replaced by the parsed lists on every successful load;
     * the click listeners capture their own final copies rather than reading these fields.
     */
    private TeaHomeBean teaHomeBean = new TeaHomeBean();
    private List<AdsBean> mAdsList = new ArrayList<>();
    private List<CateBean> mCateList = new ArrayList<>();
    private List<ChaYueBean> mHotList = new ArrayList<>();
    private List<StarBean> mStarList = new ArrayList<>();
    private List<ChaYueBean> mNearbyList = new ArrayList<>();
    private List<ChaYueBean> mNewsList = new ArrayList<>();

    /**
     * Public so other code can set it; onResume reloads only when it holds the exact refresh text,
     * and nothing in this class resets it.
     */
    public String mMsg;
    private ColumnListAdapter mColumnListAdapter;

    /**
     * Binds the views, installs the custom refresh header and the pull handler, and wires the
     * nearby shortcut; data loading starts later from initData.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.frag_tea, container, false);
        ButterKnife.bind(this, view);

        content_layout = (PullToRefreshScrollView) view.findViewById(R.id.content_layout);

        //设置自定制的头部布局
        content_layout.setHeaderLayout(new UTRefreshHeaderLayout(mActivity));

        content_layout.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {

            @Override
            public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // After a 600 ms delay the header is retracted first and then loadData runs with
                // the current coordinates, so a pull never takes a new location fix and the header
                // does not wait for the network reply.
                refreshView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        content_layout.onRefreshComplete();
                        loadData();
                    }
                }, 600);
            }
        });

        mScrollView = content_layout.getRefreshableView();
        // The nearby section opens the list of events near the user.
        nearby_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mActivity, TwoLevelActivity.class);
                intent.putExtra("fragment_index", TwoLevelActivity.FRAGMENT_TEA_DATING_NEARBY);
                startActivity(intent);
            }
        });
        // Stored here so errorNet can show the pane and attach the retry action to the button.
        loading_pager_error = (LinearLayout) view.findViewById(R.id.loading_pager_error);
        error_btn_retry = (Button) view.findViewById(R.id.error_btn_retry);

        return view;
    }

    @Override
    public View initSuccessView() {
        return null;
    }

    /**
     * Shows the loading dialog that loadData's callbacks, or requestSdcardFailed, later hide.
     * Below API 23 permissions are granted at install, so it goes straight to the location lookup.
     */
    @Override
    public void initData() {

        //如果当前Android版本大于23，就动态获取位置信息
        mActivity.showLoadingDialog();
        //分享初始化
        ShareSDK.initSDK(mActivity);
        if (Build.VERSION.SDK_INT >= 23) {
            // Request code 1111 must match the @PermissionGrant and @PermissionDenied annotations
            // below, because MPermissions uses it to pick the handler. A grant starts the location
            // lookup and a denial shows the retry snackbar.
            MPermissions.requestPermissions(TeaFragment.this, 1111,
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.READ_PHONE_STATE);
        } else {
            getLatitudeAndLongitude();
        }
    }

    /**
     * 获取经纬度地址
     */
    private void getLatitudeAndLongitude() {
        // A new LbsMapLocation is created on every call, whether from the first grant, the
        // snackbar retry or onResume, and it replaces the previous one.
        mLbsMapLocation = new LbsMapLocation(getContext());
        mLbsMapLocation.initLocation();
        mLbsMapLocation.onLocationEnd(new LbsMapLocation.onLocationEnd() {
            @Override
            public void getMyPositionOK(double Latitude, double Longitude, String mAddress, AMapLocation mLocation) {
                // The doubles are turned into strings for the request, and they are saved in
                // BaseApplication so that a later failed lookup can fall back to them.
                longitude = String.valueOf(Longitude);
                latitude = String.valueOf(Latitude);
                BaseApplication.setLongitude(longitude);
                BaseApplication.setLatitude(latitude);
                loadData();
            }

            @Override
            public void getMyPositionFailed(String Result) {
                // On failure the values stored in BaseApplication are used instead, so loadData
                // still runs whether or not a location was found.
                longitude = BaseApplication.getLongitude();
                latitude = BaseApplication.getLatitude();
                loadData();
            }
        });
    }

    /**
     * Sends one GET with the common headers and both coordinates. On error it hides the dialog and
     * shows the error pane. On a reply it parses TeaHomeBean and, only when ret is 0, fills each
     * section.
     */
    private void loadData() {

        OkHttpUtils.get()
                .url("https://api.sample-tea.example/event?")
                .headers(BaseApplication.getHeaders())
                .addParams("longitude", longitude)
                .addParams("latitude", latitude)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Hiding the dialog here matters because initData and the retry button
                        // both show it before calling loadData.
                        mActivity.hideLoadingDialog();
                        errorNet();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // The content is made visible before parsing, so even a reply with a
                        // nonzero ret replaces the error pane; a nonzero ret then only shows a
                        // toast.
                        successNet();

                        mActivity.hideLoadingDialog();
                        teaHomeBean = new Gson().fromJson(response, TeaHomeBean.class);

                        // share_url is taken before the ret check, so a failed reply still changes
                        // the link that share() uses.
                        share_url = teaHomeBean.getShare();

                        if (teaHomeBean.getRet() == 0) {

                            mAdsList = teaHomeBean.getData().getAds();
                            mCateList = teaHomeBean.getData().getCate();
                            mHotList = teaHomeBean.getData().getTop();
                            mStarList = teaHomeBean.getData().getStars();
                            mNearbyList = teaHomeBean.getData().getNearby();
                            mNewsList = teaHomeBean.getData().getNewest();
                            // urlsBean is assigned only when ret is 0; until then the "more" and
                            // news clicks return early, and the category click handler reads it
                            // when a row is tapped.
                            urlsBean = teaHomeBean.getData().getUrls();

                            // Each section is rebuilt only when its list is not empty. An empty
                            // list leaves in place whatever adapter or banner data an earlier load
                            // set.
                            if (mAdsList.size() != 0) {
                                bindAds(mAdsList);
                            }
                            if (urlsBean != null) {
                                // The star row's header image comes from the returned image URLs,
                                // so it is loaded only when urlsBean is present.
                                GlideLoaderHelper.getInstance().loadUrlImage(mActivity, urlsBean.getImgs().getStar(), mStar);
                            }

                            if (mCateList.size() != 0) {
                                // A final local copy is captured so that a click indexes into the
                                // same list the adapter was built from, even if a later load
                                // reassigns mCateList.
                                final List<CateBean> cateList = mCateList;
                                LinearLayoutManager cateManager = new LinearLayoutManager(mActivity);
                                cateManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                                columnRecyclerView.setLayoutManager(cateManager);
                                // A new adapter and layout manager are created on every load
                                // instead of updating the old adapter.
                                mColumnListAdapter = new ColumnListAdapter(mActivity, mCateList);
                                columnRecyclerView.setAdapter(mColumnListAdapter);
                                mColumnListAdapter.addOnItemClickListener(new OnItemClickListener() {
                                    @Override
                                    public void onItemClick(RecyclerView.ViewHolder vh, int position) {
                                        Intent intent = new Intent(mActivity, TeaListActivity.class);
                                        intent.putExtra("title", cateList.get(position).getCategory_name());
                                        // The list URL is the category base URL plus "/" plus the
                                        // item's id; for example, a base ending in "cate" and id
                                        // 12 give a URL ending in "cate/12".
                                        intent.putExtra("url", urlsBean.getCate() + "/" + cateList.get(position).getCategory_id());
                                        startActivity(intent);
                                    }
                                });
                            }

                            if (mHotList.size() != 0) {
                                // Captured for the same reason as cateList: the click must read
                                // the list this adapter shows.
                                final List<ChaYueBean> hotList = mHotList;
                                LinearLayoutManager hotManager = new LinearLayoutManager(mActivity);
                                hotManager.setOrientation(LinearLayoutManager.VERTICAL);
                                teaHotListView.setLayoutManager(hotManager);
                                mHotChaYueAdapter = new HotChaYueListAdapter(mActivity, mHotList);
                                teaHotListView.setAdapter(mHotChaYueAdapter);
                                mHotChaYueAdapter.addOnItemClickListener(new OnItemClickListener() {
                                    @Override
                                    public void onItemClick(RecyclerView.ViewHolder vh, int position) {

                                        ChaYueBean item = hotList.get(position);
                                        // A templet_id of 0 opens the plain detail screen in
                                        // ThreeLevelActivity; any other value opens the template
                                        // detail activity. In both cases the extras are the event
                                        // id and teaDatingType.
                                        if (item.getTemplet_id() == 0) {
                                            Intent mIntent = new Intent(UIUtils.getContext(), ThreeLevelActivity.class);
                                            mIntent.putExtra("event_id", item.getEvent_id());
                                            // 判断是否为当前账户 判断是否显示对闻
                                            if (item.getOpen_id().equals(BaseApplication.getOpenId())){
                                                // teaDatingType is 1 when the event's open_id equals
                                                // the current user's open id and 0 otherwise. equals
                                                // is called on the item's open_id, so that value
                                                // must be non-null.
                                                mIntent.putExtra("teaDatingType",1);
                                            }else{
                                                mIntent.putExtra("teaDatingType",0);
                                            }
                                            mIntent.putExtra("fragment_index", ThreeLevelActivity.FRAGMENT_TEA_DATING_INFO);
                                            // This is started from the host activity with request
                                            // code 10, so the result goes to the activity's
                                            // onActivityResult and not to this fragment's.
                                            mActivity.startActivityForResult(mIntent, 10);
                                        } else {
                                            Intent mIntent = new Intent(mActivity, TeaTemplateDetailActivity.class);
                                            mIntent.putExtra("event_id", item.getEvent_id());
                                            // 判断是否为当前账户 判断是否显示对闻
                                            if (item.getOpen_id().equals(BaseApplication.getOpenId())){
                                                mIntent.putExtra("teaDatingType",1);
                                            }else{
                                                mIntent.putExtra("teaDatingType",0);
                                            }
                                            // The template branch uses a plain startActivity, so
                                            // no result comes back.
                                            startActivity(mIntent);
                                        }
                                        // Called right after the start call so that the new screen
                                        // slides in from the right.
                                        mActivity.overridePendingTransition(R.anim.anim_right_in, R.anim.anim_right_out);
                                    }
                                });

                            }

                            if (mStarList.size() != 0) {
                                final List<StarBean> starList = mStarList;
                                LinearLayoutManager starManager = new LinearLayoutManager(mActivity);
                                starManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                                teaStarRecyclerView.setLayoutManager(starManager);
                                mStarListAdapter = new StarListAdapter(mActivity, mStarList);
                                teaStarRecyclerView.setAdapter(mStarListAdapter);
                                mStarListAdapter.addOnItemClickListener(new OnItemClickListener() {
                                    @Override
                                    public void onItemClick(RecyclerView.ViewHolder vh, int position) {
                                        StarBean item = starList.get(position);
                                        // 明星
                                        Intent mIntent = new Intent(UIUtils.getContext(), TeaDatingSponsorInfoActivity.class);
                                        mIntent.putExtra("open_id", item.getOpen_id());
                                        // Started through the fragment with request code 1, so the
                                        // result comes back to the fragment's onActivityResult
                                        // rather than straight to the activity.
                                        startActivityForResult(mIntent, 1);
                                        mActivity.overridePendingTransition(R.anim.anim_right_in, R.anim.anim_right_out);
                                    }
                                });
                            }

                            if (mNewsList.size() != 0) {
                                // The newest list is built the same way as the hot list, with the
                                // same templet_id branching, teaDatingType rule and request code
                                // 10.
                                final List<ChaYueBean> newsList = mNewsList;
                                LinearLayoutManager newManager = new LinearLayoutManager(mActivity);
                                newManager.setOrientation(LinearLayoutManager.VERTICAL);
                                teaNewRecyclerView.setLayoutManager(newManager);
                                mZuiXinChaYueListAdapter = new ZuiXinChaYueListAdapter(mActivity, mNewsList);
                                teaNewRecyclerView.setAdapter(mZuiXinChaYueListAdapter);
                                mZuiXinChaYueListAdapter.addOnItemClickListener(new OnItemClickListener() {
                                    @Override
                                    public void onItemClick(RecyclerView.ViewHolder vh, int position) {
                                        ChaYueBean item = newsList.get(position);
                                        if (item.getTemplet_id() == 0) {
                                            Intent mIntent = new Intent(UIUtils.getContext(), ThreeLevelActivity.class);
                                            mIntent.putExtra("event_id", item.getEvent_id());
                                            // 判断是否为当前账户 判断是否显示对闻
                                            if (item.getOpen_id().equals(BaseApplication.getOpenId())){
                                                mIntent.putExtra("teaDatingType",1);
                                            }else{
                                                mIntent.putExtra("teaDatingType",0);
                                            }
                                            mIntent.putExtra("fragment_index", ThreeLevelActivity.FRAGMENT_TEA_DATING_INFO);
                                            mActivity.startActivityForResult(mIntent, 10);
                                        } else {
                                            Intent mIntent = new Intent(mActivity, TeaTemplateDetailActivity.class);
                                            mIntent.putExtra("event_id", item.getEvent_id());
                                            // 判断是否为当前账户 判断是否显示对闻
                                            if (item.getOpen_id().equals(BaseApplication.getOpenId())){
                                                mIntent.putExtra("teaDatingType",1);
                                            }else{
                                                mIntent.putExtra("teaDatingType",0);
                                            }
                                            startActivity(mIntent);
                                        }
                                        mActivity.overridePendingTransition(R.anim.anim_right_in, R.anim.anim_right_out);
                                    }
                                });
                            }

                        } else {
                            // For a nonzero ret the server's message is shown and every section
                            // keeps what it already displayed.
                            Toast.makeText(mActivity, teaHomeBean.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });

    }

    /**
     * Set only by a successful load; null before that, which is why onClick checks it first.
     */
    private TeaHomeBean.DataBean.UrlsBean urlsBean;
    /**
     * Comes from the last reply; share() passes it to the share dialog as the link.
     */
    private String share_url;
    /**
     * The three ad_ fields are filled with fixed text by share() just before sharing.
     * requestShareSuccess reads them when storage access is granted.
     */
    private String ad_title;
    private String ad_excerpt;
    private String ad_poster;

    /**
     * Gives the banner the poster URLs in the order of adsList, so a banner position equals an
     * index in adsList. Each call sets a new click listener that captures the newest list.
     */
    private void bindAds(final List<AdsBean> adsList) {

        List<String> urlList = new ArrayList<String>();

        for (AdsBean url : adsList) {
            urlList.add(url.getAd_poster());
        }
        bannerPhoto.setData(urlList);
        bannerPhoto.setOnItemClickListener(new BGABanner.OnItemClickListener() {
            @Override
            public void onBannerItemClick(BGABanner banner, View view, Object model, int position) {
                AdsBean item = adsList.get(position);

                // The ad type is parsed from a string; a non-numeric value throws
                // NumberFormatException inside the click. Types 1 and 2 currently start the same
                // screen, and any other value does nothing.
                switch (Integer.valueOf(item.getAd_type())) {
                    // The ad detail screen gets the ad id and poster and is started from the
                    // activity with request code 10, followed by the right-slide animation.
                    case 1:
                        Intent intent = new Intent(UIUtils.getContext(), ActicityDetails.class);
                        intent.putExtra("ad_id", item.getAd_id());
                        intent.putExtra("ad_poster", item.getAd_poster());
                        intent.putExtra("fragment_index", ActicityDetails.FRAGMENT_ADFAIRFRAGMENT);
                        mActivity.startActivityForResult(intent, 10);
                        mActivity.overridePendingTransition(R.anim.anim_right_in, R.anim.anim_right_out);
                        break;

                    case 2:
                        Intent actiIntent = new Intent(UIUtils.getContext(), ActicityDetails.class);
                        actiIntent.putExtra("ad_id", item.getAd_id());
                        actiIntent.putExtra("ad_poster", item.getAd_poster());
                        actiIntent.putExtra("fragment_index", ActicityDetails.FRAGMENT_ADFAIRFRAGMENT);
                        mActivity.startActivityForResult(actiIntent, 10);
                        mActivity.overridePendingTransition(R.anim.anim_right_in, R.anim.anim_right_out);
                        break;
                }

            }
        });

    }


    /**
     * The ids listed here must match the cases below.
     */
    @OnClick({2131624769, 2131624770, 2131624771, 2131624772, 2131624773, 2131624747, 2131624779, 2131624749,
            2131624777})
    public void onClick(View view) {
        // The dispatch is by view id, so a view appears here only if its id is also in the
        // annotation's list above.
        switch (view.getId()) {
            case R.id.iv_share:

                share();

                break;

            case R.id.layout_tiao_more:
                // The "more" and news entries need URLs from a successful load; before then a tap
                // does nothing.
                if (urlsBean == null)
                    break;
                Intent mIntent = new Intent(mActivity, TeaListActivity.class);
                mIntent.putExtra("title", "热门茶约");
                mIntent.putExtra("url", urlsBean.getHots());
                startActivity(mIntent);
                break;

            case R.id.layout_jing_more:
                if (urlsBean == null)
                    break;
                Intent newIntent = new Intent(mActivity, TeaListActivity.class);
                newIntent.putExtra("title", "最新茶约");
                newIntent.putExtra("url", urlsBean.getNews());
                startActivity(newIntent);
                break;

            case R.id.iv_search:
                Intent searchIntent = new Intent(mActivity, ActicityDetails.class);
                searchIntent.putExtra("fragment_index", ActicityDetails.FRAGMENT_TEADATINGSEACHFRAGMENT);
                // The search screen is started through the fragment with request code 1, the same
                // code used by the star row.
                startActivityForResult(searchIntent, 1);
                break;

            case R.id.iv_news:
                if (urlsBean == null)
                    break;
                Intent newsIntent = new Intent(mActivity, TeaListActivity.class);
                newsIntent.putExtra("title", "最新茶约");
                newsIntent.putExtra("url", urlsBean.getNews());
                startActivity(newsIntent);
                break;

            // 茶约达人's more opens the city home; the category shortcuts open the search page.
            case R.id.iv_star:
                startActivity(new Intent(mActivity, HomeBarActivity.class));
                break;
            case R.id.xianliao_layout:
            case R.id.yundong_layout:
            case R.id.yule_layout:
            case R.id.lvyou_layout:
                // All four shortcut layouts open HomeBarActivity with type set to 1. A star tap
                // opens the same activity without that extra.
                Intent barIntent = new Intent(mActivity, HomeBarActivity.class);
                barIntent.putExtra("type", 1);
                startActivity(barIntent);
                break;
        }
    }


    /**
     * Passes the system result to MPermissions, which calls the method whose annotation matches
     * requestCode through the generated proxy; the super call follows.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        MPermissions.onRequestPermissionsResult(this, requestCode, permissions,
                grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    //成功，得到授权
    @PermissionGrant(1111)
    public void requestSdcardSuccess() {
        // Permission 1111 granted: starts the location lookup, which ends in loadData.
        getLatitudeAndLongitude();
    }

    //失败，被拒绝授权
    @PermissionDenied(1111)
    public void requestSdcardFailed() {
        // The dialog that initData showed is hidden here, because without permission no load runs.
        // The snackbar's retry calls getLatitudeAndLongitude directly and does not request
        // permission again.
        mActivity.hideLoadingDialog();
        SnackbarUtil.showNoDisMiss(view, "获取定位权限失败,无法获得数据", "重新定位", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getLatitudeAndLongitude();
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // The banner is checked for null because it is bound only once onCreateView has run.
        // Autoplay runs only between onStart and onStop.
        if (bannerPhoto != null)
            bannerPhoto.startAutoPlay();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume while mMsg holds this text reruns the location lookup and reload.
        if (mMsg != null)
            if (mMsg.equals("刷新茶约数据"))
                getLatitudeAndLongitude();
    }

    @Override
    public void onStop() {
        // Stops the banner autoplay that onStart started, so it does not cycle while the fragment
        // is stopped.
        super.onStop();
        if (bannerPhoto != null)
            bannerPhoto.stopAutoPlay();
    }

    /**
     * Swaps the content for the error pane. The retry shows the loading dialog again and calls
     * loadData with the stored coordinates; a new listener is set on each error.
     */
    private void errorNet(){
        content_layout.setVisibility(View.GONE);
        loading_pager_error.setVisibility(View.VISIBLE);
        error_btn_retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mActivity.showLoadingDialog();
                loadData();
            }
        });
    }

    /**
     * Reverses errorNet; it runs on every reply, including those with a nonzero ret.
     */
    private void successNet(){
        content_layout.setVisibility(View.VISIBLE);
        loading_pager_error.setVisibility(View.GONE);
    }

    /**
     * The share dialog takes the fixed title, excerpt and poster set here and the share_url from
     * the last load, which is null if no reply has arrived yet.
     */
    private void share() {
        // Sharing needs a login token; without one only the not-logged-in dialog appears. On API
        // 23 and above this branch requests storage permission under code 999, and the dialog
        // is built once that permission is granted.
        if (StringUtil.isEmpty(BaseApplication.getToken())) {
            DialogUtils.newNotLoginDialog(mActivity);
        } else {

            ad_title = "UT有茶有趣";
            ad_excerpt = "倡导有茶生活，分享有趣人生！轻松购茶，自在约茶，乐享生活。";
            ad_poster = "http://assets.sample-tea.example/assets/160819_7cbd1a2601da84fda10258423573b231.png";

            // 处理权限问题
            if (Build.VERSION.SDK_INT >= 23) {//如果 API level 是大于等于 23(Android 6.0) 时
                //申请读写存储权限
                MPermissions.requestPermissions(this, 999, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            } else {
                //分享功能
                SharePopwind popwind = new SharePopwind(root_layout, mActivity, Plistener);
                // On older APIs the dialog is built at once with root_layout as its anchor and
                // Plistener receiving the platform result.
                if (!TextUtils.isEmpty(ad_title))
                    popwind.createShareModalDialog(ad_title, ad_excerpt, share_url, ad_poster);
            }


        }
    }

    //成功，得到存储授权后分享
    @PermissionGrant(999)
    public void requestShareSuccess() {
        // Runs only when code 999 is granted. A denial of 999 has no handler, so nothing is shown.
        SharePopwind popwind = new SharePopwind(root_layout, mActivity, Plistener);
        if (!TextUtils.isEmpty(ad_title))
            popwind.createShareModalDialog(ad_title, ad_excerpt, share_url, ad_poster);
    }

    /**
     * Only a completed share gives feedback, a bottom toast; errors and cancels are ignored.
     */
    PlatformActionListener Plistener = new PlatformActionListener() {

        @Override
        public void onError(Platform platform, int action, Throwable throwable) {

        }

        @Override
        public void onComplete(Platform platform, int action,
                               HashMap<String, Object> result) {
            ToastUtil.toast2_bottom(mActivity, "分享成功");
        }

        @Override
        public void onCancel(Platform platform, int action) {

        }
    };
}
