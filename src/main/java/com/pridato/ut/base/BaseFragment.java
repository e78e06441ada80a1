package com.pridato.ut.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.xlibrary.LoadingLayout.LoadingLayout;

import java.util.List;

/**
 * 类描述：Fragment 基类
 * The view is a LoadingLayout: it shows the loading face until the subclass, once initData() has
 * its data, calls mLoadingLayout.refreshUI(...). The success face is built by initSuccessView().
 */
public abstract class BaseFragment extends Fragment {

    public BaseActivity mActivity;

    public LoadingLayout mLoadingLayout;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity = (BaseActivity) getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (mLoadingLayout == null) {
            mLoadingLayout = new LoadingLayout(mActivity) {
                @Override
                public void reloadData() {
                    BaseFragment.this.initData();
                }

                @Override
                public View initSuccessView() {
                    return BaseFragment.this.initSuccessView();
                }
            };
        } else if (mLoadingLayout.getParent() != null) {
            // The view is being created again (e.g. a pager page coming back): reuse it.
            ((ViewGroup) mLoadingLayout.getParent()).removeView(mLoadingLayout);
        }
        return mLoadingLayout;
    }

    /**
     * Loads the data once the view exists, also for subclasses that build their own view in
     * onCreateView.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initData();
    }

    /**
     * Shows the face that fits the loaded data: none is an error, an empty list is empty, anything
     * else is shown.
     */
    public void checkState(Object data) {
        if (data == null) {
            mLoadingLayout.refreshUI(LoadingLayout.LoadedResult.ERROR);
        } else if (data instanceof List && ((List) data).isEmpty()) {
            mLoadingLayout.refreshUI(LoadingLayout.LoadedResult.EMPTY);
        } else {
            mLoadingLayout.refreshUI(LoadingLayout.LoadedResult.SUCCESS);
        }
    }

    /**
     * 加载数据
     */
    public abstract void initData();

    /**
     * 加载成功时显示的界面
     */
    public abstract View initSuccessView();
}
