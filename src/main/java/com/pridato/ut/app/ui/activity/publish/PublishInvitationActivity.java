/*
 * Shows an invitation preview for one event, lets the user pick a template, then generates the
 * invitation and opens a share dialog. The event id arrives as the "id" extra. loadData posts it
 * to the preview endpoint, fills in title, time and address, and lists the templates horizontally
 * with the first one preselected. Tapping a template updates template_id, the adapter's checked
 * item and the large preview image. The share button calls submit, which posts the event id with
 * template_id and shares the returned image URL.
 */
package com.pridato.ut.app.ui.activity.publish;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ut.third.tools.toasty.Toasty;
import com.pridato.ut.R;
import com.pridato.ut.app.bean.EventPublishInvitationBean;
import com.pridato.ut.app.bean.InvitationSuccessBean;
import com.pridato.ut.app.bean.resp.EventPublishInvitationResponse;
import com.pridato.ut.app.bean.resp.InvitationSuccessResponse;
import com.pridato.ut.app.core.base.BaseActivity;
import com.pridato.ut.app.core.helper.GlideLoaderHelper;
import com.pridato.ut.app.core.helper.GsonHelper;
import com.pridato.ut.app.core.helper.ShareDialogHelper;
import com.pridato.ut.app.core.network.okhttp.OkHttpClientHelper;
import com.pridato.ut.app.core.network.okhttp.callback.ResultCallback;
import com.pridato.ut.app.core.network.okhttp.callback.ResultCallbackHandle;
import com.pridato.ut.app.core.network.okhttp.request.OkHttpRequest;
import com.pridato.ut.app.core.network.okhttp.request.RequestParams;
import com.pridato.ut.app.ui.adapter.PublishInvitationListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 发布活动邀请函页面
 */

public class PublishInvitationActivity extends BaseActivity {
    @BindView(R.id.tv_title_bar)
    TextView tvTitleBar;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.iv_invite_pic)
    ImageView ivInvitePic;
    private List<EventPublishInvitationBean.TemplatesBean> mList = new ArrayList<>();
    private PublishInvitationListAdapter mAdapter;
    /**
     * Id of the selected template. It is set from the first template when the preview loads and
     * sent by submit.
     */
    private String template_id;
    /**
     * Event id from the launching intent's "id" extra, used by both requests.
     */
    private String id;

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        initToolBar();
        showOrHideToolBarNavigation(true);
    }

    @Override
    public int getLayoutId() {
        return R.layout.acty_new_publish_invitation;
    }

    @Override
    public String returnToolBarTitle() {
        return null;
    }

    @Override
    public void initView() {
        tvTitleBar.setVisibility(View.VISIBLE);
        tvTitleBar.setText(R.string.tit_invitation);
        tvSubmit.setVisibility(View.VISIBLE);
        tvSubmit.setText(R.string.share);

        LinearLayoutManager linearManager = new LinearLayoutManager(this);
        linearManager.setOrientation(LinearLayoutManager.HORIZONTAL); //横向显示
        configRecycleView(recyclerView, linearManager, false);
    }

    @Override
    public void initData() {
        id = getIntent().getStringExtra("id");
        // The progress dialog shown here is dismissed in both the success and failure callbacks of
        // loadData.
        hud.show();
        loadData();
    }

    private void loadData() {
        String url = "https://www.app.example/api/v2/event/invitation/preview";
        RequestParams params = new RequestParams();
        params.put("event_id", id);
        OkHttpClientHelper.post(OkHttpRequest.createPostRequest(url, params), new ResultCallbackHandle(new ResultCallback() {
            @Override
            public void onSuccess(Object result) {
                hud.dismiss();
                EventPublishInvitationResponse resp = GsonHelper.GsonToBean(result.toString(), EventPublishInvitationResponse.class);
                // A ret of 0 means success. Any other value shows the server's msg and leaves the
                // preview fields unfilled.
                if (resp.getRet() == 0) {
                    EventPublishInvitationBean bean = resp.getData();
                    tvTitle.setText(bean.getTitle());
                    tvTime.setText(bean.getStart_time());
                    tvAddress.setText(bean.getAddress());
                    // mList is replaced by the response's list. The adapter and the click listener
                    // below both use this same list, so a clicked position indexes the item shown.
                    mList = bean.getTemplates();
                    // With no templates, nothing is preselected and no adapter is set, so
                    // template_id stays unset.
                    if (mList.size() > 0) {
                        GlideLoaderHelper.getInstance().loadUrlImage(PublishInvitationActivity.this, mList.get(0).getImage(), ivInvitePic);
                        template_id = mList.get(0).getId();
                        mAdapter = new PublishInvitationListAdapter(PublishInvitationActivity.this, mList);
                        mAdapter.setCheck_position(template_id);
                        recyclerView.setAdapter(mAdapter);

                        mAdapter.setOnItemClickListener(new PublishInvitationListAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(View view, int position) {
                                EventPublishInvitationBean.TemplatesBean data = mList.get(position);
                                template_id = data.getId();
                                mAdapter.setCheck_position(template_id);
                                GlideLoaderHelper.getInstance().loadUrlImage(PublishInvitationActivity.this, data.getImage(), ivInvitePic);
                                // notifyDataSetChanged redraws every row, so the old check mark
                                // clears and the new one appears.
                                mAdapter.notifyDataSetChanged();
                            }
                        });
                    }

                } else {
                    Toasty.error(PublishInvitationActivity.this, resp.getMsg()).show();
                }
            }

            @Override
            public void onFailure(Object result) {
                hud.dismiss();
                Toasty.error(PublishInvitationActivity.this, result.toString()).show();
            }
        }));
    }

    @OnClick(R.id.tv_submit)
    public void onClick() {
        submit();
    }

    private void submit() {
        hud.show();
        String url = "https://www.app.example/api/v2/event/invitation";
        RequestParams params = new RequestParams();
        params.put("event_id", id);
        params.put("template_id",template_id);
        OkHttpClientHelper.post(OkHttpRequest.createPostRequest(url, params), new ResultCallbackHandle(new ResultCallback() {
            @Override
            public void onSuccess(Object result) {
                hud.dismiss();
                InvitationSuccessResponse resp = GsonHelper.GsonToBean(result.toString(), InvitationSuccessResponse.class);
                if (resp.getRet() == 0) {
                    InvitationSuccessBean bean = resp.getData();
                    Toasty.success(PublishInvitationActivity.this, "邀请函生成成功").show();
                    // The returned URL is passed to the share helper as an image, together with
                    // the shared title string.
                    ShareDialogHelper.shareToImage(PublishInvitationActivity.this, getString(R.string.third_share_title), bean.getUrl());

                } else {
                    Toasty.error(PublishInvitationActivity.this, resp.getMsg()).show();
                }
            }

            @Override
            public void onFailure(Object result) {
                hud.dismiss();
                Toasty.error(PublishInvitationActivity.this, result.toString()).show();
            }
        }));
    }
}
