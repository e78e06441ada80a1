// Stand-in for Umeng's ShareAction: collects a share and reports it done through the listener; no other app is reached.
package com.umeng.socialize;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

/**
 * Unlike Umeng's ShareAction, which opens the chosen platform's app and reports success, error or
 * cancel by outcome, this stub ignores the Activity and always reports onResult, never onError or
 * onCancel.
 */
public class ShareAction {

    private SHARE_MEDIA platform;
    private UMShareListener callback;
    private String title;
    private String text;
    private String targetUrl;
    private UMImage media;
    private UMImage extra;

    public ShareAction(Activity activity) {
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        this.callback = callback;
        return this;
    }

    public ShareAction withTitle(String title) {
        this.title = title;
        return this;
    }

    public ShareAction withText(String text) {
        this.text = text;
        return this;
    }

    public ShareAction withTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
        return this;
    }

    public ShareAction withMedia(UMImage media) {
        this.media = media;
        return this;
    }

    public ShareAction withExtra(UMImage extra) {
        this.extra = extra;
        return this;
    }

    /**
     * Logs the share and reports onResult on the main thread, after the caller's click handling.
     */
    public void share() {
        Log.i("UMShare", platform + " title=" + title + " text=" + text + " url=" + targetUrl
                + " media=" + media + " extra=" + extra);
        final SHARE_MEDIA target = platform;
        final UMShareListener listener = callback;
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    listener.onResult(target);
                }
            });
        }
    }
}
