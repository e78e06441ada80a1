/*
 * Lists the user's events in three swipeable tabs: published, enrolled and collected, in that
 * order. initData builds the three fragments and their tab titles into an AbFragmentPagerAdapter
 * and sets it on the ViewPager. It then links the PagerSlidingTabStrip to the pager and styles the
 * strip with a white background, red selection and indicator, and a grey underline. The activity
 * registers itself as the page-change listener, but its three callbacks are empty, so switching
 * tabs triggers nothing here.
 */
package com.pridato.ut.app.ui.activity.user.manage;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;

import com.ut.third.view.tabstripview.PagerSlidingTabStrip;
import com.pridato.ut.R;
import com.pridato.ut.app.core.base.BaseActivity;
import com.pridato.ut.app.ui.adapter.AbFragmentPagerAdapter;
import com.pridato.ut.app.ui.frag.user.manage.ApplyEventFragment;
import com.pridato.ut.app.ui.frag.user.manage.CollectEventFragment;
import com.pridato.ut.app.ui.frag.user.manage.PublishedEventFragment;

import java.util.ArrayList;

/**
 * 活动管理
 */
public class EventManageActivity extends BaseActivity implements ViewPager.OnPageChangeListener {
    @BindView(R.id.tv_title_bar)
    TextView tvTitleBar;
    @BindView(R.id.tabs)
    PagerSlidingTabStrip tabs;
    @BindView(R.id.pager)
    ViewPager pager;

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        initToolBar();
        showOrHideToolBarNavigation(true);
    }

    @Override
    public int getLayoutId() {
        return R.layout.acty_common_tab_list;
    }

    @Override
    public String returnToolBarTitle() {
        return null;
    }

    @Override
    public void initView() {
        tvTitleBar.setVisibility(View.VISIBLE);
        // The title text comes from the txt_interest string resource.
        tvTitleBar.setText(R.string.txt_interest);

    }

    @Override
    public void initData() {
        getScrren();
        initPagerData();
    }

    private void initPagerData() {
        // pages and titles are matched by index, so both must keep the same order and the same
        // count of three.
        ArrayList<Fragment> pages = new ArrayList<>();
        String[] titles = {"已发布", "已报名", "已收藏"};
        Fragment fragmentPartTime = new PublishedEventFragment();
        Fragment fragmentRent = new ApplyEventFragment();
        Fragment fragmentUsed = new CollectEventFragment();
        pages.add(fragmentPartTime);
        pages.add(fragmentRent);
        pages.add(fragmentUsed);

        AbFragmentPagerAdapter objFragmentPagerAdapter = new AbFragmentPagerAdapter(getSupportFragmentManager(), pages, titles);
        pager.setAdapter(objFragmentPagerAdapter);
        pager.setCurrentItem(0);
        // A limit of 3 with only three pages keeps every fragment alive after it is first created,
        // so switching tabs does not rebuild them.
        pager.setOffscreenPageLimit(3);
        // The activity is registered on the strip, not directly on the pager.
        tabs.setOnPageChangeListener(this);
        tabs.setViewPager(pager);
        //设置背景色
        tabs.setBackgroundColor(Color.WHITE);
        tabs.setSelected_color(Color.rgb(255, 0, 0));
        // Starting the strip at page 0 matches setCurrentItem(0) above, so the highlighted tab and
        // the visible page agree from the start.
        tabs.setDefault_select_page(0);
        tabs.setIndicatorColor(Color.rgb(255, 0, 0));
        tabs.setIndicatorHeight(4);
        tabs.setUnderlineHeight(2);

        tabs.setUnderlineColor(Color.rgb(226, 226, 226));
    }

    /**
     * Returns the default display size in pixels: index 0 holds the width and index 1 the height.
     */
    private int[] getScrren() {
        int[] w_h = new int[2];
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();
        int height = wm.getDefaultDisplay().getHeight();
        w_h[0] = width;
        w_h[1] = height;
        return w_h;

    }

    /**
     * This callback and the two below are empty, so the activity does nothing when pages scroll or
     * change.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
