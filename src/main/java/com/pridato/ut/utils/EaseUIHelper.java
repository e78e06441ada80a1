/*
 * A process-wide singleton that sets up the Hyphenate chat SDK and its EaseUI layer and feeds them
 * app data. init must run before the other instance methods. It stores the context, initializes
 * EMClient and EaseUI with the same options, registers connection and message listeners, and
 * installs providers. Those providers map chat usernames to avatar and nickname from
 * UserInfoCacheSvc and make notification taps target NotificationClickReceiver. Incoming messages
 * refresh that cache from sender attributes, so later profile lookups use the newest data.
 * pushActivity and popActivity forward to easeUI, which stays null until init.
 */
package com.pridato.ut.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.util.Log;
import android.view.WindowManager;

import com.hyphenate.EMConnectionListener;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMOptions;
import com.hyphenate.easeui.controller.EaseUI;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.model.EaseAtMessageHelper;
import com.hyphenate.easeui.model.EaseNotifier;
import com.hyphenate.exceptions.HyphenateException;
import com.pridato.ut.Receiver.NotificationClickReceiver;
import com.pridato.ut.bean.UserApiModel;

import java.util.Hashtable;
import java.util.List;
import java.util.Map;

public class EaseUIHelper {
    /**
     * Set in init and used later for notification intents and the system dialog.
     */
    private Context appContext;//上下文
    private static EaseUIHelper instance = null;//easeUI helper 单例
    private EaseUI easeUI;//easeUI 实例
    /**
     * No method here assigns it, so getContactList falls back to a fresh empty table.
     */
    private Map<String, EaseUser> contactList;//联系人列表
    private EMMessageListener messageListener;//消息监听
    private EaseUser currentUser;

    /**
     * Synchronized so that threads racing on the first call still end up with a single instance.
     */
    public static synchronized EaseUIHelper getInstance() {//单例模式获取实例
        if (instance == null) {
            instance = new EaseUIHelper();
        }
        return instance;
    }

    public void init(Context context) {//初始化各种监听

        appContext = context;
        //初始化参数
        EMOptions options = new EMOptions();
        // Friend invitations are not auto-accepted, so each one needs an explicit answer.
        options.setAcceptInvitationAlways (false);//不自动接收邀请
        // The SDK client must be initialized before listeners are added to it and before EaseUI is
        // initialized on top of it.
        EMClient.getInstance ().init (appContext, options);//初始化sdk
        //各种监听的实现
        EMClient.getInstance ()
                .addConnectionListener(new EaseUIHelper.MyConnectionListener());

        EMClient.getInstance ().setDebugMode (false);//环信日志开关
        //获取easeui实例 这边才初始化easeui 防止异常操作抛出异常
        EaseUI.getInstance ().init (appContext, options);
        easeUI = EaseUI.getInstance ();

        //注册消息监听
        registerMessageListener();
        // Runs after easeUI is assigned, because the providers are installed on that instance.
        setEaseUIProviders();//设置easeui监听事件
    }

    protected void setEaseUIProviders() {
        // 设置头像信息提供者
        easeUI.setUserProfileProvider(new EaseUI.EaseUserProfileProvider() {

            @Override
            public EaseUser getUser(String username) {
                // Returns null when the cache has no entry for this username.
                return getUserInfo(username);
            }
        });
        // 点击新消息通知：打开主界面的消息页
        easeUI.getNotifier().setNotificationInfoProvider(new EaseNotifier.EaseNotificationInfoProvider() {

            @Override
            public Intent getLaunchIntent(EMMessage message) {
                // Points the tap intent at a broadcast receiver class rather than at an activity.
                return new Intent(appContext, NotificationClickReceiver.class);
            }
        });

    }

    private EaseUser getUserInfo(String username) {
        EaseUser user = null;
        //传入环信用户名 获取缓存中用户数据
        UserApiModel userInfo = UserInfoCacheSvc.getByChatUserName(username);//获取用户信息
        //用户信息赋值给easeUser
        if (userInfo!=null) {
            user = new EaseUser(username);
            user.setAvatar(userInfo.getHeadImg());
            user.setNick(userInfo.getUsername());
            Log.e ("EaseUIHelper",String.valueOf (userInfo.getHeadImg ()));
            Log.e ("EaseUIHelper",String.valueOf (userInfo.getUsername ()));
        }

        return user;
    }

    /**
     * get current user's info
     */
    public synchronized EaseUser getCurrentUserInfo() {
        // Built once from the SDK's current username with a fixed nickname and avatar, and then
        // cached; a later login as a different user still returns this object.
        if(currentUser == null) {
            String username = EMClient.getInstance().getCurrentUser();
            currentUser = new EaseUser(username);
            String nick = "sampleuser";
            currentUser.setNick(nick == null ? username : nick);
            currentUser.setAvatar("http://img.blog.csdn.net/20151123180520083");
        }
        return currentUser;
    }

    /**
     * 获取联系人列表
     */
    public Map<String, EaseUser> getContactList() {
        if (isLoggedIn() && contactList == null) {
        }

        // return a empty non-null object to avoid app crash
        if (contactList == null) {
            return new Hashtable<String, EaseUser>();
        }

        return contactList;
    }


    /**
     * show the dialog when user logged into another device
     */
    //账户在其他地方登陆
    public void showSystemDialog() {
        // Gives the calling thread a looper so the dialog can run there. It must be called from a
        // thread that has no looper yet, because Android throws if a thread prepares a second one.
        Looper.prepare();
        AlertDialog.Builder builder = new AlertDialog.Builder(appContext);//创建alertdialog
        builder.setMessage("当前账号在别的地方登陆")//提示冲突强制下线
        .setCancelable(false)
        .setNeutralButton("恢复", new DialogInterface.OnClickListener() {
            // AlertDialog closes itself after any button click, so this empty handler still
            // dismisses the dialog.
            public void onClick(DialogInterface dialog, int id) {}
        })
        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });

        AlertDialog alert = builder.create();//create
        alert.setCancelable(false);//弹出dialog 后面不可点击可取消
        // The system-alert window type lets the dialog appear over other apps without an activity,
        // which on Android needs the overlay permission.
        alert.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);//通用类型alert
        alert.show();
        // Blocks this thread, running its message loop until the looper is quit.
        Looper.loop();
    }

    /**
     * 检测环信账号登陆
     */
    public boolean isLoggedIn() {
        // Reports whether a saved login exists, which is not the same as a live connection.
        return EMClient.getInstance().isLoggedInBefore();
    }

    /**
     * 注册消息监听
     */
    private void registerMessageListener() {
        EMClient.getInstance().chatManager().addMessageListener(new EMMessageListener() {
            @Override
            public void onMessageReceived(List<EMMessage> messages) {
                // Parses @-mentions before the notifier and cache steps run.
                EaseAtMessageHelper.get().parseMessages(messages);
                Log.e("EaseUI", "registerMessageListener,messages="+messages.size());
                // A notification is posted only when EaseUI tracks no foreground activity, and
                // that tracking comes from pushActivity and popActivity.
                if (!EaseUI.getInstance().hasForegroundActivies()) {

                    EaseUI.getInstance().getNotifier().onNewMesg(messages);
                }
                for (EMMessage message : messages) {


                    // 震动提示 或 播放声音
                    EaseUI.getInstance().getNotifier().vibrateAndPlayTone(message);

                    try {

                        String ChatUserId = message.getStringAttribute("ChatUserId");
                        String ChatUserPic = message.getStringAttribute("ChatUserPic");
                        String ChatUserNick = message.getStringAttribute("ChatUserNick");
                        // The cache is updated only when the ChatUserId attribute matches the
                        // sender, ignoring case, so one user's message cannot rewrite another
                        // user's profile. When an attribute is missing, the SDK throws
                        // HyphenateException and that message is skipped.
                        if (ChatUserId != null && ChatUserId.equalsIgnoreCase(message.getFrom())) {
                            UserInfoCacheSvc.createOrUpdate(ChatUserId,ChatUserNick,ChatUserPic);
                        }
                    } catch (HyphenateException e) {
                        e.printStackTrace();
                    }
                }

            }
            @Override
            public void onCmdMessageReceived(List<EMMessage> messages) {
                //收到透传消息
            }

            @Override
            public void onMessageReadAckReceived(List<EMMessage> messages) {
                //收到已读回执
            }

            @Override
            public void onMessageDeliveryAckReceived(List<EMMessage> message) {
                //收到已送达回执
            }

            @Override
            public void onMessageChanged(EMMessage message, Object change) {
                //消息状态变动
            }
        });
    }

    public void pushActivity(Activity activity){
        // Feeds the stack of activities that EaseUI uses to decide whether new messages need a
        // notification.
        easeUI.pushActivity(activity);
    }

    public void popActivity(Activity activity){
        easeUI.popActivity(activity);
    }

    /**
     * 连接监听listener
     */
    private class MyConnectionListener implements EMConnectionListener {

        @Override
        public void onConnected() {
            Log.e("helper","重连或第一次i连接");
        }

        @Override
        public void onDisconnected(final int error) {
            // 207: 帐号已经被移除
            if(error == 207){
                Log.e("helper","z账号被移除");
            }
        }
    }

}
