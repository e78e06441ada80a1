/*
 * Shows the screen that confirms an edit succeeded and lets the user share the edited entry.
 * initSuccessView builds the layout once, wires the buttons and starts getData, which fills
 * ad_title, ad_excerpt, ad_poster and url from the server in the background. Sharing needs a login
 * token; on Android M and later it first asks for storage permissions under request code 999,
 * whose result reaches requestSdcardSuccess or requestSdcardFailed through MPermissions and the
 * proxy. The back button, the finish button and the hardware back key all go through cleanInfo,
 * which closes the publish screen, posts reset events and finishes the host activity.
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
import com.pridato.ut.ui.teas.publish.EditTeaPublishActivity;
import com.pridato.ut.utils.DialogUtils;
import com.pridato.ut.utils.SharePopwind;
import com.pridato.ut.utils.UnixUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.m.permission.MPermissions;
import com.zhy.m.permission.PermissionDenied;
import com.zhy.m.permission.PermissionGrant;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

/**
 * 编辑成功以后的界面
 */
public class EditSuccessFragment extends BaseFragment implements View.OnClickListener {
    private FragmentSecondaryBarBinding mDetailsBinding;
    private TeaDatingInfoAppleOkBinding mInfoAppleBinding;
    /**
     * Starts as "0" but getData overwrites it with the intent extra "release_id", which is null if
     * the extra is absent.
     */
    private String release_id = "0";
    private View view;
    private PopupWindow sharePopupWindow;
    /**
     * ad_title, ad_excerpt, ad_poster and url stay null until getData gets a response with ret 0;
     * the share paths test ad_title to tell whether that has happened.
     */
    private String ad_title;
    private String ad_excerpt;
    private String ad_poster;
    private String url;

    @Override
    public View initSuccessView() {
        if (mActivity != null) {
            // Runs on each call, including calls that return the cached view.
            ShareSDK.initSDK(mActivity);
        }
        // The view is built only once and kept in the field, so later calls return the same view
        // without fetching share data again.
        if (view == null) {
            view = View.inflate(getActivity(), R.layout.fragment_secondary_bar, null);
            mDetailsBinding = DataBindingUtil.bind(view);
            // viewTitleBar is made visible only on API 19 and 20.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                mDetailsBinding.viewTitleBar.setVisibility(View.VISIBLE);
            }
            mDetailsBinding.tvBarTitle.setText("提 交");
            mDetailsBinding.btnTitleAdvance.setText("完成");
            mDetailsBinding.btnTitleAdvance.setOnClickListener(this);
            mDetailsBinding.btnTitleBack.setOnClickListener(this);
            View contentView = View.inflate(mActivity, R.layout.tea_dating_info_apple_ok, null);
            mInfoAppleBinding = DataBindingUtil.bind(contentView);
            mInfoAppleBinding.contentText.setText("您的茶约已编辑成功，可以通过“茶约管理”页面查看茶约信息并管理。");
            mDetailsBinding.fragmentContainer.addView(contentView);
            mInfoAppleBinding.btnSubmit.setOnClickListener(this);
            mInfoAppleBinding.btnSubmit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Without a token the not-logged-in dialog is shown and nothing is shared.
                    if (StringUtil.isEmpty(BaseApplication.getToken())) {
                        DialogUtils.newNotLoginDialog(mActivity);
                    } else {
                        // From Android M the share dialog opens only after the permission result
                        // comes back through onRequestPermissionsResult; earlier versions open it
                        // here directly.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            MPermissions.requestPermissions(EditSuccessFragment.this, 999, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                        } else {
                            SharePopwind mSharePopwind = new SharePopwind(EditSuccessFragment.this, view, Plistener);
                            // If share data has not arrived yet, the no-argument dialog is opened
                            // here, whereas requestSdcardSuccess shows a toast in that case.
                            if (!TextUtils.isEmpty(ad_title)) {
                                mSharePopwind.createShareModalDialog(ad_title, ad_excerpt, url, ad_poster);
                            } else {
                                mSharePopwind.createShareModalDialog();
                            }
                        }
                    }
                }
            });
            getData();
        }
        return view;
    }

    private void getData() {
        release_id = mActivity.getIntent().getStringExtra("release_id");
        // The loading dialog is hidden in onResponse below.
        mActivity.showLoadingDialog();
        OkHttpUtils.get()
                .url("https://api.teashare.example/event/shareEvents")
                .headers(BaseApplication.getHeaders())
                .addParams("id", release_id)
                .build()
                .execute(new OkHttpCallBack.PostTaskCallBack(mActivity, "") {
                    @Override
                    public void onResponse(JsonBaseBean response, int id) {
                        mActivity.hideLoadingDialog();
                        // Only ret 0 fills the share fields; each is read from the data object
                        // with optString, which gives an empty string for a missing key.
                        if (response.getRet() == 0) {
                            ad_title = response.getJsonData().optJSONObject("data").optString("title");
                            ad_poster = response.getJsonData().optJSONObject("data").optString("avatar");
                            // Joins a time label, the formatted start_time, an address label and
                            // the address with no separator, e.g. address "X" gives "时间:<formatted
                            // time>地点:X".
                            ad_excerpt = "时间:" + UnixUtils.timestamp2StringYMDHM(response.getJsonData().optJSONObject("data").optString("start_time")) + "地点:" + response.getJsonData().optJSONObject("data").optString("address");
                            url = response.getJsonData().optJSONObject("data").optString("url");
                        } else {
                            // On any other ret the server message is toasted and the share fields
                            // keep their earlier values.
                            ToastUtil.toast2_bottom(mActivity, response.getMsg());
                        }
                    }
                });
    }

    @Override
    public void initData() {
        // Marks the loading layout as loaded at once; the share data request is started from
        // initSuccessView instead.
        mLoadingLayout.refreshUI(LoadingLayout.LoadedResult.SUCCESS);
    }

    @Override
    public void onClick(View v) {
        // Both title-bar buttons end the flow the same way through cleanInfo.
        switch (v.getId()) {
            case R.id.btn_title_back:
            case R.id.btn_title_advance:
                cleanInfo();//重置数据
                break;
        }
    }

    /**
     * 重置数据
     */
    private void cleanInfo() {
        // EditTeaPublishActivity.mTeaPublishActivity is finished only when it is set. The publish
        // screen is finished first, then the events are posted, then the host activity.
        if (EditTeaPublishActivity.mTeaPublishActivity != null) {
            EditTeaPublishActivity.mTeaPublishActivity.finish();
        }
        // Each string is posted to every String subscriber on the default bus, so changing the
        // text changes what those subscribers receive.
        EventBus.getDefault().post("重置发布数据");//重置数据
        EventBus.getDefault().post("茶约发布成功刷新首页");
        EventBus.getDefault().post("编辑茶约成功关闭Activity");
        // getActivity() must be non-null here, so the fragment must still be attached when this
        // runs.
        getActivity().finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The root view takes focus on every resume so its key listener receives back-key events.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Acting only on ACTION_UP runs cleanInfo once per press rather than on both down
                // and up; returning false leaves the event unconsumed.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                    cleanInfo();
                }
                return false;
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // MPermissions dispatches the result to the methods annotated with 999 before the
        // superclass handles it.
        MPermissions.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @PermissionGrant(999)
    public void requestSdcardSuccess() {
        // After permission is granted the dialog opens only if share data has loaded; otherwise a
        // toast says the data is still being fetched.
        SharePopwind mSharePopwind = new SharePopwind(this, view, Plistener);
        if (!TextUtils.isEmpty(ad_title)) {
            mSharePopwind.createShareModalDialog(ad_title, ad_excerpt, url, ad_poster);
        } else {
            ToastUtil.toast2_bottom(mActivity, "获取分享数据中");
        }
    }

    @PermissionDenied(999)
    public void requestSdcardFailed() {
        ToastUtil.toast2_bottom(getActivity(), "获取权限失败");
    }

    //分享回调函数
    PlatformActionListener Plistener = new PlatformActionListener() {
        @Override
        public void onComplete(Platform platform, int i, HashMap<String, Object> stringObjectHashMap) {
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
