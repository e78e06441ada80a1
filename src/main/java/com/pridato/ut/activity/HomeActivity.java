package com.pridato.ut.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.util.SparseArrayCompat;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import cn.jpush.android.api.JPushInterface;

import com.amap.api.location.AMapLocation;
import com.google.gson.Gson;
import com.hyphenate.EMCallBack;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.controller.EaseUI;
import com.hyphenate.easeui.ui.EaseConversationListFragment;
import com.hyphenate.exceptions.HyphenateException;
import com.ut.third.widget.tablayout.CommonTabLayout;
import com.ut.third.widget.tablayout.listener.CustomTabEntity;
import com.ut.third.widget.tablayout.listener.OnTabSelectListener;
import com.pridato.ut.R;
import com.pridato.ut.app.ui.frag.main.UsersFragment;
import com.pridato.ut.app.ui.utils.DoubleClickExitUtil;
import com.pridato.ut.base.BaseActivity;
import com.pridato.ut.base.BaseApplication;
import com.pridato.ut.bean.DestroyActivityBean;
import com.pridato.ut.bean.MsgDataBean;
import com.pridato.ut.bean.TabBean;
import com.pridato.ut.callback.JsonBaseBean;
import com.pridato.ut.callback.OkHttpCallBack;
import com.pridato.ut.callback.ToastUtil;
import com.pridato.ut.frag.ChosenFragment;
import com.pridato.ut.frag.MarketFragment;
import com.pridato.ut.frag.TeaFragment;
import com.pridato.ut.fragment.Message.MessageActivity;
import com.pridato.ut.fragment.Message.MyEaseConversationListFragmen;
import com.pridato.ut.ui.teas.publish.TeaPublishActivity;
import com.pridato.ut.utils.DialogUtils;
import com.pridato.ut.utils.EaseUIHelper;
import com.pridato.ut.utils.EncryptionUtil;
import com.pridato.ut.utils.LbsMapLocation;
import com.pridato.ut.utils.LogUtils;
import com.pridato.ut.utils.PrefUtils;
import com.pridato.ut.utils.SPUtils;
import com.pridato.ut.utils.StatusBarUtil;
import com.pridato.ut.utils.UserInfoCacheSvc;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zhy.http.okhttp.callback.StringUtil;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeActivity extends BaseActivity {

    private int mIndex = 0;
    private int mShowIndex = -1;

    private static final String TAG_CONTENT = "TAG_CONTENT";
    private FrameLayout mFragmentContainer;
    private CommonTabLayout mMainMenu;
    private DoubleClickExitUtil mDoubleClickExit;
    private String[] mTitles = {"精选", "市集", "趣约","消息", "我"};
    private int[] mIconUnSelectIds = {
            R.mipmap.tab_home_grey,
            R.mipmap.tab_shop_grey, R.mipmap.tab_chayue,R.mipmap.tab_message_grey, R.mipmap.tab_person_grey};
    private int[] mIconSelectIds = {
            R.mipmap.tab_home_red,
            R.mipmap.tab_shop_red, R.mipmap.fabu, R.mipmap.tab_message_red, R.mipmap.tab_person_red};

    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    private SparseArrayCompat<Fragment> cachesFragment = new SparseArrayCompat<>();
    private ImageView mIvNotice;
    private ImageView mIvDot;
    private MyBroadcastReceiver3 receiver3;
    private MyEaseConversationListFragmen messageFragment;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        mFragmentContainer = (FrameLayout) findViewById(R.id.fragmentContainer);
        mDoubleClickExit = new DoubleClickExitUtil(this);
        mIvNotice = (ImageView) findViewById(R.id.iv_notice);
        mIvDot = (ImageView) findViewById(R.id.iv_dot);

        EventBus.getDefault().register(this);

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("gotoEaseUI");
        receiver3=new MyBroadcastReceiver3();
        registerReceiver(receiver3,intentFilter);

        mMainMenu = (CommonTabLayout) findViewById(R.id.main_menu);
        //加载群聊和会话
        EMClient.getInstance().groupManager().loadAllGroups();
        EMClient.getInstance().chatManager().loadAllConversations();


        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabBean(mTitles[i], mIconSelectIds[i], mIconUnSelectIds[i]));
        }
        if (mTabEntities != null) {
            mMainMenu.setTabData(mTabEntities);
        }

        mMainMenu.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                initFragment(position);
                mIndex = position;
                if (position == 2) {
                    mMainMenu.setChangeTitle(true,2,"发布");
                } else {
                    mMainMenu.setChangeTitle(false,2,"趣约");
                }
            }

            @Override
            public void onTabReselect(int position) {
                if (position == 2) {
                    if(BaseApplication.getToken() != null && !BaseApplication.getToken().equals("")){
                        startActivity(new Intent(HomeActivity.this, TeaPublishActivity.class));
                        overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out);
                    }else{
                        startActivity(new Intent(HomeActivity.this, EntranceActivity.class));
                        overridePendingTransition(R.anim.anim_right_in, R.anim.anim_right_out);
                    }
                }
            }
        });
        StatusBarUtil.transparencyBar(this);//透明状态栏
        StatusBarUtil.setStatusBarColor(HomeActivity.this, R.color.black);//设置状态栏背景色
        StatusBarUtil.StatusBarLightMode(HomeActivity.this,StatusBarUtil.StatusBarLightMode(HomeActivity.this));
        if (savedInstanceState != null) {
            mIndex = savedInstanceState.getInt("mIndex", 0);
        }
        initFragment(mIndex);
        registerMessageReceiver();
        getLatitudeAndLongitude();

        dialogAlert();//判断是否需要已读弹窗
    }
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putInt("mIndex", mIndex);
        super.onSaveInstanceState(outState);
    }
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        mIndex = savedInstanceState.getInt("mIndex");

    }
    private void initFragment(int position) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        switch (position) {
            case 0:
                if (cachesFragment.get(position) == null) {
                    ChosenFragment teaDatingFragment = new ChosenFragment();
                    cachesFragment.put(position, teaDatingFragment);
                }
                break;
            case 1:
                if (cachesFragment.get(position) == null) {
                    MarketFragment fairFragment = new MarketFragment();
                    cachesFragment.put(position, fairFragment);
                }
                break;
            case 2:
                if (cachesFragment.get(position) == null) {
                    TeaFragment releaseFragment = new TeaFragment();
                    cachesFragment.put(position, releaseFragment);
                }
                break;
            case 3://消息
                if (cachesFragment.get(position) == null) {
                    messageFragment = new MyEaseConversationListFragmen();

                    messageFragment.setConversationListItemClickListener(new EaseConversationListFragment.EaseConversationListItemClickListener() {
                        @Override
                        public void onListItemClicked(EMConversation conversation) {
                            startActivity(new Intent(HomeActivity.this, MessageActivity.class).putExtra("userId", conversation.getUserName()).putExtra("userName", PrefUtils.getString(HomeActivity.this, conversation.getUserName(), "")));
                        }
                    });
                    //设置长按消息会话列表的监听
                    messageFragment.setConversationListItemLongClickListener(new EaseConversationListFragment.EaseConversationListItemLongClickListener() {

                        @Override
                        public void onListItemLongClicked(final EMConversation conversation) {
                            //删除会话
                            final DialogUtils dialogUtils = new DialogUtils() {
                                @Override
                                public void determineTask() {
                                    EMClient.getInstance().chatManager().deleteConversation(conversation.conversationId(), true);
                                    HomeActivity.this.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            int showMsg = EMClient.getInstance().chatManager().getUnreadMsgsCount();
                                            Log.e("showMsg", "showMsg=" + showMsg);
                                            mMainMenu.showMsgNullRed(3, showMsg);
                                            mMainMenu.setMsgMargin(3, -11f, 4f);
                                        }
                                    });
                                    if(messageFragment!=null){
                                        messageFragment.refresh();
                                    }


                                } };
                            dialogUtils.newTwoBtnDialog(HomeActivity.this, "删除会话?");
                        }
                    });

                    cachesFragment.put(position, messageFragment);
                }
                break;
            case 4:
                if (cachesFragment.get(position) == null) {
                    UsersFragment userFragment = new UsersFragment();
                    cachesFragment.put(position, userFragment);
                }
                break;
            default:
                break;
        }
        ft.replace(mFragmentContainer.getId(), cachesFragment.get(position), TAG_CONTENT);
        ft.commitAllowingStateLoss();
    }
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void modeEventBus(DestroyActivityBean msg) {
        if (msg.getClose().equals("HomeActivity关闭")) {
            LogUtils.sf("HomeActivity关闭");
            finish();
        }else if(msg.getClose().equals("注册成功HomeActivity关闭")){
            LogUtils.sf("注册成功HomeActivity关闭");
            finish();
        }
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void modeEventBus(String msg){
        if(msg.equals("茶约发布成功刷新首页")){
            LogUtils.sf("茶约发布成功刷新首页");
            mShowIndex = 2;
        }
    }
    private void loggeeEm(String im_accid,String im_password){
        if (EMClient.getInstance().isConnected()) {
            Log.e("homehelper","环信连接中");
        }else if (!((String) SPUtils.get(HomeActivity.this, "im_accid", "")).equals("")) {
            EMClient.getInstance().login(im_accid, im_password, new EMCallBack() {//回调
                @Override
                public void onSuccess() {
                    Log.e("homehelper","首页连接成功");
                }
                @Override
                public void onProgress(int progress, String status) {

                }
                @Override
                public void onError(int code, String message) {
                    Log.e("homehelper","首页连接失败"+message);
                }
            });
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
        if (mShowIndex == 2) {
            mMainMenu.setCurrentTab(mShowIndex);
            initFragment(mShowIndex);
            TeaFragment teaFragment = (TeaFragment)cachesFragment.get(mShowIndex);
            teaFragment.mMsg = "刷新茶约数据";
            mShowIndex = -1;
        }
        if(BaseApplication.getToken() != null && !BaseApplication.getToken().equals("")){
            if (((String) SPUtils.get(HomeActivity.this, "im_accid", "")).equals("")){
                getImAccount();
            }else {
                loggeeEm( (String)SPUtils.get(HomeActivity.this, "im_accid", ""), (String) SPUtils.get(HomeActivity.this, "im_password", ""));
            }
        }
        EaseUIHelper sdkHelper = EaseUIHelper.getInstance();
        sdkHelper.pushActivity(this);
        EMClient.getInstance().chatManager().addMessageListener(emMessageListener);
        HomeActivity.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                int showMsg = EMClient.getInstance().chatManager().getUnreadMsgsCount();
                Log.e("showMsg", "showMsg=" + showMsg);
                mMainMenu.showMsgNullRed(3, showMsg);
                mMainMenu.setMsgMargin(3, -11f, 4f);
            }
        });
        if(messageFragment!=null){
            messageFragment.refresh();
        }


    }
    private void getImAccount(){
        GetBuilder getBuilder = OkHttpUtils.get().url("https://api.teaapp.example/user/easemob");
        getBuilder.headers(BaseApplication.getHeaders()).build().execute(new OkHttpCallBack.PostTaskCallBack(this,"") {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
            }
            @Override
            public void onResponse(JsonBaseBean response, int id) {
                if (response.getRet() == 0) {
                    JSONObject data = response.getJsonData().optJSONObject("data");
                    String result = data.optString("encrypted");
                    Log.e("encrypted=",result);//已经拿到返回的数据，下一步公钥解密
                    if(!StringUtil.isEmpty(result)){
                        try {
                            JSONObject object = new JSONObject(EncryptionUtil.cPubDecrypt(result));

                            SPUtils.put(HomeActivity.this,"im_accid",object.optJSONObject("data").optString("im_accid"));
                            SPUtils.put(HomeActivity.this,"im_password", object.optJSONObject("data").optString("im_password"));
                            PrefUtils.setUserName(object.optJSONObject("data").optString("name"));
                            PrefUtils.setUserPic(object.optJSONObject("data").optString("avatar"));
                            PrefUtils.setUserChatId(object.optJSONObject("data").optString("im_accid"));
                            loggeeEm(object.optJSONObject("data").optString("im_accid"),object.optJSONObject("data").optString("im_password"));

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }


                }
            }
        });
    }
    @Override
    protected void onStart() {
        super.onStart();
        EventBus.getDefault().post(new DestroyActivityBean("入口Activity关闭"));
    }

    @Override
    protected void onStop() {
        super.onStop();
        EMClient.getInstance().chatManager().removeMessageListener(emMessageListener);
        EaseUIHelper sdkHelper = EaseUIHelper.getInstance();
        sdkHelper.popActivity(this);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        try {
            unregisterReceiver(receiver3);
            unregisterReceiver(mJpushReceiver);
        } catch (IllegalArgumentException e) {
            if (e.getMessage().contains("Receiver not registered")) {
                // Ignore this exception. This is exactly what is desired
            } else {
                // unexpected, re-throw
                throw e;
            }
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    /**
     * for receive customer msg from jpush server
     */
    private JpushReceiver mJpushReceiver;
    public void registerMessageReceiver() {
        mJpushReceiver = new JpushReceiver();
        IntentFilter filter = new IntentFilter();
        filter.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY);
        filter.addAction("cn.jpush.android.intent.REGISTRATION");
        filter.addAction("cn.jpush.android.intent.MESSAGE_RECEIVED");
        filter.addAction("cn.jpush.android.intent.NOTIFICATION_RECEIVED");
        filter.addAction("cn.jpush.android.intent.NOTIFICATION_OPENED");
        filter.addAction("cn.jpush.android.intent.CONNECTION");
        filter.addCategory("com.pridato.ut");
        registerReceiver(mJpushReceiver, filter);
    }

    /**
     * 继承BroadcastReceiver接收极光的推送。
     */

    private class JpushReceiver extends BroadcastReceiver {
        private static final String TAG = "JPush";

        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle bundle = intent.getExtras();
            if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
                bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID);

            } else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {

            } else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
                Log.d(TAG, "[MyReceiver] 接收到推送下来的通知");
                bundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID);
                setCostomMsg(1,bundle.getString(JPushInterface.EXTRA_NOTIFICATION_TITLE),bundle.getString(JPushInterface.EXTRA_ALERT));

            } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
                Log.d(TAG, "[MyReceiver] 用户点击打开了通知");
                Intent i = new Intent(context, HomeActivity.class);
                i.putExtras(bundle);
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(i);

            } else if (JPushInterface.ACTION_RICHPUSH_CALLBACK.equals(intent.getAction())) {

            } else if (JPushInterface.ACTION_CONNECTION_CHANGE.equals(intent.getAction())) {
                intent.getBooleanExtra(JPushInterface.EXTRA_CONNECTION_CHANGE, false);
            }
        }
    }

    /**
     * 刷新角标
     *
     * @param type  v角标类别
     * @param title 标题
     * @param msg   消息内容
     */
    private void setCostomMsg(int type, String title, String msg) {
        if (type == 1) {
            dialogAlert();
            mIvNotice.setVisibility(View.VISIBLE);
            mIvDot.setVisibility(View.VISIBLE);
            mIvNotice.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialogAlert();
                }
            });
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNoticeEvent(String message) {
        if (!message.isEmpty()) {
            mIvNotice.setVisibility(View.GONE);
            mIvDot.setVisibility(View.GONE);
        }
    }

    private void dialogAlert() {
        String url = "https://api.teaapp.example/events/checkEventInfo";
        OkHttpUtils.get().headers(BaseApplication.getHeaders())
                .url(url).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                final MsgDataBean msgBean = new Gson().fromJson(response, MsgDataBean.class);
                if (msgBean.getRet() == 0) {
                    mIvNotice.setVisibility(View.VISIBLE);
                    mIvNotice.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialogAlert();
                        }
                    });
                    mIvDot.setVisibility(View.VISIBLE);
                    final int type = msgBean.getData().getType();
                    final String event_id = msgBean.getData().getEvent_id();
                    final String msg = msgBean.getData().getMsg();
                    String btnText = "";
                    switch (type) {
                        case 0:
                            btnText = "去签到";
                            break;
                        case 1:
                            btnText = "确认到达";
                            break;
                        case 2:
                            btnText = "去评价";
                            break;
                        default:
                            break;
                    }
                    final DialogUtils mDialogUtils = new DialogUtils() {
                        @Override
                        public void determineTask() {
                            switch (type) {
                                case 0:
                                    submitSignUp(event_id);
                                    break;
                                case 1:
                                    submitGoTo(event_id);
                                    break;
                                case 2:
                                    gotoComment(event_id, msgBean.getData().getOpen_id());
                                    break;
                                default:
                                    break;
                            }
                        }
                    };
                    mDialogUtils.newNoticeBtnDialog(HomeActivity.this, msg, btnText );
                }
            }
        });
    }
    private String longitude;
    private String latitude;
    private LbsMapLocation mLbsMapLocation;

    private void getLatitudeAndLongitude() {
        mLbsMapLocation = new LbsMapLocation(HomeActivity.this);
        mLbsMapLocation.initLocation();
        mLbsMapLocation.onLocationEnd(new LbsMapLocation.onLocationEnd() {
            @Override
            public void getMyPositionOK(double Latitude, double Longitude, String adress, AMapLocation amapLocation) {
                longitude = String.valueOf(Longitude);
                latitude = String.valueOf(Latitude);
            }

            @Override
            public void getMyPositionFailed(String Result) {

            }

        });
    }
    private void submitSignUp(final String event_id) {
        if (longitude == null || latitude == null) {
            ToastUtil.toast2_bottom(HomeActivity.this, "未获取到定位，签到失败");
            return;
        }
        PostFormBuilder StringBuilder = OkHttpUtils.post().url("https://api.teaapp.example/event/check");
        StringBuilder.headers(BaseApplication.getHeaders())
                .addParams("event_id", event_id).addParams("longitude", longitude)
                .addParams("latitude", latitude).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtil.toast2_bottom(HomeActivity.this, "网络异常，签到失败");
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getString("ret").equals("0")) {
                        mIvNotice.setVisibility(View.GONE);
                        mIvDot.setVisibility(View.GONE);
                        ToastUtil.toast2_bottom(HomeActivity.this, "签到成功");
                    } else {
                        ToastUtil.toast2_bottom(HomeActivity.this, jsonObject.getString("msg"));
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
    private void submitGoTo(final String event_id) {
        GetBuilder builder = OkHttpUtils.get().url("https://api.teaapp.example/events/attend");
        builder.headers(BaseApplication.getHeaders())
                .addParams("event_id", event_id).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtil.toast2_bottom(HomeActivity.this, "网络异常，签到失败");
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getString("ret").equals("0")) {
                        mIvNotice.setVisibility(View.GONE);
                        mIvDot.setVisibility(View.GONE);
                        ToastUtil.toast2_bottom(HomeActivity.this, "确认到达成功");
                    } else {
                        ToastUtil.toast2_bottom(HomeActivity.this, jsonObject.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

    }

    private void gotoComment(String event_id, String open_id) {
        if(BaseApplication.getToken() != null && !BaseApplication.getToken().equals("")){
            mIvNotice.setVisibility(View.GONE);
            mIvDot.setVisibility(View.GONE);

            Intent mIntent = new Intent(HomeActivity.this, ThreeLevelActivity.class);
            mIntent.putExtra("event_id", event_id);
            mIntent.putExtra("open_id",open_id);
            mIntent.putExtra("fragment_index", ThreeLevelActivity.FRAGMENT_EDIT_TEA_DATING_COMMENT);
            startActivityForResult(mIntent, 13);
        }else{
            startActivity(new Intent(HomeActivity.this, EntranceActivity.class));
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return mDoubleClickExit.onKeyDown(keyCode, event);
        }
        return super.onKeyDown(keyCode, event);
    }
    //环信
    EMMessageListener emMessageListener = new EMMessageListener() {

        @Override
        public void onMessageReceived(List<EMMessage> messages) {
            Log.e("homeactivity","onMessageReceived到达");

            for (EMMessage message : messages) {
                if (message.getChatType() == EMMessage.ChatType.GroupChat
                        || message.getChatType() == EMMessage.ChatType.ChatRoom) {
                    message.getTo();
                } else {
                    //单聊,即好友聊天
                    String from = null;
                    try {
                        from = message.getStringAttribute("ChatUserId");
                        String avatarUrl = message.getStringAttribute("ChatUserPic");
                        String nick = message.getStringAttribute("ChatUserNick");
                        UserInfoCacheSvc.createOrUpdate(from, nick, avatarUrl);
                    } catch (HyphenateException e) {
                        e.printStackTrace();
                    }
                }
                EaseUI.getInstance().getNotifier().vibrate(message);
                // 刷新bottom bar消息未读数
                HomeActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if(messageFragment!=null){
                            messageFragment.refresh();
                        }
                        int showMsg = EMClient.getInstance().chatManager().getUnreadMsgsCount();
                        Log.e("showMsg", "showMsg=" + showMsg);
                        mMainMenu.showMsgNullRed(3, showMsg);
                        mMainMenu.setMsgMargin(3, -11f, 4f);
                    }
                });
            }
        }

        @Override
        public void onCmdMessageReceived(List<EMMessage> messages) {
            if(messageFragment!=null){
                messageFragment.refresh();
            }
        }

        @Override
        public void onMessageReadAckReceived(List<EMMessage> messages) {
            if(messageFragment!=null){
                messageFragment.refresh();
            }
        }

        @Override
        public void onMessageDeliveryAckReceived(List<EMMessage> messages) {
            if(messageFragment!=null){
                messageFragment.refresh();
            }
        }

        @Override
        public void onMessageChanged(EMMessage message, Object change) {
            if(messageFragment!=null){
                messageFragment.refresh();
            }
        }
    };
    class MyBroadcastReceiver3 extends BroadcastReceiver {


        @Override
        public void onReceive(Context context, Intent intent) {
            // 接收到广播后的处理
              initFragment(3);
              mMainMenu.setCurrentTab(3);
        }
    }

}
