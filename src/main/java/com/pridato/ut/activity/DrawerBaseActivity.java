/*
 * Base class for activities that show one fragment in a drawer layout. onCreate sets the layout
 * and status bar, then asks the subclass's initFragments for the fragment matching the intent's
 * "fragment_index" extra. That fragment replaces the container content under the tag TAG_CONTENT.
 * Each resume registers the activity with EaseUIHelper and each stop pops it.
 */
package com.pridato.ut.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;

import com.pridato.ut.R;
import com.pridato.ut.base.BaseActivity;
import com.pridato.ut.utils.EaseUIHelper;
import com.pridato.ut.utils.StatusBarUtil;

/**
 * 抽屉布局
 * 在抽屉布局中显示fragment的activity
 */
public abstract class DrawerBaseActivity extends BaseActivity {

    private DrawerLayout mContainer; // 显示fragment的抽屉布局
    public static final String INTENT_FRAGMENT_INDEX_KEY = "fragment_index";
    private static final String TAG_CONTENT = "TAG_CONTENT";


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_base);

        // Must be found before initFragment, whose replace call targets this container's id.
        mContainer = findViewById(R.id.container);

//       设置透明状态栏
        StatusBarUtil.transparencyBar( this);
        // 设置状态栏颜色
        StatusBarUtil.setStatusBarColor(this, R.color.gray_s);
        // 设置状态栏模式_黑色字符
        StatusBarUtil.StatusBarLightMode(this, StatusBarUtil.StatusBarLightMode(this));

        initFragment();
    }

    /**
     * 抽象方法
     * @return 按index显示的fragment
     */
    abstract public Fragment initFragments(int index);


    /**
     * mContainer 显示内容
     * index 从类继承之后定义的
     */
    private void initFragment() {
        FragmentManager fm = getSupportFragmentManager();
        //开启事务
        FragmentTransaction ft = fm.beginTransaction();
        // 使用当前Fragment的布局替代mContainer
        // index 从类继承之后定义的
        ft.replace(mContainer.getId(), initFragments(getIntent().getIntExtra(INTENT_FRAGMENT_INDEX_KEY, -1)), TAG_CONTENT);
        // commit schedules the transaction, so the fragment attaches after onCreate returns rather
        // than at this line.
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
        EaseUIHelper sdkHelper = EaseUIHelper.getInstance();
        sdkHelper.popActivity(this);
    }

}
