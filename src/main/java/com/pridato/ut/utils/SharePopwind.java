/*
 * Shows a bottom dialog offering WeChat friends and QQ friends, and when one is tapped, shares a
 * webpage to that platform through ShareSDK. Every create method ends in the four-argument
 * createShareModalDialog, whose click callback maps the tapped index through PLATFORM_NAMES into
 * share. share builds webpage parameters and attaches a MainThreadListener, which relays each
 * ShareSDK result to the caller's listener on the main looper.
 */
package com.pridato.ut.utils;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;

import com.pridato.ut.view.ShareModalDialog;

import java.util.HashMap;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

/**
 * 分享：弹出分享面板（微信好友、QQ），选中后通过 ShareSDK 以网页形式分享，
 * 结果在主线程回调给调用方的 PlatformActionListener
 */
public class SharePopwind {

    /**
     * 不带内容时分享应用本身
     */
    private static final String APP_SHARE_TITLE = "UT";
    private static final String APP_SHARE_TEXT = "来UT发现身边的茶约和好物";
    private static final String APP_SHARE_URL = "https://www.app.example/";
    private static final String APP_SHARE_IMAGE = "http://img.app.example/assets/160819_7cbd1a2601da84fda10258423573b231.png";

    /**
     * The two arrays are parallel: the dialog shows PLATFORM_LABELS and reports the tapped
     * position, which picks the platform at the same index, so 0 shares to Wechat.NAME and 1 to
     * QQ.NAME. Both arrays must change together.
     */
    private static final String[] PLATFORM_NAMES = {Wechat.NAME, QQ.NAME};
    private static final String[] PLATFORM_LABELS = {"微信好友", "QQ好友"};

    private final Activity mActivity;
    private final PlatformActionListener mListener;
    /**
     * Bound to the main looper rather than to the creating thread, so results reach the listener
     * on the UI thread wherever this object was built.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * @param parent   触发分享的界面布局；面板以对话框显示在底部，不需要锚点
     * @param activity 宿主界面
     * @param listener 分享结果回调（主线程）
     */
    public SharePopwind(View parent, Activity activity, PlatformActionListener listener) {
        mActivity = activity;
        mListener = listener;
    }

    public SharePopwind(Fragment fragment, View parent, PlatformActionListener listener) {
        // getActivity() is read once here, so a fragment not yet attached leaves mActivity null
        // for the dialog and for ShareSDK.
        this(parent, fragment.getActivity(), listener);
    }

    /**
     * 分享应用
     */
    public void createShareModalDialog() {
        createShareModalDialog(APP_SHARE_TITLE, APP_SHARE_TEXT, APP_SHARE_URL, APP_SHARE_IMAGE);
    }

    /**
     * 分享一个网页
     *
     * @param title    标题
     * @param text     摘要
     * @param url      网页地址
     * @param imageUrl 缩略图地址
     */
    public void createShareModalDialog(final String title, final String text, final String url, final String imageUrl) {
        // The anonymous listener captures title, text, url and imageUrl, so each tap shares the
        // values given when this dialog was built.
        new ShareModalDialog(mActivity, PLATFORM_LABELS, new ShareModalDialog.OnTargetClickListener() {
            @Override
            public void onTargetClick(int index) {
                share(PLATFORM_NAMES[index], title, text, url, imageUrl);
            }
        }).show();
    }

    /**
     * 分享模板活动，与 {@link #createShareModalDialog(String, String, String, String)} 相同
     */
    public void createShareModalDialog1(String title, String text, String url, String imageUrl) {
        createShareModalDialog(title, text, url, imageUrl);
    }

    /**
     * 分享邀请页，与 {@link #createShareModalDialog(String, String, String, String)} 相同
     */
    public void createShareModalDialog2(String title, String text, String url, String imageUrl) {
        createShareModalDialog(title, text, url, imageUrl);
    }

    private void share(String platformName, String title, String text, String url, String imageUrl) {
        // ShareSDK is initialised on every share, before the platform is looked up by name.
        ShareSDK.initSDK(mActivity);
        Platform platform = ShareSDK.getPlatform(mActivity, platformName);
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setShareType(Platform.SHARE_WEBPAGE);
        sp.setTitle(title);
        sp.setTitleUrl(url);
        sp.setText(text);
        sp.setUrl(url);
        sp.setImageUrl(imageUrl);
        // Results come back through a new relay listener rather than through mListener directly,
        // so they reach the caller on the main thread.
        platform.setPlatformActionListener(new MainThreadListener());
        platform.share(sp);
    }

    /**
     * ShareSDK 在工作线程回调，这里转到主线程再交给调用方
     */
    private class MainThreadListener implements PlatformActionListener {

        @Override
        public void onComplete(final Platform platform, final int action, final HashMap<String, Object> res) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    // The null check runs inside the posted Runnable, so with no listener the
                    // result is dropped.
                    if (mListener != null) {
                        mListener.onComplete(platform, action, res);
                    }
                }
            });
        }

        @Override
        public void onError(final Platform platform, final int action, final Throwable throwable) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (mListener != null) {
                        mListener.onError(platform, action, throwable);
                    }
                }
            });
        }

        @Override
        public void onCancel(final Platform platform, final int action) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (mListener != null) {
                        mListener.onCancel(platform, action);
                    }
                }
            });
        }
    }
}
