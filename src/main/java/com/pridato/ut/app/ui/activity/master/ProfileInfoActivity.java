/*
 * Shows one user's profile, loaded by the id passed in the intent. loadData posts that id to the
 * detail endpoint and fills the blurred header, round avatar, gender icon, follow button label,
 * name, introduction, event count, role list and events list. The comment section is only made
 * visible. Tapping an event opens its detail screen. The follow button sends a toggle request, or
 * opens login when there is no token. Tapping the error layout retries the same load.
 */
package com.pridato.ut.app.ui.activity.master;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ut.third.tools.toasty.Toasty;
import com.ut.third.view.empty.EmptyLayout;
import com.pridato.ut.R;
import com.pridato.ut.app.bean.CommentBean;
import com.pridato.ut.app.bean.EventBean;
import com.pridato.ut.app.bean.ProfileInfoBean;
import com.pridato.ut.app.bean.resp.ProfileInfoResponse;
import com.pridato.ut.app.bean.resp.StatusResponse;
import com.pridato.ut.app.core.base.BaseActivity;
import com.pridato.ut.app.core.base.BaseRecyclerViewAdapter;
import com.pridato.ut.app.core.eventbus.MessageEvent;
import com.pridato.ut.app.core.helper.GlideLoaderHelper;
import com.pridato.ut.app.core.helper.GsonHelper;
import com.pridato.ut.app.core.helper.SweetAlertDialogHelper;
import com.pridato.ut.app.core.helper.TokenHelper;
import com.pridato.ut.app.core.network.okhttp.OkHttpClientHelper;
import com.pridato.ut.app.core.network.okhttp.callback.ResultCallback;
import com.pridato.ut.app.core.network.okhttp.callback.ResultCallbackHandle;
import com.pridato.ut.app.core.network.okhttp.request.OkHttpRequest;
import com.pridato.ut.app.core.network.okhttp.request.RequestParams;
import com.pridato.ut.app.ui.activity.event.EventDetailActivity;
import com.pridato.ut.app.ui.activity.user.LoginActivity;
import com.pridato.ut.app.ui.adapter.MySendEventListAdapter;
import com.pridato.ut.app.ui.adapter.RoleLevelListAdapter;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 个人主页资料
 */
public class ProfileInfoActivity extends BaseActivity {

    @BindView(R.id.iv_master_img_url)
    ImageView ivMasterImgUrl;
    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;
    @BindView(R.id.iv_gender)
    ImageView ivGender;
    @BindView(R.id.head_layout)
    RelativeLayout headLayout;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.roleRecyclerView)
    RecyclerView roleRecyclerView;
    @BindView(R.id.tv_remark)
    TextView tvRemark;
    @BindView(R.id.tv_send_count)
    TextView tvSendCount;
    @BindView(R.id.commentRecyclerView)
    RecyclerView commentRecyclerView;
    @BindView(R.id.launchRecyclerView)
    RecyclerView launchRecyclerView;
    @BindView(R.id.btn_concern)
    Button btnConcern;
    @BindView(R.id.btn_contact)
    Button btnContact;
    @BindView(R.id.comment_layout)
    LinearLayout commentLayout;
    @BindView(R.id.my_send_event_layout)
    LinearLayout mySendEventLayout;
    @BindView(R.id.emptyLayout)
    public EmptyLayout mEmptyLayout;

    /**
     * Holds "0" until initData replaces it with the "id" extra. Both loadData and follow send this
     * value, so it must be set before either runs.
     */
    private String id = "0";
    /**
     * Replaced by each successful detail response. The follow toggle does not update it; the
     * button label is driven by the follow response instead.
     */
    private ProfileInfoBean bean = new ProfileInfoBean();

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.acty_new_profile_info;
    }

    @Override
    public String returnToolBarTitle() {
        return null;
    }

    @Override
    public void initView() {
        // The role list scrolls horizontally and the events list vertically. commentRecyclerView
        // is not configured here.
        LinearLayoutManager roleLayoutManager = new LinearLayoutManager(this);
        roleLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        configRecycleView(roleRecyclerView, roleLayoutManager, false);
        configRecycleView(launchRecyclerView, new LinearLayoutManager(this), false);
        // When a load fails, tapping the empty/error layout shows the progress HUD and repeats the
        // same request with the current id.
        mEmptyLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hud.show();
                loadData();
            }
        });
    }

    @Override
    public void initData() {
        hud.show();
        // The id is read before loadData because the request is built from this field.
        id = getIntent().getStringExtra("id");
        loadData();
    }

    private void loadData() {
        String url = "https://www.app.example/api/v2/user/detail";
        RequestParams params = new RequestParams();
        params.put("id", id);
        OkHttpClientHelper.post(OkHttpRequest.createPostRequest(url, params), new ResultCallbackHandle(new ResultCallback() {
            @Override
            public void onSuccess(Object result) {
                hud.dismiss();
                ProfileInfoResponse resp = GsonHelper.GsonToBean(result.toString(), ProfileInfoResponse.class);
                if (resp.getRet() == 0) {
                    mEmptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
                    bean = resp.getData();
                    // The same avatar URL feeds both the blurred background image and the circular
                    // avatar.
                    GlideLoaderHelper.getInstance().loadGaussBlur(mContext, bean.getAvatar(), ivMasterImgUrl);
                    GlideLoaderHelper.getInstance().loadCircleImage(mContext, bean.getAvatar(), ivAvatar);
                    // Gender "1" and "2" pick the two icons; any other value leaves the icon as
                    // the layout defines it.
                    if (bean.getGender().equals("1")) {
                        ivGender.setImageResource(R.mipmap.qy_nan);
                    } else if (bean.getGender().equals("2")) {
                        ivGender.setImageResource(R.mipmap.qy_nv);
                    }
                    // A followed value of "0" means not yet followed, so the button offers to
                    // follow. Any other value, including an unexpected one, shows the unfollow
                    // label.
                    if (bean.getFollowed().equals("0")) {
                        btnConcern.setText("关注");
                    } else {
                        btnConcern.setText("取消关注");
                    }
                    tvName.setText(bean.getName());
                    tvRemark.setText(bean.getIntroduction());
                    tvSendCount.setText("发过" + bean.getEvent_num() + "次活动");
                    List<String> mRoleLevelList = bean.getRoles();
                    // The role adapter is only attached when there is at least one role. Its click
                    // listener does nothing.
                    if (mRoleLevelList.size() > 0) {
                        RoleLevelListAdapter roleLevelListAdapter = new RoleLevelListAdapter(mRoleLevelList);
                        roleRecyclerView.setAdapter(roleLevelListAdapter);
                        roleLevelListAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnRecyclerViewItemClickListener() {
                            @Override
                            public void onItemClick(View view, Object data, int position) {

                            }
                        });

                    }
                    //评论
                    List<CommentBean> commentList = bean.getComment();
                    // Only visibility is changed: a non-empty list reveals the section, but no
                    // adapter is attached to the comment RecyclerView here, and an empty list
                    // leaves the section as the layout defines it.
                    if (commentList.size() > 0) {
                        commentLayout.setVisibility(View.VISIBLE);
                    }
                    //发起的活动
                    List<EventBean> eventList = bean.getEvents();
                    // The events section is shown, and its adapter attached, only when the user
                    // has events. Each row opens the event detail screen with that event's id.
                    if (eventList.size() > 0) {
                        mySendEventLayout.setVisibility(View.VISIBLE);
                        MySendEventListAdapter sendEventListAdapter=new MySendEventListAdapter(eventList);
                        launchRecyclerView.setAdapter(sendEventListAdapter);
                        sendEventListAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnRecyclerViewItemClickListener<EventBean>() {
                            @Override
                            public void onItemClick(View view, EventBean data, int position) {
                                Intent intent=new Intent(ProfileInfoActivity.this, EventDetailActivity.class);
                                intent.putExtra("id",data.getId());
                                startActivity(intent);
                                overridePendingTransition(R.anim.anim_right_in, R.anim.anim_right_out);
                            }
                        });
                    }
                } else {
                    // A non-zero ret is reported twice: as a toast and as the error layout
                    // carrying the same server message. The layout can then be tapped to retry.
                    Toasty.error(ProfileInfoActivity.this, resp.getMsg()).show();
                    mEmptyLayout.setVisibility(View.VISIBLE);
                    mEmptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
                    mEmptyLayout.setErrorMessage(resp.getMsg());
                }
            }

            @Override
            public void onFailure(Object result) {
                hud.dismiss();
                mEmptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
            }
        }));
    }

    /**
     * tv_more is wired to this handler but has no case in the switch, so tapping it does nothing.
     */
    @OnClick({R.id.tv_more, R.id.btn_concern, R.id.btn_contact, R.id.iv_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                ProfileInfoActivity.this.finish();
                break;
            case R.id.btn_concern:
                /**关注统一点击事件*/
                if (TokenHelper.getToken() == null) {
                    startActivity(new Intent(ProfileInfoActivity.this, LoginActivity.class));
                    overridePendingTransition(R.anim.push_buttom_in, R.anim.push_buttom_out);
                } else {
                    follow();
                }
                break;
            case R.id.btn_contact:
                // The contact button only shows an informational dialog.
                SweetAlertDialogHelper.alertDialog(this, "该功能即将上线，敬请期待！");
                break;
        }
    }


    /**
     * Posts the profile's id as target_user_id; the server toggles the follow state. The
     * response's follow_flag tells which way it went: "1" means now followed, so the button
     * switches to the unfollow label; any other value switches it back to follow. A
     * FOLLOW_USER_SUCCESS message is posted on the default EventBus for every successful toggle,
     * before the flag is checked, so subscribers hear of both follows and unfollows.
     */
    private void follow() {
        String url = "https://www.app.example/api/v2/user/userFollow";
        hud.show();
        RequestParams params = new RequestParams();
        params.put("target_user_id", id);
        OkHttpClientHelper.post(OkHttpRequest.createPostRequest(url, params), new ResultCallbackHandle(new ResultCallback() {
            @Override
            public void onSuccess(Object result) {
                hud.dismiss();
                StatusResponse resp = GsonHelper.GsonToBean(result.toString(), StatusResponse.class);
                if (resp.getRet() == 0) {
                    EventBus.getDefault().post(new MessageEvent("FOLLOW_USER_SUCCESS"));
                    if (resp.getData().getFollow_flag().equals("1")) {
                        btnConcern.setText("取消关注");
                        Toasty.success(ProfileInfoActivity.this, getString(R.string.follow_success)).show();
                    } else {
                        btnConcern.setText("关注");
                        Toasty.success(ProfileInfoActivity.this, getString(R.string.follow_cancel)).show();
                    }
                } else {
                    Toasty.error(ProfileInfoActivity.this, resp.getMsg()).show();
                }
            }

            @Override
            public void onFailure(Object result) {
                hud.dismiss();
                // Transport failures show the callback's result text as a warning toast; the
                // button label is left unchanged.
                Toasty.warning(ProfileInfoActivity.this, result.toString()).show();
            }
        }));

    }

}
