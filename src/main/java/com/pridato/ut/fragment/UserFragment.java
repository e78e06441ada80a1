/*
 * Builds the user profile tab, which shows either a logged-in container with avatar, name, invite
 * ID and badge counts, or a login prompt with mobile and WeChat buttons. Data arrives through two
 * chained requests: getUserDashboard reads the stored token and fetches the counts and invite-page
 * model, then calls getUserInfo, which parses the profile into mUserInfoBean, caches the invite
 * code and paints the counters. The follow, invited, fan and invitePageModel fields carry
 * dashboard results into that second callback and into the share click handler. Profile edits come
 * back either through onActivityResult with result code 9 or as a UserInfoBean posted on EventBus.
 */
package com.pridato.ut.fragment;

import android.Manifest;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.android.xlibrary.LoadingLayout.LoadingLayout;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.ut.third.widget.pulltorefresh.PullToRefreshBase;
import com.ut.third.widget.pulltorefresh.PullToRefreshScrollView;
import com.ut.third.widget.pulltorefresh.customview.UTRefreshHeaderLayout;
import com.pridato.ut.R;
import com.pridato.ut.activity.ActicityDetails;
import com.pridato.ut.activity.EntranceActivity;
import com.pridato.ut.activity.ThreeLevelActivity;
import com.pridato.ut.activity.TwoLevelActivity;
import com.pridato.ut.app.ui.activity.user.PosterActivity;
import com.pridato.ut.base.BaseApplication;
import com.pridato.ut.base.BaseFragment;
import com.pridato.ut.bean.UserBean;
import com.pridato.ut.bean.UserInfoBean;
import com.pridato.ut.callback.ToastUtil;
import com.pridato.ut.fragment.user.tae.TeaManageActivity;
import com.pridato.ut.utils.BitmapUtil;
import com.pridato.ut.utils.SPUtils;
import com.pridato.ut.utils.SharePopwind;
import com.pridato.ut.utils.UIUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zhy.m.permission.MPermissions;
import com.zhy.m.permission.PermissionDenied;
import com.zhy.m.permission.PermissionGrant;

import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class UserFragment extends BaseFragment {

    /**
     * Inflated once and kept; initSuccessView only builds, binds and wires the layout while this
     * is null, so later calls return the same view with its existing listeners and container
     * visibility.
     */
    public View mUserView;
    @BindView(R.id.tea_layout)
    LinearLayout teaLayout;
    @BindView(R.id.tv_user_name)
    TextView mUserName;
    @BindView(R.id.tv_ids)
    TextView mIds;
    @BindView(R.id.attention_layout)
    RelativeLayout attentionLayout;
    @BindView(R.id.tv_attention_num)
    TextView mAttentionNum;
    @BindView(R.id.invite_layout)
    RelativeLayout inviteLayout;
    @BindView(R.id.tv_invite_num)
    TextView mInviteNum;
    @BindView(R.id.fans_layout)
    RelativeLayout fansLayout;
    @BindView(R.id.tv_fans_num)
    TextView mFansNum;
    @BindView(R.id.accounts_layout)
    RelativeLayout accountsLayout;
    @BindView(R.id.head_layout)
    RelativeLayout headLayout;
    @BindView(R.id.iv_avatar)
    SimpleDraweeView ivAvatar;
    @BindView(R.id.pull_refresh_scrollview)
    PullToRefreshScrollView pullToRefreshScrollView;
    @BindView(R.id.extend_layout)
    RelativeLayout extendLayout;
    @BindView(R.id.my_share_layout)
    RelativeLayout myShareLayout;
    @BindView(R.id.root_layout)
    LinearLayout root_layout;
    @BindView(R.id.share_layout)
    RelativeLayout shareLayout;
    @BindView(R.id.market_layout)
    LinearLayout marketLayout;
    @BindView(R.id.money_layout)
    LinearLayout moneyLayout;
    @BindView(R.id.card_layout)
    LinearLayout cardLayout;
    @BindView(R.id.more_layout)
    RelativeLayout moreLayout;
    /**
     * 跟随
     */
    private int follow = 0;
    /**
     * 邀请
     */
    private int invited = 0;
    /**
     * 粉丝
     */
    private int fan = 0;
    /**
     * initSuccessView makes exactly one of this and mNotLoginContainer visible, based on whether a
     * token was held when the view was first inflated.
     */
    @BindView(R.id.userContainer)
    LinearLayout mUserContainer;

    @BindView(R.id.notLoginContainer)
    LinearLayout mNotLoginContainer;

    /**
     * Holds the invite-page title, content and url from the latest successful dashboard response;
     * the myShareLayout click reads it, so it is null until a dashboard call has succeeded.
     */
    private UserBean.InvitePageModel invitePageModel;
    /**
     * Current profile. It is replaced by getUserInfo's parse, by the editor's result in
     * onActivityResult, or by an EventBus post, and it is handed to the profile editor as the
     * userInfo extra.
     */
    private UserInfoBean mUserInfoBean;
    /**
     * Every SharePopwind this fragment creates receives this listener. Only completion gives the
     * user feedback, a bottom toast saying the share succeeded, while errors and cancels are just
     * logged.
     */
    PlatformActionListener Plistener = new PlatformActionListener() {
        @Override
        public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
            Log.e("分享回调", "onComplete");
            ToastUtil.toast2_bottom(getActivity(),
                    "分享成功");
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

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Guarded because onCreateView can run again when the view is recreated, and EventBus
        // throws if the same subscriber registers twice; the matching unregister is in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        //存储权限申请
        if (Build.VERSION.SDK_INT >= 23) {
            // Runtime storage permissions exist only from API 23. The answer comes back through
            // onRequestPermissionsResult and the proxy to the methods annotated with 999.
            MPermissions.requestPermissions(this, 999, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        // Initialised here before any view exists, because both share popups and the WeChat login
        // click look up platforms through ShareSDK.
        ShareSDK.initSDK(mActivity);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public View initSuccessView() {
        if (mUserView == null) {
            mUserView = View.inflate(mActivity, R.layout.frag_user, null);
            ButterKnife.bind(this, mUserView);
            //下拉刷新获取数据
            pullToRefreshScrollView.setHeaderLayout(new UTRefreshHeaderLayout(mActivity));
            // A pull waits 600 ms, then closes the refresh spinner and starts the dashboard fetch,
            // so the indicator hides before the network response arrives.
            pullToRefreshScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
                @Override
                public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
                    refreshView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            pullToRefreshScrollView.onRefreshComplete();
                            getUserDashboard();
                        }
                    }, 600);
                }
            });

            // A null or empty in-memory token counts as logged out. Because this block runs only
            // on first inflation, the containers are not switched again here after a later login.
            if ((BaseApplication.getToken() != null) && !BaseApplication.getToken().equals("")) {
                mNotLoginContainer.setVisibility(View.GONE);
                mUserContainer.setVisibility(View.VISIBLE);

                // A 180 px corner radius turns the avatar into a circle for any view up to 360 px
                // across.
                RoundingParams roundingParams = RoundingParams.fromCornersRadius(180f);
                ivAvatar.getHierarchy().setRoundingParams(roundingParams);
                mUserName.setText(mUserInfoBean.getName());
                BitmapUtil.display(ivAvatar, mUserInfoBean.getAvatar());
                // Shows the invite code that getUserInfo cached through SPUtils; before the first
                // successful profile load this is just the prefix with an empty code.
                mIds.setText("ID：" + SPUtils.get(mActivity, "invite_code", ""));
                mIds.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        // Copies the whole label text, including the ID prefix, to the clipboard.
                        // Returning false leaves the long press unconsumed.
                        ClipboardManager cmb = (ClipboardManager) mActivity.getSystemService(Context.CLIPBOARD_SERVICE);
                        cmb.setText(mIds.getText());
                        ToastUtil.toast2_bottom(mActivity,
                                "已复制");
                        return false;
                    }
                });

                myShareLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //分享
                        SharePopwind popwind = new SharePopwind(UserFragment.this, root_layout, Plistener);
                        // Shares the invite page from invitePageModel with a fixed image URL,
                        // unlike share_layout in onClick, which opens the default share dialog.
                        popwind.createShareModalDialog2(invitePageModel.getTitle(),
                                invitePageModel.getContent(),
                                invitePageModel.getUrl(),
                                "http://img.app.example/assets/160819_7cbd1a2601da84fda10258423573b231.png");
                    }
                });

            } else {
                mNotLoginContainer.setVisibility(View.VISIBLE);
                mUserContainer.setVisibility(View.GONE);
            }
        }
        return mUserView;
    }

    @Override
    public void initData() {

        //用户头像信息数据
        if (mUserInfoBean == null) {
            // Loads only when no profile is held yet. With a token, the dashboard chain fills the
            // view; without one, the loading layout switches straight to success so the login
            // prompt shows.
            if ((BaseApplication.getToken() != null) && !BaseApplication.getToken().equals("")) {
                getUserDashboard();
            } else {
                mLoadingLayout.refreshUI(LoadingLayout.LoadedResult.SUCCESS);
            }
        }
    }

    /**
     * Second step of the refresh chain, started only from getUserDashboard's success path after
     * the counter fields and the application token have been updated there.
     */
    private void getUserInfo() {
        OkHttpUtils.get()
                .url("https://api.app.example/user/show?")
                .addParams("token", BaseApplication.getToken())
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // A network failure switches the whole fragment to the loading layout's error
                // state.
                mLoadingLayout.refreshUI(LoadingLayout.LoadedResult.ERROR);
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // ret 10 means the session is not accepted: a login toast shows, the entrance
                    // screen opens and the hosting activity finishes. The ret 0 check below still
                    // runs but cannot match.
                    if (jsonObject.getString("ret").equals(String.valueOf(10))) {
                        Toast.makeText(mActivity, "请先登录", Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent(mActivity, EntranceActivity.class);
                        mActivity.startActivity(intent);
                        mActivity.finish();
                    }
                    if (jsonObject.getString("ret").equals("0")) {
                        JSONObject data = jsonObject.getJSONObject("data");
                        //用户信息json解析
                        mUserInfoBean = new Gson().fromJson(jsonObject.getString("data"), UserInfoBean.class);
                        if (data.optString("invite_code") != null) {
                            // Cached so initSuccessView can show it as the ID label the next time
                            // it builds the view.
                            SPUtils.put(mActivity, "invite_code", data.optString("invite_code"));
                        }
                        checkState(mUserInfoBean);
                        mUserName.setText(data.getString("name"));

                        // Each badge appears only for a positive count; for example, fan = 0 hides
                        // mFansNum, while fan = 12 shows "12".
                        if (follow > 0) {
                            mAttentionNum.setVisibility(View.VISIBLE);
                            mAttentionNum.setText("" + follow);
                        } else {
                            mAttentionNum.setVisibility(View.GONE);
                        }
                        if (invited > 0) {
                            mInviteNum.setVisibility(View.VISIBLE);
                            mInviteNum.setText("" + invited);
                        } else {
                            mInviteNum.setVisibility(View.GONE);
                        }

                        if (fan > 0) {
                            mFansNum.setVisibility(View.VISIBLE);
                            mFansNum.setText("" + fan);
                        } else {
                            mFansNum.setVisibility(View.GONE);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * First step of the refresh chain, called from initData, onResume and pull-to-refresh. The
     * token comes from the preference key SPUtoken, not from BaseApplication. With an empty token
     * no request is made and the views stay as they are.
     */
    public void getUserDashboard() {
        final String token = (String) SPUtils.get(mActivity, "SPUtoken", "");
        assert token != null;
        if (!token.equals("")) {
            OkHttpUtils.get()
                    .url("https://api.app.example/user/dashboard?")
                    .addParams("token", token)
                    .build().execute(new StringCallback() {
                @Override
                public void onBefore(Request request, int id) {
                    super.onBefore(request, id);
                }

                // On network failure the loading layout shows the error state.
                @Override
                public void onError(Call call, Exception e, int id) {
                    // On network failure the loading layout switches to its error state, covering
                    // the profile view.
                    mLoadingLayout.refreshUI(LoadingLayout.LoadedResult.ERROR);
                }

                @Override
                public void onResponse(String response, int id) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        // On ret 0 the user bean and token are stored in BaseApplication, so later
                        // getToken checks and getUserInfo's request see this token. Any other ret
                        // shows the server's msg as a toast.
                        if (jsonObject.getString("ret").equals("0")) {
                            UserBean userBean = new Gson().fromJson(jsonObject.getString("data"), UserBean.class);
                            BaseApplication.setUser(userBean);
                            BaseApplication.setToken(token);
                            // Counts are only stored here; getUserInfo's callback renders them
                            // together with the profile.
                            follow = userBean.getFollow();
                            invited = userBean.getInvited();
                            fan = userBean.getFan();
                            invitePageModel = userBean.getInvitePage();
                            getUserInfo();
                        } else {
                            ToastUtil.toast2_bottom(mActivity,
                                    jsonObject.getString("msg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        }

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Switches on the result code, not the request code: result 9 carries the edited profile
        // in the userInfo extra, and any other result is ignored.
        switch (resultCode) {
            case 9://编辑资料的个人头像信息
                Bundle bundle = data.getExtras();
                if (bundle.getParcelable("userInfo") != null) {
                    mUserInfoBean = bundle.getParcelable("userInfo");
                    mUserName.setText(mUserInfoBean.getName());
                    BitmapUtil.display(ivAvatar, mUserInfoBean.getAvatar());
                }
                break;
        }
    }

    /**
     * POSTING delivers on the poster's thread, so the view updates here require the event to be
     * posted from the main thread.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void modeEventBus(UserInfoBean mBean) {
        if (mBean != null) {
            mUserInfoBean = mBean;
            mUserName.setText(mUserInfoBean.getName());
            BitmapUtil.display(ivAvatar, mUserInfoBean.getAvatar());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Balances the registration made in onCreateView.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        //刷新个人参数信息
        if ((BaseApplication.getToken() != null) && !BaseApplication.getToken().equals("")) {
            // Re-fetches on every resume, so counts and profile reflect changes made in the
            // screens opened from onClick. On first display this can run alongside the fetch from
            // initData.
            getUserDashboard();
        }
    }

    /**
     * One handler serves every profile row and both login buttons. Most rows open an activity for
     * a result under a distinct request code, and every branch ends with the same slide-in
     * transition.
     */
    @OnClick({R.id.head_layout, R.id.tea_layout, R.id.market_layout, R.id.money_layout, R.id.card_layout, R.id.attention_layout, R.id.fans_layout,
            R.id.invite_layout, R.id.accounts_layout, R.id.extend_layout, R.id.more_layout, R.id.share_layout, R.id.tv_mobile_login, R.id.tv_wx_login})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_wx_login:
                ToastUtil.toast2_bottom(mActivity, "启动微信中");
                WxLogin wxLogin = new WxLogin(mActivity);
                // The WeChat platform object is looked up through ShareSDK and handed to WxLogin's
                // authorize call.
                Platform pweixin = ShareSDK.getPlatform(mActivity, Wechat.NAME);
                wxLogin.authorize(pweixin);
                break;
            case R.id.tv_mobile_login:
                Intent intent = new Intent(mActivity, EntranceActivity.class);
                intent.putExtra("is_mobile", 1);
                startActivity(intent);
                break;
            case R.id.share_layout:
                //分享
                SharePopwind popwind = new SharePopwind(UserFragment.this, root_layout, Plistener);
                popwind.createShareModalDialog();
                break;

            case R.id.head_layout://个人信息
                intent = new Intent(mActivity, TwoLevelActivity.class);
                Bundle bundle = new Bundle();
                // The current profile goes to the editor. Its result code 9 brings the edited
                // profile back into onActivityResult, which updates the name and avatar.
                bundle.putParcelable("userInfo", mUserInfoBean);
                intent.putExtras(bundle);
                intent.putExtra("fragment_index", TwoLevelActivity.FRAGMENT_USER_DATUM_MAINTENANCE);
                startActivityForResult(intent, 9);
                break;
            case R.id.tea_layout://茶管理
                intent = new Intent(mActivity, TeaManageActivity.class);
                startActivity(intent);
                break;
            case R.id.market_layout:
                intent = new Intent(mActivity, ActicityDetails.class);
                intent.putExtra("fragment_index", ActicityDetails.FRAGMENT_MYORDERVIEWPAGE);
                startActivityForResult(intent, 1);
                break;
            case R.id.money_layout://余额
                intent = new Intent(mActivity, TwoLevelActivity.class);
                intent.putExtra("fragment_index", TwoLevelActivity.FRAGMENT_USER_WALLET);
                startActivityForResult(intent, 3);
                break;
            case R.id.card_layout://名片
                intent = new Intent(mActivity, PosterActivity.class);
                startActivity(intent);
                break;
            case R.id.attention_layout://follow
                intent = new Intent(mActivity, TwoLevelActivity.class);
                intent.putExtra("fragment_index", TwoLevelActivity.FRAGMENT_ATTENTION);
                startActivityForResult(intent, 27);
                break;
            case R.id.fans_layout://粉丝
                intent = new Intent(mActivity, TwoLevelActivity.class);
                intent.putExtra("fragment_index", TwoLevelActivity.FRAGMENT_FANS);
                startActivityForResult(intent, 28);
                break;
            case R.id.invite_layout://邀请
                intent = new Intent(mActivity, TwoLevelActivity.class);
                intent.putExtra("fragment_index", TwoLevelActivity.FRAGMENT_USER_INVITE_TEA_FRIEND);
                startActivityForResult(intent, 8);
                break;
            case R.id.accounts_layout://账户
                intent = new Intent(mActivity, TwoLevelActivity.class);
                intent.putExtra("fragment_index", TwoLevelActivity.FRAGMENT_USER_ACCOUNTS_MANAGE);
                startActivityForResult(intent, 5);
                break;
            case R.id.extend_layout://扩展
                // Started from the activity with the application context, so its result goes to
                // the activity's onActivityResult, not this fragment's; request code 27 is also
                // used by the attention row.
                intent = new Intent(UIUtils.getContext(), ThreeLevelActivity.class);
                intent.putExtra("fragment_index", ThreeLevelActivity.FRAGMENT_USER_NEW_GUIDE);
                mActivity.startActivityForResult(intent, 27);
                break;
            case R.id.more_layout://更多
                intent = new Intent(mActivity, TwoLevelActivity.class);
                intent.putExtra("fragment_index", TwoLevelActivity.FRAGMENT_USER_MORE);
                startActivityForResult(intent, 6);
                break;
        }
        // Runs after every branch, including when the clicked id matches none of the cases.
        mActivity.overridePendingTransition(R.anim.anim_right_in, R.anim.anim_right_out);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // MPermissions dispatches through UserFragment$$PermissionProxy to the methods annotated
        // with 999 before the base class handles the result.
        MPermissions.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Empty on grant, though the proxy still calls it for request code 999.
     */
    @PermissionGrant(999)
    public void requestSdcardSuccess() {

    }

    /**
     * On denial a failure toast shows and the request is not repeated until onCreateView runs
     * again.
     */
    @PermissionDenied(999)
    public void requestSdcardFailed() {
        ToastUtil.toast2_bottom(getActivity(),
                "获取权限失败");

    }
}
