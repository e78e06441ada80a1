/*
 * Hosts five tea list fragments in a ViewPager with a SlidingTabLayout whose titles come from
 * mTitles in the same order as mPagers. Page selection from the pager and from the tabs both
 * update mPosition. Every change of scroll state then calls initData on the fragment at mPosition.
 * The back button finishes the activity.
 */
package com.pridato.ut.fragment.user.tae;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.ImageButton;

import butterknife.BindView;
import butterknife.OnClick;

import com.ut.third.widget.tablayout.SlidingTabLayout;
import com.ut.third.widget.tablayout.listener.OnTabSelectListener;
import com.pridato.ut.R;
import com.pridato.ut.app.core.base.BaseActivity;
import com.pridato.ut.base.BasePagerViewFragment;

import java.util.ArrayList;

public class TeaManageActivity extends BaseActivity {
    @BindView(R.id.btn_title_back)
    ImageButton btnTitleBack;
    @BindView(R.id.tab_news)
    SlidingTabLayout mTabNews;
    @BindView(R.id.tea_pager)
    ViewPager mNewsPager;
    private FragmentPagerAdapter mPagerAdapter;
    private int mPosition;

    /**
     * Entry i labels mPagers.get(i), so both must keep the same order and length.
     */
    private String[] mTitles = {"已发布", "已报名", "待评价", "已收藏", "草稿箱"};
    private ArrayList<BasePagerViewFragment> mPagers = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.acty_user_tea_manage;
    }

    @Override
    public String returnToolBarTitle() {
        return null;
    }

    @Override
    public void initView() {
        mPagers.add(new PublishedTeaFragment());
        mPagers.add(new AlreadyTeaFragment());
        mPagers.add(new CommentTeaFragment());
        mPagers.add(new CollectTeaFragment());
        mPagers.add(new DraftsTeaFragment());
        // FragmentPagerAdapter keeps each fragment once it has been created and gets pages from
        // the same mPagers instances.
        mPagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return mPagers.size();
            }

            @Override
            public Fragment getItem(int position) {
                return mPagers.get(position);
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
                // Runs on every scroll-state change (dragging, settling, idle), so initData can be
                // called several times in one swipe, using whatever mPosition holds at that
                // moment.
                mPagers.get(mPosition).initData();
            }
        });
        mTabNews.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                mPosition = position;
            }

            @Override
            public void onTabReselect(int position) {
                // Tapping the current tab again moves the pager back to the stored position.
                mNewsPager.setCurrentItem(mPosition);
            }
        });

        // mPosition starts at 0, so the first page is shown on open.
        mNewsPager.setCurrentItem(mPosition);
    }

    @Override
    public void initData() {
    }

    @OnClick(R.id.btn_title_back)
    public void onClick() {
        finish();
    }
}
