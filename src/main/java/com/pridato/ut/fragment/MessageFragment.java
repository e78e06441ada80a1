/*
 * Hosts a conversation list screen. initSuccessView inflates the base_easeui layout once and
 * caches it, initData does nothing, and onActivityCreated switches the loading layout straight to
 * success, so no request runs before the view is shown. initEaseUi builds an
 * EaseConversationListFragment whose item clicks open MessageActivity for that conversation's
 * user, and adds it to the container view through the child fragment manager.
 */
package com.pridato.ut.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.android.xlibrary.LoadingLayout.LoadingLayout;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.easeui.ui.EaseConversationListFragment;
import com.ut.third.widget.tablayout.SlidingTabLayout;
import com.pridato.ut.R;
import com.pridato.ut.base.BaseFragment;
import com.pridato.ut.base.BasePager;
import com.pridato.ut.fragment.Message.MessageActivity;
import com.pridato.ut.utils.LogUtils;

import java.util.ArrayList;

/**
 * 会话列表
 *
 */

public class MessageFragment extends BaseFragment {

    private ViewPager mNewsPager;
    private SlidingTabLayout mTabNews;
    /**
     * Two tab titles, for private messages and system messages.
     */
    private String[] mTitles = new String[]{"私信", "系统"};
    private ArrayList<BasePager> mPagers;
    private View mViewTitleBar;
    private View mView;

    private EaseConversationListFragment conversationListFragment;


    @Override
    public void initData() {

    }

    @Override
    public View initSuccessView() {
        LogUtils.sf("初始化茶约");
        if (mView == null) {
            mView = View.inflate(mActivity, R.layout.base_easeui, null);
        }
        return mView;
    }

    private void initEaseUi() {
        conversationListFragment = new EaseConversationListFragment();
        conversationListFragment.setConversationListItemClickListener(new EaseConversationListFragment.EaseConversationListItemClickListener() {
            @Override
            public void onListItemClicked(EMConversation conversation) {
                // The conversation's user name is passed as the "userId" extra.
                startActivity(new Intent(mActivity, MessageActivity.class).putExtra("userId", conversation.getUserName()));
            }
        });

        // Uses the child fragment manager, so the list fragment is nested in this fragment and
        // placed in the container view of its layout.
        getChildFragmentManager().beginTransaction().add(R.id.container, conversationListFragment).commit();
    }

    /**
     * 这里注意导包，是不是v4包下的
     * 此方法是Fragment的初始化结束后调用的
     *
     * @param savedInstanceState
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The loading layout is marked successful as soon as the activity is created, with no data
        // request first.
        mLoadingLayout.refreshUI(LoadingLayout.LoadedResult.SUCCESS);
    }

}
