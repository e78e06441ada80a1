/*
 * Builds vertical lists in code, each with match-parent layout params and a vertical, non-reversed
 * LinearLayoutManager. The three factory methods differ only in the list class they create:
 * CustomXRecyclerView, a plain RecyclerView or XRecyclerView.
 */
package com.pridato.ut.utils;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.pridato.ut.view.CustomXRecyclerView;

/**
 * 在代码中创建铺满父布局的竖向列表
 */
public class RecyclerViewFactory {

    /**
     * Returns a new params object on every call, so no two lists share one instance.
     */
    private static RecyclerView.LayoutParams matchParent() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    /**
     * 可下拉刷新的列表，分页由 RecyclerAdapter 完成
     */
    public static CustomXRecyclerView createVerticalXRecyclerView(Context context) {
        CustomXRecyclerView recyclerView = new CustomXRecyclerView(context);
        recyclerView.setLayoutParams(matchParent());
        // The false argument means no reversed layout, so the first item sits at the top.
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        return recyclerView;
    }

    /**
     * 不带刷新的普通列表
     */
    public static RecyclerView createNoRefreshVerticalXRecyclerView(Context context) {
        // Despite its name, this method creates a plain RecyclerView with no refresh or load-more
        // behaviour.
        RecyclerView recyclerView = new RecyclerView(context);
        recyclerView.setLayoutParams(matchParent());
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        return recyclerView;
    }

    /**
     * 可下拉刷新、上拉加载更多的列表
     */
    public static XRecyclerView createRefreshVerticalXRecyclerView(Context context) {
        // This is the only factory method that returns the XRecyclerView type itself.
        XRecyclerView recyclerView = new XRecyclerView(context);
        recyclerView.setLayoutParams(matchParent());
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        return recyclerView;
    }
}
