/*
 * Shows the details of one event, chosen by the "id" intent extra, and lets the user share,
 * collect, follow the organiser and apply. loadData posts the event id, parses the reply into bean
 * and fills every bound view from it. The click handlers and dialogs then read bean, id, the
 * share_* strings and mCostItemList from the latest successful load. A full reload follows a
 * pull-to-refresh, a retry tap on the empty layout, a recorded share, or an EventBus message about
 * an apply or a login. EventBus registration in init is paired with unregistration in onDestroy.
 */
package com.pridato.ut.app.ui.activity.event;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.ut.third.tools.toasty.Toasty;
import com.ut.third.utils.HideSoftInputUtil;
import com.ut.third.view.empty.EmptyLayout;
import com.ut.third.widget.uitrarefresh.UTRefreshLayout;
import com.ut.third.widget.uitrarefresh.ptr.PtrDefaultHandler;
import com.ut.third.widget.uitrarefresh.ptr.PtrFrameLayout;
import com.pridato.ut.R;
import com.pridato.ut.app.bean.AppleUserBean;
import com.pridato.ut.app.bean.CostItemBean;
import com.pridato.ut.app.bean.EventDetailBean;
import com.pridato.ut.app.bean.resp.EventDetailResponse;
import com.pridato.ut.app.bean.resp.StatusResponse;
import com.pridato.ut.app.core.base.BaseActivity;
import com.pridato.ut.app.core.base.BaseRecyclerViewAdapter;
import com.pridato.ut.app.core.eventbus.MessageEvent;
import com.pridato.ut.app.core.helper.GlideLoaderHelper;
import com.pridato.ut.app.core.helper.GsonHelper;
import com.pridato.ut.app.core.helper.ShareDialogHelper;
import com.pridato.ut.app.core.helper.SweetAlertDialogHelper;
import com.pridato.ut.app.core.helper.TokenHelper;
import com.pridato.ut.app.core.network.okhttp.OkHttpClientHelper;
import com.pridato.ut.app.core.network.okhttp.callback.ResultCallback;
import com.pridato.ut.app.core.network.okhttp.callback.ResultCallbackHandle;
import com.pridato.ut.app.core.network.okhttp.request.OkHttpRequest;
import com.pridato.ut.app.core.network.okhttp.request.RequestParams;
import com.pridato.ut.app.ui.activity.amap.AmapAddressActivity;
import com.pridato.ut.app.ui.activity.event.apply.ApplyListActivity;
import com.pridato.ut.app.ui.activity.master.ProfileInfoActivity;
import com.pridato.ut.app.ui.activity.user.LoginActivity;
import com.pridato.ut.app.ui.adapter.EventApplyListAdapter;
import com.pridato.ut.app.ui.dialog.ApplyDialog;
import com.pridato.ut.app.ui.utils.TDeviceUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The bound views hold placeholder content until the first successful loadData response fills them
 * in.
 */
public class EventDetailActivity extends BaseActivity {

    @BindView(R.id.utRefreshLayout)
    UTRefreshLayout mUtRefreshLayout;
    @BindView(R.id.emptyLayout)
    public EmptyLayout mEmptyLayout;

    @BindView(R.id.tv_title_bar)
    TextView tvTitleBar;


    @BindView(R.id.webView)
    WebView mWebView;
    @BindView(R.id.iv_publish_photo)
    ImageView ivPublishPhoto;//顶部封面
    @BindView(R.id.tv_title)
    TextView tvTitle;//标题
    @BindView(R.id.tv_look_num)
    TextView tvLookNum;//查看数量
    @BindView(R.id.tv_share_num)
    TextView tvShareNum;//分享数量
    @BindView(R.id.tv_time)
    TextView tvTime;//时间
    @BindView(R.id.tv_address)
    TextView tvAddress;//地址
    @BindView(R.id.replyRecyclerView)
    RecyclerView replyRecyclerView;//已报名用户头像
    @BindView(R.id.tv_reply_people)
    TextView tvReplyPeople;//报名人数
    @BindView(R.id.tv_cost)
    TextView tvCost;//费用
    @BindView(R.id.tv_also_reply_num)
    TextView tvAlsoReplyNum;//已报名人数
    @BindView(R.id.iv_sponsor_avatar)
    ImageView ivSponsorAvatar;//发起人头像
    @BindView(R.id.tv_sponsor_name)
    TextView tvSponsorName;//发起人姓名
    @BindView(R.id.tv_sponsor_remark)
    TextView tvSponsorRemark;//发起人备注
    @BindView(R.id.iv_follow)
    ImageView ivFollow;//关注
    @BindView(R.id.iv_collect)
    ImageView ivCollect;//收藏
    @BindView(R.id.btn_call)
    Button btnCall;//联系
    @BindView(R.id.btn_chat)
    Button btnChat;//私信
    @BindView(R.id.btn_apple)
    Button btnApple;//报名
    @BindView(R.id.tv_sponsor)
    TextView tvSponsor;


    /**
     * Replaced in initData by the "id" intent extra before the first request is sent, so "0" is
     * only the value before that point.
     */
    private String id = "0";
    /**
     * The four share_* fields are copied from each successful response and passed unchanged to the
     * share dialog; they stay null until a load succeeds.
     */
    private String share_title;
    private String share_content;
    private String share_icon;
    private String share_url;


    /**
     * Starts as an empty bean so the click handlers have an object to read before the first
     * response, then is replaced whole by every successful load.
     */
    private EventDetailBean bean = new EventDetailBean();

    /**
     * Cost options for the apply dialog, replaced by the list from each successful response.
     */
    private List<CostItemBean> mCostItemList = new ArrayList<>();

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        initToolBar();
        showOrHideToolBarNavigation(true);
        // Must run before any of the messages handled in modeEventBus are posted, otherwise those
        // reloads are missed.
        EventBus.getDefault().register(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.acty_new_event_detail;
    }

    @Override
    public String returnToolBarTitle() {
        return null;
    }

    @Override
    public void initView() {
        tvTitleBar.setVisibility(View.VISIBLE);
        tvTitleBar.setText(R.string.event_detail);
        // A horizontal layout makes the enrolled-user avatars scroll sideways in a single row.
        LinearLayoutManager linearManager = new LinearLayoutManager(this);
        linearManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        configRecycleView(replyRecyclerView, linearManager, false);

        mUtRefreshLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // After the 200 ms delay the refresh header is closed first and only then is the
                // reload started, so the header never waits on the network; no progress HUD is
                // shown on this path.
                frame.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        //刷新完成
                        mUtRefreshLayout.refreshComplete();
                        loadData();
                    }
                }, 200);
            }
        });

        mEmptyLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on the empty or error layout acts as a retry and shows the HUD, which each
                // loadData callback dismisses.
                hud.show();
                loadData();
            }
        });
        initWebView();
    }


    @Override
    public void initData() {
        // The extra is read with no default, so a missing "id" extra leaves id null for the
        // request.
        id = getIntent().getStringExtra("id");
        hud.show();
        loadData();
    }

    /**
     * POSTING delivers the message on the thread that posted it. Each of the three matched names
     * causes a full reload, and any other name is ignored.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void modeEventBus(MessageEvent msg) {
        if (msg.getMsgEvent().equals("APPLY_ORDER_SUCCESS")) {
            loadData();
        }
        if (msg.getMsgEvent().equals("EVENT_FREE_APPLY_SUCCESS")) {
            loadData();
        }
        if (msg.getMsgEvent().equals("LOGIN_SUCCESS")) {
            loadData();
        }
    }

    /**
     * Posts event_id to the detail endpoint and handles the reply in the callback. A reply with
     * ret 0 fills the whole screen, another ret shows the server message in the error layout, and
     * a transport failure only switches that layout to the network-error state.
     */
    private void loadData() {
        String url = "https://www.app.example/api/v2/event/view";
        RequestParams params = new RequestParams();
        params.put("event_id", id);
        OkHttpClientHelper.post(OkHttpRequest.createPostRequest(url, params), new ResultCallbackHandle(new ResultCallback() {
            @Override
            public void onSuccess(Object result) {
                // The HUD is dismissed first in both callbacks, so a dismiss happens whichever
                // branch runs.
                hud.dismiss();
                EventDetailResponse resp = GsonHelper.GsonToBean(result.toString(), EventDetailResponse.class);
                // A ret of 0 means success. Any other value is treated as an error whose text is
                // in msg.
                if (resp.getRet() == 0) {
                    mEmptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
                    bean = resp.getData();
                    //load photo
                    GlideLoaderHelper.getInstance().loadUrlImage(EventDetailActivity.this, bean.getMain_picture(), ivPublishPhoto);
                    //分享基本信息
                    share_title = bean.getTitle();
                    share_content = bean.getShare_content();
                    share_icon = bean.getShare_icon();
                    share_url = bean.getShare_url();

                    tvTitle.setText(share_title);
                    // The read and share counts are inserted into the R.string.num format pattern.
                    tvLookNum.setText(String.format(getString(R.string.num), bean.getRead_number()));
                    tvShareNum.setText(String.format(getString(R.string.num), bean.getShare_number()));

                    //活动基本信息
                    tvTime.setText(bean.getEvent_time());
                    tvAddress.setText(bean.getAddress());
                    // setText is called directly with the getter's value, so that value has to be
                    // text (a CharSequence) and not a resource id.
                    tvReplyPeople.setText(bean.getEnrollment_number());
                    tvCost.setText(bean.getCost());
                    tvAlsoReplyNum.setText("已报名（" + bean.getEnrolled_number() + "）");
                    List<AppleUserBean> mAppleList = bean.getAvatar_array();
                    // A new adapter is attached only when the avatar list has at least one entry.
                    // For an empty list the RecyclerView keeps whatever adapter it already had.
                    if (mAppleList.size() > 0) {
                        EventApplyListAdapter mApplyListAdapter = new EventApplyListAdapter(mAppleList);
                        replyRecyclerView.setAdapter(mApplyListAdapter);
                        mApplyListAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnRecyclerViewItemClickListener<AppleUserBean>() {
                            @Override
                            public void onItemClick(View view, AppleUserBean data, int position) {
                                // Each avatar opens that user's profile, passing the avatar's user
                                // id as "id".
                                Intent intent = new Intent(EventDetailActivity.this, ProfileInfoActivity.class);
                                intent.putExtra("id", data.getId());
                                startActivity(intent);
                                overridePendingTransition(R.anim.anim_right_in, R.anim.anim_right_out);
                            }
                        });
                    }
                    // The content is an HTML string, not a URL. A null base URL means relative
                    // links in it have no base to resolve against, and the page-finished hook then
                    // caps image widths.
                    mWebView.loadDataWithBaseURL(null, bean.getContent(), "text/html", "utf-8", null);//加载图文详情

                    //发起人头像
                    GlideLoaderHelper.getInstance().loadCircleImage(EventDetailActivity.this, bean.getInitiator_avatar(), ivSponsorAvatar);
                    tvSponsorName.setText(bean.getInitiator_name());
                    tvSponsorRemark.setText(bean.getInitiator_introduction());


                    //关注
                    if (bean.getUser_follow().equals("1")) {
                        ivFollow.setImageResource(R.mipmap.qy_yiguanzhuquyue);
                    } else {
                        ivFollow.setImageResource(R.mipmap.qy_guanzhuquyue);
                    }

                    //收藏
                    if (bean.getEvent_follow().equals("1")) {
                        ivCollect.setImageResource(R.mipmap.qy_shoucangquyue2);
                    } else {
                        ivCollect.setImageResource(R.mipmap.qy_shoucangquyue1);
                    }

                    //报名按钮：
                    mCostItemList = bean.getCost_item_array();
                    if (!TextUtils.isEmpty(bean.getMy_id())) {
                        if (bean.getInitiator_id().equals(bean.getMy_id())) {//自己发布的活动,不能报名
                            btnApple.setEnabled(false);
                        } else {//非自己发布的活动
                            if (bean.getEnrollment_flag().equals("0")) {
                                if (bean.getEnrolled().equals("1")) {//已报名
                                    btnApple.setEnabled(false);
                                    btnApple.setText("已报名");
                                } else {//未报名
                                    btnApple.setEnabled(true);
                                    btnApple.setText("报名");
                                }
                            } else {
                                btnApple.setEnabled(true);
                            }
                        }
                    }
                } else {
                    Toasty.error(EventDetailActivity.this, resp.getMsg()).show();
                    // The layout is made visible and given the server message, so the user sees
                    // why the load failed and can tap it to retry.
                    mEmptyLayout.setVisibility(View.VISIBLE);
                    mEmptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
                    mEmptyLayout.setErrorMessage(resp.getMsg());
                }
            }

            @Override
            public void onFailure(Object result) {
                hud.dismiss();
                mEmptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
            }
        }));
    }

    /**
     * Share, collect, apply and follow first check for a token and open the login screen when it
     * is null. After a login, the LOGIN_SUCCESS message reloads this screen. The other cases act
     * without that check.
     */
    @OnClick({R.id.address_layout, R.id.iv_share, R.id.tv_more, R.id.iv_collect, R.id.iv_phone, R.id.btn_call, R.id.btn_chat, R.id.btn_apple, R.id.iv_sponsor_avatar, R.id.iv_follow})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.address_layout:
                Intent address_intent = new Intent(this, AmapAddressActivity.class);
                // The address and coordinates come from the latest loaded bean; before a load they
                // are whatever the empty bean returns.
                address_intent.putExtra("address", bean.getAddress());
                address_intent.putExtra("latitude",bean.getLatitude());
                address_intent.putExtra("longitude",bean.getLongitude());
                startActivity(address_intent);
                break;
            case R.id.iv_share:
                if (TokenHelper.getToken() == null) {
                    startActivity(new Intent(this, LoginActivity.class));
                    overridePendingTransition(R.anim.push_buttom_in, R.anim.push_buttom_out);
                } else {
                    share();
                }
                break;
            case R.id.tv_more:
                Intent intent = new Intent(this, ApplyListActivity.class);
                intent.putExtra("id", id);
                startActivity(intent);
                break;
            case R.id.iv_collect:
                if (TokenHelper.getToken() == null) {
                    startActivity(new Intent(this, LoginActivity.class));
                    overridePendingTransition(R.anim.push_buttom_in, R.anim.push_buttom_out);
                } else {
                    collect();
                }
                break;
            case R.id.iv_phone:
                //拨号
                TDeviceUtil.openDial(EventDetailActivity.this, "" + bean.getInitiator_phone());
                break;
            case R.id.btn_call:
                SweetAlertDialogHelper.alertDialog(EventDetailActivity.this, "该功能即将上线，敬请期待！");
                break;
            case R.id.btn_chat:
                SweetAlertDialogHelper.alertDialog(EventDetailActivity.this, "该功能即将上线，敬请期待！");
                break;
            case R.id.btn_apple:
                if (TokenHelper.getToken() == null) {
                    startActivity(new Intent(this, LoginActivity.class));
                    overridePendingTransition(R.anim.push_buttom_in, R.anim.push_buttom_out);
                } else {
                    apple();
                }
                break;
            case R.id.iv_sponsor_avatar:
                Intent user_info_intent = new Intent(EventDetailActivity.this, ProfileInfoActivity.class);
                user_info_intent.putExtra("id", bean.getInitiator_id());
                startActivity(user_info_intent);
                break;
            case R.id.iv_follow:
                if (TokenHelper.getToken() == null) {
                    startActivity(new Intent(this, LoginActivity.class));
                    overridePendingTransition(R.anim.push_buttom_in, R.anim.push_buttom_out);
                } else {
                    // The organiser cannot be followed from their own event; a matching id shows a
                    // warning instead of sending the request.
                    if (bean.getInitiator_id().equals(bean.getMy_id())) {//自己发布的活动
                        Toasty.warning(EventDetailActivity.this, "无法关注自己").show();
                    } else {//别人发布的活动
                        follow();
                    }
                }
                break;
        }
        // This runs after every click, after any branch that already set a bottom-slide transition
        // for the login screen.
        overridePendingTransition(R.anim.anim_right_in, R.anim.anim_right_out);
    }

    /**
     * Opens the share dialog with the cached share_* values. A completed share is reported to the
     * share-record endpoint, and when that request succeeds the screen reloads so the share count
     * updates. A failed report is ignored silently.
     */
    private void share() {
        ShareDialogHelper.shareEventToWechatOrFriend(EventDetailActivity.this, share_title, share_content, share_url, share_icon, new UMShareListener() {
            @Override
            public void onResult(SHARE_MEDIA share_media) {
                Toasty.success(EventDetailActivity.this, getString(R.string.share_success)).show();
                RequestParams params = new RequestParams();
                params.put("event_id", id);
                OkHttpClientHelper.post(OkHttpRequest.createPostRequest("https://www.app.example/api/v2/event/on/share", params), new ResultCallbackHandle(new ResultCallback() {
                    @Override
                    public void onSuccess(Object result) {
                        loadData();
                    }

                    @Override
                    public void onFailure(Object result) {

                    }
                }));
            }

            @Override
            public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                Toasty.error(EventDetailActivity.this, getString(R.string.share_fail)).show();
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media) {
                Toasty.normal(EventDetailActivity.this, getString(R.string.share_cancel)).show();
            }
        });
    }

    /**
     * Sends the event id to the collect endpoint, and the server reply decides the new state:
     * follow_flag "1" shows the collected icon and message, anything else shows the un-collected
     * ones. The COLLECT_EVENT_SUCCESS broadcast is not one of the names modeEventBus reacts to, so
     * this screen updates only its icon and does not reload.
     */
    private void collect() {
        String url = "https://www.app.example/api/v2/event/follow";
        hud.show();
        RequestParams params = new RequestParams();
        params.put("event_id", id);
        OkHttpClientHelper.post(OkHttpRequest.createPostRequest(url, params), new ResultCallbackHandle(new ResultCallback() {
            @Override
            public void onSuccess(Object result) {
                hud.dismiss();
                StatusResponse resp = GsonHelper.GsonToBean(result.toString(), StatusResponse.class);
                if (resp.getRet() == 0) {
                    EventBus.getDefault().post(new MessageEvent("COLLECT_EVENT_SUCCESS"));

                    if (resp.getData().getFollow_flag().equals("1")) {
                        ivCollect.setImageResource(R.mipmap.qy_shoucangquyue2);
                        Toasty.success(EventDetailActivity.this, "收藏活动成功").show();
                    } else {
                        ivCollect.setImageResource(R.mipmap.qy_shoucangquyue1);
                        Toasty.success(EventDetailActivity.this, "取消收藏活动成功").show();
                    }
                } else {
                    Toasty.error(EventDetailActivity.this, resp.getMsg()).show();
                }
            }

            @Override
            public void onFailure(Object result) {
                hud.dismiss();
                // On transport failure the callback's result object is shown as text in the toast.
                Toasty.error(EventDetailActivity.this, result.toString()).show();
            }
        }));
    }

    /**
     * Sends the organiser's id as target_user_id. The returned follow_flag decides the icon and
     * the message, in the same way as collect, and FOLLOW_USER_SUCCESS is broadcast for other
     * subscribers.
     */
    private void follow() {
        String url = "https://www.app.example/api/v2/user/userFollow";
        hud.show();
        RequestParams params = new RequestParams();
        params.put("target_user_id", bean.getInitiator_id());
        OkHttpClientHelper.post(OkHttpRequest.createPostRequest(url, params), new ResultCallbackHandle(new ResultCallback() {
            @Override
            public void onSuccess(Object result) {
                hud.dismiss();
                StatusResponse resp = GsonHelper.GsonToBean(result.toString(), StatusResponse.class);
                if (resp.getRet() == 0) {
                    EventBus.getDefault().post(new MessageEvent("FOLLOW_USER_SUCCESS"));
                    if (resp.getData().getFollow_flag().equals("1")) {
                        ivFollow.setImageResource(R.mipmap.qy_yiguanzhuquyue);
                        Toasty.success(EventDetailActivity.this, getString(R.string.follow_success)).show();
                    } else {
                        ivFollow.setImageResource(R.mipmap.qy_guanzhuquyue);
                        Toasty.success(EventDetailActivity.this, getString(R.string.follow_cancel)).show();
                    }
                } else {
                    Toasty.error(EventDetailActivity.this, resp.getMsg()).show();
                }
            }

            @Override
            public void onFailure(Object result) {
                hud.dismiss();
                Toasty.error(EventDetailActivity.this, result.toString()).show();
            }
        }));
    }

    /**
     * Kept as a field so onKeyDown can tell whether an apply dialog is showing and close it.
     */
    private ApplyDialog mApplyDialog;

    /**
     * Builds a new dialog on every tap and passes it the cost items, the contact and event fields,
     * and the user's own name and phone from the latest load. Its success messages come back
     * through EventBus and trigger a reload.
     */
    private void apple() {
        mApplyDialog = new ApplyDialog(EventDetailActivity.this);
        mApplyDialog.setCancelable(true);
        mApplyDialog.setCanceledOnTouchOutside(true);
        mApplyDialog.ApplyInfo(mCostItemList, bean.getEnrollment_phone(), id, bean.getTitle(), bean.getMain_picture(), bean.getEvent_time(), bean.getAddress(), bean.getMy_name(), bean.getMy_phone());
        mApplyDialog.show();
    }


    private void initWebView() {
        WebSettings webSettings = mWebView.getSettings();
        // JavaScript must be on for the image-width script injected in onPageFinished to run.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(true);
        mWebView.getSettings().setDefaultTextEncodingName("UTF-8");
        mWebView.setWebViewClient(new MyWebViewClient());
    }


    private class MyWebViewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Scale images in the loaded content down to the page width
            mWebView.loadUrl("javascript:(function(){var objs = document.getElementsByTagName('img'); for(var i=0;i<objs.length;i++)  {var img = objs[i];       img.style.maxWidth = '100%';   }})()");
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loading the URL into the same view and returning true keeps link navigation inside
            // this WebView and does not hand it to another app.
            view.loadUrl(url);
            return true;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean b;
        // Back first closes an open apply dialog and consumes the key. Only when no dialog is
        // showing does it fall through to the default handling, which can close the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK && mApplyDialog != null && mApplyDialog.isShowing()) {
            mApplyDialog.dismiss();
            b = true;
        } else
            b = super.onKeyDown(keyCode, event);
        return b;
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The check runs only on ACTION_DOWN, and the helper decides whether the touch falls
        // outside the focused input. The event is always passed on, so views still get the touch
        // after the keyboard is hidden.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (HideSoftInputUtil.isShouldHideInput(v, ev)) {
                HideSoftInputUtil.hideSoftInput(v.getWindowToken(), this);
            }
        }

        return super.dispatchTouchEvent(ev);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here balances the register in init; without it the bus would keep a
        // reference to this finished activity and still deliver reload messages to it.
        EventBus.getDefault().unregister(this);
    }
}
