/*
 * Shows the registration-complete screen. initSuccessView builds a title-bar layout once and adds
 * a content panel to its container. On the first build, and again when the submit button is
 * pressed, it asks for storage read and write permissions on API 23 and later under request code
 * 999. Below 23 it opens the SharePopwind share dialog directly. On API 23 and later the result
 * passes through onRequestPermissionsResult and MPermissions to requestSdcardSuccess, which opens
 * the same dialog, or to requestSdcardFailed, which shows a toast. The advance button posts a
 * DestroyActivityBean, starts HomeActivity and finishes the host activity; the back button only
 * finishes it.
 */
package com.pridato.ut.fragment.entrance;

import android.Manifest;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Build;
import android.view.View;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.android.xlibrary.LoadingLayout.LoadingLayout;
import com.pridato.ut.R;
import com.pridato.ut.activity.HomeActivity;
import com.pridato.ut.base.BaseFragment;
import com.pridato.ut.bean.DestroyActivityBean;
import com.pridato.ut.callback.ToastUtil;
import com.pridato.ut.databinding.FragmentSecondaryBarBinding;
import com.pridato.ut.databinding.TeaDatingInfoAppleOkBinding;
import com.pridato.ut.utils.SharePopwind;
import com.pridato.ut.utils.UIUtils;
import com.zhy.m.permission.MPermissions;
import com.zhy.m.permission.PermissionDenied;
import com.zhy.m.permission.PermissionGrant;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

public class EntranceRegisterOKFragment extends BaseFragment implements View.OnClickListener {

    private FragmentSecondaryBarBinding mDetailsBinding;
    private TeaDatingInfoAppleOkBinding mInfoAppleBinding;
    /**
     * Cached root, assigned before any permission request or dialog is made. Once set, later
     * initSuccessView calls return it without rebuilding the views or requesting again.
     */
    private View view;

    @Override
    public View initSuccessView() {
        if (view == null) {
            view = View.inflate(getActivity(), R.layout.fragment_secondary_bar, null);
            mDetailsBinding = DataBindingUtil.bind(view);
            // The extra title-bar view is made visible only on API 19 and 20; on other levels it
            // keeps its layout default.
            if (Build.VERSION.SDK_INT >= 19 && Build.VERSION.SDK_INT < 21) {
                mDetailsBinding.viewTitleBar.setVisibility(View.VISIBLE);
            }
            mDetailsBinding.tvBarTitle.setText("注册完成");
            mDetailsBinding.btnTitleAdvance.setText("完成");
            mDetailsBinding.btnTitleAdvance.setOnClickListener(this);
            mDetailsBinding.btnTitleBack.setOnClickListener(this);
            // Inflated on its own and added to the title layout's fragmentContainer further down.
            View contentView = View.inflate(mActivity, R.layout.tea_dating_info_apple_ok, null);
            mInfoAppleBinding = DataBindingUtil.bind(contentView);
            mInfoAppleBinding.btnSubmit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (Build.VERSION.SDK_INT >= 23) {
                        // Request code 999 must match the @PermissionGrant and @PermissionDenied
                        // values and the proxy's switch, or neither callback runs.
                        MPermissions.requestPermissions(EntranceRegisterOKFragment.this, 999,
                                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    } else {
                        // Below API 23, storage permissions are granted at install time, so the
                        // dialog opens at once.
                        SharePopwind popwind = new SharePopwind(EntranceRegisterOKFragment.this, view, Plistener);
                        popwind.createShareModalDialog();
                    }
                }
            });
            mInfoAppleBinding.contentText.setText("欢迎您注册成为叶语茶馆的用户，您可以进入“我的”页面完善资料，完善资料后享受更多的服务。");
            mDetailsBinding.fragmentContainer.addView(contentView);
            // The same check also runs while the view is first built, so the request or dialog
            // appears without a tap.
            if (Build.VERSION.SDK_INT >= 23) {
                MPermissions.requestPermissions(EntranceRegisterOKFragment.this, 999,
                        Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            } else {
                SharePopwind popwind = new SharePopwind(EntranceRegisterOKFragment.this, view, Plistener);
                popwind.createShareModalDialog();
            }
        }
        return view;
    }

    @Override
    public void initData() {
        // Reports success straight away; this screen loads no data.
        mLoadingLayout.refreshUI(LoadingLayout.LoadedResult.SUCCESS);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_title_back:
                getActivity().finish();
                break;
            case R.id.btn_title_advance:
                // The event goes to any EventBus subscriber before HomeActivity is started and the
                // host activity is finished.
                EventBus.getDefault().post(new DestroyActivityBean("注册成功HomeActivity关闭"));
                // The intent is built with the application context but started from mActivity.
                Intent intent = new Intent(UIUtils.getContext(), HomeActivity.class);
                mActivity.startActivity(intent);
                getActivity().finish();
                break;
        }
    }

    /**
     * Initialized when the fragment is constructed, so it is already set whenever SharePopwind is
     * created. Errors and cancels are ignored.
     */
    PlatformActionListener Plistener = new PlatformActionListener() {
        @Override
        public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
            ToastUtil.toast2_bottom(getActivity(), "分享成功");
        }

        @Override
        public void onError(Platform platform, int i, Throwable throwable) {

        }

        @Override
        public void onCancel(Platform platform, int i) {

        }
    };

    /**
     * requestPermissions(Permission...)的回调
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // MPermissions hands the result to the generated proxy first; the super call then keeps
        // the base class's handling.
        MPermissions.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * 存储权限授予后的回调
     */
    @PermissionGrant(999)
    public void requestSdcardSuccess() {
        // Uses the cached root, which is already set because every request for code 999 is made
        // after it is assigned.
        SharePopwind popwind = new SharePopwind(EntranceRegisterOKFragment.this, view, Plistener);
        popwind.createShareModalDialog();
    }

    /**
     * 存储权限被拒绝的回调
     */
    @PermissionDenied(999)
    public void requestSdcardFailed() {
        // Only a toast; nothing asks again or opens the dialog.
        ToastUtil.toast2_bottom(getActivity(), "获取权限失败");
    }
}
