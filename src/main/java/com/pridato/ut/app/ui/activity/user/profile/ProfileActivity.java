/*
 * Shows the user's profile: nickname, avatar, gender label, job and introduction, loaded by a POST
 * request. It reloads on pull-to-refresh and on a tap of the error layout. Tapping the avatar
 * opens a single-image picker. The chosen local image is shown at once and then uploaded as a
 * multipart request. A successful upload is broadcast on EventBus. The progress dialog (hud) is
 * shown before each request and dismissed in every callback.
 */
package com.pridato.ut.app.ui.activity.user.profile;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.luck.picture.lib.model.PictureConfig;
import com.ut.third.tools.toasty.Toasty;
import com.ut.third.view.empty.EmptyLayout;
import com.ut.third.widget.uitrarefresh.UTRefreshLayout;
import com.ut.third.widget.uitrarefresh.ptr.PtrDefaultHandler;
import com.ut.third.widget.uitrarefresh.ptr.PtrFrameLayout;
import com.pridato.ut.R;
import com.pridato.ut.app.bean.UserBean;
import com.pridato.ut.app.bean.resp.UserProfileResponse;
import com.pridato.ut.app.core.base.BaseActivity;
import com.pridato.ut.app.core.base.BaseResponse;
import com.pridato.ut.app.core.eventbus.MessageEvent;
import com.pridato.ut.app.core.helper.GlideLoaderHelper;
import com.pridato.ut.app.core.helper.GsonHelper;
import com.pridato.ut.app.core.helper.PictureSelectorHelper;
import com.pridato.ut.app.core.network.okhttp.OkHttpClientHelper;
import com.pridato.ut.app.core.network.okhttp.callback.ResultCallback;
import com.pridato.ut.app.core.network.okhttp.callback.ResultCallbackHandle;
import com.pridato.ut.app.core.network.okhttp.request.OkHttpRequest;
import com.pridato.ut.app.core.network.okhttp.request.RequestParams;
import com.yalantis.ucrop.entity.LocalMedia;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 个人信息配置
 */
public class ProfileActivity extends BaseActivity {

    @BindView(R.id.tv_title_bar)
    TextView tvTitleBar;
    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;
    @BindView(R.id.tvNickname)
    TextView tvNickname;
    @BindView(R.id.tvGender)
    TextView tvGender;
    @BindView(R.id.tvDateOfBirth)
    TextView tvDateOfBirth;
    @BindView(R.id.tvProfessionText)
    TextView tvProfessionText;
    @BindView(R.id.tvProfession)
    TextView tvProfession;
    @BindView(R.id.tvInterestsText)
    TextView tvInterestsText;
    @BindView(R.id.tvInterests)
    TextView tvInterests;
    @BindView(R.id.rlInterests)
    RelativeLayout rlInterests;
    @BindView(R.id.tvBriefText)
    TextView tvBriefText;
    @BindView(R.id.tvBriefIntroduction)
    TextView tvBriefIntroduction;
    @BindView(R.id.rlBriefIntroduction)
    RelativeLayout rlBriefIntroduction;
    @BindView(R.id.utRefreshLayout)
    UTRefreshLayout mUtRefreshLayout;
    @BindView(R.id.emptyLayout)
    EmptyLayout mEmptyLayout;

    /**
     * Starts as an empty bean so the field is not null before the first response; it is replaced
     * with the server's data on success.
     */
    private UserBean mUser = new UserBean();

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);

        initToolBar();
        showOrHideToolBarNavigation(true);
    }

    @Override
    public int getLayoutId() {
        return R.layout.acty_new_profile;
    }

    @Override
    public String returnToolBarTitle() {
        return null;
    }

    @Override
    public void initView() {
        tvTitleBar.setVisibility(View.VISIBLE);
        tvTitleBar.setText(R.string.txt_profile);

        // After 200 ms the refresh indicator is closed first, and then the reload starts, so the
        // pull gesture never waits for the network.
        mUtRefreshLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                frame.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mUtRefreshLayout.refreshComplete();
                        loadData();
                    }
                }, 200);
            }
        });

        // 空数据布局的相关操作
        mEmptyLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retrying from the error layout shows the progress dialog, which the loadData
                // callbacks dismiss.
                hud.show();
                loadData();
            }
        });
    }

    @Override
    public void initData() {
        hud.show();
        loadData();
    }

    private void loadData(){
        String url = "https://www.app.example/api/v2/user/profile";
        RequestParams params = new RequestParams();
        OkHttpClientHelper.post(OkHttpRequest.createPostRequest(url, params), new ResultCallbackHandle(new ResultCallback() {
            @Override
            public void onSuccess(Object result) {
                hud.dismiss();

                // The response text is parsed with Gson into UserProfileResponse, which holds the
                // ret code, the message and the user bean.
                UserProfileResponse resp = GsonHelper.GsonToBean(result.toString(), UserProfileResponse.class);
                if (resp.getRet() == 0) {
                    mEmptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
                    mUser = resp.getData();
                    tvNickname.setText(mUser.getName());
                    GlideLoaderHelper.getInstance().loadCircleImage(ProfileActivity.this, mUser.getAvatar(), ivAvatar);
                    // Gender codes "1" and "2" map to the two fixed labels, and any other code
                    // gets the third label; getGender must not return null, because equals is
                    // called on it.
                    if (mUser.getGender().equals("1")) {
                        tvGender.setText("男");
                    } else if(mUser.getGender().equals("2")){
                        tvGender.setText("女");
                    } else {
                        tvGender.setText("未知");
                    }
                    tvProfession.setText(mUser.getJob());
                    tvBriefIntroduction.setText(mUser.getIntroduction());

                } else {
                    // A nonzero ret is reported twice: as an error toast, and in the visible error
                    // layout with the same message.
                    Toasty.error(ProfileActivity.this,resp.getMsg()).show();
                    mEmptyLayout.setVisibility(View.VISIBLE);
                    mEmptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
                    mEmptyLayout.setErrorMessage(resp.getMsg());
                }
            }

            @Override
            public void onFailure(Object result) {
                hud.dismiss();
                // A transport failure only switches the layout's error type; it does not make the
                // layout visible or show a toast.
                mEmptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
            }
        }));
    }

    /**
     * Passed back to the picker as the current selection and replaced by each new result.
     */
    private List<LocalMedia> singleSelectMedia = new ArrayList<>();
    /**
     * Path of the chosen image; uploadAvatar reads it and sends it only when it is a local path.
     */
    private String mAvatar;

    /**
     * Five views route here, but only the avatar has a case; taps on the other rows fall to
     * default and do nothing.
     */
    @OnClick({R.id.iv_avatar, R.id.rlNickname, R.id.rlGender, R.id.rlProfession, R.id.rlBriefIntroduction})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_avatar:
                PictureSelectorHelper.singleChoosePicture(this, 11, true, true, 0, 0, 480, 960, singleSelectMedia,
                        new PictureConfig.OnSelectResultCallback() {
                            @Override
                            public void onSelectSuccess(List<LocalMedia> resultList) {
                                singleSelectMedia = resultList;
                                if (singleSelectMedia != null) {
                                    // Only the first selected item is used, so the result list
                                    // must not be empty when it is non-null.
                                    mAvatar = singleSelectMedia.get(0).getPath();
                                    // The local file is shown as a circular preview before the
                                    // upload is confirmed.
                                    GlideLoaderHelper.getInstance().loadCircleImage(mContext, mAvatar, ivAvatar);
                                    try {
                                        uploadAvatar();
                                    } catch (FileNotFoundException e) {
                                        // A missing file is only logged; the preview stays and no
                                        // request is made.
                                        e.printStackTrace();
                                    }
                                }
                            }
                        });
                break;
            default:
                break;
        }
    }

    private void uploadAvatar() throws FileNotFoundException {
        // Without a chosen path it warns the user and sends nothing.
        if (mAvatar == null) {
            Toasty.warning(this,"请选择要上传的头像").show();
        } else {
            hud.show();

            String url = "https://www.app.example/api/v2/user/profile/update";
            RequestParams params = new RequestParams();
            // Paths starting with "http" are not attached, so for such a path the multipart
            // request carries no avatar part.
            if (!mAvatar.startsWith("http")) {
                params.put("avatar", new File(mAvatar));
            }
            OkHttpClientHelper.post(OkHttpRequest.createMultiPostRequest(url, params), new ResultCallbackHandle(new ResultCallback() {
                @Override
                public void onSuccess(Object result) {
                    hud.dismiss();

                    BaseResponse resp = GsonHelper.GsonToBean(result.toString(), BaseResponse.class);
                    String msg = resp.getMsg();
                    if (resp.getRet() == 0) {
                        // Tells any EventBus subscriber that the profile changed.
                        EventBus.getDefault().post(new MessageEvent("PROFILE_MODIFY_SUCCESS"));
                        Toasty.success(ProfileActivity.this,"上传头像提交成功").show();
                    } else {
                        Toasty.error(ProfileActivity.this, msg).show();
                    }
                }

                @Override
                public void onFailure(Object result) {
                    hud.dismiss();
                    // The failure toast shows the callback result's text, whatever that object
                    // holds.
                    Toasty.error(ProfileActivity.this, result.toString()).show();
                }
            }));
        }
    }


}
