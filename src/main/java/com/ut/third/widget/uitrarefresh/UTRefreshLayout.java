package com.ut.third.widget.uitrarefresh;

import android.content.Context;
import android.util.AttributeSet;

import com.ut.third.widget.uitrarefresh.ptr.PtrFrameLayout;

/**
 * The app's pull-to-refresh frame, with the app's refresh header.
 */
public class UTRefreshLayout extends PtrFrameLayout {

    public UTRefreshLayout(Context context) {
        super(context);
    }

    public UTRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
