/*
 * Stacks a ViewPager and a row of dot indicators in a RelativeLayout and fills the pager with one
 * Fresco image page per URL. setData copies the URL and model lists, installs a fresh pager
 * adapter and rebuilds the dots, and the page-change listener repaints the dots on every
 * selection. A page click passes the model at the same position, or null when the models list is
 * shorter. Auto play is a Runnable that reposts itself on the view's handler; mAutoPlaying
 * controls whether it continues, and stopAutoPlay or detaching removes it.
 */
package com.pridato.ut.view.bgabanner;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

/**
 * 轮播图：按图片地址列表显示可左右滑动的页面和底部指示点，点击页面回调该页的数据模型，
 * startAutoPlay 后每隔几秒自动翻到下一页
 */
public class BGABanner extends RelativeLayout {

    /**
     * Delay in milliseconds between automatic turns, also used before the first turn after
     * startAutoPlay.
     */
    private static final long AUTO_PLAY_INTERVAL = 3000;

    private final ViewPager mViewPager;
    private final LinearLayout mIndicator;
    /**
     * These lists are the banner's own copies, so later changes to the caller's lists have no
     * effect until setData runs again.
     */
    private final List<String> mImageUrls = new ArrayList<>();
    private final List<Object> mModels = new ArrayList<>();
    private OnItemClickListener mOnItemClickListener;
    private boolean mAutoPlaying;

    private final Runnable mAutoPlayTask = new Runnable() {
        @Override
        public void run() {
            // Wraps to the first page after the last; e.g. with 3 pages the order is 0, 1, 2, 0.
            // With one page or none nothing turns, but the task keeps rescheduling while auto play
            // is on.
            if (mImageUrls.size() > 1) {
                mViewPager.setCurrentItem((mViewPager.getCurrentItem() + 1) % mImageUrls.size());
            }
            // Reposting only while mAutoPlaying holds lets stopAutoPlay end the loop even if this
            // run was already dispatched.
            if (mAutoPlaying) {
                postDelayed(this, AUTO_PLAY_INTERVAL);
            }
        }
    };

    public BGABanner(Context context) {
        this(context, null);
    }

    public BGABanner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BGABanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mViewPager = new ViewPager(context);
        // The pager is added first so the indicator, added after it, draws on top of the images.
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mIndicator = new LinearLayout(context);
        mIndicator.setOrientation(LinearLayout.HORIZONTAL);
        mIndicator.setGravity(Gravity.CENTER);
        LayoutParams indicatorParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // Dots sit 8 dp above the bottom edge, centred horizontally.
        indicatorParams.addRule(ALIGN_PARENT_BOTTOM);
        indicatorParams.bottomMargin = dp(8);
        addView(mIndicator, indicatorParams);
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateIndicator(position);
            }
        });
    }

    private int dp(int value) {
        // Rounds to the nearest pixel; e.g. 6 dp at density 2.75 is 16.5 + 0.5 = 17 px.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * 设置图片地址，点击回调的模型就是图片地址
     */
    public void setData(List<String> imageUrls) {
        setData(imageUrls, imageUrls);
    }

    /**
     * 设置图片地址和对应的数据模型，两者按位置一一对应
     */
    public void setData(List<String> imageUrls, List<?> models) {
        mImageUrls.clear();
        mModels.clear();
        if (imageUrls != null) {
            mImageUrls.addAll(imageUrls);
        }
        if (models != null) {
            mModels.addAll(models);
        }
        // A new adapter on each call makes the pager drop the old pages and start again from page
        // 0.
        mViewPager.setAdapter(new BannerPagerAdapter());
        mIndicator.removeAllViews();
        // A single image gets no dots, so updateIndicator(0) then finds no children to paint.
        if (mImageUrls.size() > 1) {
            for (int i = 0; i < mImageUrls.size(); i++) {
                View dot = new View(getContext());
                LinearLayout.LayoutParams dotParams = new LinearLayout.LayoutParams(dp(6), dp(6));
                dotParams.leftMargin = dp(3);
                dotParams.rightMargin = dp(3);
                mIndicator.addView(dot, dotParams);
            }
        }
        updateIndicator(0);
    }

    private void updateIndicator(int selected) {
        for (int i = 0; i < mIndicator.getChildCount(); i++) {
            // Each call makes a new oval drawable for every dot: the selected dot is white, and
            // the others get the fixed 0x80FFFFFF colour.
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(i == selected ? Color.WHITE : 0x80FFFFFF);
            mIndicator.getChildAt(i).setBackground(dot);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    /**
     * 开始自动轮播
     */
    public void startAutoPlay() {
        // Stopping first removes any pending task, so repeated calls never run two loops at once.
        stopAutoPlay();
        mAutoPlaying = true;
        postDelayed(mAutoPlayTask, AUTO_PLAY_INTERVAL);
    }

    public void stopAutoPlay() {
        mAutoPlaying = false;
        removeCallbacks(mAutoPlayTask);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Only the pending task is removed; mAutoPlaying stays set, but nothing reposts the task
        // after a reattach until startAutoPlay is called.
        removeCallbacks(mAutoPlayTask);
        super.onDetachedFromWindow();
    }

    private class BannerPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return mImageUrls.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            // Every page is a new SimpleDraweeView with centre-crop scaling, loaded from the URL
            // at its position.
            final SimpleDraweeView page = new SimpleDraweeView(getContext());
            page.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP);
            new ImageLoadFresco.LoadImageFrescoBuilder(getContext(), page, mImageUrls.get(position)).build();
            page.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        // The model is looked up at click time, so a shorter models list yields
                        // null instead of an exception.
                        Object model = position < mModels.size() ? mModels.get(position) : null;
                        mOnItemClickListener.onBannerItemClick(BGABanner.this, v, model, position);
                    }
                }
            });
            container.addView(page, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removing the view is enough, because isViewFromObject treats the page view itself as
            // the key object.
            container.removeView((View) object);
        }
    }

    /**
     * 轮播页点击回调
     */
    public interface OnItemClickListener {
        void onBannerItemClick(BGABanner banner, View view, Object model, int position);
    }

    /**
     * 轮播页内容填充约定：把 model 填到该页的视图上
     */
    public interface Adapter {
        void fillBannerItem(BGABanner banner, View view, Object model, int position);
    }
}
