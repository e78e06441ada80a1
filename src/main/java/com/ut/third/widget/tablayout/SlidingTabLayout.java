package com.ut.third.widget.tablayout;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

import com.ut.third.view.tabstripview.PagerSlidingTabStrip;
import com.ut.third.widget.tablayout.listener.OnTabSelectListener;

/**
 * A strip of titles over a ViewPager whose taps are reported to an {@link OnTabSelectListener}: a
 * tap on another tab shows its page and is reported as selected, a tap on the current tab as
 * reselected.
 */
public class SlidingTabLayout extends PagerSlidingTabStrip {

    private OnTabSelectListener mListener;

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Shows the pager's pages under the given titles, one per page.
     */
    public void setViewPager(ViewPager vp, String[] titles) {
        bind(vp, titles);
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        mListener = listener;
    }

    @Override
    protected void onTabClick(int position) {
        if (getCurrentPosition() == position) {
            if (mListener != null) {
                mListener.onTabReselect(position);
            }
            return;
        }
        super.onTabClick(position);
        if (mListener != null) {
            mListener.onTabSelect(position);
        }
    }
}
