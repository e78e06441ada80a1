/*
 * Base for screens that show a single fragment. onCreate applies the status-bar styling and pads
 * the container by the status-bar height. It then asks the subclass's initFragments for the
 * fragment matching the fragment_index extra and places it in the container under TAG_CONTENT.
 * getContentFragment finds that fragment by the same tag. EaseUIHelper push and pop happen here in
 * onResume and onStop, so subclasses only map indexes to fragments.
 */
package com.pridato.ut.activity;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.LinearLayout;

import com.pridato.ut.R;
import com.pridato.ut.base.BaseActivity;
import com.pridato.ut.base.BaseApplication;
import com.pridato.ut.utils.EaseUIHelper;
import com.pridato.ut.utils.LogUtils;
import com.pridato.ut.utils.StatusBarUtil;

public abstract class LinBaseActivity extends BaseActivity {
    //Intent中fragment序号的key
    public final static String INTENT_FRAGMENT_INDEX_KEY = "fragment_index";

    private static final String TAG_CONTENT = "TAG_CONTENT";

    private LinearLayout mContainer;

    /**
     * Starts false, and onRestart sets it to true on the first restart. The log line therefore
     * prints once per instance.
     */
    private boolean isDestroyLoginActivity;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_layout);
        //状态栏透明
        StatusBarUtil.transparencyBar(this);
        StatusBarUtil.setStatusBarColor(this, R.color.gray_s);
        StatusBarUtil.StatusBarLightMode(this, StatusBarUtil.StatusBarLightMode(this));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Top padding equals the status-bar height, so content starts below the status-bar
            // area on API 19 and later. Earlier versions get no padding.
            findViewById(R.id.linearContainer).setPadding(0, BaseApplication.getStatusHeight(), 0, 0);
        }


        mContainer = (LinearLayout) findViewById(R.id.linearContainer);
        initFragment();
    }

    private void initFragment() {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // A missing extra passes -1 to initFragments.
        ft.replace(mContainer.getId(), initFragments(getIntent().getIntExtra(INTENT_FRAGMENT_INDEX_KEY, -1)), TAG_CONTENT);
        ft.commit();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        if (!isDestroyLoginActivity) {
            LogUtils.sf("已经销毁了");
            isDestroyLoginActivity = true;
        }
    }

    public abstract Fragment initFragments(int fragment_index);

    public Fragment getContentFragment() {
        return getSupportFragmentManager().findFragmentByTag(TAG_CONTENT);
    }

    @Override
    protected void onResume() {
        super.onResume();
        EaseUIHelper sdkHelper = EaseUIHelper.getInstance();
        sdkHelper.pushActivity(this);

    }

    @Override
    protected void onStop() {
        super.onStop();
        EaseUIHelper sdkHelper = EaseUIHelper.getInstance();
        sdkHelper.popActivity(this);
    }
}
