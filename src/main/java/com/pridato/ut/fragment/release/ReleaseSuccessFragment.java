/*
 * Shows the confirmation screen after something is published and offers to share it. On first
 * creation it builds the bar layout with the confirmation text. It then loads share details for
 * the id stored under release_id in SPUtils. Sharing needs a login token. On Android M and later
 * it first asks for storage permissions through MPermissions, whose result reaches
 * requestSdcardSuccess or requestSdcardFailed through the generated proxy. The back button, the
 * finish button and the hardware back key all go through cleanInfo. cleanInfo closes the
 * publishing screen and this one and posts two EventBus messages.
 */
package com.pridato.ut.fragment.release;

import android.Manifest;
import android.databinding.DataBindingUtil;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.PopupWindow;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

import com.android.xlibrary.LoadingLayout.LoadingLayout;
import com.pridato.ut.R;
import com.pridato.ut.base.BaseApplication;
import com.pridato.ut.base.BaseFragment;
import com.pridato.ut.callback.JsonBaseBean;
import com.pridato.ut.callback.OkHttpCallBack;
import com.pridato.ut.callback.StringUtil;
import com.pridato.ut.callback.ToastUtil;
import com.pridato.ut.databinding.FragmentSecondaryBarBinding;
import com.pridato.ut.databinding.TeaDatingInfoAppleOkBinding;
import com.pridato.ut.ui.teas.publish.TeaPublishActivity;
import com.pridato.ut.utils.DialogUtils;
import com.pridato.ut.utils.SPUtils;
import com.pridato.ut.utils.SharePopwind;
import com.pridato.ut.utils.UnixUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.m.permission.MPermissions;
import com.zhy.m.permission.PermissionDenied;
import com.zhy.m.permission.PermissionGrant;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

/***
 * 发布服务成功
 */
public class ReleaseSuccessFragment extends BaseFragment implements View.OnClickListener {
    private View view;
    private PopupWindow sharePopupWindow;
    private FragmentSecondaryBarBinding mDetailsBinding;
    private TeaDatingInfoAppleOkBinding mInfoAppleBinding;
    /**
     * Share content filled in by getData; these stay null until a response with ret 0 arrives. The
     * title decides whether the share dialog gets these details.
     */
    private String ad_title, ad_poster, ad_excerpt, url;

    @Override
    public View initSuccessView() {
        // ShareSDK is initialised on every call, before the check that limits the view setup to
        // one pass.
        if (mActivity != null) {
            ShareSDK.initSDK(mActivity);
        }
        if (view == null) {
            view = View.inflate(getActivity(), R.layout.fragment_secondary_bar, null);
            mDetailsBinding = DataBindingUtil.bind(view);
            // The title bar's extra view is made visible only on API 19 and 20.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) { // >=19
                mDetailsBinding.viewTitleBar.setVisibility(View.VISIBLE);
            }
            mDetailsBinding.tvBarTitle.setText("提 交");
            mDetailsBinding.btnTitleAdvance.setText("完成");
            mDetailsBinding.btnTitleAdvance.setOnClickListener(this);
            mDetailsBinding.btnTitleBack.setOnClickListener(this);
            View contentView = View.inflate(mActivity, R.layout.tea_dating_info_apple_ok, null);
            mInfoAppleBinding = DataBindingUtil.bind(contentView);
            mInfoAppleBinding.contentText.setText("您的茶约已创建，可以通过“茶约管理”页面查看茶约信息并管理。");
            mDetailsBinding.fragmentContainer.addView(contentView);
            mInfoAppleBinding.btnSubmit.setOnClickListener(this);
            mInfoAppleBinding.btnSubmit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Sharing requires a login; with no token a not-logged-in dialog appears and
                    // nothing else happens.
                    if (StringUtil.isEmpty(BaseApplication.getToken())) {
                        DialogUtils.newNotLoginDialog(mActivity);
                        return;
                    }

                    // From API 23 on, the share dialog opens only after the permissions are
                    // granted, in requestSdcardSuccess.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        MPermissions.requestPermissions(ReleaseSuccessFragment.this, 999, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    } else {

                        SharePopwind sharePopwind = new SharePopwind(ReleaseSuccessFragment.this, view, Plistener);
                        // Below API 23 the dialog opens at once: with the fetched details if a
                        // title has arrived, otherwise in its default form.
                        if (!TextUtils.isEmpty(ad_title)) {
                            sharePopwind.createShareModalDialog(ad_title, ad_excerpt, url, ad_poster);
                        } else {
                            sharePopwind.createShareModalDialog();
                        }
                    }
                }
            });
            // Fetched once, together with building the view.
            getData();
        }

        return view;
    }


    private void getData() {
        mActivity.showLoadingDialog();
        OkHttpUtils.get()
                .url("https://api.app.example/event/shareEvents")
                .headers(BaseApplication.getHeaders())
                .addParams("id", (String) SPUtils.get(mActivity, "release_id", "1"))
                .build()
                .execute(new OkHttpCallBack.PostTaskCallBack(mActivity, "") {
                    @Override
                    public void onResponse(JsonBaseBean baseBean, int id) {
                        mActivity.hideLoadingDialog();
                        if (baseBean.getRet() == 0) {
                            ad_title = baseBean.getJsonData().optJSONObject("data").optString("title");
                            ad_poster = baseBean.getJsonData().optJSONObject("data").optString("avatar");
                            // Joins the formatted start time and the address, each after its own
                            // label, into the share excerpt.
                            ad_excerpt = "时间:" + UnixUtils.timestamp2StringYMDHM(baseBean.getJsonData().optJSONObject("data").optString("start_time")) + "地点:" + baseBean.getJsonData().optJSONObject("data").optString("address");
                            url = baseBean.getJsonData().optJSONObject("data").optString("url");
                        } else {
                            // A non-zero ret shows the server message and leaves the share fields
                            // unchanged.
                            ToastUtil.toast2_bottom(mActivity, baseBean.getMsg());
                        }
                    }
                });
    }

    @Override
    public void initData() {
        // Marks the loading layout as loaded at once; the share details arrive separately.
        mLoadingLayout.refreshUI(LoadingLayout.LoadedResult.SUCCESS);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_title_back:
                cleanInfo();
                break;
            case R.id.btn_title_advance:
                cleanInfo();
                break;
        }
    }

    /**
     * Closes the publishing activity through its static reference, posts two plain string events
     * on the default EventBus, then finishes the hosting activity.
     */
    private void cleanInfo() {
        // The static mTeaPublishActivity is finished only when it is set.
        if (TeaPublishActivity.mTeaPublishActivity != null) {
            TeaPublishActivity.mTeaPublishActivity.finish();
        }
        EventBus.getDefault().post("重置发布数据");
        EventBus.getDefault().post("茶约发布成功刷新首页");
        getActivity().finish();
    }
  /**
   * Share result callbacks: only success shows a toast; error and cancel are only logged.
   */
  PlatformActionListener Plistener =new PlatformActionListener() {
        @Override
        public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
            Log.e("分享回调", "onComplete");
            ToastUtil.toast2_bottom(getActivity(), "分享成功");
        }

        @Override
        public void onError(Platform platform, int i, Throwable throwable) {
            Log.e("分享回调", "onError");
        }

        @Override
        public void onCancel(Platform platform, int i) {
            Log.e("分享回调", "onCancel");
        }
    };
    /**
     * 添加返回键监听
     */
    @Override
    public void onResume() {
        // The root view must be focusable in touch mode and hold focus, or the key listener set
        // below receives no back key events.
        super.onResume();
        //获取焦点
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        //监听返回键
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Acts on key release only, so one press runs cleanInfo once. Returning false
                // leaves the event unconsumed.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                    //执行方法
                    cleanInfo();
                }
                return false;
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Passes the result to MPermissions, which calls the method annotated for code 999 through
        // the generated proxy.
        MPermissions.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @PermissionGrant(999)
    public void requestSdcardSuccess() {
        SharePopwind sharePopwind = new SharePopwind(ReleaseSuccessFragment.this, view, Plistener);
        // With no fetched title this path only shows a toast, whereas the pre-M path opens the
        // default dialog.
        if (!TextUtils.isEmpty(ad_title)) {
            sharePopwind.createShareModalDialog(ad_title, ad_excerpt, url, ad_poster);
        } else {
            ToastUtil.toast2_bottom(mActivity, "获取分享数据中");
        }
    }

    @PermissionDenied(999)
    public void requestSdcardFailed() {
        // A denial only shows a toast; the share dialog is not opened.
        ToastUtil.toast2_bottom(getActivity(), "获取权限失败");
    }
}
