package com.android.xlibrary.LoadingLayout;

import android.content.Context;
import android.graphics.Color;
import android.os.Looper;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A page container with four faces: loading (shown first), error (with a retry button), empty and
 * the success view. The success view is built once, on the first {@link LoadedResult#SUCCESS}, by
 * {@link #initSuccessView()}; later results only switch which face is visible.
 */
public abstract class LoadingLayout extends FrameLayout {

    public enum LoadedResult {
        SUCCESS, ERROR, EMPTY
    }

    private final View mLoadingView;
    private final View mErrorView;
    private final View mEmptyView;
    private View mSuccessView;
    private boolean mSuccessBuilt;

    public LoadingLayout(Context context) {
        super(context);
        LinearLayout loading = column(context);
        loading.addView(new ProgressBar(context));
        loading.addView(label(context, "加载中..."));
        mLoadingView = loading;

        LinearLayout error = column(context);
        error.addView(label(context, "加载失败，请检查网络"));
        Button retry = new Button(context);
        retry.setText("重试");
        retry.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showOnly(mLoadingView);
                reloadData();
            }
        });
        error.addView(retry);
        mErrorView = error;

        LinearLayout empty = column(context);
        empty.addView(label(context, "暂无数据"));
        mEmptyView = empty;

        addView(mLoadingView);
        addView(mErrorView);
        addView(mEmptyView);
        showOnly(mLoadingView);
    }

    /**
     * Called by the retry button of the error face.
     */
    public abstract void reloadData();

    /**
     * Builds the view shown on success. Called once, on the first SUCCESS; may return null.
     */
    public abstract View initSuccessView();

    /**
     * Shows the face for the given result. On the main thread this happens at once (so the
     * success view exists when the call returns); from another thread it is posted.
     */
    public void refreshUI(final LoadedResult result) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            show(result);
        } else {
            post(new Runnable() {
                @Override
                public void run() {
                    show(result);
                }
            });
        }
    }

    private void show(LoadedResult result) {
        switch (result) {
            case SUCCESS:
                if (!mSuccessBuilt) {
                    mSuccessBuilt = true;
                    mSuccessView = initSuccessView();
                    if (mSuccessView != null && mSuccessView.getParent() == null) {
                        addView(mSuccessView, new LayoutParams(LayoutParams.MATCH_PARENT,
                                LayoutParams.MATCH_PARENT));
                    }
                }
                showOnly(mSuccessView);
                break;
            case ERROR:
                showOnly(mErrorView);
                break;
            default:
                showOnly(mEmptyView);
                break;
        }
    }

    private void showOnly(View shown) {
        mLoadingView.setVisibility(shown == mLoadingView ? VISIBLE : GONE);
        mErrorView.setVisibility(shown == mErrorView ? VISIBLE : GONE);
        mEmptyView.setVisibility(shown == mEmptyView ? VISIBLE : GONE);
        if (mSuccessView != null) {
            mSuccessView.setVisibility(shown == mSuccessView ? VISIBLE : GONE);
        }
    }

    private static LinearLayout column(Context context) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        return layout;
    }

    private static TextView label(Context context, String text) {
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setTextColor(Color.GRAY);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tv.setGravity(Gravity.CENTER);
        tv.setPadding(0, 20, 0, 20);
        return tv;
    }
}
