/*
 * Shows one tea event as a full-screen template image, with buttons to apply, list applicants,
 * favourite, message and share. initData reads the event id and two mode flags from the intent and
 * calls loadData. loadData fetches the event detail, passes it to setData to set the image,
 * favourite icon and publish button, and stores the share fields. Until that response succeeds,
 * mTeaDatingDetailBean is null and ad_title is empty, so the handlers that check them do nothing.
 * Favouriting posts to a create or cancel endpoint chosen by isFavorite, and sharing uses the same
 * permission flow on request code 999.
 */
package com.pridato.ut.ui.teas;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.pridato.ut.R;
import com.pridato.ut.activity.FourLevelActivity;
import com.pridato.ut.activity.ThreeLevelActivity;
import com.pridato.ut.app.core.base.BaseActivity;
import com.pridato.ut.base.BaseApplication;
import com.pridato.ut.bean.TeaDatingDetailBean;
import com.pridato.ut.callback.StringUtil;
import com.pridato.ut.callback.ToastUtil;
import com.pridato.ut.utils.DialogUtils;
import com.pridato.ut.utils.SharePopwind;
import com.pridato.ut.utils.UnixUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zhy.m.permission.MPermissions;
import com.zhy.m.permission.PermissionDenied;
import com.zhy.m.permission.PermissionGrant;

import java.util.HashMap;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class TeaTemplateDetailActivity extends BaseActivity {

    @BindView(R.id.root_layout)
    RelativeLayout root_layout;
    @BindView(R.id.iv_template)
    ImageView ivTemplate;
    @BindView(R.id.btn_publish)
    Button btnPublish;

    @BindView(R.id.iv_collect)
    ImageView ivCollect;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.btn_message)
    Button btnMessage;

    /**
     * Null until loadData succeeds. The publish, collect and message handlers check it before use.
     */
    private TeaDatingDetailBean mTeaDatingDetailBean;
    private String mEvent_id;
    /**
     * Share link taken from the data object's url field. optString gives an empty string when the
     * key is absent.
     */
    private String url;
    /**
     * Mirrors the server's is_favorite value and decides which endpoint createFavorite calls. It
     * is flipped only after a successful request.
     */
    private boolean isFavorite = false;
    /**
     * 0 makes the publish button open the apply screen. 1 makes it open the applicant list and
     * shows the applicant count.
     */
    private int teaBaoMingType = 0;
    /**
     * Compared against the constants below. It defaults to -1 when the intent carries no value,
     * which matches none of them.
     */
    private int teaDatingType;
    public static final int teaDatingTypeNormal = 0;//正常状态
    public static final int teaDatingTypeOneself = 1;//自己的活动
    public static final int teaDatingTypeComplete = 2;//活动已结束
    public static final int teaDatingTypeOutOfDate = 3;//活动已过期
    public static final int teaDatingTypeAlreadyApply = 4;//已报名

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        initToolBar();
        // The toolbar is hidden because the layout has its own back, collect and share icons.
        hideToolBar();
        ShareSDK.initSDK(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.acty_tea_template_detail;
    }

    @Override
    public String returnToolBarTitle() {
        return null;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        // The event id becomes the last path segment of the detail request and is passed on to the
        // applicant list.
        mEvent_id = getIntent().getStringExtra("event_id");
        teaDatingType = getIntent().getIntExtra("teaDatingType", -1);
        teaBaoMingType = getIntent().getIntExtra("teaBaoMingType", 0);

        loadData();
    }

    private void loadData() {
        OkHttpUtils.get().url("https://api.teahouse.example/event/detail/" + mEvent_id)
                .headers(BaseApplication.getHeaders())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On failure only a toast is shown, and all fields keep their defaults.
                        hideLoadingDialog();
                        ToastUtil.toast2_bottom(TeaTemplateDetailActivity.this, "加载失败");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        hideLoadingDialog();
                        try {
                            final JSONObject jsonObject = new JSONObject(response);
                            // ret is compared as a string. org.json's getString converts a numeric
                            // 0 to "0", so a numeric value also matches.
                            if (jsonObject.getString("ret").equals("0")) {
                                Gson gson = new Gson();
                                mTeaDatingDetailBean = gson.fromJson(jsonObject.getString("data"), TeaDatingDetailBean.class);
                                setData(mTeaDatingDetailBean);

                                // The share fields are filled only on success; both share paths
                                // check ad_title before opening the dialog.
                                ad_title = mTeaDatingDetailBean.getTitle();
                                // The excerpt joins the formatted start time and the address, each
                                // with a fixed label.
                                ad_excerpt = "时间:" + UnixUtils.timestamp2StringYMDHM(mTeaDatingDetailBean.getStart_time()) + "地点:" + mTeaDatingDetailBean.getAddress();
                                url = jsonObject.optJSONObject("data").optString("url");
                                ad_poster = mTeaDatingDetailBean.getDetail_pic_marked();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    private void setData(TeaDatingDetailBean mTeaDatingDetailBean) {
        // A null is_favorite leaves isFavorite false and the icon as laid out.
        if (mTeaDatingDetailBean.getIs_favorite() != null) {
            if (mTeaDatingDetailBean.getIs_favorite().equals("1")) {
                isFavorite = true;
                ivCollect.setImageResource(R.mipmap.collection_done);
            } else {
                isFavorite = false;
                ivCollect.setImageResource(R.mipmap.collection);
            }
        }

        Glide.with(mContext).load(mTeaDatingDetailBean.getDetail_pic()).crossFade().into(ivTemplate);
        // The clock is converted to seconds before the comparison with end_time. For example, now
        // 1700000100 against end 1700000000 marks the event expired and disables the button.
        final long mCTime = System.currentTimeMillis() / 1000;
        // parseLong throws NumberFormatException for a null or non-numeric end_time, and the
        // JSONException handler in loadData does not catch it.
        final long mETime = Long.parseLong(mTeaDatingDetailBean.getEnd_time());
        if (mCTime > mETime) {
            btnPublish.setText("已过期");
            btnPublish.setEnabled(false);
        }
        // Later checks overwrite earlier text. An applied-to event shows the applied label, even
        // if it is expired, unless teaDatingType is out of date or complete. Status "4" then
        // overrides both with the ended label.
        if (teaDatingType != teaDatingTypeOutOfDate && teaDatingType != teaDatingTypeComplete && mTeaDatingDetailBean.getIs_apply_i().equals("1")) {
            btnPublish.setText("已报名");
            btnPublish.setEnabled(false);
        }

        if (mTeaDatingDetailBean.getStatus().equals("4")) {
            btnPublish.setText("已结束");
            btnPublish.setEnabled(false);
        }

        // In applicant-list mode the label becomes the count, e.g. people_number 5 gives "已5人报名".
        // The enabled state set by the checks above is kept.
        if (teaBaoMingType == 1) {
            btnPublish.setText("已" + mTeaDatingDetailBean.getPeople_number() + "人报名");
        }
    }

    @OnClick({R.id.iv_share, R.id.iv_back, R.id.btn_publish, R.id.iv_collect, R.id.btn_message})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_share:
                // Sharing needs a token. Here the dialog uses createShareModalDialog1 with the
                // event's own url.
                if (StringUtil.isEmpty(BaseApplication.getToken())) {
                    DialogUtils.newNotLoginDialog(this);
                } else {
                    // From API 23 the dialog opens in requestSdcardSuccess after the grant; older
                    // versions open it here directly.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        MPermissions.requestPermissions(this, 999, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    } else {
                        SharePopwind popwind = new SharePopwind(root_layout, this, Plistener);
                        if (!TextUtils.isEmpty(ad_title)) {
                            popwind.createShareModalDialog1(ad_title, ad_excerpt, url, ad_poster);
                        }
                    }
                }
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_publish:
                if (teaBaoMingType == 0) {//非报名列表
                    if (BaseApplication.getToken() == null || BaseApplication.getToken().equals("")) {
                        DialogUtils.newNotLoginDialog(this);
                    } else if (mTeaDatingDetailBean != null) {
                        // The apply screen receives the event id and cost and returns under
                        // request code 2.
                        Intent intent = new Intent(this, FourLevelActivity.class);
                        intent.putExtra("fragment_index", FourLevelActivity.FRAGMENT_TEA_DATING_INFO_APPLY);
                        intent.putExtra("event_id", mTeaDatingDetailBean.getEvent_id());
                        intent.putExtra("cost", mTeaDatingDetailBean.getCost());
                        startActivityForResult(intent, 2);
                    }
                } else {//报名列表
                    // The applicant list uses the id from the intent, so it opens even before the
                    // detail has loaded. It returns under request code 9.
                    Intent intent = new Intent(this, ThreeLevelActivity.class);
                    intent.putExtra("event_id", mEvent_id);
                    intent.putExtra("type", 3);
                    intent.putExtra("fragment_index", ThreeLevelActivity.FRAGMENT_TEA_APPLY_TEA_FRIEND);
                    startActivityForResult(intent, 9);
                }
                break;
            case R.id.iv_collect:
                if (BaseApplication.getToken() == null || BaseApplication.getToken().equals("")) {
                    DialogUtils.newNotLoginDialog(this);
                } else if (mTeaDatingDetailBean != null) {
                    createFavorite();
                }
                break;
            case R.id.btn_message:
                if (BaseApplication.getToken() == null || BaseApplication.getToken().equals("")) {
                    DialogUtils.newNotLoginDialog(this);
                } else if (mTeaDatingDetailBean != null) {
                    Intent intent = new Intent(this, MessageListActivity.class);
                    intent.putExtra("event_id", mTeaDatingDetailBean.getEvent_id());
                    startActivity(intent);
                    overridePendingTransition(R.anim.anim_right_in, R.anim.anim_right_out);
                }
                break;
        }
    }

    private void createFavorite() {
        String tempUrl;
        // isFavorite picks the endpoint: true cancels and false creates. Both requests send the
        // event id as project_id.
        if (isFavorite) {
            tempUrl = "https://api.teahouse.example/event/favorite/cancel?";
        } else {
            tempUrl = "https://api.teahouse.example/event/favorite/create?";
        }
        String url = tempUrl;
        showLoadingDialog();
        OkHttpUtils.post().url(url)
                .headers(BaseApplication.getHeaders())
                .addParams("project_id", mTeaDatingDetailBean.getEvent_id())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        hideLoadingDialog();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.getString("ret").equals("0")) {
                                // Posts the detail bean on the default EventBus so subscribers can
                                // react. The post happens before isFavorite flips.
                                EventBus.getDefault().post(mTeaDatingDetailBean);
                                // Flipped only when ret is "0", so a failed request keeps both the
                                // state and the icon as they were.
                                isFavorite = !isFavorite;
                                if (!isFavorite) {
                                    ivCollect.setImageResource(R.mipmap.collection);
                                } else {
                                    ivCollect.setImageResource(R.mipmap.collection_done);
                                }
                                ToastUtil.toast2_bottom(TeaTemplateDetailActivity.this, jsonObject.getString("msg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        } finally {
                            // The finally block hides the dialog after success, a non-zero ret, or
                            // a parse failure.
                            hideLoadingDialog();
                        }
                    }
                });
    }

    /**
     * Filled by loadData and read by both share paths.
     */
    private String ad_title;
    private String ad_excerpt;
    private String ad_poster;
    /**
     * A completed share shows a toast; errors and cancels are silent.
     */
    PlatformActionListener Plistener = new PlatformActionListener() {
        @Override
        public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
            ToastUtil.toast2_bottom(TeaTemplateDetailActivity.this, "分享成功");
        }

        @Override
        public void onError(Platform platform, int i, Throwable throwable) {
        }

        @Override
        public void onCancel(Platform platform, int i) {
        }
    };

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // MPermissions dispatches through TeaTemplateDetailActivity$$PermissionProxy to the
        // methods annotated with 999.
        MPermissions.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Opens the share dialog once storage access is granted, but only if the detail has loaded and
     * set ad_title.
     */
    @PermissionGrant(999)
    public void requestSdcardSuccess() {
        SharePopwind popwind = new SharePopwind(root_layout, this, Plistener);
        if (!TextUtils.isEmpty(ad_title)) {
            popwind.createShareModalDialog1(ad_title, ad_excerpt, url, ad_poster);
        }
    }

    /**
     * A denial ends the share flow with a toast.
     */
    @PermissionDenied(999)
    public void requestSdcardFailed() {
        ToastUtil.toast2_bottom(TeaTemplateDetailActivity.this, "获取权限失败");
    }
}
