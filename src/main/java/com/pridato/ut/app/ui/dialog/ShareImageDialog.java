/*
 * Bottom-sheet panel that shares a single picture, titled, to WeChat chat or WeChat Moments
 * through one UMeng ShareAction. The public constructor inflates the panel and wires both buttons,
 * and setShareInfo must supply the title and image before a tap. A tap with missing data shows a
 * "loading" toast and keeps the panel open. Otherwise it starts the share and dismisses at once,
 * and umShareListener later toasts the result on mActivity.
 */
package com.pridato.ut.app.ui.dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.ut.third.tools.toasty.Toasty;
import com.pridato.ut.R;

public class ShareImageDialog extends CommonDialog implements View.OnClickListener {

    private Activity mActivity;
    /**
     * Set only by setShareInfo; read when a button is tapped.
     */
    private String title, img_url;
    private ShareAction mShareAction;
    private LinearLayout share_weichat_circle;

    private ShareImageDialog(Activity context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.mActivity = context;
    }

    /**
     * Builds the single ShareAction used by both buttons and routes both share buttons to onClick.
     */
    private ShareImageDialog(Activity context, int defStyleRes) {
        super(context, defStyleRes);
        mActivity = context;
        mShareAction = new ShareAction(mActivity);

        View view = getLayoutInflater().inflate(R.layout.dialog_cotent_share, null);
        view.findViewById(R.id.ly_share_weichat).setOnClickListener(this);
        share_weichat_circle = view.findViewById(R.id.ly_share_weichat_circle);
        share_weichat_circle.setOnClickListener(this);
        setContent(view, 0);
    }

    public ShareImageDialog(Activity context) {
        this(context, R.style.dialog_bottom);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Docks the panel at the bottom edge and sizes it to the display width.
        getWindow().setGravity(Gravity.BOTTOM);
        final WindowManager m = getWindow().getWindowManager();
        final Display d = m.getDefaultDisplay();
        final WindowManager.LayoutParams p = getWindow().getAttributes();
        p.width = d.getWidth();
        getWindow().setAttributes(p);
    }

    /**
     * true hides the Moments option; false does not bring it back once it has been hidden.
     */
    public void setShareInfo(String title, String img_url, boolean isVisibility) {
        if (isVisibility) {
            share_weichat_circle.setVisibility(View.GONE);
        }
        this.title = title;
        this.img_url = img_url;
    }

    /**
     * Shared by both platforms; each callback shows one toast for its outcome.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA share_media) {
            Toasty.success(mActivity, mActivity.getString(R.string.share_success)).show();
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            Toasty.error(mActivity, mActivity.getString(R.string.share_fail)).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            Toasty.normal(mActivity, mActivity.getString(R.string.share_cancel)).show();
        }
    };

    @Override
    public void onClick(View v) {
        // Blocks sharing until both title and image are set, so no share starts without a picture.
        if (!checkCanShare()) {
            Toasty.normal(mActivity, mActivity.getString(R.string.share_loading)).show();
            return;
        }
        switch (v.getId()) {
            case R.id.ly_share_weichat:
                shareToWeiChat();
                break;
            case R.id.ly_share_weichat_circle:
                shareToWeiChatCircle();
                break;
        }
        // Closes right after handing off the share; the outcome is reported later through the
        // listener.
        dismiss();
    }

    private void shareToWeiChatCircle() {
        // Unlike a link share, this sends the image itself as media, with no target URL or body
        // text.
        mShareAction.setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                .setCallback(umShareListener)
                .withTitle(title)
                .withMedia(getShareImg(img_url))
                .share();
    }

    private void shareToWeiChat() {
        mShareAction.setPlatform(SHARE_MEDIA.WEIXIN)
                .setCallback(umShareListener)
                .withTitle(title)
                .withMedia(getShareImg(img_url))
                .share();
    }

    /**
     * Wraps the stored image location in a UMImage bound to the activity, with no fallback
     * picture.
     */
    private UMImage getShareImg(String pic_url) {
        return new UMImage(mActivity, pic_url);
    }

    /**
     * Both title and img_url must be non-empty. For example, title "T" with img_url "" gives
     * false.
     */
    private boolean checkCanShare() {
        boolean canShareFlag = true;
        if (TextUtils.isEmpty(title) || TextUtils.isEmpty(img_url)) {
            canShareFlag = false;
        }
        return canShareFlag;
    }
}
