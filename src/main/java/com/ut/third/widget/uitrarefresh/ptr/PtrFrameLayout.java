/*
 * Adds the header as child 0 with height 0 and treats child 1 as the content. A pull is shown by
 * growing the header's layout height, which pushes the content down. onInterceptTouchEvent takes
 * over a gesture once the finger moves down past the touch slop and the handler allows a pull.
 * onTouchEvent then turns further travel into header height. While mRefreshing is set, all touch
 * handling is refused until refreshComplete collapses the header and resets its text.
 */
package com.ut.third.widget.uitrarefresh.ptr;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.ut.third.widget.pulltorefresh.customview.UTRefreshHeaderLayout;

/**
 * A refresh header over the content given in the layout. When the {@link PtrHandler} allows it,
 * pulling down opens the header; once it is fully open a refresh starts (on release, or at once
 * with {@link #setPullToRefresh(boolean) pull-to-refresh}), the handler's onRefreshBegin is
 * called, and the header stays open until {@link #refreshComplete()}.
 */
public class PtrFrameLayout extends LinearLayout {

    private final UTRefreshHeaderLayout mHeader;
    /**
     * The system touch slop in pixels; downward moves shorter than this are left to the content.
     */
    private final int mTouchSlop;
    private PtrHandler mPtrHandler;
    private boolean mPullToRefresh;
    private boolean mRefreshing;
    private boolean mBeingDragged;
    private float mInitialY;

    public PtrFrameLayout(Context context) {
        this(context, null);
    }

    public PtrFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mHeader = new UTRefreshHeaderLayout(context);
        // Added in the constructor so the header comes before any children inflated from the
        // layout. A height of 0 keeps it hidden.
        addView(mHeader, 0, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
    }

    public void setPtrHandler(PtrHandler ptrHandler) {
        mPtrHandler = ptrHandler;
    }

    /**
     * With true the refresh starts as soon as the header is fully open, without waiting for the
     * release.
     */
    public void setPullToRefresh(boolean pullToRefresh) {
        mPullToRefresh = pullToRefresh;
    }

    public void refreshComplete() {
        mRefreshing = false;
        setHeaderHeight(0);
        mHeader.reset();
    }

    private View content() {
        // Only the first child after the header counts as content. With none, null goes to the
        // handler through canPull.
        return getChildCount() > 1 ? getChildAt(1) : null;
    }

    private boolean canPull() {
        return mPtrHandler != null && mPtrHandler.checkCanDoRefresh(this, content(), mHeader);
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
                if (ev.getY() - mInitialY > mTouchSlop && canPull()) {
                    mBeingDragged = true;
                    // The start point is reset to where the drag begins, so header height is
                    // measured from here and the slop distance is not added.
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
                // Claims the gesture only when a pull is possible; otherwise this view takes no
                // further events of it.
                return canPull();
            case MotionEvent.ACTION_MOVE:
                if (!mBeingDragged && ev.getY() - mInitialY > mTouchSlop && canPull()) {
                    mBeingDragged = true;
                    mInitialY = ev.getY();
                }
                if (mBeingDragged) {
                    // The header grows at half the finger's travel; e.g. a 56 dp header at density
                    // 2 (112 px) opens fully after 224 px. Upward travel clamps to 0.
                    int height = Math.max(0, (int) ((ev.getY() - mInitialY) / 2));
                    setHeaderHeight(height);
                    if (height >= mHeader.getContentSize()) {
                        if (mPullToRefresh) {
                            mBeingDragged = false;
                            // startRefresh sets mRefreshing, so the rest of this gesture is
                            // ignored.
                            startRefresh();
                        } else {
                            mHeader.releaseToRefresh();
                        }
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
                    // On release the height reached decides: at least the content size starts a
                    // refresh, anything less collapses the header.
                    if (mHeader.getLayoutParams().height >= mHeader.getContentSize()) {
                        startRefresh();
                    } else {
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

    private void startRefresh() {
        mRefreshing = true;
        // The header snaps to its content size for the refresh, whatever height the pull reached.
        setHeaderHeight(mHeader.getContentSize());
        mHeader.refreshing();
        // Reached only from a drag that began after canPull, which requires a handler.
        mPtrHandler.onRefreshBegin(this);
    }

    private void setHeaderHeight(int height) {
        ViewGroup.LayoutParams lp = mHeader.getLayoutParams();
        // Writing the height back through setLayoutParams triggers a new layout.
        lp.height = height;
        mHeader.setLayoutParams(lp);
    }
}
