/*
 * Lists pending bill entries in the recycler view supplied by BaseListActivity. The list is filled
 * with 40 locally built BillBean items, and tapping an item shows a toast with its title. initData
 * configures the recycler view before loadData builds the items and attaches the adapter.
 * onRefresh and onLoadMore only end their indicators after 800 ms and do not change mList.
 */
package com.pridato.ut.app.ui.activity.user.wallet.balance;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.ut.third.tools.toasty.Toasty;
import com.pridato.ut.R;
import com.pridato.ut.app.bean.BillBean;
import com.pridato.ut.app.core.base.BaseListActivity;
import com.pridato.ut.app.core.base.BaseXRecyclerViewAdapter;
import com.pridato.ut.app.ui.adapter.BillListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * @description 待入账
 */
public class ToAccountedListActivity extends BaseListActivity {

    @BindView(R.id.tv_title_bar)
    TextView tvTitleBar;
    private List<BillBean> mList = new ArrayList<>();
    private BillListAdapter mAdapter;

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        initToolBar();
        showOrHideToolBarNavigation(true);

        tvTitleBar.setVisibility(View.VISIBLE);
        tvTitleBar.setText(getString(R.string.txt_to_accounted));
    }

    @Override
    public String returnToolBarTitle() {
        return null;
    }

    @Override
    public void initData() {
        // The recycler view gets its layout manager and list setup before loadData attaches the
        // adapter. The final true argument is passed through to BaseListActivity.
        configRecycleView(mRecyclerView, new LinearLayoutManager(this), true);

        loadData();
    }

    private void loadData() {
        // Builds items 0 to 39, each titled with a fixed prefix plus its index and given an amount
        // equal to that index. For example, item 5 has amount 5.
        for (int i = 0; i < 40; i++) {
            BillBean billBean = new BillBean();
            billBean.setTitle("测试数据" + i);
            billBean.setAmount(i);
            mList.add(billBean);
        }

        // A new adapter is built over mList on every call. Because mList is never cleared, a
        // second call would append another 40 items to the same list.
        mAdapter = new BillListAdapter(mList);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseXRecyclerViewAdapter.OnRecyclerViewItemClickListener() {
            // position indexes mList directly. This matches what the user sees because the adapter
            // was built from that same list.
            @Override
            public void onItemClick(View view, Object data, int position) {
                // 处理点击事件
                Toasty.normal(ToAccountedListActivity.this, mList.get(position).getTitle()).show();
            }
        });

    }

    @Override
    public void onRefresh() {
        // The refresh indicator closes after 800 ms without reloading any data.
        mRecyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                mRecyclerView.refreshComplete();
            }
        }, 800);

    }

    @Override
    public void onLoadMore() {
        // Load-more likewise only ends its indicator after 800 ms and appends nothing to mList.
        mRecyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                mRecyclerView.loadMoreComplete();
            }
        }, 800);
    }
}
