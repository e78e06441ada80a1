/*
 * Shows the signed-in user's related people as a paged list, ten per request, with pull-to-refresh
 * and load-more. initData starts the first request. onRefresh and onLoadMore set POS and the
 * isRefresh/isLoadMore flags, then call loadData. loadData's callback reads those flags to choose
 * between building a new adapter and appending to the current one. Tapping a row opens the profile
 * screen for that user's id. The fields are shared state between the swipe callbacks and the
 * network callback, so the flags must be set before loadData runs.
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
 * 我的关系人列表
 */
public class MyPeopleListActivity extends BaseListActivity {

    @BindView(R.id.tv_title_bar)
    TextView tvTitleBar;

    /**
     * Page offset of this screen; each new instance starts at 0. onRefresh also sets it back
     * to 0.
     */
    private int POS = 0;
    /**
     * Holds only the most recently received page, because each successful response replaces it
     * rather than extending it.
     */
    private List<UserBean> mList = new ArrayList<>();
    /**
     * Created on the first non-empty page and again on every refresh; load-more pages are appended
     * to it instead.
     */
    private MyUserListAdapter mAdapter;
    /**
     * Set by onRefresh and cleared again once a non-empty page arrives.
     */
    private boolean isRefresh = false;
    /**
     * True while a load-more request is pending, so the next non-empty response is appended with
     * addItem instead of replacing the adapter.
     */
    private boolean isLoadMore = false;
    /**
     * Only onLoadMore sets this, to true; after that, an empty page no longer shows the no-data
     * layout.
     */
    private boolean isHasData = false;
    /**
     * Size of the last page received; onLoadMore fetches more only when it is at least 10, meaning
     * the last page was full.
     */
    private int totalCount = 0;

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);

        initToolBar();
        showOrHideToolBarNavigation(true);
        // The title is shown through this bound TextView, so returnToolBarTitle returns null.
        tvTitleBar.setVisibility(View.VISIBLE);
        tvTitleBar.setText(R.string.my_user_people);

        configRecycleView(mRecyclerView,new LinearLayoutManager(this),false);
    }

    @Override
    public String returnToolBarTitle() {
        return null;
    }

    @Override
    public void initData() {
        // The progress dialog is dismissed in both onSuccess and onFailure of loadData.
        hud.show();
        loadData();
    }

    private void loadData() {

        String url = "https://www.app.example/api/v2/user/myRelationship";
        RequestParams params = new RequestParams();
        // POS is the item offset; with a page size of 10, the second page is requested with pos
        // 10, the third with 20.
        params.put("pos", Integer.toString(POS));
        params.put("perPageNum", Integer.toString(10));
        OkHttpClientHelper.post(OkHttpRequest.createPostRequest(url, params), new ResultCallbackHandle(new ResultCallback() {
            @Override
            public void onSuccess(Object result) {
                hud.dismiss();
                // Clears any earlier error or no-data view as soon as any response arrives, before
                // the ret code is checked.
                mEmptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
                // 解析
                MyUserResponse resp = GsonHelper.GsonToBean(result.toString(), MyUserResponse.class);
                // A ret of 0 is treated as success; any other value shows the server's msg in the
                // error layout.
                if (resp.getRet() == 0) {
                    List<UserBean> tempList = resp.getData();
                    totalCount = tempList.size();
                    mList = tempList;

                    if (mList.size() > 0) {
                        // Builds a fresh adapter on the first load or after a refresh (isLoadMore
                        // false); otherwise it appends the page to the current adapter.
                        if (mAdapter == null || !isLoadMore) {
                            if (isRefresh) {
                                isRefresh = false;
                            }
                            mAdapter = new MyUserListAdapter(mList);
                            mRecyclerView.setAdapter(mAdapter);
                        } else {
                            isLoadMore = false;
                            mAdapter.addItem(mList);
                        }
                        // The click listener is attached again after every non-empty page, so it
                        // also covers a newly created adapter.
                        mAdapter.setOnItemClickListener(new BaseXRecyclerViewAdapter.OnRecyclerViewItemClickListener<UserBean>() {
                            @Override
                            public void onItemClick(View view, UserBean data, int position) {
                                Intent intent = new Intent(MyPeopleListActivity.this, ProfileInfoActivity.class);
                                intent.putExtra("id", data.getId());
                                startActivity(intent);
                                overridePendingTransition(R.anim.anim_right_in, R.anim.anim_right_out);
                            }
                        });

                    } else {
                        // An empty first page shows the no-data message; after any load-more, an
                        // empty page leaves the list as it is.
                        if (isHasData == false) {
                            mEmptyLayout.setVisibility(View.VISIBLE);
                            mEmptyLayout.setErrorType(EmptyLayout.NODATA);
                            mEmptyLayout.setNoDataContent(getString(R.string.txt_no_my_user_people_data));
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
                // Only the error type changes here; visibility is not set, unlike the ret-error
                // branch.
                mEmptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
            }
        }));
    }

    @Override
    public void onRefresh() {
        // Work runs 800 ms later on the RecyclerView's handler, and loadData itself is
        // asynchronous, so refreshComplete runs before the response arrives.
        mRecyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                isRefresh=true;
                POS = 0;
                // Clears the list only if it holds more than one page of 10 items.
                if (mList.size() > 10) {
                    mList.clear();
                }
                // When no load-more is pending, re-enables loading more and ends any load-more
                // indicator, so paging works again after the reset.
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
                isHasData = true;
                // A page shorter than 10, for example 7 items, means there is nothing more, so the
                // list is marked as having no more data and no request is sent.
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
        // This runs at once, before the delayed task, so the request inside it already uses the
        // advanced offset: 0 becomes 10 for the second page.
        POS += 10;
    }


}
