package com.pridato.ut.base;

import android.support.v4.app.Fragment;
import android.view.View;

/**
 * 类描述：ViewPager 中自建界面的页面 Fragment
 * The page builds its own view in onCreateView and loads its own data; the host calls initData()
 * to reload it when the page is swiped to.
 */
public abstract class BasePagerViewFragment extends Fragment {

    public abstract void initData();

    public abstract View initSuccessView();
}
