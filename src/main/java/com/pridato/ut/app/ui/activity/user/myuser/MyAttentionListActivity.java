/*
 * Shows the user's followed accounts as a paged list. loadData posts an offset ("pos") and a page
 * size of 10 to the follow endpoint, then turns the reply into MyUserListAdapter rows.
 * Pull-to-refresh and load-more arrive through onRefresh and onLoadMore. These set the isRefresh,
 * isLoadMore and isHasData flags and move the static POS before loadData runs. The success
 * callback reads those flags to decide whether to append to the current adapter or install a new
 * one. EmptyLayout shows the no-data or error state, and either callback dismisses the hud spinner
 * shown in initData.
 */
package com.pridato.ut.app.ui.activity.user.myuser;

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
import com.pridato.ut.app.ui.activity.master.ProfileInfoActivity;
import com.pridato.ut.app.ui.adapter.MyUserListAdapter;
import com.ut.third.view.empty.EmptyLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Class Note: 我的关注列表  页面
 */

public class MyAttentionListActivity extends BaseListActivity {
    /**
     * Static, so it outlives any one instance of this screen, and init sets it back to 0. It holds
     * the offset sent as "pos" and moves in steps of 10.
     */
    private static int POS = 0;
    private MyUserListAdapter mAdapter;
    private List<UserBean> mList = new ArrayList<>();
    private boolean isRefresh = false;
    private boolean isLoadMore = false;
    /**
     * Set once load-more has run; while true, an empty page leaves the current rows on screen
     * instead of showing the no-data layout.
     */
    private boolean isHasData = false;
    /**
     * Row count of the last successful page, not a running total; onLoadMore compares it with the
     * page size.
     */
    private int totalCount = 0;


    @BindView(R.id.tv_title_bar)
    TextView tvTitleBar;

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // Reset here because POS is static and would otherwise keep the offset reached on an
        // earlier visit.
        POS = 0;
        initToolBar();
        showOrHideToolBarNavigation(true);
        tvTitleBar.setVisibility(View.VISIBLE);
        tvTitleBar.setText(R.string.my_user_attention);
        configRecycleView(mRecyclerView, new LinearLayoutManager(this), false);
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
        String url = "https://www.app-service.example/api/v2/user/myFollow";
        RequestParams params = new RequestParams();
        params.put("pos", Integer.toString(POS));
        // The page size of 10 ties together the totalCount >= 10 check in onLoadMore and the POS
        // steps of 10.
        params.put("perPageNum", Integer.toString(10));
        OkHttpClientHelper.post(OkHttpRequest.createPostRequest(url, params), new ResultCallbackHandle(new ResultCallback() {
            @Override
            public void onSuccess(Object result) {
                hud.dismiss();
                mEmptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
                MyUserResponse resp = GsonHelper.GsonToBean(result.toString(), MyUserResponse.class);
                // A ret of 0 marks success; any other value shows the server's message in the
                // error layout.
                if (resp.getRet() == 0) {
                    List<UserBean> tempList = resp.getData();
                    totalCount = tempList.size();
                    // mList only holds the newest page; the adapter keeps the accumulated rows.
                    mList = tempList;
                    if (mList.size() > 0) {
                        // Appends only for a load-more when an adapter already exists; a first
                        // load or a refresh builds a new adapter, which replaces the earlier rows.
                        if (mAdapter != null && isLoadMore) {
                            isLoadMore = false;
                            mAdapter.addItem(mList);
                        } else {
                            if (isRefresh)
                                isRefresh = false;
                            mAdapter = new MyUserListAdapter(mList);
                            mRecyclerView.setAdapter(mAdapter);
                        }

                        // Registered after every non-empty page, so a newly created adapter also
                        // gets the click handler.
                        mAdapter.setOnItemClickListener(new BaseXRecyclerViewAdapter.OnRecyclerViewItemClickListener<UserBean>() {
                            @Override
                            public void onItemClick(View view, UserBean data, int position) {
                                Intent intent = new Intent(MyAttentionListActivity.this, ProfileInfoActivity.class);
                                intent.putExtra("id", data.getId());
                                startActivity(intent);
                                MyAttentionListActivity.this.overridePendingTransition(R.anim.anim_right_in, R.anim.anim_right_out);
                            }
                        });

                    } else {
                        // An empty first page or refresh shows the no-data text; an empty later
                        // page keeps the rows already shown.
                        if (!isHasData) {
                            mEmptyLayout.setVisibility(View.VISIBLE);
                            mEmptyLayout.setErrorType(EmptyLayout.NODATA);
                            mEmptyLayout.setNoDataContent(getString(R.string.txt_no_my_user_attention_data));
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
                mEmptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
            }
        }));

    }

    @Override
    public void onRefresh() {
        mRecyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                isRefresh = true;
                isHasData = false;
                POS = 0;
                if (mList.size() > 10) {
                    mList.clear();
                }
                if (!isLoadMore) {
                    // Unless a load-more is in progress, this re-enables the load-more footer that
                    // setNoMore(true) may have turned off at the end of the list.
                    mRecyclerView.setNoMore(false);
                    mRecyclerView.loadMoreComplete();
                }
                loadData();
                mRecyclerView.refreshComplete();
            }
        }, 800);
    }

    @Override
    public void onLoadMore() {
        mRecyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                isHasData = true;
                // A full page of 10 means more rows may follow. If the last page held 7 rows, no
                // request is made and the footer switches to no-more.
                if (totalCount >= 10) {
                    isLoadMore = true;
                    loadData();
                    mRecyclerView.loadMoreComplete();
                } else {
                    isLoadMore = false;
                    mRecyclerView.setNoMore(true);
                }
            }
        }, 800);
        // Runs at once, before the 800 ms delay ends, so the delayed loadData already sends the
        // next offset: 0 becomes 10 for the second page.
        POS += 10;
    }
}
