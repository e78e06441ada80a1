/*
 * Bottom-sheet share panel that sends a link card (title, text, URL and thumbnail) to WeChat chat
 * or WeChat Moments through one UMeng ShareAction. The public constructor inflates the panel and
 * wires both buttons. setShareInfo must then supply the content before a tap. A tap with
 * incomplete content only shows a "loading" toast and leaves the panel open. Otherwise it starts
 * the share and dismisses, and umShareListener reports the outcome later with a toast on
 * mActivity.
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

public class ShareDialog extends CommonDialog implements View.OnClickListener {

    private Activity mActivity;
    /**
     * Empty until setShareInfo fills them in; checkCanShare and the share methods read them at tap
     * time.
     */
    private String title, content, link, icon;
    private ShareAction mShareAction;
    private LinearLayout share_weichat_circle;

    private ShareDialog(Activity context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.mActivity = context;
    }

    /**
     * Creates the single ShareAction that both buttons reuse, and hooks both share buttons to this
     * dialog's onClick.
     */
    private ShareDialog(Activity context, int defStyleRes) {
        super(context, defStyleRes);
        mActivity = context;
        mShareAction = new ShareAction(mActivity);

        View view = getLayoutInflater().inflate(R.layout.dialog_cotent_share, null);
        view.findViewById(R.id.ly_share_weichat).setOnClickListener(this);
        share_weichat_circle = view.findViewById(R.id.ly_share_weichat_circle);
        share_weichat_circle.setOnClickListener(this);
        setContent(view, 0);
    }

    public ShareDialog(Activity context) {
        this(context, R.style.dialog_bottom);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Pins the panel to the bottom edge at full display width.
        getWindow().setGravity(Gravity.BOTTOM);
        final WindowManager m = getWindow().getWindowManager();
        final Display d = m.getDefaultDisplay();
        final WindowManager.LayoutParams p = getWindow().getAttributes();
        p.width = d.getWidth();
        getWindow().setAttributes(p);
    }

    /**
     * Passing true hides the Moments button. Passing false never shows it again once it has been
     * hidden.
     */
    public void setShareInfo(String title, String content, String link, String icon, boolean isVisibility) {
        if (isVisibility) {
            share_weichat_circle.setVisibility(View.GONE);
        }
        this.title = title;
        this.content = content;
        this.link = link;
        this.icon = icon;
    }

    /**
     * One listener is shared by both platforms and turns each outcome (success, error, cancel)
     * into its matching toast.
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
        // Refuses the tap while any required share field is still empty, so a share is never
        // started with partial data.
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
        // Dismisses as soon as the share has been handed to UMeng; the result toast arrives later
        // through the listener.
        dismiss();
    }

    private void shareToWeiChatCircle() {
        mShareAction.setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                .setCallback(umShareListener)
                .withTitle(title)
                .withTargetUrl(link)
                .withExtra(getShareImg())
                .withText(content)
                .share();
    }

    private void shareToWeiChat() {
        mShareAction.setPlatform(SHARE_MEDIA.WEIXIN)
                .setCallback(umShareListener)
                .withTitle(title)
                .withTargetUrl(link)
                .withExtra(getShareImg())
                .withText(content)
                .share();
    }

    /**
     * An empty icon falls back to the app logo resource; any other value is passed to UMImage as
     * an image location. icon must be non-null here.
     */
    private UMImage getShareImg() {
        return icon.equals("") ? new UMImage(mActivity, R.mipmap.logo) : new UMImage(mActivity, icon);
    }

    /**
     * title, content and link must all be non-empty, while icon is not checked. For example, title
     * "A", content "" and link "x" gives false.
     */
    private boolean checkCanShare() {
        boolean canShareFlag = true;
        if (TextUtils.isEmpty(title) || TextUtils.isEmpty(content) || TextUtils.isEmpty(link)) {
            canShareFlag = false;
        }
        return canShareFlag;
    }

}
