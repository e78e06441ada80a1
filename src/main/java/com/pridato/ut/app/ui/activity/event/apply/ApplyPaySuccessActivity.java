/*
 * Shows the result screen after an enrollment has been paid, filled from the ApplyOrderPayBean
 * passed as the "pay_order" extra, and offers an invitation entry and WeChat sharing. initData
 * swaps the default bean for the extra and fills the event summary. onClick reads the same bean
 * for the event id and the share details.
 */
package com.pridato.ut.app.ui.activity.event.apply;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.pridato.ut.R;
import com.pridato.ut.app.bean.ApplyOrderPayBean;
import com.pridato.ut.app.core.base.BaseActivity;
import com.pridato.ut.app.core.helper.GlideLoaderHelper;
import com.pridato.ut.app.core.helper.UmengShareActionHelper;
import com.pridato.ut.app.ui.activity.user.manage.ApplyVoucherActivity;

public class ApplyPaySuccessActivity extends BaseActivity {

    @BindView(R.id.tv_title_bar)
    TextView tvTitleBar;

    @BindView(R.id.result_info)
    TextView resultInfo;

    @BindView(R.id.iv_img_url)
    ImageView ivImgUrl;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_amount)
    TextView tvAmount;

    /**
     * Replaced in initData by the "pay_order" extra; onClick depends on it for the event id and
     * the share fields.
     */
    private ApplyOrderPayBean mBean = new ApplyOrderPayBean();

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        initToolBar();
        showOrHideToolBarNavigation(true);
        tvTitleBar.setVisibility(View.VISIBLE);
        tvTitleBar.setText(R.string.apply_pay_success);
    }

    @Override
    public int getLayoutId() {
        // Uses the same layout as ApplySuccessActivity; only the toolbar title and the result_info
        // text differ.
        return R.layout.acty_new_apply_success;
    }

    @Override
    public String returnToolBarTitle() {
        return null;
    }

    @Override
    public void initView() {
        resultInfo.setText(getString(R.string.txt_congratulate_apply_pay_success));
    }

    @Override
    public void initData() {
        mBean = getIntent().getParcelableExtra("pay_order");
        GlideLoaderHelper.getInstance().loadUrlImage(this, mBean.getMain_picture(), ivImgUrl);
        tvTitle.setText(mBean.getTitle());
        tvTime.setText(mBean.getStart_time());
        tvAddress.setText(mBean.getAddress());
        tvAmount.setText(mBean.getAmount());
    }

    /**
     * The invitation entry opens ApplyVoucherActivity for this event and closes this screen, while
     * the WeChat entries share without leaving it. The share title here comes from a fixed string
     * resource, not from the bean.
     */
    @OnClick({R.id.tv_invitation, R.id.wechat_layout, R.id.wechat_circle_layout, R.id.qzone_layout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_invitation:
                Intent intent = new Intent(ApplyPaySuccessActivity.this, ApplyVoucherActivity.class);
                intent.putExtra("event_id", mBean.getEvent_id());
                startActivity(intent);
                finish();
                break;
            case R.id.wechat_layout:
                UmengShareActionHelper.shareAction(ApplyPaySuccessActivity.this, SHARE_MEDIA.WEIXIN, getString(R.string.third_share_title), mBean.getShare_url(), mBean.getShare_icon(), mBean.getShare_content());
                break;
            case R.id.wechat_circle_layout:
                UmengShareActionHelper.shareAction(ApplyPaySuccessActivity.this, SHARE_MEDIA.WEIXIN_CIRCLE, getString(R.string.third_share_title), mBean.getShare_url(), mBean.getShare_icon(), mBean.getShare_content());
                break;
            default:
                break;
        }
    }
}
