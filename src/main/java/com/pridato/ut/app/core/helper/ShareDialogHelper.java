/*
 * Offers four ways to share. The first two open the app's ShareDialog and differ only in the final
 * flag passed to setShareInfo (true or false). The third builds a plain two-item AlertDialog
 * itself and shares through a Umeng ShareAction, reporting results to the caller's listener. The
 * fourth opens ShareImageDialog for an image link.
 */
package com.pridato.ut.app.core.helper;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.TextUtils;

import com.pridato.ut.R;
import com.pridato.ut.app.ui.dialog.ShareDialog;
import com.pridato.ut.app.ui.dialog.ShareImageDialog;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

/**
 * 弹出分享面板
 */
public class ShareDialogHelper {

    /**
     * 分享链接到微信好友（不显示朋友圈）
     */
    public static void shareToWechat(Activity activity, String title, String content, String url, String icon) {
        ShareDialog dialog = new ShareDialog(activity);
        // A null icon is replaced with an empty string before it reaches the dialog.
        dialog.setShareInfo(title, content, url, icon == null ? "" : icon, true);
        dialog.show();
    }

    /**
     * 分享链接到微信好友或朋友圈
     */
    public static void shareToWechatOrFriend(Activity activity, String title, String content, String url, String icon) {
        ShareDialog dialog = new ShareDialog(activity);
        dialog.setShareInfo(title, content, url, icon == null ? "" : icon, false);
        dialog.show();
    }

    /**
     * 分享活动到微信好友或朋友圈，结果交给调用方的 listener
     */
    public static void shareEventToWechatOrFriend(final Activity activity, final String title, final String content,
                                                  final String url, final String icon, final UMShareListener listener) {
        // The platform order matches the item order below, so the clicked index selects the
        // platform: 0 is WEIXIN, 1 is WEIXIN_CIRCLE.
        final SHARE_MEDIA[] platforms = {SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE};
        new AlertDialog.Builder(activity)
                .setTitle(R.string.share)
                .setItems(new String[]{"微信好友", "微信朋友圈"}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // TextUtils.isEmpty treats null and "" alike, and both fall back to the
                        // app logo resource. The image is built only when an item is clicked.
                        UMImage image = TextUtils.isEmpty(icon)
                                ? new UMImage(activity, R.mipmap.logo) : new UMImage(activity, icon);
                        // The caller's listener is passed through unchanged, so success, error and
                        // cancel feedback is entirely up to the caller.
                        new ShareAction(activity)
                                .setPlatform(platforms[which])
                                .setCallback(listener)
                                .withTitle(title)
                                .withTargetUrl(url)
                                .withExtra(image)
                                .withText(content)
                                .share();
                    }
                })
                .show();
    }

    /**
     * 分享图片（如邀请函）到微信好友或朋友圈
     */
    public static void shareToImage(Activity activity, String title, String imageUrl) {
        ShareImageDialog dialog = new ShareImageDialog(activity);
        // The flag is false, the same value shareToWechatOrFriend passes to ShareDialog.
        dialog.setShareInfo(title, imageUrl, false);
        dialog.show();
    }
}
