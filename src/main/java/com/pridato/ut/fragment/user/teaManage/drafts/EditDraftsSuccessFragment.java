/*
 * Shows the confirmation screen after a draft tea event is submitted, lets the user share the
 * event, and closes the editing screens when they leave. On first view creation it fetches share
 * details (title, poster, time, address, link) for the stored release id and keeps them in fields
 * that the share paths read later. Sharing needs a login token, and on API 23 and above it first
 * requests storage permissions with code 999. The generated proxy then calls requestSdcardSuccess
 * or requestSdcardFailed from onRequestPermissionsResult. Both title-bar buttons and the back key
 * end in cleanInfo.
 */
package com.pridato.ut.fragment.user.teaManage.drafts;

import android.Manifest;
import android.databinding.DataBindingUtil;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

import com.android.xlibrary.LoadingLayout.LoadingLayout;
import com.pridato.ut.R;
import com.pridato.ut.activity.AddressEditDetailsDraftsActivity;
import com.pridato.ut.base.BaseApplication;
import com.pridato.ut.base.BaseFragment;
import com.pridato.ut.callback.JsonBaseBean;
import com.pridato.ut.callback.OkHttpCallBack;
import com.pridato.ut.callback.StringUtil;
import com.pridato.ut.callback.ToastUtil;
import com.pridato.ut.databinding.FragmentSecondaryBarBinding;
import com.pridato.ut.databinding.TeaDatingInfoAppleOkBinding;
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

public class EditDraftsSuccessFragment extends BaseFragment implements View.OnClickListener {
    private View view;
    private FragmentSecondaryBarBinding mDetailsBinding;
    private TeaDatingInfoAppleOkBinding mInfoAppleBinding;
    private String ad_title;
    private String ad_poster;
    private String ad_excerpt;
    private String url;

    /**
     * Builds the view only once, and later calls return the cached view, so the share-data request
     * in getData also runs once per fragment instance. ShareSDK is initialised first when the
     * activity is attached.
     */
    @Override
    public View initSuccessView() {
        if (view == null) {
            if (mActivity != null) {
                ShareSDK.initSDK(mActivity);
            }
            view = View.inflate(getActivity(), R.layout.fragment_secondary_bar, null);
            mDetailsBinding = DataBindingUtil.bind(view);
            // On API 19 and 20 only, viewTitleBar is made visible; other versions keep its layout
            // default.
            if (Build.VERSION.SDK_INT >= 19 && Build.VERSION.SDK_INT < 21) {
                mDetailsBinding.viewTitleBar.setVisibility(View.VISIBLE);
            }
            mDetailsBinding.tvBarTitle.setText("提 交");
            mDetailsBinding.btnTitleAdvance.setText("完成");
            mDetailsBinding.btnTitleAdvance.setOnClickListener(this);
            mDetailsBinding.btnTitleBack.setOnClickListener(this);
            View contentView = View.inflate(mActivity, R.layout.tea_dating_info_apple_ok, null);
            mInfoAppleBinding = DataBindingUtil.bind(contentView);
            mInfoAppleBinding.contentText.setText("您的茶席已创建，可以通过“茶席”页面查看茶席信息并管理。");
            mInfoAppleBinding.btnSubmit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Without a token the user gets the not-logged-in dialog, and neither a
                    // permission request nor a share happens.
                    if (StringUtil.isEmpty(BaseApplication.getToken())) {
                        DialogUtils.newNotLoginDialog(mActivity);
                    } else {
                        //6.0及以上需动态申请sdcard读写权限
                        if (Build.VERSION.SDK_INT >= 23) {
                            MPermissions
                                    .requestPermissions(
                                            EditDraftsSuccessFragment.this, 999,
                                            Manifest.permission.READ_EXTERNAL_STORAGE,
                                            Manifest.permission.WRITE_EXTERNAL_STORAGE);
                        } else {
                            // Below API 23 storage access needs no runtime grant, so the share
                            // dialog opens at once. If getData has not filled ad_title yet, the
                            // no-argument dialog is used instead; requestSdcardSuccess only shows
                            // a toast in that case.
                            SharePopwind p = new SharePopwind(EditDraftsSuccessFragment.this, view, Plistener);
                            if (!TextUtils.isEmpty(ad_title)) {
                                p.createShareModalDialog(ad_title, ad_excerpt, url, ad_poster);
                            } else {
                                p.createShareModalDialog();
                            }
                        }
                    }
                }
            });
            mDetailsBinding.fragmentContainer.addView(contentView);
            //请求数据
            getData();
        }
        return view;
    }

    @Override
    public void initData() {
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
     * Loads share details for the event id stored under release_id in SPUtils, falling back to "1"
     * when none is stored; the loading dialog shown first is hidden in onResponse.
     */
    private void getData() {
        mActivity.showLoadingDialog();
        OkHttpUtils
                .get()
                .url("https://api.teaapp.example/event/shareEvents")
                .headers(BaseApplication.getHeaders())
                .addParams("id", (String) SPUtils.get(mActivity, "release_id", "1"))
                .build()
                .execute(new OkHttpCallBack.PostTaskCallBack(mActivity, "") {

                    @Override
                    public void onResponse(JsonBaseBean response, int id) {
                        mActivity.hideLoadingDialog();
                        // Ret 0 means success, and the data object fills the four share fields.
                        // Any other ret shows the server's message and leaves the fields
                        // unchanged.
                        if (response.getRet() == 0) {
                            //success
                            ad_title = response.getJsonData().optJSONObject("data").optString("title");
                            ad_poster = response.getJsonData().optJSONObject("data").optString("avatar");
                            String date = response.getJsonData().optJSONObject("data").optString("start_time");
                            // UnixUtils turns start_time into a year-month-day hour-minute string.
                            // The excerpt then joins the time label, that string, the place label
                            // and the address with no separator.
                            date = UnixUtils.timestamp2StringYMDHM(date);
                            String address = response.getJsonData().optJSONObject("data").optString("address");
                            ad_excerpt = "时间:" + date + "地点:" + address;
                            url = response.getJsonData().optJSONObject("data").optString("url");
                        } else {
                            //fail
                            ToastUtil.toast2_bottom(mActivity, response.getMsg());
                        }
                    }
                });
    }

    //关闭编辑界面
    private void cleanInfo() {
        // Finishes the activity hosting the details fragment through its static reference, then
        // the address activity only if its static reference is set. It then posts a plain String
        // event on the default EventBus and finally finishes this fragment's own activity.
        EditEventDetailsDraftsFragment.mEditEventDetailsFragment.getActivity().finish();
        if (AddressEditDetailsDraftsActivity.mAddressDetailsActivity != null) {
            AddressEditDetailsDraftsActivity.mAddressDetailsActivity.finish();
        }
        EventBus.getDefault().post("茶约发布成功刷新首页");
        getActivity().finish();
    }

    /**
     * 返回按钮监听*
     */
    @Override
    public void onResume() {
        super.onResume();
        // The root view must be focusable and focused to receive key events, so the listener below
        // can catch the back key.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Acting only on ACTION_UP runs cleanInfo once per press; returning false leaves
                // the event unconsumed.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                    cleanInfo();
                }
                return false;
            }
        });
    }

    /**
     * 将权限申请结果交给MPermissions处理*
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // MPermissions matches the request code and, through the generated proxy, invokes the
        // method annotated for 999.
        MPermissions.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * 申请版本大于6.0获取sdcard读写权限成功*
     */
    @PermissionGrant(999)
    public void requestSdcardSuccess() {
        SharePopwind p = new SharePopwind(this, view, Plistener);
        // If the share data has not arrived, a toast says it is still loading and no dialog opens.
        if (!TextUtils.isEmpty(ad_title)) {
            p.createShareModalDialog(ad_title, ad_excerpt, url, ad_poster);
        } else {
            ToastUtil.toast2_bottom(mActivity, "获取分享数据中");
        }
    }

    @PermissionDenied(999)
    public void requestSdcardFailed() {
        ToastUtil.toast2_bottom(getActivity(), "获取权限失败");
    }

    /**
     * Passed to every SharePopwind this fragment creates; only a completed share shows a toast,
     * while errors and cancels are just logged.
     */
    PlatformActionListener Plistener = new PlatformActionListener() {

        @Override
        public void onComplete(Platform platform, int action,
                               HashMap<String, Object> result) {
            Log.e("分享回调", "onComplete");
            ToastUtil.toast2_bottom(getActivity(), "分享成功");
        }

        @Override
        public void onError(Platform platform, int action, Throwable throwable) {
            Log.e("分享回调", "onError");

        }

        @Override
        public void onCancel(Platform platform, int action) {
            Log.e("分享回调", "onCancel");
        }

    };
}
