/*
 * Shows a sign-up confirmation inside the shared title-bar layout and lets the user share the
 * event. initSuccessView builds the view, then initData calls getData, which fetches share details
 * for the event id stored in preferences and fills the ad_* fields, url and templet_id. Submit
 * needs a login token; on Android M and later it then asks for storage permissions under code 999,
 * and the grant returns through onRequestPermissionsResult and the proxy to requestSdcardSuccess,
 * which opens the share dialog. Both title-bar buttons post a close event on the default EventBus
 * and finish the activity.
 */
package com.pridato.ut.fragment.tea;

import android.Manifest;
import android.databinding.DataBindingUtil;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

import com.android.xlibrary.LoadingLayout.LoadingLayout;
import com.pridato.ut.R;
import com.pridato.ut.base.BaseApplication;
import com.pridato.ut.base.BaseFragment;
import com.pridato.ut.bean.UserInfoBean;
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
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.request.RequestCall;
import com.zhy.m.permission.MPermissions;
import com.zhy.m.permission.PermissionDenied;
import com.zhy.m.permission.PermissionGrant;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

public class TeaDatingInfoAppleOKFragment extends BaseFragment implements View.OnClickListener {

    private FragmentSecondaryBarBinding mDetailsBinding;
    private UserInfoBean mUserInfoBean;
    private TeaDatingInfoAppleOkBinding mInfoAppleBinding;
    private int sexIndex;
    private String mEventId;
    private View view;

    /**
     * Starts as "0", which selects the poster-style share dialog until getData replaces it.
     */
    private String templet_id = "0";
    private String ad_title, ad_poster, ad_excerpt, url;

    @Override
    public View initSuccessView() {

        // The root view is built only on the first call and then cached, so later calls return the
        // same hierarchy without attaching listeners again.
        if (view == null) {
            if (mActivity != null) {
                ShareSDK.initSDK(mActivity);
            }
            // Requires the host activity to have been started with extras that hold a parcelable
            // under "userInfo".
            mUserInfoBean = mActivity.getIntent().getExtras().getParcelable("userInfo");
            view = View.inflate(getActivity(), R.layout.fragment_secondary_bar, null);
            mDetailsBinding = DataBindingUtil.bind(view);

            //如果在19，移动状态栏高度
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                mDetailsBinding.viewTitleBar.setVisibility(View.VISIBLE);
            }
            mDetailsBinding.tvBarTitle.setText("报 名");
            mDetailsBinding.btnTitleAdvance.setText("完成");
            mDetailsBinding.btnTitleAdvance.setOnClickListener(this);
            mDetailsBinding.btnTitleBack.setOnClickListener(this);
            //载入自己的布局
            View contentView = View.inflate(mActivity, R.layout.tea_dating_info_apple_ok, null);
            mInfoAppleBinding = DataBindingUtil.bind(contentView);
            mInfoAppleBinding.btnSubmit.setOnClickListener(this);
            mInfoAppleBinding.contentText.setText("欢迎您的参与，请准时参加。您可以在“茶约管理-已报名”页面查看活动详情。");
            mDetailsBinding.fragmentContainer.addView(contentView);
        }
        return view;
    }

    private void getData() {
        mActivity.showLoadingDialog();
        // The request is asynchronous; until onResponse succeeds, the share fields stay unset and
        // submit only shows a waiting toast.
        GetBuilder getBuilder = OkHttpUtils.get().url("https://api.service.example/event/shareEvents");
        getBuilder.headers(BaseApplication.getHeaders());//添加Headers
        // The event id comes from the preference key "sessuss_eventid", falling back to "1" if
        // nothing is stored.
        getBuilder.addParams("id",  (String) SPUtils.get(mActivity,"sessuss_eventid","1"));
        RequestCall build = getBuilder.build();
        build.execute(new OkHttpCallBack.PostTaskCallBack(mActivity, "") {
            @Override
            public void onResponse(JsonBaseBean response, int id) {
                mActivity.hideLoadingDialog();
                // A ret of 0 means success; any other value shows the server message and leaves
                // the earlier share fields as they were.
                if (response.getRet() == 0) {
                    templet_id = response.getJsonData().optJSONObject("data").optString("templet_id");
                    ad_title = response.getJsonData().optJSONObject("data").optString("title");
                    ad_poster = response.getJsonData().optJSONObject("data").optString("avatar");
                    // The excerpt joins the formatted start_time and the address from the same
                    // "data" object.
                    ad_excerpt = "时间:" + UnixUtils.timestamp2StringYMDHM(response.getJsonData().optJSONObject("data").optString("start_time")) + "地点:" +
                            response.getJsonData().optJSONObject("data").optString("address");
                    url = response.getJsonData().optJSONObject("data").optString("url");
                } else {
                    ToastUtil.toast2_bottom(mActivity, response.getMsg());
                }
            }
        });
    }


    @Override
    public void initData() {

        // The layout is set to SUCCESS before the request starts, so the content shows while share
        // data loads in the background.
        mLoadingLayout.refreshUI(LoadingLayout.LoadedResult.SUCCESS);
        getData();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Back and Done behave the same: they post a close event string for other subscribers,
            // then finish the host activity.
            case R.id.btn_title_back:
                EventBus.getDefault().post("报名Activity关闭");
                getActivity().finish();
                break;
            case R.id.btn_title_advance:
                EventBus.getDefault().post("报名Activity关闭");
                getActivity().finish();
                break;
            case R.id.btn_submit:
                //点击了提交按钮
                if (StringUtil.isEmpty(BaseApplication.getToken())) {
                    DialogUtils.newNotLoginDialog(mActivity);
                    return;
                }
                // On M and later the dialog opens only from requestSdcardSuccess once both
                // permissions are granted; code 999 must match the annotations and the proxy.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    MPermissions.requestPermissions(this, 999, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                } else {
                    SharePopwind popwind = new SharePopwind(this, view, Plistener);
                    // An empty ad_title means getData has not succeeded yet, so a toast asks the
                    // user to wait instead of opening a dialog.
                    if (!TextUtils.isEmpty(ad_title)) {
                        // Only templet_id "0" uses the poster image; any other value opens the
                        // second dialog style, with url passed in the poster slot.
                        if (templet_id.equals("0")) {
                            popwind.createShareModalDialog(ad_title, ad_excerpt, url, ad_poster);
                        } else {
                            popwind.createShareModalDialog1(ad_title, ad_excerpt, url, url);
                        }
                    } else {
                        ToastUtil.toast2_bottom(mActivity, "获取分享数据中");
                    }
                }
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Hands the result to MPermissions, which dispatches through the generated proxy to the
        // grant or denied method for code 999.
        MPermissions.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @PermissionGrant(999)
    public void requestSdcardSuccess() {
        // Same share logic as the pre-M branch of onClick; keep the two in step when changing
        // either one.
        SharePopwind popwind = new SharePopwind(this, view, Plistener);
        if (!TextUtils.isEmpty(ad_title)) {
            if (templet_id.equals("0")) {
                popwind.createShareModalDialog(ad_title, ad_excerpt, url, ad_poster);
            } else {
                popwind.createShareModalDialog1(ad_title, ad_excerpt, url, url);
            }
        } else {
            ToastUtil.toast2_bottom(mActivity, "获取分享数据中");
        }
    }

    @PermissionDenied(999)
    public void requestSdcardFailed() {
        // A denial only shows a toast; no dialog opens and the request is not retried.
        ToastUtil.toast2_bottom(getActivity(), "获取权限失败");
    }

    /**
     * Created with the fragment and given to every SharePopwind; success shows a toast, while
     * errors and cancellations are only logged.
     */
    PlatformActionListener Plistener = new PlatformActionListener() {
        @Override
        public void onComplete(Platform platform, int i, HashMap<String, Object> map) {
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

}
