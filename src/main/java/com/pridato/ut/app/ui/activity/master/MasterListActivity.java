/*
 * Shows a paged list of users fetched by POST from the URL in the launching intent, filtered by
 * the intent's city id, ten at a time. loadData sends the static offset POS. The flags isRefresh
 * and isLoadMore are set by the pull-to-refresh and load-more gestures before the request goes
 * out. The success callback reads isLoadMore to decide whether to append the page to the adapter
 * or build a new adapter. Tapping a row opens ProfileInfoActivity with that user's id.
 */
package com.pridato.ut.app.ui.activity.master;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.pridato.ut.R;
import com.pridato.ut.app.bean.UserBean;
import com.pridato.ut.app.bean.resp.MyUserResponse;
import com.pridato.ut.app.core.base.BaseListActivity;
import com.pridato.ut.app.core.base.BaseXRecyclerViewAdapter;
import com.pridato.ut.app.core.helper.GsonHelper;
import com.pridato.ut.app.core.network.okhttp.OkHttpClientHelper;
import com.pridato.ut.app.core.network.okhttp.callback.ResultCallback;
import com.pridato.ut.app.core.network.okhttp.callback.ResultCallbackHandle;
import com.pridato.ut.app.core.network.okhttp.request.OkHttpRequest;
import com.pridato.ut.app.core.network.okhttp.request.RequestParams;
import com.pridato.ut.app.ui.adapter.MyUserListAdapter;
import com.ut.third.view.empty.EmptyLayout;

import java.util.ArrayList;
import java.util.List;

public class MasterListActivity extends BaseListActivity {
    private List<UserBean> mList = new ArrayList<>();
    private MyUserListAdapter mAdapter;
    /**
     * This is static, so every instance of this screen shares one offset. init sets it back to 0
     * so each opening starts from the first page.
     */
    public static int POS = 0;       //计算分页时的偏移
    /**
     * Set by onRefresh/onLoadMore before loadData runs; onSuccess clears the one it acts on, so a
     * later plain load replaces the list instead of appending.
     */
    private boolean isRefresh = false;
    private boolean isLoadMore = false;
    /**
     * Becomes true on the first load-more gesture; after that an empty page no longer switches to
     * the no-data layout, so the rows already shown stay visible.
     */
    private boolean isHasData = false;
    /**
     * Size of the most recent page only, not a running total; onLoadMore treats a value of 10 or
     * more as a sign that another page may exist.
     */
    private int totalCount = 0;

    @BindView(R.id.tv_title_bar)
    TextView tvTitleBar;
    private String title;
    private String url = "";
    private String city_id = "0";

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        initToolBar();
        showOrHideToolBarNavigation(true);
        city_id = getIntent().getStringExtra("city_id");
        title = getIntent().getStringExtra("title");
        url = getIntent().getStringExtra("url");
        tvTitleBar.setVisibility(View.VISIBLE);
        // An empty title extra falls back to the default list title resource.
        if (title.isEmpty()) {
            tvTitleBar.setText(R.string.master_list);
        } else {
            tvTitleBar.setText(title);
        }
        configRecycleView(mRecyclerView, new LinearLayoutManager(this), false);
        POS = 0;
    }

    @Override
    public String returnToolBarTitle() {
        return null;
    }

    @Override
    public void initData() {
        hud.show();
        loadData();
    }

    private void loadData() {
        RequestParams params = new RequestParams();
        params.put("city_id", city_id);
        params.put("pos", Integer.toString(POS));
        // The page size of 10 must match the 10 used in onLoadMore, both for the offset step and
        // for the "more pages" test.
        params.put("perPageNum", Integer.toString(10));
        OkHttpClientHelper.post(OkHttpRequest.createPostRequest(url, params), new ResultCallbackHandle(new ResultCallback() {
            @Override
            public void onSuccess(Object result) {
                hud.dismiss();
                mEmptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
                MyUserResponse resp = GsonHelper.GsonToBean(result.toString(), MyUserResponse.class);
                // A ret of 0 is the success case; any other value shows the error layout with the
                // server's message.
                if (resp.getRet() == 0) {
                    List<UserBean> tempList = resp.getData();
                    totalCount = tempList.size();
                    // mList is replaced with the page just received rather than accumulated; the
                    // adapter holds the full set of rows shown.
                    mList = tempList;
                    if (mList.size() > 0) {
                        // Appending happens only when an adapter already exists and this request
                        // came from load-more. The first load and every refresh build a fresh
                        // adapter, which drops the old rows.
                        if (mAdapter != null && isLoadMore) {
                            isLoadMore = false;
                            mAdapter.addItem(mList);
                        } else {
                            if (isRefresh) {
                                isRefresh = false;
                            }
                            mAdapter = new MyUserListAdapter(mList);
                            mRecyclerView.setAdapter(mAdapter);
                        }
                        // The listener is set again after every non-empty page, so it also covers
                        // the adapter built for a refresh.
                        mAdapter.setOnItemClickListener(new BaseXRecyclerViewAdapter.OnRecyclerViewItemClickListener<UserBean>() {
                            @Override
                            public void onItemClick(View view, UserBean data, int position) {
                                Intent intent = new Intent(MasterListActivity.this, ProfileInfoActivity.class);
                                intent.putExtra("id", data.getId());
                                startActivity(intent);
                                overridePendingTransition(R.anim.anim_right_in, R.anim.anim_right_out);
                            }
                        });
                    } else {
                        if (!isHasData) {
                            mEmptyLayout.setVisibility(View.VISIBLE);
                            mEmptyLayout.setErrorType(EmptyLayout.NODATA);
                            mEmptyLayout.setNoDataContent(getString(R.string.txt_no_master_data));
                        }
                    }
                } else {
                    mEmptyLayout.setVisibility(View.VISIBLE);
                    mEmptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
                    mEmptyLayout.setErrorMessage(resp.getMsg());

                }
            }

            @Override
            public void onFailure(Object result) {
                hud.dismiss();
                // Only the error type is changed here, not the layout's visibility.
                mEmptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
            }
        }));
    }

    @Override
    public void onRefresh() {
        // The work runs 800 ms after the gesture. It resets the offset to 0 and clears any "no
        // more" footer state, then requests the first page. refreshComplete is called as soon as
        // the request is sent, not when the response arrives.
        mRecyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                isRefresh = true;
                POS = 0;
                if (mList.size() > 10) {
                    mList.clear();
                }
                if (!isLoadMore) {
                    mRecyclerView.setNoMore(false);
                    mRecyclerView.loadMoreComplete();
                }
                isLoadMore = false;
                loadData();
                mRecyclerView.refreshComplete();
            }
        }, 800L);
    }

    @Override
    public void onLoadMore() {
        mRecyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                // In this branch totalCount is the size of the last page; a short page means the
                // end was reached, so the footer is set to "no more" and no request is made.
                isHasData = true;
                if (totalCount >= 10) {
                    isLoadMore = true;
                    loadData();
                    mRecyclerView.loadMoreComplete();
                } else {
                    isLoadMore = false;
                    mRecyclerView.setNoMore(true);
                }
            }
        }, 800L);
        // This runs when the gesture arrives, before the 800 ms delay, so the delayed loadData
        // already sends the next offset. For example, the first load-more moves POS from 0 to 10
        // and requests pos=10.
        POS += 10;
    }
}
