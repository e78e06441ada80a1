/*
 * Pages a fixed list of fragments, with each title taken from the array entry at the same index.
 * The page count comes from the fragment list alone, so the title array may be null or shorter
 * than the list.
 */
package com.pridato.ut.app.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * 固定页面的 Fragment 分页适配器，标题与页面按下标对应
 */
public class AbFragmentPagerAdapter extends FragmentPagerAdapter {

    private ArrayList<Fragment> mFragmentList;
    private String[] mTitles;

    public AbFragmentPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragmentList, String[] titles) {
        super(fm);
        mFragmentList = fragmentList;
        mTitles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragmentList.get(position);
    }

    @Override
    public int getCount() {
        return mFragmentList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A missing title gives null; with 3 fragments and 2 titles, position 2 gets no title.
        return mTitles != null && position < mTitles.length ? mTitles[position] : null;
    }
}
