/*
 * Shares a link straight to one given platform through a Umeng ShareAction. It always attaches its
 * own listener that turns the outcome into a toast, so the caller gets no result back.
 */
package com.pridato.ut.app.core.helper;

import android.app.Activity;
import android.text.TextUtils;

import com.pridato.ut.R;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.ut.third.tools.toasty.Toasty;

/**
 * 通过友盟把链接直接分享到指定平台，结果以 Toast 提示
 */
public class UmengShareActionHelper {

    /**
     * @param icon 缩略图地址，为空时用应用图标
     */
    public static void shareAction(final Activity activity, SHARE_MEDIA platform, String title, String url,
                                   String icon, String content) {
        // null and "" both fall back to the app logo resource, and any other value is used as an
        // image address.
        UMImage image = TextUtils.isEmpty(icon) ? new UMImage(activity, R.mipmap.logo) : new UMImage(activity, icon);
        new ShareAction(activity)
                .setPlatform(platform)
                .setCallback(new UMShareListener() {
                    @Override
                    public void onResult(SHARE_MEDIA share_media) {
                        Toasty.success(activity, activity.getString(R.string.share_success)).show();
                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                        Toasty.error(activity, activity.getString(R.string.share_fail)).show();
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {
                        Toasty.normal(activity, activity.getString(R.string.share_cancel)).show();
                    }
                })
                .withTitle(title)
                .withTargetUrl(url)
                .withExtra(image)
                .withText(content)
                .share();
    }
}
