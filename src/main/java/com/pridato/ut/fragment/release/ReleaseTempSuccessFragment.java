/*
 * Shows the confirmation screen after a template tea event is published and lets the user share
 * it. initSuccessView builds the title bar and message once, then calls getData, which fills the
 * share fields for the stored release id. The submit button checks login, then asks for storage
 * permissions on API 23 and up (request code 999, answered through the permission proxy). On older
 * releases it opens the share popup directly. The back button, the finish button and the hardware
 * back key all run cleanInfo, which closes the publishing activities, posts two EventBus strings
 * and finishes the host activity.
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
import com.pridato.ut.ui.teas.publish.ChooseTemplateActivity;
import com.pridato.ut.ui.teas.publish.TeaPublishActivity;
import com.pridato.ut.ui.teas.publish.TemplatePublishActivity;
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

/**
 * 发布 - 模板 - 成功
 **/

public class ReleaseTempSuccessFragment extends BaseFragment implements View.OnClickListener {

    private FragmentSecondaryBarBinding mDetailsBinding;
    private TeaDatingInfoAppleOkBinding mInfoAppleBinding;
    /**
     * Cached root view, so inflation, binding and the getData request happen only on the first
     * initSuccessView call for this fragment instance.
     */
    private View view;
    private PopupWindow sharePopupWindow;
    /**
     * Filled by getData on a ret of 0. A non-empty ad_title is the test that share data has
     * arrived before the popup may open.
     */
    private String ad_title;
    private String ad_excerpt;
    private String ad_poster;
    /**
     * Passed as both link arguments of createShareModalDialog1.
     */
    private String url;


    @Override
    public View initSuccessView() {
            // Runs on every initSuccessView call, even when the view is already cached, and is
            // skipped when mActivity is null.
            if (mActivity!=null){
                ShareSDK.initSDK(mActivity);
            }
        if (view==null) {
            view = View.inflate(getActivity(), R.layout.fragment_secondary_bar, null);
            mDetailsBinding = DataBindingUtil.bind(view);
            // The extra title-bar view is shown only on API 19 and 20.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && Build.VERSION.SDK_INT < 21) {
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
                    // Without a token the user gets the not-logged-in dialog, and no permission
                    // request or share is attempted.
                    if (StringUtil.isEmpty(BaseApplication.getToken())) {
                        DialogUtils.newNotLoginDialog(mActivity);
                    } else {
                        // Runtime permissions apply from API 23. The answer returns through
                        // onRequestPermissionsResult and then reaches requestSdcardSuccess or
                        // requestSdcardFailed.
                        if (Build.VERSION.SDK_INT >= 23) {
                            MPermissions.requestPermissions(ReleaseTempSuccessFragment.this, 999,Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE);
                        } else {
                            SharePopwind popwind=new SharePopwind(ReleaseTempSuccessFragment.this, view,Plistener);
                            // If getData has not finished or returned an error, ad_title is still
                            // empty, so a "fetching share data" toast shows instead of the popup.
                            if (!TextUtils.isEmpty(ad_title)){
                                popwind.createShareModalDialog1(ad_title,ad_excerpt,url,url);
                            }else {
                                ToastUtil.toast2_bottom(mActivity,"获取分享数据中");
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
        // Shows a loading dialog, then GETs share data for the id saved under "release_id" in
        // SPUtils, which falls back to "1" when nothing is stored.
        mActivity.showLoadingDialog();
        OkHttpUtils.get().url("https://api.teaapp.example/event/shareEvents")
                .headers(BaseApplication.getHeaders())
                .addParams("id", (String) SPUtils.get(mActivity, "release_id", "1"))
                .build().execute(new OkHttpCallBack.PostTaskCallBack(mActivity, "") {
            @Override
            public void onResponse(JsonBaseBean response, int id) {
                // The loading dialog is hidden before ret is checked, so it closes on server
                // errors too.
                mActivity.hideLoadingDialog();
                if (response.getRet() == 0) {
                    ad_title = response.getJsonData().optJSONObject("data").optString("title");
                     ad_poster = response.getJsonData().optJSONObject("data").optString("avatar");
                   // Builds the excerpt with no separator between its parts. For example, a
                   // start_time formatted as "2020-01-01 10:00" and address "A" give
                   // "时间:2020-01-01 10:00地点:A".
                   ad_excerpt = "时间:"+ UnixUtils.timestamp2StringYMDHM(response.getJsonData().optJSONObject("data").optString("start_time")) + "地点:"+response.getJsonData().optJSONObject("data").optString("address");
                    url = response.getJsonData().optJSONObject("data").optString("url");
                } else {
                    // A non-zero ret leaves all share fields empty, so later share taps only show
                    // the waiting toast.
                    ToastUtil.toast2_bottom(mActivity,response.getMsg());
                }

            }
        });
    }

    @Override
    public void initData() {
        // Marks the loading layout successful at once; the content view does not wait for the
        // share request.
        mLoadingLayout.refreshUI(LoadingLayout.LoadedResult.SUCCESS);
    }

    @Override
    public void onClick(View v) {
        // Both title-bar buttons do the same thing: they leave the whole publish flow through
        // cleanInfo.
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
     * Finishes each publishing activity whose static reference is still set, posts a reset string
     * and a home-refresh string on the default EventBus, then finishes this fragment's own
     * activity.
     */
    private void cleanInfo() {
        if (TeaPublishActivity.mTeaPublishActivity != null) {
            TeaPublishActivity.mTeaPublishActivity.finish();
        }
        if (ChooseTemplateActivity.mChooseTemplateActivity != null) {
            ChooseTemplateActivity.mChooseTemplateActivity.finish();
        }
        if (TemplatePublishActivity.mTemplatePublishActivity != null) {
            TemplatePublishActivity.mTemplatePublishActivity.finish();
        }
        EventBus.getDefault().post("重置发布数据");
        EventBus.getDefault().post("茶约发布成功刷新首页");
        getActivity().finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The root view must be focusable and focused to receive key events; otherwise the
        // back-key listener below never fires.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Acting only on ACTION_UP runs cleanInfo once per press instead of on both down
                // and up. Returning false leaves the event unconsumed.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                    cleanInfo();
                }
                return false;
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // MPermissions is called first so that the annotated handlers are invoked for request code
        // 999.
        MPermissions.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
    /**
     * The annotation code must match the 999 passed to requestPermissions, or the grant reaches no
     * handler.
     */
    @PermissionGrant(999)
    public void requestSdcardSuccess() {
        SharePopwind popwind=new SharePopwind(this, view,Plistener);
        if (!TextUtils.isEmpty(ad_title)){
            popwind.createShareModalDialog1(ad_title,ad_excerpt,url,url);
        }else {
            ToastUtil.toast2_bottom(mActivity,"获取分享数据中");
        }
    }

    @PermissionDenied(999)
    public void requestSdcardFailed() {
        ToastUtil.toast2_bottom(getActivity(),"获取权限失败");
    }

    /**
     * Handed to every SharePopwind created here. Only a completed share shows a toast; errors and
     * cancels are just logged.
     */
    PlatformActionListener Plistener=new PlatformActionListener() {
        @Override
        public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
            Log.e("分享回调","onComplete");
            ToastUtil.toast2_bottom(getActivity(),"分享成功");

        }

        @Override
        public void onError(Platform platform, int i, Throwable throwable) {
            Log.e("分享回调","onError");
        }

        @Override
        public void onCancel(Platform platform, int i) {
            Log.e("分享回调","onCancel");
        }
    };
}
