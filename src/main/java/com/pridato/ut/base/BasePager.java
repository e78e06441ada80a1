package com.pridato.ut.base;

import android.app.Activity;
import android.view.View;

/**
 * 类描述：ViewPager 中的页面（非 Fragment）
 * A pager page built from a view, made once by initView().
 */
public abstract class BasePager {

    public Activity mActivity;

    public View mRootView;

    public BasePager(Activity activity) {
        mActivity = activity;
        mRootView = initView();
    }

    public abstract View initView();
}
