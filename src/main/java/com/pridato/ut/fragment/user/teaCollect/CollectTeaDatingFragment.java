/*
 * Hosts two pages of favorited tea events, upcoming and expired, in a ViewPager under a sliding
 * tab strip with a back button. initSuccessView inflates and looks up the views once. initData
 * needs those views: it reads the "type" extra from the host intent, builds both page fragments
 * and the adapter, and links the tabs and the pager. Page scroll-state changes call initData on
 * the selected page, so each page loads when it is shown. An EventBus string message reporting a
 * successful publish closes the host activity.
 */
package com.pridato.ut.fragment.user.teaCollect;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import com.android.xlibrary.LoadingLayout.LoadingLayout;
import com.ut.third.widget.tablayout.SlidingTabLayout;
import com.ut.third.widget.tablayout.listener.OnTabSelectListener;
import com.pridato.ut.R;
import com.pridato.ut.activity.ThreeLevelActivity;
import com.pridato.ut.base.BasePagerFragment;
import com.pridato.ut.utils.LogUtils;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CollectTeaDatingFragment extends BasePagerFragment implements View.OnClickListener {
    public final static int typeEdit = 1;
    public final static int typeBrowse = 2;
    //type==1代表用户是编辑，==2代表用户是浏览
    private int mType;
    private ViewPager mNewsPager;
    private View view;
    private View mViewTitleBar;
    private ImageButton mTitleBtnBack;
    /**
     * Index 0 is the upcoming page and 1 the expired page. Entries are replaced by the instances
     * the FragmentManager actually returns.
     */
    private ArrayList<BasePagerFragment> mPagers;
    private SlidingTabLayout mTabNews;
    /**
     * Last selected page index; it starts at 0, so the first page is the target until another is
     * selected.
     */
    private int mPosition;
    /**
     * The order must match mPagers, because tabs and pages are paired by index.
     */
    private String[] mTitles = {"即将开席", "已过期"};
    private FragmentPagerAdapter mPagerAdapter;

    @Override
    public View initSuccessView() {
        // Inflation and view lookup run only once; later calls return the same view.
        if (view == null) {
            view = View.inflate(mActivity, R.layout.user_tea_dating, null);
            mViewTitleBar = view.findViewById(R.id.view_title_bar);
            //兼容处理
            if (Build.VERSION.SDK_INT >= 19 && Build.VERSION.SDK_INT < 21)
                mViewTitleBar.setVisibility(View.VISIBLE);
            mViewTitleBar = view.findViewById(R.id.view_title_bar);
            mTitleBtnBack = (ImageButton) view.findViewById(R.id.btn_title_back);
            mTabNews = (SlidingTabLayout) view.findViewById(R.id.tab_news);
            mNewsPager = (ViewPager) view.findViewById(R.id.tea_pager);
            mTitleBtnBack.setOnClickListener(this);
        }
        return view;
    }


    @Override
    public void initData() {
        // The value is -1 when the host intent has no "type" extra; it is passed to both pages.
        mType = getActivity().getIntent().getIntExtra("type", -1);
        // The loading layout is set to success right away because this container makes no request
        // of its own.
        mLoadingLayout.refreshUI(LoadingLayout.LoadedResult.SUCCESS);
        mPagers = new ArrayList<>();
        mPagers.add(new CollectTeaDatingAboutFragment(mType));
        mPagers.add(new CollectTeaDatingOverFragment(mType));
        mPagerAdapter = new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public int getCount() {
                return mPagers.size();
            }

            @Override
            public Fragment getItem(int position) {
                return mPagers.get(position);
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // After a restore, the manager may return an existing fragment instead of the one
                // from getItem. Storing it keeps mPagers pointing at the attached fragment, so
                // later initData calls reach the page on screen.
                BasePagerFragment fragment = (BasePagerFragment) super.instantiateItem(container, position);
                mPagers.set(position, fragment);
                return fragment;
            }
        };
        mNewsPager.setAdapter(mPagerAdapter);

        mTabNews.setViewPager(mNewsPager, mTitles);
        mNewsPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                mPosition = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // This fires on every scroll-state change (dragging, settling, idle). The About
                // page's null check turns repeat calls into no-ops once its data has loaded.
                mPagers.get(mPosition).initData();
            }
        });
        mTabNews.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // A tapped tab moves the pager to the matching page.
                mNewsPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_title_back:
                getActivity().finish();
                break;
            // The current time is sent in whole seconds, so 1500 ms becomes "1".
            case R.id.btn_calendar:
                Intent mIntent = new Intent(mActivity, ThreeLevelActivity.class);
                mIntent.putExtra("fragment_index", ThreeLevelActivity.FRAGMENT_TEA_CALENDAR);
                mIntent.putExtra("time", String.valueOf(System.currentTimeMillis() / 1000));
                mActivity.startActivityForResult(mIntent, 1);
                break;
            case R.id.btn_drafts:
                mIntent = new Intent(mActivity, ThreeLevelActivity.class);
                mIntent.putExtra("fragment_index", ThreeLevelActivity.FRAGMENT_TEA_DRAFT);
                mActivity.startActivityForResult(mIntent, 2);
                break;
        }
    }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Registered only between onCreate and onDestroy, so publish messages are handled only
            // while this fragment exists.
            EventBus.getDefault().register(this);
        }

        @Override
        public void onDestroy() {
            super.onDestroy();
            EventBus.getDefault().unregister(this);
        }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void modeEventBus(String msg) {
        // Only this exact string closes the host activity; any other string message is ignored.
        if (msg.equals("茶约发布成功刷新首页")) {
            LogUtils.sf("茶约发布成功刷新首页,关闭收藏Fragment");
            mActivity.finish();
        }
    }
}
