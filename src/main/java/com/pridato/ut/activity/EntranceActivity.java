/*
 * Hosts the app's first screen. onCreate inflates the layout, binds the back button through
 * ButterKnife, registers on the default EventBus and puts an EntranceFragment into the container
 * under TAG_CONTENT, where getContentFragment later finds it. Each onStart posts a
 * DestroyActivityBean asking another screen to close. modeEventBus closes this activity when a
 * bean carries its own close message. The bus registration lasts from onCreate until onDestroy.
 */
package com.pridato.ut.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pridato.ut.R;
import com.pridato.ut.base.BaseActivity;
import com.pridato.ut.bean.DestroyActivityBean;
import com.pridato.ut.fragment.EntranceFragment;
import com.pridato.ut.utils.EaseUIHelper;
import com.pridato.ut.utils.LogUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

//程序进入的入口
public class EntranceActivity extends BaseActivity {

    private static final String TAG_CONTENT = "TAG_CONTENT";

    private LinearLayout mContainer;
    protected Toolbar toolbar;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.acty_login_base);
        ButterKnife.bind(this);

        //注册一个EventBus
        EventBus.getDefault().register(this);

        mContainer = (LinearLayout) findViewById(R.id.container);
        initFragment();
    }

    private void initFragment() {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.replace(mContainer.getId(), new EntranceFragment(), TAG_CONTENT);
        ft.commit();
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
        // Undoes the pushActivity call made in onResume each time the activity stops.
        EaseUIHelper sdkHelper = EaseUIHelper.getInstance();
        sdkHelper.popActivity(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // This activity has been registered since onCreate, so it also receives this bean.
        // modeEventBus ignores it because this text differs from the message that handler compares
        // against.
        EventBus.getDefault().post(new DestroyActivityBean("GuideActivity关闭"));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * POSTING runs the handler on the thread that called post, with no thread switch. Only an
     * exact match of the close string below triggers finish.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void modeEventBus(DestroyActivityBean msg) {
        //如果是关闭这个activity
        if (msg.getClose().equals("入口Activity关闭")) {
            LogUtils.sf("入口Activity关闭");
            finish();
        }

    }

    public EntranceFragment getContentFragment() {
        return (EntranceFragment) getSupportFragmentManager().findFragmentByTag(TAG_CONTENT);
    }

    @OnClick(R.id.btn_title_back)
    public void onClick() {
        finish();
    }

}
