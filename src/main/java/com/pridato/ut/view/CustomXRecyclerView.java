package com.pridato.ut.view;

import android.content.Context;
import android.util.AttributeSet;

import com.pridato.ut.view.xRecyclerView.XRecyclerView;

/**
 * 应用里用的下拉刷新列表；分页加载多由 {@link RecyclerAdapter} 自己的底部条目完成，
 * 所以通常用 addFootView 换掉自带的底部加载视图
 */
public class CustomXRecyclerView extends XRecyclerView {

    public CustomXRecyclerView(Context context) {
        super(context);
    }

    public CustomXRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomXRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
