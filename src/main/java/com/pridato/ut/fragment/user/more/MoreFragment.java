/*
 * Builds the user "更多" screen and handles taps on its rows: sub-screens open through
 * ThreeLevelActivity, and other rows share, call support, clear the cache, open a store page,
 * check for updates or log out. The update path runs from getServerVersine, which compares the
 * server version with getVersineName, to downloadAPK, which saves the APK under external storage.
 * isSignedLikeThisApp must accept that file before the installer is launched. Sharing on API 23
 * and above goes through MPermissions: onRequestPermissionsResult hands the result to the
 * permission proxy, which calls requestSdcardSuccess or requestSdcardFailed for code 999. The root
 * view is built once and cached in view.
 */
package com.pridato.ut.fragment.user.more;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.PopupWindow;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

import com.android.xlibrary.LoadingLayout.LoadingLayout;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.pridato.ut.R;
import com.pridato.ut.activity.EntranceActivity;
import com.pridato.ut.activity.ThreeLevelActivity;
import com.pridato.ut.app.core.helper.TokenHelper;
import com.pridato.ut.base.BaseApplication;
import com.pridato.ut.base.BaseFragment;
import com.pridato.ut.bean.DestroyActivityBean;
import com.pridato.ut.callback.ToastUtil;
import com.pridato.ut.databinding.FragmentSecondaryBarBinding;
import com.pridato.ut.databinding.UserMoreBinding;
import com.pridato.ut.utils.CommonUtil;
import com.pridato.ut.utils.DialogUtils;
import com.pridato.ut.utils.FileUtil;
import com.pridato.ut.utils.LogUtils;
import com.pridato.ut.utils.SPUtils;
import com.pridato.ut.utils.SharePopwind;
import com.pridato.ut.utils.SystemUtils;
import com.pridato.ut.utils.UIUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;
import com.zhy.http.okhttp.callback.JsonFileCache;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zhy.http.okhttp.request.RequestCall;
import com.zhy.m.permission.MPermissions;
import com.zhy.m.permission.PermissionDenied;
import com.zhy.m.permission.PermissionGrant;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description: 用户更多信息
 */
public class MoreFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Binding of the outer frame, which holds the title bar and the fragmentContainer that the
     * user_more content is added into.
     */
    private FragmentSecondaryBarBinding mDetailsBinding;
    /**
     * Cached root view; a non-null value means the UI is already built. It is also the anchor
     * passed to SharePopwind.
     */
    private View view;
    private UserMoreBinding userMoreBinding;
    private PopupWindow sharePopupWindow;
    /**
     * Download progress dialog, shared by downloadAPK, its download callbacks and its cancel
     * listener.
     */
    private ProgressDialog mProgressDialogLoading;

    @Override
    public View initSuccessView() {
        // Building runs only on the first call; later calls return the cached view, so the
        // ShareSDK init and the listeners are not set again.
        if (view == null) {
            if (mActivity!=null){
                ShareSDK.initSDK(mActivity);
            }
            view = View.inflate(getActivity(), R.layout.fragment_secondary_bar, null);
            mDetailsBinding = DataBindingUtil.bind(view);
            // The title bar placeholder is forced visible only on API 19 and 20; on other levels
            // it keeps its layout visibility.
            if (Build.VERSION.SDK_INT >= 19 &&
                    Build.VERSION.SDK_INT < 21) {
                mDetailsBinding.viewTitleBar.setVisibility(View.VISIBLE);
            }
            mDetailsBinding.tvBarTitle.setText("更多");
            mDetailsBinding.btnTitleBack.setOnClickListener(this);
            mDetailsBinding.btnTitleAdvance.setVisibility(View.GONE);
            View contentView = View.inflate(mActivity, R.layout.user_more, null);
            userMoreBinding = DataBindingUtil.bind(contentView);
            // The rating row is hidden, so the launchAppDetail branch in onClick is reached only
            // if this row is shown again.
            userMoreBinding.rlGiveWeGrade.setVisibility(View.GONE);
            userMoreBinding.rlNewGuide.setOnClickListener(this);
            userMoreBinding.rlShare.setOnClickListener(this);
            userMoreBinding.rlFeedback.setOnClickListener(this);
            userMoreBinding.rlNotesContact.setOnClickListener(this);
            userMoreBinding.rlClearCache.setOnClickListener(this);
            userMoreBinding.rlGiveWeGrade.setOnClickListener(this);
            userMoreBinding.rlExamineUpdate.setOnClickListener(this);
            // onClick has no case for rlPushInform, so its taps fall to default and do nothing;
            // the push switch is handled by sbPush below.
            userMoreBinding.rlPushInform.setOnClickListener(this);
            userMoreBinding.rlAboutUs.setOnClickListener(this);
            userMoreBinding.btnLogout.setOnClickListener(this);
            // The switch state is read from key "ischcked" and defaults to true when it was never
            // stored; the cast expects SPUtils.get to return a Boolean for a Boolean default.
            boolean ischchecked = (Boolean) SPUtils.get(getActivity(), "ischcked", true);
            userMoreBinding.sbPush.setChecked(ischchecked);
            // The listener only writes the new state back under the same key.
            userMoreBinding.sbPush.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        SPUtils.put(getActivity(), "ischcked", true);
                    } else {
                        SPUtils.put(getActivity(), "ischcked", false);
                    }
                }
            });


            // The cache size label is computed once, when the view is built; cleanCache later sets
            // it directly.
            initCache();
            mDetailsBinding.fragmentContainer.addView(contentView);
        }
        return view;
    }

    @Override
    public void initData() {
        // Nothing is loaded asynchronously here, so the loading layout is switched to success at
        // once.
        mLoadingLayout.refreshUI(LoadingLayout.LoadedResult.SUCCESS);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_title_back:
                getActivity().finish();
                break;
            case R.id.btnLogout:
                // logout is not called directly; it goes into determineTask of a two-button
                // confirm dialog.
                DialogUtils logoutDialogUtils = new DialogUtils() {
                    @Override
                    public void determineTask() {
                        logout();
                    }
                };
                logoutDialogUtils.newTwoBtnDialog(mActivity, "确定要退出登录?");
                break;
            case R.id.rl_new_guide://新手指导

                // Each sub-screen is a ThreeLevelActivity whose fragment_index extra picks the
                // fragment. Because the activity starts it (request codes 27, 28, 22), results go
                // to the activity's onActivityResult, not this fragment's.
                Intent guideintent = new Intent(UIUtils.getContext(), ThreeLevelActivity.class);
                guideintent.putExtra("fragment_index", ThreeLevelActivity.FRAGMENT_USER_NEW_GUIDE);
                //直接跳到界面
                mActivity.startActivityForResult(guideintent, 27);
                break;
            case R.id.rl_share://分享

                // On API 23 and above the storage permissions are requested with code 999, and the
                // share popup is opened later from requestSdcardSuccess. Below API 23 the popup
                // opens at once.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    MPermissions.requestPermissions(this, 999, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                } else {
                    SharePopwind mSharePop = new SharePopwind(this, view, Plistener);
                    mSharePop.createShareModalDialog();
                }
                break;
            case R.id.rl_feedback://意见反馈
                Intent feedbackintent = new Intent(UIUtils.getContext(), ThreeLevelActivity.class);
                feedbackintent.putExtra("fragment_index", ThreeLevelActivity.FRAGMENT_USER_FEEDBACK);
                //直接跳到界面
                mActivity.startActivityForResult(feedbackintent, 28);
                break;
            case R.id.rl_notes_contact://联系客服
                DialogUtils dialogUtils = new DialogUtils() {
                    @Override
                    public void determineTask() {
                        SystemUtils.dialPhoneNumber(mActivity, "400-555-0100");
                    }
                };

                dialogUtils.newTwoBtnDialog(mActivity, "确定要联系客服?");
                break;
            case R.id.rl_clear_cache://清除缓存
                DialogUtils dialogUtilsCache = new DialogUtils() {
                    @Override
                    public void determineTask() {
                        cleanCache();
                    }
                };

                dialogUtilsCache.newTwoBtnDialog(mActivity, "确定要清除缓存?");
                break;
            case R.id.rl_give_we_grade://给我好评
                launchAppDetail("com.pridato.ut", "");
                break;
            case R.id.rl_examine_update://更新
                getServerVersine();
                break;
            case R.id.rl_about_us://关于我们
                Intent aboutusintent = new Intent(UIUtils.getContext(), ThreeLevelActivity.class);
                aboutusintent.putExtra("fragment_index", ThreeLevelActivity.FRAGMENT_USER_ABOUT_US);
                //直接跳到界面
                mActivity.startActivityForResult(aboutusintent, 22);
                break;
            default:
                break;
        }
    }

    /**
     * 获取版本信息
     */
    private void getServerVersine() {
        // Asynchronous GET for the latest version; the result arrives in one of the two callbacks
        // below.
        OkHttpUtils
                .get()
                .url("https://api.ut-app.example/app/update?platform=android")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.sf("网络连接异常:" + e.getMessage());
                        // An error message of "401" gets the expired-login toast, any other
                        // non-null message gets the generic network toast, and a null message
                        // shows nothing.
                        if (e.getMessage() != null) {
                            if (e.getMessage().equals("401")) {
                                com.android.xlibrary.weixinPic.utils.ToastUtil.show(mActivity, "登录已过期,请重新登录。");

                            } else {

                                com.android.xlibrary.weixinPic.utils.ToastUtil.show(mActivity, "网络连接异常");
                            }
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.sf("Response:" + response);

                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // The response is expected to hold ret, msg and data with version,
                            // download_uri and description. ret "0" means success. A missing key
                            // throws JSONException, which is only printed, so the user sees
                            // nothing.
                            if (jsonObject.getString("ret").equals("0")) {
                                // Declared final so the dialog's determineTask can read
                                // download_uri later.
                                final JSONObject dataJson = jsonObject.getJSONObject("data");
                                // Versions are compared for string equality only: server "1.2.0"
                                // against local "1.3.0" also opens the dialog, and if
                                // getVersineName returns "" any server version does.
                                if (!dataJson.getString("version").equals(getVersineName())) {
                                    DialogUtils dialogUtils = new DialogUtils() {
                                        @Override
                                        public void determineTask() {
                                            try {
                                                downloadAPK(dataJson.getString("download_uri"));
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    };

                                    // The server's description text becomes the confirm dialog's
                                    // message.
                                    dialogUtils.newTwoBtnDialog(mActivity, dataJson.getString("description"));
                                } else {
                                    com.android.xlibrary.weixinPic.utils.ToastUtil.show(mActivity, "已是最新版本");
                                }
                            } else {
                                // For a non-zero ret, the server's msg is shown as is.
                                com.android.xlibrary.weixinPic.utils.ToastUtil.show(mActivity, jsonObject.getString("msg"));
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                });


    }

    /**
     * 获取本地版本信息
     *
     * @return 返回本地版本名称
     */
    private String getVersineName() {
        // Returns versionName of this installed package, or "" if the lookup throws.
        PackageManager pm = mActivity.getPackageManager();
        PackageInfo packageInfo = null;
        try {
            packageInfo = pm.getPackageInfo(mActivity.getPackageName(), 0);

            return packageInfo.versionName;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * 下载版本
     */
    private void downloadAPK(String uri) {
        // Not indeterminate, so progress is shown in the message. Cancelable is true so the back
        // key can cancel it, while touches outside are ignored by the next line.
        mProgressDialogLoading = ProgressDialog.show(mActivity, null, "正在下载,请稍等...", false, true);
        mProgressDialogLoading.setCanceledOnTouchOutside(false);
        // The call is tagged with this fragment and kept in a local, so the cancel listener below
        // can cancel it.
        RequestCall call = OkHttpUtils.get().tag(this).url(uri).build();
        // The file is written to <external storage>/ut/download/ut.apk.
        call.execute(new FileCallBack(Environment.getExternalStorageDirectory()
                .getAbsolutePath()
                + "/ut/download/", "ut.apk") {

            @Override
            public void onError(Call call, Exception e, int id) {
                mProgressDialogLoading.dismiss();

                // A "Socket closed" error shows no toast; only other non-null messages get the
                // generic network toast.
                if (e.getMessage() != null) {
                    if (e.getMessage().equals("401")) {

                        com.android.xlibrary.weixinPic.utils.ToastUtil.show(mActivity, "登录已过期,请重新登录。");

                    } else if (!e.getMessage().equals("Socket closed")) {

                        com.android.xlibrary.weixinPic.utils.ToastUtil.show(mActivity, "网络连接异常");
                    }
                }
            }

            @Override
            public void inProgress(float progress, long total, int id) {
                super.inProgress(progress, total, id);
                // progress is a fraction from 0 to 1; for example, 0.456 × 100 = 45.6, cast to 45,
                // shows "45%".
                mProgressDialogLoading.setMessage("正在下载,请稍等... "
                        + (int) (progress * 100) + "%");

            }

            @Override
            public void onResponse(File response, int id) {

                // The installer is opened only for a file that passes the package-name and
                // signature check; a file that fails is deleted.
                if (!isSignedLikeThisApp(response)) {
                    mProgressDialogLoading.dismiss();
                    response.delete();
                    com.android.xlibrary.weixinPic.utils.ToastUtil.show(mActivity, "安装包校验失败");
                    return;
                }
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                intent.addCategory("android.intent.category.DEFAULT");
                intent.setDataAndType(
                        Uri.fromFile(response),
                        "application/vnd.android.package-archive");
                startActivityForResult(intent, 0);
                mProgressDialogLoading.dismiss();
            }

        });

        // Cancelling the dialog with the back key cancels the download call; onError then
        // dismisses the dialog.
        mProgressDialogLoading.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                call.cancel();
            }
        });

    }

    /**
     * 校验安装包的包名与签名是否与当前应用一致
     */
    private boolean isSignedLikeThisApp(File apk) {
        // Returns true only if the archive parses, has this app's package name, and carries the
        // same set of signatures as the installed app. Any exception gives false.
        try {
            PackageManager pm = mActivity.getPackageManager();
            PackageInfo archiveInfo = pm.getPackageArchiveInfo(apk.getAbsolutePath(), PackageManager.GET_SIGNATURES);
            if (archiveInfo == null || !mActivity.getPackageName().equals(archiveInfo.packageName)) {
                return false;
            }
            PackageInfo installedInfo = pm.getPackageInfo(mActivity.getPackageName(), PackageManager.GET_SIGNATURES);
            Signature[] archiveSigs = archiveInfo.signatures;
            Signature[] installedSigs = installedInfo.signatures;
            // If either signature list is missing or empty, the result is false, so an unsigned
            // archive never matches.
            if (archiveSigs == null || installedSigs == null || archiveSigs.length == 0 || installedSigs.length == 0) {
                return false;
            }
            // The signatures are compared as sets, so order and duplicates are ignored; for
            // example, archive {A} against installed {A, B} gives false.
            return new HashSet<>(Arrays.asList(archiveSigs)).equals(new HashSet<>(Arrays.asList(installedSigs)));
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    private void logout() {

        // The token is cleared from every store the code uses: TokenHelper, default preferences,
        // BaseApplication and SPUtils. The stored account and IM credentials are removed too.
        TokenHelper.clearToken();
        SharedPreferences pref = PreferenceManager
                .getDefaultSharedPreferences(mActivity);
        SharedPreferences.Editor editor = pref.edit();
        editor.remove("token");
        editor.apply();
        BaseApplication.setToken("");
        SPUtils.remove(mActivity, "SPUtoken");
        SPUtils.remove(mActivity, "invite_code");
        SPUtils.remove(mActivity, "mobile");
        //  环信登出
        SPUtils.remove(mActivity, "im_accid");
        SPUtils.remove(mActivity, "im_password");
        // Every callback is empty, so the IM logout result is ignored and the steps below run
        // without waiting for it.
        EMClient.getInstance().logout(true, new EMCallBack() {

            @Override
            public void onSuccess() {

            }

            @Override
            public void onProgress(int progress, String status) {

            }

            @Override
            public void onError(int code, String message) {

            }
        });
        com.android.xlibrary.weixinPic.utils.ToastUtil.show(mActivity,"退出成功");
        // Posts DestroyActivityBean on EventBus so that its subscribers can close, then opens
        // EntranceActivity and finishes this activity.
        EventBus.getDefault().post(new DestroyActivityBean("HomeActivity关闭"));
        Intent intent = new Intent(UIUtils.getContext(), EntranceActivity.class);
        mActivity.startActivity(intent);
        //页面跳转动画
        mActivity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        mActivity.finish();

    }

    //打开app自带商店的评分页面，并不是所有的应用商店都能打开。
    public void launchAppDetail(String appPkg, String marketPkg) {
        try {
            if (TextUtils.isEmpty(appPkg))
                return;

            Uri uri = Uri.parse("market://details?id=" + appPkg);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            if (!TextUtils.isEmpty(marketPkg))
                intent.setPackage(marketPkg);

            // NEW_TASK opens the store in its own task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            getActivity().startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Share result listener passed to SharePopwind. Only completion shows a toast; errors and
     * cancels are just logged.
     */
    PlatformActionListener Plistener = new PlatformActionListener() {

        @Override
        public void onError(Platform platform, int action, Throwable throwable) {
            Log.e("分享回调", "onError");
        }

        @Override
        public void onComplete(Platform platform, int action,
                               HashMap<String, Object> result) {
            Log.e("分享回调", "onComplete");
            ToastUtil.toast2_bottom(getActivity(), "分享成功");
        }

        @Override
        public void onCancel(Platform platform, int action) {
            Log.e("分享回调", "onCancel");
        }

    };

    //------------------清除缓存 start--------------------------------------
    private void cleanCache() {
        try {
            // Removes the UTChina folder under the app root path and all JSON file caches. The
            // label is then set to "0B" without measuring again. On IOException the label and the
            // toast are skipped.
            FileUtil.deleteFolderFile(CommonUtil.getRootFilePath() + "UTChina", false);
            JsonFileCache.clearAll(getActivity());
            userMoreBinding.tvEditClearCache.setText("0B");
            ToastUtil.toast2_bottom(getActivity(), "清除缓存成功");
        } catch (IOException e) {
            e.printStackTrace();
        }

    }
    //-----------------清除缓存 end--------------------------------------

    //初始化缓存大小
    private void initCache() {

        try {
            // Size in bytes of the UTChina folder, formatted by FileUtil.changeUnit. If anything
            // throws, the label keeps its layout text.
            long Catchsize = FileUtil.getFolderSize(new File(CommonUtil.getRootFilePath() + "UTChina"));
            userMoreBinding.tvEditClearCache.setText(FileUtil.changeUnit(Catchsize));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // MPermissions is given the result first, so it can route it through the proxy to the
        // @PermissionGrant or @PermissionDenied method; then super runs.
        MPermissions.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * 999 must match the code used in requestPermissions and in the proxy's switch, or this method
     * is never reached.
     */
    @PermissionGrant(999)
    public void requestSdcardSuccess() {
        SharePopwind mSharePop = new SharePopwind(MoreFragment.this, view, Plistener);
        mSharePop.createShareModalDialog();
    }

    @PermissionDenied(999)
    public void requestSdcardFailed() {
        ToastUtil.toast2_bottom(getActivity(), "获取权限失败");
    }

}
