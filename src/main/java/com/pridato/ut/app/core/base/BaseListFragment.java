/*
 * Base for list fragments that finds its views by hand instead of through view binding.
 * onCreateView inflates one shared layout, looks up the pull-to-refresh list and the empty layout,
 * and makes this fragment the list's loading listener. No adapter or layout manager is set here,
 * so subclasses must call configRecycleView and attach an adapter before rows can show. onCreate
 * keeps the host activity and prepares a loading HUD in the same way as BaseFragment.
 */
package com.pridato.ut.app.core.base;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.pridato.ut.R;
import com.ut.third.view.empty.EmptyLayout;
import com.ut.third.view.kprogresshud.KProgressHUD;

/**
 * 类描述：列表页 Fragment 基类
 * Its own layout: a pull-to-refresh list and an empty layout over it. Pulling calls onRefresh(),
 * reaching the end calls onLoadMore(); tapping the empty layout loads again through initData().
 */
public abstract class BaseListFragment extends Fragment implements XRecyclerView.LoadingListener {

    protected Activity mActivity;

    /**
     * 加载进度条
     */
    protected KProgressHUD hud;

    /**
     * Set in onCreateView, so it is null before the view exists.
     */
    protected XRecyclerView mRecyclerView;

    /**
     * The empty layout is also set in onCreateView; its tap handler calls initData again.
     */
    protected EmptyLayout mEmptyLayout;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = getActivity();
        hud = KProgressHUD.create(mActivity)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel("加载中")
                .setAnimationSpeed(2)
                .setDimAmount(0.5f)
                .setCancellable(true);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.base_list_fragment, container, false);
        // Both ids must exist in base_list_fragment with these types, or the cast or the next call
        // fails.
        mRecyclerView = (XRecyclerView) view.findViewById(R.id.recyclerView);
        mEmptyLayout = (EmptyLayout) view.findViewById(R.id.emptyLayout);
        // Registering this fragment means its onRefresh and onLoadMore are what the list calls
        // while paging.
        mRecyclerView.setLoadingListener(this);
        mEmptyLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initData();
            }
        });
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This runs on every view creation. A fragment whose view is rebuilt therefore loads its
        // data again from the start.
        initData();
    }

    public abstract void initData();

    /**
     * 配置 RecyclerView
     *
     * @param isNested true for a list inside a scrolling parent: the parent does the scrolling
     */
    public void configRecycleView(RecyclerView recyclerView, RecyclerView.LayoutManager layoutManager, boolean isNested) {
        recyclerView.setLayoutManager(layoutManager);
        // A nested list gives scrolling to its parent. For example, isNested=true turns off both
        // fixed size and nested scrolling.
        recyclerView.setHasFixedSize(!isNested);
        recyclerView.setNestedScrollingEnabled(!isNested);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
    }
}
