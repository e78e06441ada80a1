// Stand-in for SnapUpCountDownTimerView: a view counting down hours:minutes:seconds once a second.
package com.daidingkang;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Locale;

public class SnapUpCountDownTimerView extends LinearLayout {

    private final TextView mHours;
    private final TextView mMinutes;
    private final TextView mSeconds;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private long mRemaining;
    private boolean mRunning;

    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            if (mRemaining > 0) {
                mRemaining--;
                show();
            }
            if (mRemaining > 0) {
                mHandler.postDelayed(this, 1000);
            } else {
                mRunning = false;
            }
        }
    };

    public SnapUpCountDownTimerView(Context context) {
        this(context, null);
    }

    public SnapUpCountDownTimerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        mHours = new TextView(context);
        addView(mHours);
        addView(colon(context));
        mMinutes = new TextView(context);
        addView(mMinutes);
        addView(colon(context));
        mSeconds = new TextView(context);
        addView(mSeconds);
        show();
    }

    private static TextView colon(Context context) {
        TextView colon = new TextView(context);
        colon.setText(":");
        return colon;
    }

    /**
     * Hours may be 24 or more; they are shown with at least two digits.
     */
    public void setTime(int hours, int minutes, int seconds) {
        mRemaining = Math.max(0, hours * 3600L + minutes * 60L + seconds);
        show();
    }

    public void start() {
        if (!mRunning && mRemaining > 0) {
            mRunning = true;
            mHandler.postDelayed(mTick, 1000);
        }
    }

    public void stop() {
        mRunning = false;
        mHandler.removeCallbacks(mTick);
    }

    private void show() {
        mHours.setText(String.format(Locale.US, "%02d", mRemaining / 3600));
        mMinutes.setText(String.format(Locale.US, "%02d", mRemaining / 60 % 60));
        mSeconds.setText(String.format(Locale.US, "%02d", mRemaining % 60));
    }
}
