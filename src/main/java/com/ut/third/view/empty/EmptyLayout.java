/*
 * Shows one of four page states with a single pair of views built in code: a spinner and a message
 * line. setErrorType picks the state and sets the layout's visibility, the spinner's visibility
 * and the text. The two text setters store text for later states and refresh the line only while
 * their own state is on screen. The layout listens to its own clicks and passes them on only in
 * the error and no-data states.
 */
package com.ut.third.view.empty;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Covers a page with its state: a network error (1), loading (2), no data (3), or nothing (4,
 * hidden). It starts in the loading state with the visibility its layout gives it. In the error
 * and no-data states a tap goes to the layout click listener, so the page can retry.
 */
public class EmptyLayout extends LinearLayout implements View.OnClickListener {

    public static final int NETWORK_ERROR = 1;
    public static final int NETWORK_LOADING = 2;
    public static final int NODATA = 3;
    public static final int HIDE_LAYOUT = 4;

    private final ProgressBar mProgress;
    private final TextView mMessage;
    private int mErrorType = NETWORK_LOADING;
    private String mErrorText = "网络出错了，点击重新加载";
    private String mNoDataText = "暂无数据";
    private OnClickListener mListener;

    public EmptyLayout(Context context) {
        this(context, null);
    }

    public EmptyLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        setBackgroundColor(Color.WHITE);
        mProgress = new ProgressBar(context);
        mMessage = new TextView(context);
        mMessage.setTextColor(Color.GRAY);
        mMessage.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mMessage.setGravity(Gravity.CENTER);
        // 12 dp of padding turned into pixels; at density 2 this is 24 px on each side.
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        mMessage.setPadding(pad, pad, pad, pad);
        addView(mProgress);
        addView(mMessage);
        mMessage.setText("加载中...");
        // Registered through super so the layout itself receives every click; outside listeners
        // are reached only through setOnLayoutClickListener and onClick.
        super.setOnClickListener(this);
    }

    /**
     * A value outside the four constants makes the layout visible with no spinner and leaves the
     * text as it was; HIDE_LAYOUT also keeps the last text and only hides the view.
     */
    public void setErrorType(int type) {
        mErrorType = type;
        setVisibility(type == HIDE_LAYOUT ? GONE : VISIBLE);
        mProgress.setVisibility(type == NETWORK_LOADING ? VISIBLE : GONE);
        if (type == NETWORK_ERROR) {
            mMessage.setText(mErrorText);
        } else if (type == NODATA) {
            mMessage.setText(mNoDataText);
        } else if (type == NETWORK_LOADING) {
            mMessage.setText("加载中...");
        }
    }

    /**
     * Stored for every later error state; the line changes right away only if the error state is
     * showing now.
     */
    public void setErrorMessage(String msg) {
        mErrorText = msg;
        if (mErrorType == NETWORK_ERROR) {
            mMessage.setText(msg);
        }
    }

    public void setNoDataContent(String noDataContent) {
        mNoDataText = noDataContent;
        if (mErrorType == NODATA) {
            mMessage.setText(noDataContent);
        }
    }

    public void setOnLayoutClickListener(OnClickListener listener) {
        mListener = listener;
    }

    @Override
    public void onClick(View v) {
        // Taps while loading or hidden are dropped, as are taps made before any listener is set.
        if ((mErrorType == NETWORK_ERROR || mErrorType == NODATA) && mListener != null) {
            mListener.onClick(v);
        }
    }
}
