/*
 * Hosts two pages of tea-dating lists for the user whose open_id comes from the host activity's
 * intent, with a sliding tab strip over a ViewPager. initSuccessView inflates the layout and wires
 * the buttons once. initData then builds both page fragments, the pager adapter and the tab and
 * page listeners, so it must run after initSuccessView. Tabs and pager follow each other, and
 * every scroll-state change calls initData on the last selected page. The back button closes the
 * activity, and the calendar and drafts buttons open ThreeLevelActivity screens for a result.
 */
package com.pridato.ut.fragment.user.teaDatings;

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
import com.pridato.ut.activity.ThreeLevelActivity;
import com.pridato.ut.base.BaseFragment;
import com.pridato.ut.base.BasePagerFragment;

import java.util.ArrayList;

public class OtherTeaDatingFragment extends BaseFragment implements View.OnClickListener {


    public static final int typeEdit = 1;
    public static final int typeBrowse = 2;
    /**
     * Titles in page order: index 0 pairs with OtherDatingAboutFragment and index 1 with
     * OtherTeaDatingOverFragment.
     */
    private String[] mTitles = {"即将开席", "已结束"};
    private View view;
    private View mViewTitleBar;
    private ImageButton mTitleBtnBack;
    private SlidingTabLayout mTabNews;
    private ViewPager mNewsPager;
    private ArrayList<BasePagerFragment> mPagers;
    private FragmentPagerAdapter mPagerAdapter;
    /**
     * Last page reported by onPageSelected; it starts at 0, the first page.
     */
    private int mPosition;
    private int mType;
    private String open_id;


    @Override
    public View initSuccessView() {
        if (view == null) {
            view = View.inflate(mActivity, R.layout.user_tea_dating, null);
            mViewTitleBar = view.findViewById(R.id.view_title_bar);
            // The title-bar view is made visible only on API levels 19 and 20, from KITKAT up to
            // but not including LOLLIPOP.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                mViewTitleBar.setVisibility(View.VISIBLE);
            }
            mViewTitleBar = view.findViewById(R.id.view_title_bar);
            mTitleBtnBack = (ImageButton) view.findViewById(R.id.btn_title_back);
            mTabNews = (SlidingTabLayout) view.findViewById(R.id.tab_news);
            mNewsPager = (ViewPager) view.findViewById(R.id.tea_pager);
            mTitleBtnBack.setOnClickListener(this);
            view.findViewById(R.id.btn_calendar).setOnClickListener(this);
            view.findViewById(R.id.btn_drafts).setOnClickListener(this);

        }
        return view;
    }


    @Override
    public void initData() {
        open_id=  getActivity().getIntent().getStringExtra("open_id");
        mLoadingLayout.refreshUI(LoadingLayout.LoadedResult.SUCCESS);
        //初始化viewpager以及Tablayout
        mPagers = new ArrayList<>();
        mPagers.add(new OtherDatingAboutFragment(open_id));
        mPagers.add(new OtherTeaDatingOverFragment(open_id));

        // Uses the child fragment manager so the pages are nested inside this fragment.
        mPagerAdapter = new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public int getCount() {
                return mPagers.size();
            }

            @Override
            public Fragment getItem(int position) {
                return (Fragment) mPagers.get(position);
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // instantiateItem can return a fragment the manager already holds, such as one
                // restored after recreation, without calling getItem. Storing it back keeps
                // mPagers pointing at the instance actually shown, so initData calls reach it.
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
                // Fires on each state change (dragging, settling, idle), so initData can run
                // several times per swipe. OtherDatingAboutFragment's null-list check keeps those
                // repeats from refetching.
                mPagers.get(mPosition).initData();
            }
        });
        mTabNews.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Tab taps move the pager; swipes update the tabs through setViewPager.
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
            case R.id.btn_calendar:
                Intent intent = new Intent(mActivity, ThreeLevelActivity.class);
                intent.putExtra("fragment_index", ThreeLevelActivity.FRAGMENT_TEA_CALENDAR);
                // Current Unix time in whole seconds; for example, 12345 ms divided by 1000 gives
                // "12".
                intent.putExtra("time", String.valueOf(System.currentTimeMillis() / 1000));
                // Request codes 1 and 2 tell the calendar and drafts results apart; both are
                // started on the activity, so results return there.
                mActivity.startActivityForResult(intent, 1);
                break;
            case R.id.btn_drafts:
                Intent draftIntent = new Intent(mActivity, ThreeLevelActivity.class);
                draftIntent.putExtra("fragment_index", ThreeLevelActivity.FRAGMENT_TEA_DRAFT);
                mActivity.startActivityForResult(draftIntent, 2);
                break;
            default:
                break;
        }
    }

}
