/*
 * Shows one equally weighted text tab per pager page inside a horizontal scroll view. In onDraw it
 * draws a full-width underline and an indicator under the current tab. The strip registers its own
 * page-change listener on the pager; that listener records the position and fractional offset
 * onDraw interpolates between, and forwards every callback to an optional delegate. select
 * recolours the tabs, scrolls the chosen one toward the centre and redraws. It runs on binding, on
 * page selection and from the selected-colour and default-page setters. Tabs exist only after
 * setViewPager or bind has run.
 */
package com.ut.third.view.tabstripview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A row of page titles over a ViewPager, with a line under the current title that follows the
 * pages as they slide, over a thin underline across the whole row. A tap on a title shows its
 * page.
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {

    private final LinearLayout mTabsContainer;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ViewPager mPager;
    private ViewPager.OnPageChangeListener mDelegateListener;
    private int mCurrentPosition;
    private float mCurrentOffset;
    private int mTextColor = Color.rgb(0x66, 0x66, 0x66);
    private int mSelectedColor = Color.BLACK;
    private int mIndicatorColor = Color.BLACK;
    private int mIndicatorHeight;
    private int mUnderlineColor = Color.rgb(0xE2, 0xE2, 0xE2);
    private int mUnderlineHeight = 1;

    /**
     * Holds the state onDraw reads besides the colours: position is the page on the left of the
     * swipe, and positionOffset is its 0-to-1 progress toward the next page.
     */
    private final ViewPager.OnPageChangeListener mPageListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            mCurrentPosition = position;
            mCurrentOffset = positionOffset;
            invalidate();
            if (mDelegateListener != null) {
                mDelegateListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
        }

        @Override
        public void onPageSelected(int position) {
            select(position);
            if (mDelegateListener != null) {
                mDelegateListener.onPageSelected(position);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            if (mDelegateListener != null) {
                mDelegateListener.onPageScrollStateChanged(state);
            }
        }
    };

    public PagerSlidingTabStrip(Context context) {
        this(context, null);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        // setWillNotDraw(false) is needed because this view group otherwise skips onDraw, and
        // neither line would be drawn. fillViewport stretches the tab row to at least the strip's
        // width.
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        setWillNotDraw(false);
        mIndicatorHeight = (int) (2 * context.getResources().getDisplayMetrics().density);
        mTabsContainer = new LinearLayout(context);
        mTabsContainer.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        addView(mTabsContainer);
    }

    /**
     * Shows the pager's pages by their page titles.
     */
    public void setViewPager(ViewPager pager) {
        PagerAdapter adapter = pager.getAdapter();
        // A pager without an adapter gives an empty title array and so no tabs, but the strip
        // still attaches its listener to it.
        CharSequence[] titles = new CharSequence[adapter == null ? 0 : adapter.getCount()];
        for (int i = 0; i < titles.length; i++) {
            titles[i] = adapter.getPageTitle(i);
        }
        bind(pager, titles);
    }

    /**
     * Builds one tab per title for the pager.
     */
    protected void bind(ViewPager pager, CharSequence[] titles) {
        // Detaching from the previous pager first keeps a rebound strip from getting callbacks
        // from two pagers.
        if (mPager != null) {
            mPager.removeOnPageChangeListener(mPageListener);
        }
        mPager = pager;
        pager.addOnPageChangeListener(mPageListener);
        mTabsContainer.removeAllViews();
        float density = getResources().getDisplayMetrics().density;
        for (int i = 0; i < titles.length; i++) {
            TextView tab = new TextView(getContext());
            tab.setText(titles[i]);
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            int pad = (int) (12 * density);
            tab.setPadding(pad, 0, pad, 0);
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onTabClick(position);
                }
            });
            // Width 0 with weight 1 gives each tab an equal share of the row. select later casts
            // every child to TextView.
            mTabsContainer.addView(tab, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        }
        // Starts the indicator at the pager's current page rather than page 0, with no partial
        // offset.
        mCurrentPosition = pager.getCurrentItem();
        mCurrentOffset = 0;
        select(mCurrentPosition);
    }

    /**
     * A tap on the tab at position; shows its page.
     */
    protected void onTabClick(int position) {
        if (mPager != null) {
            mPager.setCurrentItem(position);
        }
    }

    protected int getCurrentPosition() {
        // Once bound, the pager's own current item is preferred, since mCurrentPosition holds the
        // left page of a swipe in progress.
        return mPager == null ? mCurrentPosition : mPager.getCurrentItem();
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        mDelegateListener = listener;
    }

    public void setSelected_color(int color) {
        mSelectedColor = color;
        select(mCurrentPosition);
    }

    /**
     * Marks the tab at position as the current one.
     */
    public void setDefault_select_page(int position) {
        // Moves only the strip's marking, not the pager; the next scroll callback from the pager
        // sets the position again.
        mCurrentPosition = position;
        mCurrentOffset = 0;
        select(position);
    }

    public void setIndicatorColor(int color) {
        mIndicatorColor = color;
        invalidate();
    }

    /**
     * In pixels.
     */
    public void setIndicatorHeight(int height) {
        mIndicatorHeight = height;
        invalidate();
    }

    public void setUnderlineColor(int color) {
        mUnderlineColor = color;
        invalidate();
    }

    /**
     * In pixels.
     */
    public void setUnderlineHeight(int height) {
        mUnderlineHeight = height;
        invalidate();
    }

    private void select(int position) {
        for (int i = 0; i < mTabsContainer.getChildCount(); i++) {
            ((TextView) mTabsContainer.getChildAt(i)).setTextColor(i == position ? mSelectedColor : mTextColor);
        }
        View tab = mTabsContainer.getChildAt(position);
        if (tab != null) {
            // Scrolls so the tab's centre lands near the strip's centre, clamped at 0. For
            // example, a 200-pixel tab at left 900 in a 1000-pixel strip scrolls to 900 - 400 =
            // 500. An out-of-range position leaves every tab unselected and skips the scroll.
            smoothScrollTo(Math.max(0, tab.getLeft() - (getWidth() - tab.getWidth()) / 2), 0);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int height = getHeight();
        mPaint.setColor(mUnderlineColor);
        // The underline spans the tab row's full width, which can exceed the visible width, so it
        // moves along with the tabs.
        canvas.drawRect(0, height - mUnderlineHeight, mTabsContainer.getWidth(), height, mPaint);
        View current = mTabsContainer.getChildAt(mCurrentPosition);
        if (current == null) {
            return;
        }
        float left = current.getLeft();
        float right = current.getRight();
        View next = mTabsContainer.getChildAt(mCurrentPosition + 1);
        // Moves both edges linearly toward the next tab. With the current tab from 0 to 200, the
        // next from 200 to 350 and offset 0.5, the indicator runs from 100 to 275. At the last tab
        // there is no next view, so the indicator stays in place.
        if (mCurrentOffset > 0f && next != null) {
            left = left + mCurrentOffset * (next.getLeft() - left);
            right = right + mCurrentOffset * (next.getRight() - right);
        }
        mPaint.setColor(mIndicatorColor);
        canvas.drawRect(left, height - mIndicatorHeight, right, height, mPaint);
    }
}
