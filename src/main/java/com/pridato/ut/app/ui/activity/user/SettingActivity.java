/*
 * Settings screen that sends taps on its rows to one action each: the guide and about-us pages in
 * ThreeLevelActivity, account management in TwoLevelActivity, a share popup, feedback, a phone
 * call, a cache wipe, an update check, the push switch and logout. initView fills the fixed labels
 * and restores the push switch from SPUtils, and initData measures the cache folder for its label.
 * initData and cleanCache build the same folder path, so the size shown is the size that gets
 * cleared. The call, the cache wipe and logout each run from a dialog's determineTask callback,
 * not straight from the tap.
 */
package com.pridato.ut.app.ui.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.ut.third.tools.toasty.Toasty;
import com.ut.third.tools.updatetools.UpdateHelper;
import com.ut.third.widget.switchbutton.SwitchButton;
import com.pridato.ut.R;
import com.pridato.ut.activity.EntranceActivity;
import com.pridato.ut.activity.ThreeLevelActivity;
import com.pridato.ut.activity.TwoLevelActivity;
import com.pridato.ut.app.core.base.BaseActivity;
import com.pridato.ut.app.core.helper.TokenHelper;
import com.pridato.ut.bean.DestroyActivityBean;
import com.pridato.ut.utils.CommonUtil;
import com.pridato.ut.utils.DialogUtils;
import com.pridato.ut.utils.FileUtil;
import com.pridato.ut.utils.SPUtils;
import com.pridato.ut.utils.SharePopwind;
import com.pridato.ut.utils.SystemUtils;
import com.zhy.http.okhttp.callback.JsonFileCache;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

/**
 * 设置：新手指引、分享、意见反馈、联系客服、清除缓存、检查更新、消息推送开关、关于我们、退出登录
 */
public class SettingActivity extends BaseActivity {

    /**
     * Shown in the contact row by initView and dialled by the contact confirm callback, so
     * changing it here changes both.
     */
    private static final String SERVICE_PHONE = "400-555-0100";

    /**
     * These fields are filled by Butter Knife from acty_new_setting and are null until binding has
     * run; a missing id or a wrong view type fails at bind time, not on first use.
     */
    @BindView(R.id.tv_title_bar)
    TextView tvTitleBar;
    @BindView(R.id.new_guide_layout)
    RelativeLayout newGuideLayout;
    @BindView(R.id.share_layout)
    RelativeLayout shareLayout;
    @BindView(R.id.feedback_layout)
    RelativeLayout feedbackLayout;
    @BindView(R.id.tv_edit_notes_contact)
    TextView tvEditNotesContact;
    @BindView(R.id.notes_contact_layout)
    RelativeLayout notesContactLayout;
    @BindView(R.id.tv_edit_clear_cache)
    TextView tvEditClearCache;
    @BindView(R.id.clear_cache_layout)
    RelativeLayout clearCacheLayout;
    @BindView(R.id.examine_update_layout)
    RelativeLayout examineUpdateLayout;
    @BindView(R.id.sbPush)
    SwitchButton sbPush;
    @BindView(R.id.push_inform_layout)
    RelativeLayout pushInformLayout;
    @BindView(R.id.about_us_layout)
    RelativeLayout aboutUsLayout;
    @BindView(R.id.btnLogout)
    Button btnLogout;
    @BindView(R.id.current_version)
    TextView currentVersion;

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        initToolBar();
        showOrHideToolBarNavigation(true);
        // The visible title comes from this view, because returnToolBarTitle returns null.
        tvTitleBar.setVisibility(View.VISIBLE);
        tvTitleBar.setText("设置");
        // ShareSDK is set up here so that the share popup opened from onClick uses an initialised
        // SDK.
        ShareSDK.initSDK(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.acty_new_setting;
    }

    @Override
    public String returnToolBarTitle() {
        return null;
    }

    @Override
    public void initView() {
        // 账户管理（更换手机号、修改密码、第三方绑定）
        findViewById(R.id.accounts_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SettingActivity.this, TwoLevelActivity.class);
                intent.putExtra("fragment_index", TwoLevelActivity.FRAGMENT_USER_ACCOUNTS_MANAGE);
                startActivity(intent);
                // Called right after startActivity so the slide pair replaces the default
                // transition for this launch; this row is wired by hand and is not in the @OnClick
                // list.
                overridePendingTransition(R.anim.anim_right_in, R.anim.anim_right_out);
            }
        });
        tvEditNotesContact.setText(SERVICE_PHONE);
        // getVersionName returns an empty string on failure, so the label then reads just "V"; a
        // versionName of 2.3.1 shows as V2.3.1.
        currentVersion.setText("V" + getVersionName());
        // 与旧版“更多”页同一个开关值，缺省为开
        boolean ischecked = (Boolean) SPUtils.get(this, "ischcked", true);
        // Set before the listener is attached, so restoring the saved value does not write it
        // back.
        sbPush.setChecked(ischecked);
        sbPush.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Saves each change the switch reports under the same key that is read above, so
                // the next visit restores it.
                SPUtils.put(SettingActivity.this, "ischcked", isChecked);
            }
        });
    }

    @Override
    public void initData() {
        try {
            // Sums the size of the UTChina folder under the root file path, and
            // FileUtil.changeUnit formats it for the cache row.
            long cacheSize = FileUtil.getFolderSize(new File(CommonUtil.getRootFilePath() + "UTChina"));
            tvEditClearCache.setText(FileUtil.changeUnit(cacheSize));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * One handler for every listed row, which branches on view id; the accounts row is not listed
     * because initView wires it separately.
     */
    @OnClick({R.id.new_guide_layout, R.id.share_layout, R.id.feedback_layout, R.id.notes_contact_layout, R.id.clear_cache_layout,
            R.id.examine_update_layout, R.id.push_inform_layout, R.id.about_us_layout, R.id.btnLogout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.new_guide_layout: {
                Intent intent = new Intent(this, ThreeLevelActivity.class);
                intent.putExtra("fragment_index", ThreeLevelActivity.FRAGMENT_USER_NEW_GUIDE);
                startActivityForResult(intent, 27);
                break;
            }
            case R.id.share_layout:
                // The popup is anchored on the activity's content root and reports share results
                // to shareListener.
                new SharePopwind(findViewById(android.R.id.content), this, shareListener).createShareModalDialog();
                break;
            case R.id.feedback_layout:
                startActivity(new Intent(this, FeedBackActivity.class));
                break;
            case R.id.notes_contact_layout:
                // Dialling runs only from this dialog's determineTask callback, not on the tap
                // itself.
                new DialogUtils() {
                    @Override
                    public void determineTask() {
                        SystemUtils.dialPhoneNumber(SettingActivity.this, SERVICE_PHONE);
                    }
                }.newTwoBtnDialog(this, "确定要联系客服?");
                break;
            case R.id.clear_cache_layout:
                // Same confirm pattern; cleanCache also resets the size label once the wipe
                // succeeds.
                new DialogUtils() {
                    @Override
                    public void determineTask() {
                        cleanCache();
                    }
                }.newTwoBtnDialog(this, "确定要清除缓存?");
                break;
            case R.id.examine_update_layout:
                // Hands the check to UpdateHelper, set to hint at a newer version and to install
                // it automatically; this method does not wait for the result.
                new UpdateHelper.Builder(this)
                        .checkUrl("https://www.app.example/api/v2/support/app/update?platform=android")
                        .isAutoInstall(true)
                        .isHintNewVersion(true)
                        .build()
                        .check();
                break;
            case R.id.push_inform_layout:
                // Tapping the row only flips the switch; saving the value is left to the change
                // listener set in initView.
                sbPush.setChecked(!sbPush.isChecked());
                break;
            case R.id.about_us_layout: {
                Intent intent = new Intent(this, ThreeLevelActivity.class);
                intent.putExtra("fragment_index", ThreeLevelActivity.FRAGMENT_USER_ABOUT_US);
                startActivityForResult(intent, 22);
                break;
            }
            case R.id.btnLogout:
                new DialogUtils() {
                    @Override
                    public void determineTask() {
                        logout();
                    }
                }.newTwoBtnDialog(this, "确定要退出登录?");
                break;
            default:
                break;
        }
        // Runs after every case, including those that only open a dialog or popup, so the slide
        // pair is requested on each tap.
        overridePendingTransition(R.anim.anim_right_in, R.anim.anim_right_out);
    }

    /**
     * Reads versionName through the package manager; any exception is logged and an empty string
     * is returned, so callers never see an exception.
     */
    private String getVersionName() {
        try {
            return getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Deletes inside the same UTChina folder that initData measures, then clears JsonFileCache.
     * The 0B label and the toast come after both steps, so an IOException from either skips them,
     * gets logged and leaves the old size on screen.
     */
    private void cleanCache() {
        try {
            FileUtil.deleteFolderFile(CommonUtil.getRootFilePath() + "UTChina", false);
            JsonFileCache.clearAll(this);
            tvEditClearCache.setText("0B");
            Toasty.success(this, "清除缓存成功").show();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 清除登录信息和聊天账号，关闭首页，回到登录入口
     */
    private void logout() {
        // The token and the stored invite code, mobile number and chat account keys are cleared
        // before navigating away, so the entrance screen starts with no saved session.
        TokenHelper.clearToken();
        SPUtils.remove(this, "invite_code");
        SPUtils.remove(this, "mobile");
        SPUtils.remove(this, "im_accid");
        SPUtils.remove(this, "im_password");
        // The callbacks are empty, so the toast and the navigation below go ahead without waiting
        // for the chat logout to report anything.
        EMClient.getInstance().logout(true, new EMCallBack() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(int code, String message) {
            }

            @Override
            public void onProgress(int progress, String status) {
            }
        });
        Toasty.normal(this, "退出成功").show();
        // Sent to EventBus subscribers of DestroyActivityBean; its label says the home activity is
        // to close.
        EventBus.getDefault().post(new DestroyActivityBean("HomeActivity关闭"));
        startActivity(new Intent(this, EntranceActivity.class));
        // Applied right after startActivity so the fade replaces the default transition; finish
        // then removes settings from the stack, so Back does not return here.
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        finish();
    }

    /**
     * Created with the activity, so it already exists when onClick opens the share popup; only
     * success shows a toast, while errors and cancels are only logged.
     */
    private PlatformActionListener shareListener = new PlatformActionListener() {
        @Override
        public void onComplete(Platform platform, int action, HashMap<String, Object> result) {
            Toasty.success(SettingActivity.this, "分享成功").show();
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
