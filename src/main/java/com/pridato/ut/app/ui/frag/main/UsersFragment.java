/*
 * Shows the user dashboard tab. Without a token from TokenHelper it shows the login options.
 * Otherwise it gets an AMap location, posts the coordinates to the dashboard endpoint and fills
 * the profile header, the counters with their new-item badges, the role levels and a list of
 * nearby events from the reply. initView must run before initData, because the location path in
 * initData uses the helper that initView builds. Pull-to-refresh and four EventBus messages lead
 * back into the same load, and onDestroy releases the bus registration and the location helper.
 */
package com.pridato.ut.app.ui.frag.main;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.ut.third.tools.toasty.Toasty;
import com.ut.third.widget.badgetextview.MaterialBadgeTextView;
import com.ut.third.widget.uitrarefresh.UTRefreshLayout;
import com.ut.third.widget.uitrarefresh.ptr.PtrDefaultHandler;
import com.ut.third.widget.uitrarefresh.ptr.PtrFrameLayout;
import com.pridato.ut.R;
import com.pridato.ut.activity.TwoLevelActivity;
import com.pridato.ut.app.bean.EventBean;
import com.pridato.ut.app.bean.UserBean;
import com.pridato.ut.app.bean.UserCenterBean;
import com.pridato.ut.app.bean.UserNumberBean;
import com.pridato.ut.app.bean.resp.UserResponse;
import com.pridato.ut.app.core.base.BaseFragment;
import com.pridato.ut.app.core.base.BaseRecyclerViewAdapter;
import com.pridato.ut.app.core.eventbus.MessageEvent;
import com.pridato.ut.app.core.helper.AmapLocationHelper;
import com.pridato.ut.app.core.helper.GlideLoaderHelper;
import com.pridato.ut.app.core.helper.GsonHelper;
import com.pridato.ut.app.core.helper.ShareDialogHelper;
import com.pridato.ut.app.core.helper.TokenHelper;
import com.pridato.ut.app.core.helper.VenderLoginHelper;
import com.pridato.ut.app.core.network.okhttp.OkHttpClientHelper;
import com.pridato.ut.app.core.network.okhttp.callback.ResultCallback;
import com.pridato.ut.app.core.network.okhttp.callback.ResultCallbackHandle;
import com.pridato.ut.app.core.network.okhttp.request.OkHttpRequest;
import com.pridato.ut.app.core.network.okhttp.request.RequestParams;
import com.pridato.ut.app.ui.activity.event.EventDetailActivity;
import com.pridato.ut.app.ui.activity.user.LoginActivity;
import com.pridato.ut.app.ui.activity.user.PosterActivity;
import com.pridato.ut.app.ui.activity.user.SettingActivity;
import com.pridato.ut.app.ui.activity.user.growth.GrowthCenterActivity;
import com.pridato.ut.app.ui.activity.user.manage.EventManageActivity;
import com.pridato.ut.app.ui.activity.user.myuser.MyAttentionListActivity;
import com.pridato.ut.app.ui.activity.user.myuser.MyFansListActivity;
import com.pridato.ut.app.ui.activity.user.myuser.MyFriendListActivity;
import com.pridato.ut.app.ui.activity.user.myuser.MyPeopleListActivity;
import com.pridato.ut.app.ui.activity.user.profile.ProfileActivity;
import com.pridato.ut.app.ui.activity.user.wallet.WalletActivity;
import com.pridato.ut.app.ui.adapter.NearestEventListAdapter;
import com.pridato.ut.app.ui.adapter.RoleLevelListAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UsersFragment extends BaseFragment {

    @BindView(R.id.utRefreshLayout)
    UTRefreshLayout mUtRefreshLayout;
    @BindView(R.id.notLoginContainer)
    LinearLayout mNotLoginContainer;
    @BindView(R.id.userContainer)
    LinearLayout mUserContainer;
    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_number)
    TextView tvNumber;
    @BindView(R.id.level_layout)
    LinearLayout levelLayout;
    @BindView(R.id.tv_fans_num)
    TextView tvFansNum;
    /**
     * Badge beside the fans count. loadData shows and highlights it when the reply's new_followers
     * string is anything other than "0".
     */
    @BindView(R.id.tv_fans_point)
    MaterialBadgeTextView mFansPoint;
    @BindView(R.id.tv_attention_num)
    TextView tvAttentionNum;
    @BindView(R.id.tv_attention_point)
    MaterialBadgeTextView mAttentionPoint;
    @BindView(R.id.tv_friend_num)
    TextView tvFriendNum;
    /**
     * Friends badge, driven by new_friends in the same way as the fans badge.
     */
    @BindView(R.id.tv_friend_point)
    MaterialBadgeTextView mFriendPoint;
    @BindView(R.id.tv_people_num)
    TextView tvPeopleNum;
    /**
     * Connections badge, driven by new_connections in the same way as the fans badge.
     */
    @BindView(R.id.tv_people_point)
    MaterialBadgeTextView mPeoplePoint;
    @BindView(R.id.iv_setting)
    ImageView ivSetting;
    @BindView(R.id.nearestRecycler)
    RecyclerView nearestRecycler;
    @BindView(R.id.nearest_interest_layout)
    LinearLayout nearestInterestLayout;
    @BindView(R.id.roleRecyclerView)
    RecyclerView mRoleRecyclerView;

    /**
     * Null means there is no session. initData then shows the login block, and the refresh handler
     * skips loading.
     */
    private String UserToken = null;//用户token
    /**
     * Starts as an empty bean so the invite share can read it before any load. Each successful
     * reply replaces it with the reply's user, which may be null.
     */
    private UserBean mUser;
    private List<EventBean> mInterestList;
    private List<String> mRoleLevelList;
    private NearestEventListAdapter mInterestListAdapter;
    /**
     * Created in initView and needed by initLocation and onDestroy, so both of those depend on
     * initView having run.
     */
    private AmapLocationHelper mAmapLocationHelper;
    /**
     * Coordinates are kept as strings because they go straight into the request params. They stay
     * "0" until a location callback overwrites them.
     */
    private String longitude = "0";
    private String latitude = "0";

    /**
     * All three fields get empty values here, so code that reads them before the first reply finds
     * empty objects instead of null.
     */
    public UsersFragment() {
        mUser = new UserBean();
        mInterestList = new ArrayList<>();
        mRoleLevelList = new ArrayList<>();
    }

    @Override
    public int getLayoutId() {
        return R.layout.frag_new_user;
    }

    @Override
    public void initView(View view) {
        // EventBus throws if the same subscriber registers twice, so the check keeps a repeated
        // initView from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Nearby events use a vertical list. The role levels below use a horizontal layout manager
        // so the badges scroll sideways.
        configRecycleView(nearestRecycler, new LinearLayoutManager(mActivity), true);

        LinearLayoutManager roleLayoutManager = new LinearLayoutManager(mActivity);
        roleLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        configRecycleView(mRoleRecyclerView, roleLayoutManager, false);

        mUtRefreshLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(final PtrFrameLayout frame) {
                // After 200 ms the refresh header is closed first. Then, only if the last initData
                // found a token, the dashboard reloads, and the reply fills the views after the
                // header is gone.
                frame.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mUtRefreshLayout.refreshComplete();
                        if (UserToken != null) {
                            loadData();
                        }
                    }
                }, 200);
            }
        });
        mAmapLocationHelper = new AmapLocationHelper(mActivity);


    }


    @Override
    public void initData() {
        // The token is read again on every call, so a login since the last call switches the view
        // to the user container and starts loading.
        UserToken = TokenHelper.getToken();
        if (UserToken == null) {
            mNotLoginContainer.setVisibility(View.VISIBLE);
            mUserContainer.setVisibility(View.GONE);
            // Guests get no pull-to-refresh, since the refresh handler would load nothing without
            // a token.
            mUtRefreshLayout.setPullToRefresh(false);
        } else {
            mNotLoginContainer.setVisibility(View.GONE);
            mUserContainer.setVisibility(View.VISIBLE);
            // The data request is sent from the location callback, not here, so the dashboard
            // waits for the first location result, whether it is a fix or an error.
            initLocation();
        }

    }

    private void initLocation() {
        mAmapLocationHelper.initLocation(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                // AMap reports success with error code 0. Any other code falls back to fixed
                // coordinates so the dashboard still loads. Every callback call leads to one POST.
                if (aMapLocation.getErrorCode() == 0) {
                    // Concatenating with "" turns the double into its decimal string, so 108.3
                    // becomes "108.3".
                    longitude = "" + aMapLocation.getLongitude();
                    latitude = "" + aMapLocation.getLatitude();
                    loadData();
                } else {
                    longitude = "108.314838";
                    latitude = "22.826993";
                    loadData();
                }

            }
        });
    }

    /**
     * POSTING delivers the event on the poster's own thread. Each listed message reruns initData,
     * which reads the token again and starts a new location and load cycle.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void modeEventBus(MessageEvent msg) {
        if (msg.getMsgEvent().equals("LOGIN_SUCCESS")) {
            initData();
        }
        if (msg.getMsgEvent().equals("COLLECT_EVENT_SUCCESS")) {
            initData();
        }
        if (msg.getMsgEvent().equals("FOLLOW_USER_SUCCESS")) {
            initData();
        }
        if (msg.getMsgEvent().equals("PROFILE_MODIFY_SUCCESS")) {
            initData();
        }
    }


    private void loadData() {
        // Only empty strings are replaced with the fallback coordinates. The initial "0" values
        // pass through unchanged.
        if (TextUtils.isEmpty(longitude)) {
            longitude = "108.314838";
        }
        if (TextUtils.isEmpty(latitude)) {
            latitude = "22.826993";
        }
        String url = "https://www.service.example/api/v2/user/dashboard";
        RequestParams requestParams = new RequestParams();
        requestParams.put("longitude", longitude);
        requestParams.put("latitude", latitude);
        // The callback fills the views from the parsed reply. onFailure has an empty body, so a
        // failed request changes nothing on screen.
        ResultCallback resultCallback = new ResultCallback() {
            @Override
            public void onSuccess(Object result) {
                // If the fragment is no longer attached, the reply is dropped, because getString,
                // startActivity and the views below all need it to be attached.
                if (getActivity() == null) {
                    return;
                }
                // The raw result is turned into a string and parsed by Gson into UserResponse. A
                // ret of 0 means the data is usable, and any other value shows the server's msg in
                // an error toast.
                UserResponse userResp = GsonHelper.GsonToBean(result.toString(), UserResponse.class);
                if (userResp.getRet() == 0) {
                    UserCenterBean userCenterBean = userResp.getData();
                    mUser = userCenterBean.getUser();
                    UserNumberBean userNumberBean = userCenterBean.getNumber();
                    mInterestList = userCenterBean.getEvent_array();
                    /** 设置个人数据 */
                    if (mUser != null) {
                        /** 设置等级 */
                        mRoleLevelList = mUser.getRole_array();
                        // A new adapter is built on every successful load. Each role item opens
                        // the growth center, whichever one is tapped.
                        if (mRoleLevelList.size() > 0) {
                            RoleLevelListAdapter roleLevelListAdapter = new RoleLevelListAdapter(mRoleLevelList);
                            mRoleRecyclerView.setAdapter(roleLevelListAdapter);
                            roleLevelListAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnRecyclerViewItemClickListener() {
                                @Override
                                public void onItemClick(View view, Object data, int position) {
                                    Intent intent = new Intent(mActivity, GrowthCenterActivity.class);
                                    startActivity(intent);
                                }
                            });
                        }
                        tvUserName.setText(mUser.getName());
                        // The avatar URL is loaded through Glide as a circular image into
                        // ivAvatar.
                        GlideLoaderHelper.getInstance().loadCircleImage(mActivity, mUser.getAvatar(), ivAvatar);
                        tvNumber.setText(mUser.getUser_code());
                    }

                    /** 设置各项数据 */
                    if (userNumberBean != null) {
                        // Each count string is placed into the R.string.num format. For example, a
                        // followers_number of "12" gives that format with 12 filled in.
                        tvFansNum.setText(String.format(getString(R.string.num), userNumberBean.getFollowers_number()));
                        // The badge is shown for any value other than the exact string "0", so "3"
                        // shows it and "0" leaves its visibility unchanged.
                        if (!userNumberBean.getNew_followers().equals("0")) {
                            mFansPoint.setVisibility(View.VISIBLE);
                            mFansPoint.setHighLightMode();
                        }
                        tvAttentionNum.setText(String.format(getString(R.string.num), userNumberBean.getFollowing_number()));
                        tvFriendNum.setText(String.format(getString(R.string.num), userNumberBean.getFriends_number()));
                        if (!userNumberBean.getNew_friends().equals("0")) {
                            mFriendPoint.setVisibility(View.VISIBLE);
                            mFriendPoint.setHighLightMode();
                        }
                        tvPeopleNum.setText(String.format(getString(R.string.num), userNumberBean.getConnections_number()));
                        if (!userNumberBean.getNew_connections().equals("0")) {
                            mPeoplePoint.setVisibility(View.VISIBLE);
                            mPeoplePoint.setHighLightMode();
                        }
                    }
                    /** 设置活动兴趣列表 */
                    if (mInterestList.size() > 0) {
                        nearestInterestLayout.setVisibility(View.VISIBLE);
                        mInterestListAdapter = new NearestEventListAdapter(mInterestList);
                        nearestRecycler.setAdapter(mInterestListAdapter);
                        mInterestListAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnRecyclerViewItemClickListener<EventBean>() {
                            @Override
                            public void onItemClick(View view, EventBean data, int position) {
                                Intent intent = new Intent(mActivity, EventDetailActivity.class);
                                // The event's id is passed under the key "id" for the detail
                                // screen to read.
                                intent.putExtra("id", data.getId());
                                startActivity(intent);
                                mActivity.overridePendingTransition(R.anim.anim_right_in, R.anim.anim_right_out);
                            }
                        });
                    } else {
                        nearestInterestLayout.setVisibility(View.GONE);
                    }
                } else {
                    Toasty.error(mActivity, userResp.getMsg()).show();
                }
            }

            @Override
            public void onFailure(Object result) {
            }
        };
        // ResultCallbackHandle wraps the callback, and the POST carries the coordinates as form
        // parameters built by createPostRequest.
        ResultCallbackHandle resultCallbackHandle = new ResultCallbackHandle(resultCallback);
        OkHttpClientHelper.post(OkHttpRequest.createPostRequest(url, requestParams), resultCallbackHandle);
    }


    @OnClick({2131624979, 2131624982, 2131624788, 2131624786, 2131624987, 2131624990, 2131624993, 2131624994,
            2131624784, 2131624995, 2131624180, 2131624181, 2131624996, 2131624328})
    public void onClick(View view) {
        // Each branch is chosen by the clicked view's id. An id with no matching case starts
        // nothing but still reaches the transition below.
        switch (view.getId()) {
            case R.id.tv_wx_login:
                //微信登录
                Toasty.normal(mActivity, "启动微信中").show();
                SHARE_MEDIA share_media_wx = SHARE_MEDIA.WEIXIN;
                // Starts third-party authorization through VenderLoginHelper with the
                // SHARE_MEDIA.WEIXIN platform. The toast is shown first.
                VenderLoginHelper.getInstance().authorize(mActivity, share_media_wx);
                break;
            case R.id.tv_mobile_login:
                //手机登录
                Intent loginIntent = new Intent(mActivity, LoginActivity.class);
                // The extra is_mobile=1 is passed to LoginActivity.
                loginIntent.putExtra("is_mobile", 1);
                startActivity(loginIntent);
                break;
            case R.id.tv_number:
                Intent userIntent = new Intent(mActivity, TwoLevelActivity.class);
                // TwoLevelActivity is told which fragment to show through the fragment_index
                // extra.
                userIntent.putExtra("fragment_index", TwoLevelActivity.FRAGMENT_USER);
                startActivity(userIntent);
                break;
            case R.id.iv_avatar:
                Intent profileIntent = new Intent(mActivity, ProfileActivity.class);
                startActivity(profileIntent);
                break;
            case R.id.money_layout:
                Intent walletIntent = new Intent(mActivity, WalletActivity.class);
                startActivity(walletIntent);
                break;
            case R.id.attention_layout:
                Intent attentionIntent = new Intent(mActivity, MyAttentionListActivity.class);
                startActivity(attentionIntent);
                break;
            case R.id.fans_layout:
                Intent fansIntent = new Intent(mActivity, MyFansListActivity.class);
                startActivity(fansIntent);
                break;
            case R.id.iv_setting:
                Intent settingIntent = new Intent(mActivity, SettingActivity.class);
                startActivity(settingIntent);
                break;
            case R.id.level_layout:
                Intent growIntent = new Intent(mActivity, GrowthCenterActivity.class);
                startActivity(growIntent);
                break;
            case R.id.friend_layout:
                Intent friendIntent = new Intent(mActivity, MyFriendListActivity.class);
                startActivity(friendIntent);
                break;
            case R.id.people_layout:
                Intent peopleIntent = new Intent(mActivity, MyPeopleListActivity.class);
                startActivity(peopleIntent);
                break;
            case R.id.interest_layout:
                Intent interstIntent = new Intent(mActivity, EventManageActivity.class);
                startActivity(interstIntent);
                break;
            case R.id.invite_friend_layout:
                // The share text, URL and icon come from the last loaded mUser. Before any load
                // they are whatever the empty UserBean returns.
                ShareDialogHelper.shareToWechat(mActivity, mUser.getShare_title(), mUser.getShare_content(), mUser.getShare_url(), mUser.getShare_icon());
                break;
            case R.id.poster_layout:
                Intent posterIntent = new Intent(mActivity, PosterActivity.class);
                startActivity(posterIntent);
                break;
        }
        // This runs after every branch, so each handled click also applies the right-slide
        // animation pair.
        mActivity.overridePendingTransition(R.anim.anim_right_in, R.anim.anim_right_out);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The fragment leaves the bus and stops location updates here. This mirrors the
        // registration in initView and the helper created there.
        EventBus.getDefault().unregister(this);
        mAmapLocationHelper.destroyLocation();
    }

}
