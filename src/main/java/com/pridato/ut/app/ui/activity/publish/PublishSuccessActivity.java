/*
 * Confirms that an event was published and offers sharing and an invitation. initData reads the
 * published event from the "event" Parcelable extra. The share rows pass its share title, URL,
 * icon and content to UmengShareActionHelper with the WEIXIN or WEIXIN_CIRCLE target. The
 * invitation row opens PublishInvitationActivity with the event id.
 */
package com.pridato.ut.app.ui.activity.publish;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.pridato.ut.R;
import com.pridato.ut.app.bean.EventSuccessBean;
import com.pridato.ut.app.core.base.BaseActivity;
import com.pridato.ut.app.core.helper.UmengShareActionHelper;

/**
 * 发布活动成功界面
 */

public class PublishSuccessActivity extends BaseActivity {
    @BindView(R.id.tv_title_bar)
    TextView tvTitleBar;
    private String id;
    private ShareAction mShareAction;
    private EventSuccessBean eventBean = new EventSuccessBean();

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        initToolBar();
        showOrHideToolBarNavigation(true);

        mShareAction = new ShareAction(this);

    }

    @Override
    public int getLayoutId() {
        return R.layout.acty_new_publish_success;
    }

    @Override
    public String returnToolBarTitle() {
        return null;
    }

    @Override
    public void initView() {
        tvTitleBar.setVisibility(View.VISIBLE);
        tvTitleBar.setText(R.string.txt_release_success);
    }

    @Override
    public void initData() {
        // Expects the "event" extra to be present, since its id is read straight away.
        eventBean = getIntent().getParcelableExtra("event");
        id = eventBean.getId();
    }

    @OnClick({2131625000, 2131624274, 2131625001, 2131624218})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.wechat_layout:
                UmengShareActionHelper.shareAction(this, SHARE_MEDIA.WEIXIN, eventBean.getShare_title(), eventBean.getShare_url(), eventBean.getShare_icon(), eventBean.getShare_content());
                break;
            case R.id.wechat_circle_layout:
                UmengShareActionHelper.shareAction(this, SHARE_MEDIA.WEIXIN_CIRCLE, eventBean.getShare_title(), eventBean.getShare_url(), eventBean.getShare_icon(), eventBean.getShare_content());
                break;
            case R.id.tv_invitation:
                // Passed as "id", the extra PublishInvitationActivity reads in initData to load
                // its preview.
                Intent intent = new Intent(PublishSuccessActivity.this, PublishInvitationActivity.class);
                intent.putExtra("id", id);
                startActivity(intent);
                overridePendingTransition(R.anim.anim_right_in, R.anim.anim_right_out);
                break;
        }
    }
}
