package com.ut.third.widget.pulltorefresh.customview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * The header shown above a pulled list: "下拉刷新" while pulled, "释放立即刷新" once pulled far
 * enough, and a spinner with "正在刷新..." while refreshing.
 */
public class UTRefreshHeaderLayout extends LinearLayout {

    private final ProgressBar mProgress;
    private final TextView mText;
    private final int mContentHeight;

    public UTRefreshHeaderLayout(Context context) {
        this(context, null);
    }

    public UTRefreshHeaderLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        mContentHeight = (int) (56 * context.getResources().getDisplayMetrics().density);
        mProgress = new ProgressBar(context);
        int size = (int) (20 * context.getResources().getDisplayMetrics().density);
        LayoutParams lp = new LayoutParams(size, size);
        lp.rightMargin = size / 2;
        addView(mProgress, lp);
        mText = new TextView(context);
        mText.setTextColor(Color.GRAY);
        mText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        addView(mText);
        reset();
    }

    /**
     * The height the header keeps while refreshing; a pull this far starts a refresh.
     */
    public int getContentSize() {
        return mContentHeight;
    }

    public void pullToRefresh() {
        mProgress.setVisibility(GONE);
        mText.setText("下拉刷新");
    }

    public void releaseToRefresh() {
        mProgress.setVisibility(GONE);
        mText.setText("释放立即刷新");
    }

    public void refreshing() {
        mProgress.setVisibility(VISIBLE);
        mText.setText("正在刷新...");
    }

    public void reset() {
        pullToRefresh();
    }
}
