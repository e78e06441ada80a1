/*
 * Gives fragments a shared setup: the host activity captured in onCreate, a ready-made loading
 * HUD, and the configRecycleView list helper. The bound views exist only from onCreateView onward,
 * so initView and initData may use them, but onCreate may not. Subclasses only supply the layout
 * id and the two init hooks.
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

import butterknife.ButterKnife;

import com.ut.third.view.kprogresshud.KProgressHUD;

/**
 * 类描述：Fragment 基类
 * Inflates getLayoutId(), binds the ButterKnife views, then runs initView(View) and initData().
 */
public abstract class BaseFragment extends Fragment {

    /**
     * This is the host activity as seen in onCreate. Nothing in this class clears it again.
     */
    protected Activity mActivity;

    /**
     * 加载进度条
     */
    protected KProgressHUD hud;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = getActivity();
        // The HUD is only built here, not shown; callers show and dismiss it around their own
        // work.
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
        // Passing false returns the inflated root unattached, and the fragment framework then adds
        // it to the container itself.
        View view = inflater.inflate(getLayoutId(), container, false);
        // The binding targets this fragment but looks up ids under the new root view. Fields are
        // therefore valid only while this view exists.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This runs after the bindings in onCreateView, so initView can use the bound fields at
        // once.
        initView(view);
        initData();
    }

    public abstract int getLayoutId();

    public abstract void initView(View view);

    public abstract void initData();

    /**
     * 配置 RecyclerView
     *
     * @param isNested true for a list inside a scrolling parent: the parent does the scrolling
     */
    public void configRecycleView(RecyclerView recyclerView, RecyclerView.LayoutManager layoutManager, boolean isNested) {
        recyclerView.setLayoutManager(layoutManager);
        // A list nested in a scrolling parent sizes to its content, so fixed size and its own
        // nested scrolling are both turned off. For example, isNested=true gives
        // setHasFixedSize(false) and setNestedScrollingEnabled(false).
        recyclerView.setHasFixedSize(!isNested);
        recyclerView.setNestedScrollingEnabled(!isNested);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
    }
}
