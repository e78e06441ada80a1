/*
 * Subclasses the XRecyclerView library control and adds only two renamed entry points that forward
 * to its footer and no-more setters.
 */
package com.pridato.ut.view.xRecyclerView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * 支持下拉刷新和上拉加载更多的 RecyclerView：XRecyclerView 库的控件，加上应用用到的换底部视图和“没有更多”。
 */
public class XRecyclerView extends com.jcodecraeer.xrecyclerview.XRecyclerView {

    public XRecyclerView(Context context) {
        super(context);
    }

    public XRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * 换掉自带的底部加载视图
     */
    public void addFootView(View view) {
        setFootView(view);
    }

    /**
     * 没有更多数据
     */
    public void noMoreLoading() {
        // Only sets the flag to true; turning it off again goes through the inherited
        // setNoMore(false).
        setNoMore(true);
    }
}
