package com.pridato.ut.app.core.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

import com.pridato.ut.R;
import com.pridato.ut.view.LoadingDialog;
import com.ut.third.view.kprogresshud.KProgressHUD;

/**
 * 类描述：Activity 基类
 * Sets the layout from getLayoutId() (0 means none), binds the ButterKnife views, then runs
 * init(Bundle), initView() and initData(). A layout that has a toolbar gives it the id "toolbar";
 * initToolBar() makes it the action bar.
 */
public abstract class BaseActivity extends AppCompatActivity {

    protected Context mContext;

    /**
     * 加载进度条
     */
    protected KProgressHUD hud;

    protected Toolbar toolbar;

    private LoadingDialog mLoadingDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        if (getLayoutId() != 0) {
            setContentView(getLayoutId());
        }
        ButterKnife.bind(this);
        hud = KProgressHUD.create(this)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel("加载中")
                .setAnimationSpeed(2)
                .setDimAmount(0.5f)
                .setCancellable(true);
        init(savedInstanceState);
        initView();
        initData();
    }

    /**
     * Runs after the views are bound and before initView(); subclasses read their extras and set
     * up the toolbar here.
     */
    protected void init(Bundle savedInstanceState) {
    }

    /**
     * @return 布局 id，0 表示没有布局
     */
    public abstract int getLayoutId();

    /**
     * @return 标题栏文字，null 表示不显示标题
     */
    public abstract String returnToolBarTitle();

    public abstract void initView();

    public abstract void initData();

    /**
     * 初始化标题栏
     */
    public void initToolBar() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        if (toolbar == null) {
            return;
        }
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        String title = returnToolBarTitle();
        if (title == null) {
            actionBar.setDisplayShowTitleEnabled(false);
        } else {
            actionBar.setDisplayShowTitleEnabled(true);
            actionBar.setTitle(title);
        }
    }

    /**
     * 隐藏标题栏
     */
    public void hideToolBar() {
        if (toolbar != null) {
            toolbar.setVisibility(View.GONE);
        }
    }

    /**
     * 显示或隐藏返回按钮; the button closes the screen like the back key.
     */
    public void showOrHideToolBarNavigation(boolean show) {
        if (toolbar == null) {
            return;
        }
        getSupportActionBar().setDisplayHomeAsUpEnabled(show);
        if (show) {
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        }
    }

    public void showLoadingDialog() {
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialog(this);
        }
        if (!isFinishing() && !mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }
    }

    public void hideLoadingDialog() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    /**
     * 配置 RecyclerView
     *
     * @param isNested true for a list inside a scrolling parent: the parent does the scrolling
     */
    public void configRecycleView(RecyclerView recyclerView, RecyclerView.LayoutManager layoutManager, boolean isNested) {
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(!isNested);
        recyclerView.setNestedScrollingEnabled(!isNested);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
    }
}
