/*
 * Hosts a two-tab pager whose pages are the upcoming and the ended event lists, each a
 * BasePagerFragment child. initSuccessView inflates the layout once and looks up the tab strip,
 * pager and title buttons. initData relies on those views, so it must run after initSuccessView;
 * it builds the pages and adapter and links tabs to pages in both directions. Whenever the pager's
 * scroll state changes, the page recorded as selected is told to run initData. The calendar button
 * opens the QR code screen in ActicityDetails.
 */
package com.pridato.ut.fragment.user.teaDating;

import android.content.Intent;
import android.os.Build;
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
import com.pridato.ut.activity.ActicityDetails;
import com.pridato.ut.activity.ThreeLevelActivity;
import com.pridato.ut.base.BaseFragment;
import com.pridato.ut.base.BasePagerFragment;

import java.util.ArrayList;

/**
 * @description 参加的茶约
 **/
public class ParticipateTeaDatingFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Cached root; initSuccessView inflates and looks up views only while this is null.
     */
    private View view;
    private View mViewTitleBar;
    private ImageButton mBtnTitleAdvance;
    private ImageButton mTitleBtnBack;
    private SlidingTabLayout mTabNews;

    private ArrayList<BasePagerFragment> mPagers;
    private FragmentPagerAdapter mPagerAdapter;
    /**
     * Tab titles in the same order as the pages added to mPagers: index 0 upcoming, index 1 ended.
     */
    private String[] mTitles = {"即将开席", "已结束"};
    private ViewPager mNewsPager;
    /**
     * Index of the page last reported by onPageSelected; it starts at 0, the first tab.
     */
    private int mPosition;
    @Override
    public void initData() {
        mLoadingLayout.refreshUI(LoadingLayout.LoadedResult.SUCCESS);
        // A new list and adapter are built on every initData call, and the pager and tab strip are
        // re-bound to them.
        mPagers = new ArrayList<>();
        mPagers.add(new ParticipateTeaDatingAboutFragment());
        mPagers.add(new ParticipateTeaDatingOverFragment());

        // The adapter uses the child fragment manager and keeps mPagers pointing at the
        // instances that are actually attached.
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
                BasePagerFragment fragment = (BasePagerFragment) super.instantiateItem(container, position);
                // Replacing the entry keeps later mPagers.get(mPosition) calls aimed at the
                // fragment the pager actually shows.
                mPagers.set(position, fragment);
                return fragment;
            }
        };
        mNewsPager.setAdapter(mPagerAdapter);
        mTabNews.setViewPager(mNewsPager,mTitles);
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
                // This fires on each scroll-state change (dragging, settling, idle), so a single
                // swipe can call the page's initData several times. During a drag, before
                // onPageSelected runs, it still targets the previously selected page.
                mPagers.get(mPosition).initData();
            }
        });
        mTabNews.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Selecting a tab moves the pager, which in turn reaches the page-change listener
                // above.
                mNewsPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
    }

    @Override
    public View initSuccessView() {

        if (view == null) {
            view = View.inflate(mActivity, R.layout.user_tea_dating, null);
            mViewTitleBar = view.findViewById(R.id.view_title_bar);
            // Same API 19–20 window in which the title-bar view is shown.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                mViewTitleBar.setVisibility(View.VISIBLE);
            }

            // The calendar image button is stored in mBtnTitleAdvance and made visible here.
            mBtnTitleAdvance = (ImageButton) view.findViewById(R.id.btn_calendar);
            mBtnTitleAdvance.setVisibility(View.VISIBLE);

            mViewTitleBar = view.findViewById(R.id.view_title_bar);
            mTitleBtnBack = (ImageButton) view.findViewById(R.id.btn_title_back);
            mTabNews = (com.ut.third.widget.tablayout.SlidingTabLayout) view.findViewById(R.id.tab_news);
            mNewsPager = (ViewPager) view.findViewById(R.id.tea_pager);

            mTitleBtnBack.setOnClickListener(this);
            mBtnTitleAdvance.setOnClickListener(this);
        }
        return view;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_title_back:
                getActivity().finish();
                break;
            case R.id.btn_calendar:
                Intent intent = new Intent(mActivity, ActicityDetails.class);
                intent.putExtra("fragment_index", ActicityDetails.FRAGMENT_QRCODE);
                // Called on the fragment, so the result for request code 1 is delivered to this
                // fragment's onActivityResult.
                startActivityForResult(intent, 1);
                break;
            case R.id.btn_drafts:
                Intent intenton = new Intent(mActivity, ThreeLevelActivity.class);
                intenton.putExtra("fragment_index", ThreeLevelActivity.FRAGMENT_TEA_DRAFT);
                // Called on the activity, so the result for request code 2 goes to the activity's
                // onActivityResult rather than the fragment's.
                mActivity.startActivityForResult(intenton, 2);
                break;
        }
    }
}
