package com.android.xlibrary.pullzoom;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

/**
 * A ScrollView whose header grows while the content is pulled down at the top, and springs back
 * on release. The header is the view tagged "zoom", or else the first child of the scrolled
 * content.
 */
public class PullZoomView extends ScrollView {

    private float mSensitive = 1.5f;
    private View mZoomView;
    private int mZoomHeight = -1;
    private float mDownY = -1;
    private boolean mZooming;

    public PullZoomView(Context context) {
        this(context, null);
    }

    public PullZoomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOverScrollMode(OVER_SCROLL_NEVER);
    }

    /**
     * The pull distance is divided by this to give the header's growth; larger is stiffer.
     */
    public void setSensitive(float sensitive) {
        if (sensitive > 0) {
            mSensitive = sensitive;
        }
    }

    private View zoomView() {
        if (mZoomView == null && getChildCount() > 0) {
            View content = getChildAt(0);
            mZoomView = content.findViewWithTag("zoom");
            if (mZoomView == null && content instanceof ViewGroup && ((ViewGroup) content).getChildCount() > 0) {
                mZoomView = ((ViewGroup) content).getChildAt(0);
            }
        }
        return mZoomView;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View zoom = zoomView();
        if (zoom == null) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (mDownY < 0) {
                    mDownY = ev.getY();
                }
                float pulled = ev.getY() - mDownY;
                if (getScrollY() == 0 && pulled > 0) {
                    if (mZoomHeight < 0) {
                        mZoomHeight = zoom.getHeight();
                    }
                    mZooming = true;
                    setZoomHeight(zoom, mZoomHeight + (int) (pulled / mSensitive));
                    return true;
                }
                if (mZooming) {
                    setZoomHeight(zoom, mZoomHeight);
                    mZooming = false;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDownY = -1;
                if (mZooming) {
                    mZooming = false;
                    springBack(zoom);
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }

    private void springBack(final View zoom) {
        ValueAnimator animator = ValueAnimator.ofInt(zoom.getHeight(), mZoomHeight);
        animator.setDuration(200);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setZoomHeight(zoom, (Integer) animation.getAnimatedValue());
            }
        });
        animator.start();
    }

    private static void setZoomHeight(View zoom, int height) {
        ViewGroup.LayoutParams lp = zoom.getLayoutParams();
        if (lp != null) {
            lp.height = height;
            zoom.setLayoutParams(lp);
        }
    }
}
