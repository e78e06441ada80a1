/*
 * Lays out a zero-height header above a refreshable view, created by the subclass, that takes the
 * remaining height, and drives the header from touch events. onInterceptTouchEvent claims a
 * downward move beyond the touch slop when isReadyForPull is true. onTouchEvent then sets the
 * header height to half the further pull and switches the header between its pull and release
 * states at its content size. Letting go at or past that size locks the header at content size,
 * marks a refresh and calls the listener. While refreshing, all touches are refused until
 * onRefreshComplete collapses and resets the header.
 */
package com.ut.third.widget.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.ut.third.widget.pulltorefresh.customview.UTRefreshHeaderLayout;

/**
 * A header over a refreshable view. Pulling down while the view is at its top opens the header;
 * letting go once it is fully open starts a refresh, reported to the {@link OnRefreshListener},
 * and the header stays open until {@link #onRefreshComplete()}. Children given in a layout go
 * into the refreshable view.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    public interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);
    }

    private final T mRefreshableView;
    private final int mTouchSlop;
    private UTRefreshHeaderLayout mHeader;
    private OnRefreshListener<T> mListener;
    private boolean mRefreshing;
    private boolean mBeingDragged;
    private float mInitialY;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setHeaderLayout(new UTRefreshHeaderLayout(context));
        // createRefreshableView runs inside this constructor, before the subclass's field
        // initialisers have run, so it must not depend on them.
        mRefreshableView = createRefreshableView(context, attrs);
        // super.addView is called directly because the overridden addView would route the view
        // into itself. Height 0 with weight 1 lets it fill whatever space the header leaves.
        super.addView(mRefreshableView, -1, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /**
     * Whether the refreshable view shows its top, so a pull opens the header.
     */
    protected abstract boolean isReadyForPull();

    public final T getRefreshableView() {
        return mRefreshableView;
    }

    public void setHeaderLayout(UTRefreshHeaderLayout header) {
        if (mHeader != null) {
            removeView(mHeader);
        }
        mHeader = header;
        // The header is always inserted at index 0 with height 0, so it starts collapsed above the
        // content.
        super.addView(header, 0, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
    }

    public void setOnRefreshListener(OnRefreshListener<T> listener) {
        mListener = listener;
    }

    public void onRefreshComplete() {
        mRefreshing = false;
        setHeaderHeight(0);
        mHeader.reset();
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        // Children inflated from a layout arrive here after construction and go into the
        // refreshable view when it is a ViewGroup; the header is excluded.
        if (mRefreshableView instanceof ViewGroup && child != mHeader) {
            ((ViewGroup) mRefreshableView).addView(child, index, params);
        } else {
            super.addView(child, index, params);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (mRefreshing) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mInitialY = ev.getY();
                mBeingDragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // mInitialY is reset when the drag starts, so the header height is measured from
                // that point rather than from the first touch.
                if (ev.getY() - mInitialY > mTouchSlop && isReadyForPull()) {
                    mBeingDragged = true;
                    mInitialY = ev.getY();
                }
                break;
            default:
                mBeingDragged = false;
                break;
        }
        return mBeingDragged;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mRefreshing) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mInitialY = ev.getY();
                // Claims the gesture at the down event only when the view is at its top, so later
                // moves reach this method.
                return isReadyForPull();
            case MotionEvent.ACTION_MOVE:
                if (!mBeingDragged && ev.getY() - mInitialY > mTouchSlop && isReadyForPull()) {
                    mBeingDragged = true;
                    mInitialY = ev.getY();
                }
                if (mBeingDragged) {
                    // The header grows at half the finger distance: a 300-pixel pull past the
                    // start gives 150, and an upward move clamps to 0.
                    int height = Math.max(0, (int) ((ev.getY() - mInitialY) / 2));
                    setHeaderHeight(height);
                    if (height >= mHeader.getContentSize()) {
                        mHeader.releaseToRefresh();
                    } else {
                        mHeader.pullToRefresh();
                    }
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mBeingDragged) {
                    mBeingDragged = false;
                    // The decision uses the last height set during the drag, so a release at
                    // exactly content size still refreshes.
                    if (mHeader.getLayoutParams().height >= mHeader.getContentSize()) {
                        mRefreshing = true;
                        setHeaderHeight(mHeader.getContentSize());
                        mHeader.refreshing();
                        if (mListener != null) {
                            mListener.onRefresh(this);
                        }
                    } else {
                        // A pull released short of full size only collapses the header, without
                        // calling the listener.
                        setHeaderHeight(0);
                    }
                    return true;
                }
                break;
            default:
                break;
        }
        return false;
    }

    private void setHeaderHeight(int height) {
        ViewGroup.LayoutParams lp = mHeader.getLayoutParams();
        lp.height = height;
        mHeader.setLayoutParams(lp);
    }
}
