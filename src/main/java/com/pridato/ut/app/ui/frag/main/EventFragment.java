/*
 * Builds a home screen of a banner and four sections (hot events, new events, users, merchants)
 * from one POST that carries city_id, longitude and latitude. initView registers for EventBus and
 * sets up the lists. initData checks for an app update, then either locates the device or asks for
 * location permission. A located city, a fixed fallback or a city picked in CityActivity sets the
 * shared city and coordinate fields and then calls loadData. Pull-to-refresh, a tap on the empty
 * layout and two bus events reload the same way. Taps open detail or list screens, passing the id,
 * or the city and the "more" URL saved from the last reply.
 */
package com.pridato.ut.app.ui.frag.main;

import android.Manifest;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.ut.third.tools.toasty.Toasty;
import com.ut.third.tools.updatetools.UpdateHelper;
import com.ut.third.view.empty.EmptyLayout;
import com.ut.third.widget.banner.Banner;
import com.ut.third.widget.banner.listener.OnBannerListener;
import com.ut.third.widget.uitrarefresh.UTRefreshLayout;
import com.ut.third.widget.uitrarefresh.ptr.PtrDefaultHandler;
import com.ut.third.widget.uitrarefresh.ptr.PtrFrameLayout;
import com.pridato.ut.R;
import com.pridato.ut.activity.CityActivity;
import com.pridato.ut.app.bean.AdsBean;
import com.pridato.ut.app.bean.BusinessBean;
import com.pridato.ut.app.bean.EventBean;
import com.pridato.ut.app.bean.HomeBean;
import com.pridato.ut.app.bean.UserBean;
import com.pridato.ut.app.bean.resp.HomeResponse;
import com.pridato.ut.app.core.base.BaseFragment;
import com.pridato.ut.app.core.base.BaseRecyclerViewAdapter;
import com.pridato.ut.app.core.eventbus.MessageEvent;
import com.pridato.ut.app.core.helper.AmapLocationHelper;
import com.pridato.ut.app.core.helper.BannerHelper;
import com.pridato.ut.app.core.helper.GlideLoaderHelper;
import com.pridato.ut.app.core.helper.GsonHelper;
import com.pridato.ut.app.core.network.okhttp.OkHttpClientHelper;
import com.pridato.ut.app.core.network.okhttp.callback.ResultCallback;
import com.pridato.ut.app.core.network.okhttp.callback.ResultCallbackHandle;
import com.pridato.ut.app.core.network.okhttp.request.OkHttpRequest;
import com.pridato.ut.app.core.network.okhttp.request.RequestParams;
import com.pridato.ut.app.core.permission.AndPermission;
import com.pridato.ut.app.core.permission.PermissionListener;
import com.pridato.ut.app.core.permission.Rationale;
import com.pridato.ut.app.core.permission.RationaleListener;
import com.pridato.ut.app.ui.activity.business.BusinessDetailActivity;
import com.pridato.ut.app.ui.activity.business.BusinessListActivity;
import com.pridato.ut.app.ui.activity.event.EventDetailActivity;
import com.pridato.ut.app.ui.activity.event.EventListActivity;
import com.pridato.ut.app.ui.activity.master.MasterListActivity;
import com.pridato.ut.app.ui.activity.master.ProfileInfoActivity;
import com.pridato.ut.app.ui.activity.qrcode.ScanActivity;
import com.pridato.ut.app.ui.adapter.BusinessListAdapter;
import com.pridato.ut.app.ui.adapter.HomeEventListAdapter;
import com.pridato.ut.app.ui.adapter.MasterListAdapter;
import com.pridato.ut.app.ui.utils.TDeviceUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implementing PermissionListener lets AndPermission report the result of the location request
 * back through onSucceed and onFailed.
 */
public class EventFragment extends BaseFragment implements PermissionListener {
    @BindView(R.id.utRefreshLayout)
    UTRefreshLayout mUtRefreshLayout;
    @BindView(R.id.emptyLayout)
    public EmptyLayout mEmptyLayout;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.tv_city)
    TextView tvCity;
    @BindView(R.id.iv_hot_event_img_url)
    ImageView ivHotEventImgUrl;
    @BindView(R.id.hotEventRecyclerView)
    RecyclerView hotEventRecyclerView;
    @BindView(R.id.iv_new_event_img_url)
    ImageView ivNewEventImgUrl;
    @BindView(R.id.newEventRecyclerView)
    RecyclerView newEventRecyclerView;
    @BindView(R.id.iv_master_img_url)
    ImageView ivMasterImgUrl;
    @BindView(R.id.masterRecyclerView)
    RecyclerView masterRecyclerView;
    @BindView(R.id.iv_business_img_url)
    ImageView ivBusinessImgUrl;
    @BindView(R.id.businessRecyclerView)
    RecyclerView businessRecyclerView;
    /**
     * Adapters are recreated on every successful load rather than updated in place.
     */
    private HomeEventListAdapter homeHotEventListAdapter;
    /**
     * Each list is replaced by the one in the latest reply, not appended to.
     */
    private List<AdsBean> mAdsList = new ArrayList<>();
    private List<EventBean> mHotEventList = new ArrayList<>();
    private HomeEventListAdapter homeNewEventListAdapter;
    private List<EventBean> mNewEventList = new ArrayList<>();
    private MasterListAdapter masterListAdapter;
    private List<UserBean> mMasterList = new ArrayList<>();
    private BusinessListAdapter businessListAdapter;
    private List<BusinessBean> mBusinessList = new ArrayList<>();
    private HomeBean.UrlsBean urlsBean = new HomeBean.UrlsBean();
    /**
     * The four "more" URLs stay null until a reply with a non-null urls block arrives. Until then,
     * onClick passes null as the "url" extra.
     */
    private String hotEventMore;
    private String newEventMore;
    private String doyenMore;
    private String merchantMore;
    /**
     * Created in initView and released in onDestroy.
     */
    private AmapLocationHelper mAmapLocationHelper;
    /**
     * These three stay "0" until a location fix, the fallback or a city pick sets them. Every
     * loadData call sends whatever they hold at that moment.
     */
    private String city_id = "0";
    private String longitude = "0";
    private String latitude = "0";
    // 定位权限请求码
    private static final int REQUEST_CODE_PERMISSION_LOCATION = 102;
    // 权限设置界面。
    private static final int REQUEST_CODE_SETTING = 300;

    @Override
    public int getLayoutId() {
        return R.layout.frag_new_event;
    }

    @Override
    public void initView(View view) {
        // Paired with the unregister call in onDestroy; without it, a later register on the same
        // fragment would fail or leak.
        EventBus.getDefault().register(this);
        mUtRefreshLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // After 200 ms the pull indicator is closed before the reload starts, and the hud
                // is not shown. The refresh then gives no progress cue while the request runs.
                frame.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mUtRefreshLayout.refreshComplete();
                        loadData();
                    }
                }, 200);
            }
        });
        configRecycleView(hotEventRecyclerView, new LinearLayoutManager(mActivity), false);
        configRecycleView(newEventRecyclerView, new LinearLayoutManager(mActivity), false);
        // Only the user section scrolls horizontally; the other three use vertical linear layouts.
        LinearLayoutManager linearManager = new LinearLayoutManager(mActivity);
        linearManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        configRecycleView(masterRecyclerView, linearManager, false);
        configRecycleView(businessRecyclerView, new LinearLayoutManager(mActivity), false);
        mAmapLocationHelper = new AmapLocationHelper(mActivity);
        // A tap on the error layout retries with the hud shown; loadData's callbacks dismiss it.
        mEmptyLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hud.show();
                loadData();
            }
        });
    }


    @Override
    public void initData() {
        // The update check runs on every initData, whatever the permission state.
        updateApp();
        // With permission already granted, location starts at once. Otherwise the request flow
        // ends in onSucceed (locate) or onFailed (fallback city).
        if (AndPermission.hasPermission(mActivity, Manifest.permission.ACCESS_FINE_LOCATION)) {
            hud.show();
            initLocation();
        } else {
            permission();
        }
    }

    private void initLocation() {
        // 初始化地图定位相关设置
        mAmapLocationHelper.initLocation(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                // An error code of 0 is AMap's success value. Any other code uses the same fixed
                // fallback id, coordinates and label as onFailed.
                if (aMapLocation.getErrorCode() == 0) {
                    tvCity.setText(aMapLocation.getCity());
                    // The first four digits of the adcode are kept and "00" is appended. For
                    // example, "450103" becomes "4501" + "00" = "450100". This assumes the adcode
                    // has at least four characters.
                    city_id = aMapLocation.getAdCode().substring(0, 4) + "00";
                    longitude = aMapLocation.getLongitude() + "";
                    latitude = aMapLocation.getLatitude() + "";
                    loadData();
                } else {
                    // Keep these values the same as those in onFailed, since both paths stand for
                    // "no usable location".
                    city_id = "450100";
                    longitude = "108.314838";
                    latitude = "22.826993";
                    tvCity.setText(R.string.nan_ning);
                    loadData();
                }
            }
        });
    }


    /**
     * 订阅方法，当接收到事件的时候，会调用该方法
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(MessageEvent msg) {
        // Either event string triggers the same full reload; other events are ignored.
        if (msg.getMsgEvent().equals("EVENT_PUBLISH_SUCCESS")) {
            loadData();
        }
        if (msg.getMsgEvent().equals("EVENT_CLOSE_SUCCESS")) {
            loadData();
        }
    }


    /**
     * Posts the current city and coordinates and rebuilds each section from the reply. An empty
     * event, people or merchant list clears its section.
     */
    private void loadData() {
        // A reply replaces every section, so this request can be repeated at any time.
        String url = "https://www.app.example/api/v2/event/index";
        RequestParams params = new RequestParams();
        params.put("city_id", city_id);
        params.put("longitude", longitude);
        params.put("latitude", latitude);
        OkHttpClientHelper.post(OkHttpRequest.createPostRequest(url, params),
                new ResultCallbackHandle(new ResultCallback() {
                    @Override
                    public void onSuccess(Object result) {
                        // Dismissed on both callbacks, even for pull-to-refresh loads that never
                        // showed it.
                        hud.dismiss();
                        HomeResponse resp = GsonHelper.GsonToBean(result.toString(), HomeResponse.class);
                        if (resp.getRet() == 0) {
                            mEmptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
                            HomeBean bean = resp.getData();
                            // When urls is missing, the previous "more" URLs are kept instead of
                            // being cleared.
                            urlsBean = bean.getUrls();
                            if (urlsBean != null) {
                                hotEventMore = urlsBean.getHotEventMore();
                                newEventMore = urlsBean.getNewEventMore();
                                doyenMore = urlsBean.getDoyenMore();
                                merchantMore = urlsBean.getMerchantMore();
                            }
                            mAdsList = bean.getAds();
                            // Unlike the four sections, the banner is only replaced when ads are
                            // present, so an empty ads list leaves the old banner showing. Like
                            // the other lists, ads is assumed non-null.
                            if (mAdsList.size() > 0) {
                                initAdsData(mAdsList);
                            }
                            // imgsBean is read without a null check, so the reply must always
                            // include imgs.
                            HomeBean.ImgsBean imgsBean = bean.getImgs();
                            GlideLoaderHelper.getInstance().loadUrlImage(mActivity, imgsBean.getEvent_hot_img(), ivHotEventImgUrl);
                            mHotEventList = bean.getHotEvents();
                            // The click listener is attached to the new adapter each time, so it
                            // sees the current list.
                            hotEventRecyclerView.setAdapter(null);
                            if (mHotEventList.size() > 0) {
                                homeHotEventListAdapter = new HomeEventListAdapter(mHotEventList);
                                hotEventRecyclerView.setAdapter(homeHotEventListAdapter);
                                homeHotEventListAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnRecyclerViewItemClickListener<EventBean>() {
                                    @Override
                                    public void onItemClick(View view, EventBean data, int position) {
                                        // The event's id is the only extra passed, and the
                                        // slide-in transition follows startActivity.
                                        Intent intent = new Intent(mActivity, EventDetailActivity.class);
                                        intent.putExtra("id", data.getId());
                                        startActivity(intent);
                                        mActivity.overridePendingTransition(R.anim.anim_right_in, R.anim.anim_right_out);
                                    }
                                });
                            }

                            GlideLoaderHelper.getInstance().loadUrlImage(mActivity, imgsBean.getEvent_new_img(), ivNewEventImgUrl);
                            mNewEventList = bean.getNewEvents();
                            newEventRecyclerView.setAdapter(null);
                            if (mNewEventList.size() > 0) {
                                homeNewEventListAdapter = new HomeEventListAdapter(mNewEventList);
                                newEventRecyclerView.setAdapter(homeNewEventListAdapter);
                                homeNewEventListAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnRecyclerViewItemClickListener<EventBean>() {
                                    @Override
                                    public void onItemClick(View view, EventBean data, int position) {
                                        // Same detail screen and extra as the hot-event list.
                                        Intent intent = new Intent(mActivity, EventDetailActivity.class);
                                        intent.putExtra("id", data.getId());
                                        startActivity(intent);
                                        mActivity.overridePendingTransition(R.anim.anim_right_in, R.anim.anim_right_out);
                                    }
                                });
                            }

                            GlideLoaderHelper.getInstance().loadUrlImage(mActivity, imgsBean.getEvent_doyen_img(), ivMasterImgUrl);
                            mMasterList = bean.getHotDoyens();
                            masterRecyclerView.setAdapter(null);
                            if (mMasterList.size() > 0) {
                                masterListAdapter = new MasterListAdapter(mMasterList);
                                masterRecyclerView.setAdapter(masterListAdapter);
                                masterListAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnRecyclerViewItemClickListener<UserBean>() {
                                    @Override
                                    public void onItemClick(View view, UserBean data, int position) {
                                        // Users open ProfileInfoActivity, keyed by their id.
                                        Intent intent = new Intent(mActivity, ProfileInfoActivity.class);
                                        intent.putExtra("id", data.getId());
                                        startActivity(intent);
                                        mActivity.overridePendingTransition(R.anim.anim_right_in, R.anim.anim_right_out);
                                    }
                                });
                            }
                            GlideLoaderHelper.getInstance().loadUrlImage(mActivity, imgsBean.getEvent_merchant_img(), ivBusinessImgUrl);
                            mBusinessList = bean.getHotMerchants();
                            businessRecyclerView.setAdapter(null);
                            if (mBusinessList.size() > 0) {
                                businessListAdapter = new BusinessListAdapter(mBusinessList);
                                businessRecyclerView.setAdapter(businessListAdapter);
                                businessListAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnRecyclerViewItemClickListener<BusinessBean>() {
                                    @Override
                                    public void onItemClick(View view, BusinessBean data, int position) {
                                        // Merchants open BusinessDetailActivity, keyed by their
                                        // id.
                                        Intent intent = new Intent(mActivity, BusinessDetailActivity.class);
                                        intent.putExtra("id", data.getId());
                                        startActivity(intent);
                                        mActivity.overridePendingTransition(R.anim.anim_right_in, R.anim.anim_right_out);
                                    }
                                });
                            }
                        } else {
                            // A non-zero ret shows the server's msg twice, as a toast and in the
                            // error layout. The layout is made visible before its type is set.
                            Toasty.error(mActivity, resp.getMsg()).show();
                            mEmptyLayout.setVisibility(View.VISIBLE);
                            mEmptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
                            mEmptyLayout.setErrorMessage(resp.getMsg());
                        }
                    }

                    @Override
                    public void onFailure(Object result) {
                        hud.dismiss();
                        // A transport failure only switches the layout to the network-error state,
                        // with no toast and no message text.
                        mEmptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
                    }
                }));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 999 is handled. It takes the picked city's id, label and coordinates
        // from CityActivity's extras, and reloads.
        if (resultCode == 999) {
            // The request code is not checked, so any result of 999 is treated as a city pick.
            // data must be non-null with all four extras.
            String cityName = data.getStringExtra("cityName");
            city_id = data.getStringExtra("cityCode");
            longitude = data.getStringExtra("Longitude");
            latitude = data.getStringExtra("Latitude");
            tvCity.setText(cityName);
            loadData();
        }
    }


    @OnClick({R.id.iv_qr_code, R.id.iv_location, R.id.tv_city, R.id.iv_master_img_url, R.id.tv_all_master, R.id.iv_hot_event_img_url, R.id.tv_hot_look_more, R.id.iv_new_event_img_url, R.id.tv_new_look_more, R.id.iv_business_img_url, R.id.tv_all_business})
    public void onClick(View view) {
        // Image headers and their "more" text links share cases, so both open the same screen.
        switch (view.getId()) {
            case R.id.iv_qr_code:
                Intent intent0 = new Intent(mActivity, ScanActivity.class);
                startActivity(intent0);
                break;
            case R.id.iv_location:
            case R.id.tv_city:
                Intent intent1 = new Intent(mActivity, CityActivity.class);
                // The picker is launched with request code 0 and type 0. Its answer arrives in
                // onActivityResult, which matches on result code 999.
                intent1.putExtra("type", 0);
                startActivityForResult(intent1, 0);
                break;
            case R.id.iv_master_img_url:
            case R.id.tv_all_master:
                Intent intent2 = new Intent(mActivity, MasterListActivity.class);
                intent2.putExtra("title", "热门达人");
                intent2.putExtra("city_id", city_id);
                // doyenMore may still be null if no reply has arrived yet.
                intent2.putExtra("url", doyenMore);
                startActivity(intent2);
                break;
            case R.id.iv_hot_event_img_url:
            case R.id.tv_hot_look_more:
                Intent intent3 = new Intent(mActivity, EventListActivity.class);
                intent3.putExtra("city_id", city_id);
                intent3.putExtra("title", "热门活动");
                intent3.putExtra("url", hotEventMore);
                startActivity(intent3);
                break;
            case R.id.iv_new_event_img_url:
            case R.id.tv_new_look_more:
                Intent intent4 = new Intent(mActivity, EventListActivity.class);
                intent4.putExtra("city_id", city_id);
                intent4.putExtra("title", "最新活动");
                intent4.putExtra("url", newEventMore);
                startActivity(intent4);
                break;
            case R.id.iv_business_img_url:
            case R.id.tv_all_business:
                Intent intent5 = new Intent(mActivity, BusinessListActivity.class);
                intent5.putExtra("title", "热门商家");
                intent5.putExtra("city_id", city_id);
                intent5.putExtra("url", merchantMore);
                // Only the merchant list also gets the current coordinates, on top of city_id and
                // the URL.
                intent5.putExtra("longitude", longitude);
                intent5.putExtra("latitude", latitude);
                startActivity(intent5);
                break;
        }
        // Runs after every case, including the scanner and the city picker.
        mActivity.overridePendingTransition(R.anim.anim_right_in, R.anim.anim_right_out);
    }


    /**
     * 设置Banner
     */
    private void initAdsData(List<AdsBean> adsList) {
        // Only the poster URLs reach the banner, in the ads' order. The click handler is empty, so
        // tapping a banner does nothing.
        List<String> images = new ArrayList<>();
        for (AdsBean bean : adsList) {
            images.add(bean.getAd_poster());
        }
        BannerHelper.setBanner(banner, images, new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
            }
        });
    }

    private void updateApp() {
        //注意:在有网络的情况下才去检查版本更新
        if (TDeviceUtil.getNetworkType() > 0) {
            // The update helper installs a found update itself and shows no prompt about the new
            // version.
            UpdateHelper updateHelper = new UpdateHelper.Builder(mActivity)
                    .checkUrl("https://www.app.example/api/v2/support/app/update?platform=android")
                    .isAutoInstall(true)
                    .isHintNewVersion(false)
                    .build();
            updateHelper.check();
        }
    }


    /**
     * Request location permission, request for permission.
     */
    private void permission() {
        // The rationale listener shows AndPermission's own dialog when the system asks for an
        // explanation. The final result returns through onRequestPermissionsResult.
        AndPermission.with(this)
                .requestCode(REQUEST_CODE_PERMISSION_LOCATION)
                .permission(Manifest.permission.ACCESS_FINE_LOCATION)
                .rationale(new RationaleListener() {
                    @Override
                    public void showRequestPermissionRationale(int requestCode, final Rationale rationale) {
                        AndPermission.rationaleDialog(mActivity, rationale).show();
                    }
                })
                .send();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the raw result to AndPermission, which then calls onSucceed or onFailed on this
        // fragment.
        AndPermission.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onSucceed(int requestCode, List<String> grantPermissions) {
        // Only the location request code is acted on; other codes are ignored.
        switch (requestCode) {
            case REQUEST_CODE_PERMISSION_LOCATION: {
                hud.show();
                initLocation();
                Toasty.normal(mActivity, "获取定位权限成功").show();
                break;
            }
        }
    }

    @Override
    public void onFailed(int requestCode, List<String> deniedPermissions) {
        switch (requestCode) {
            case REQUEST_CODE_PERMISSION_LOCATION: {
                // The denial path falls back to the fixed city so the screen still loads.
                city_id = "450100";
                longitude = "108.314838";
                latitude = "22.826993";
                tvCity.setText(R.string.nan_ning);
                loadData();
                Toasty.normal(mActivity, "获取定位权限失败").show();
                break;
            }
        }

        // This check runs for any request code. When the user has chosen never to be asked again,
        // it opens the app settings dialog under REQUEST_CODE_SETTING.
        if (AndPermission.hasAlwaysDeniedPermission(this, deniedPermissions)) {
            AndPermission.defaultSettingDialog(this, REQUEST_CODE_SETTING)
                    .show();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // These release what initView created: the banner's auto-play, the location helper and the
        // EventBus registration.
        banner.stopAutoPlay();
        mAmapLocationHelper.destroyLocation();
        EventBus.getDefault().unregister(this);
    }

}
