/*
 * A RecyclerView that, in onMeasure, swaps the height constraint it is given for a nearly
 * unlimited one, so it measures tall enough for every item.
 */
package com.pridato.ut.utils;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

/**
 * 不滚动的 RecyclerView：高度撑开显示全部条目，用于嵌在可滚动的父布局中
 */
public class NoSrcollRecView extends RecyclerView {

    public NoSrcollRecView(Context context) {
        super(context);
    }

    public NoSrcollRecView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public NoSrcollRecView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // An AT_MOST spec with a huge size lets the layout manager lay out all items; the shift by
        // 2 keeps the size out of MeasureSpec's top two mode bits.
        int expandSpec = View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST);
        super.onMeasure(widthSpec, expandSpec);
    }
}
