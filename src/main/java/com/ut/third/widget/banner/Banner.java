/*
 * Stacks a ViewPager and a bottom-centred row of dots in a frame. The pager is filled from a
 * private copy of the image list through an inner adapter that loads each item with Glide. Set the
 * images and listener first, then call start. start installs a new adapter, rebuilds the dots and
 * schedules a main-thread task that advances one page every DELAY_TIME milliseconds and reposts
 * itself. A page-change listener keeps the dots in step with the pager, and attaching or detaching
 * the window resumes or pauses the task according to mAutoPlaying.
 */
package com.ut.third.widget.banner;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.ut.third.widget.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

/**
 * A slide show of images (URLs, files or resource ids, loaded with Glide) with a row of dots for
 * the current one. After {@link #start()} it moves to the next image every few seconds until
 * {@link #stopAutoPlay()}; a tap on an image goes to the {@link OnBannerListener}.
 */
public class Banner extends FrameLayout {

    private static final long DELAY_TIME = 3000;

    private final ViewPager mPager;
    private final LinearLayout mIndicator;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final List<Object> mImages = new ArrayList<>();
    private OnBannerListener mListener;
    private boolean mAutoPlaying;

    /**
     * Wraps from the last page to the first: with 4 images, page 3 goes to (3 + 1) % 4 = 0. With
     * one image or none, it changes nothing but keeps rescheduling itself until removed.
     */
    private final Runnable mNextTask = new Runnable() {
        @Override
        public void run() {
            if (mImages.size() > 1) {
                mPager.setCurrentItem((mPager.getCurrentItem() + 1) % mImages.size());
            }
            mHandler.postDelayed(this, DELAY_TIME);
        }
    };

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPager = new ViewPager(context);
        addView(mPager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mIndicator = new LinearLayout(context);
        LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        lp.bottomMargin = dp(8);
        addView(mIndicator, lp);
        mPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateIndicator(position);
            }
        });
    }

    /**
     * Only stores a copy. The adapter reads mImages directly and is not notified here, so the new
     * list is shown through the adapter built by the next start.
     */
    public Banner setImages(List<?> images) {
        mImages.clear();
        if (images != null) {
            mImages.addAll(images);
        }
        return this;
    }

    public Banner setOnBannerListener(OnBannerListener listener) {
        mListener = listener;
        return this;
    }

    /**
     * Shows the images set so far from the first one and starts the automatic turning.
     */
    public Banner start() {
        mPager.setAdapter(new ImageAdapter());
        mIndicator.removeAllViews();
        // No dots are built for a single image, so updateIndicator then has nothing to colour.
        for (int i = 0; i < mImages.size() && mImages.size() > 1; i++) {
            View dot = new View(getContext());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dp(6), dp(6));
            lp.setMargins(dp(3), 0, dp(3), 0);
            mIndicator.addView(dot, lp);
        }
        updateIndicator(0);
        startAutoPlay();
        return this;
    }

    public void startAutoPlay() {
        // Removing first keeps repeated calls from queueing more than one pending task, which
        // would turn pages faster.
        mHandler.removeCallbacks(mNextTask);
        mAutoPlaying = true;
        mHandler.postDelayed(mNextTask, DELAY_TIME);
    }

    public void stopAutoPlay() {
        mAutoPlaying = false;
        mHandler.removeCallbacks(mNextTask);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Only the pending task is cancelled. mAutoPlaying is kept, so onAttachedToWindow resumes
        // playback unless stopAutoPlay was called.
        mHandler.removeCallbacks(mNextTask);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mAutoPlaying) {
            startAutoPlay();
        }
    }

    private void updateIndicator(int position) {
        for (int i = 0; i < mIndicator.getChildCount(); i++) {
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            // Each dot gets its own drawable because each needs its own colour: opaque white for
            // the current page and translucent white for the rest.
            dot.setColor(i == position ? Color.WHITE : Color.argb(0x88, 0xFF, 0xFF, 0xFF));
            mIndicator.getChildAt(i).setBackground(dot);
        }
    }

    private int dp(int dp) {
        return (int) (dp * getResources().getDisplayMetrics().density);
    }

    private class ImageAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return mImages.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            ImageView image = new ImageView(getContext());
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // The list element goes to Glide as given, so its type decides whether it is loaded as
            // a URL, a file or a resource.
            Glide.with(getContext()).load(mImages.get(position)).into(image);
            image.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.OnBannerClick(position);
                    }
                }
            });
            container.addView(image);
            return image;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
