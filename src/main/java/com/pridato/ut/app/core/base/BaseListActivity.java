package com.pridato.ut.app.core.base;

import android.view.View;

import butterknife.BindView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.pridato.ut.R;
import com.ut.third.view.empty.EmptyLayout;

/**
 * 类描述：列表页 Activity 基类
 * Its own layout: a toolbar (with tv_title_bar), a pull-to-refresh list and an empty layout over
 * it. Pulling calls onRefresh(), reaching the end calls onLoadMore(); tapping the empty layout
 * loads again through initData().
 */
public abstract class BaseListActivity extends BaseActivity implements XRecyclerView.LoadingListener {

    @BindView(R.id.recyclerView)
    protected XRecyclerView mRecyclerView;
    @BindView(R.id.emptyLayout)
    protected EmptyLayout mEmptyLayout;

    @Override
    public int getLayoutId() {
        return R.layout.base_list_activity;
    }

    @Override
    public void initView() {
        mRecyclerView.setLoadingListener(this);
        mEmptyLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initData();
            }
        });
    }
}
